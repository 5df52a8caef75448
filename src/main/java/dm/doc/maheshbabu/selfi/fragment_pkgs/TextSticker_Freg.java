/*
 * Shows a grid of ready-made texts from Utils.textList and passes the tapped one to the host
 * activity. The host must implement Common_Interfaces and also be a Main_Class, since it is cast
 * to both. A tap sends the chosen text with the tag "common_text", then shows an ad and clears
 * Main_Class.isBackStack.
 */
package dm.doc.maheshbabu.selfi.fragment_pkgs;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.activity_pkgs.Main_Class;
import dm.doc.maheshbabu.selfi.adapter_pkgs.All_Adapter;
import dm.doc.maheshbabu.selfi.interfaces_pkgs.Common_Interfaces;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

public class TextSticker_Freg extends Fragment {


    GridView gridView;
    Common_Interfaces textInterface;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        textInterface=(Common_Interfaces)activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_funny,container,false);
        gridView=(GridView)view.findViewById(R.id.framGrid);
        // Each cell is half the device width and three quarters of that as tall; for example, a
        // 1080 px screen gives 540 wide and 540 - 540/4 = 405 tall.
        int gridWidth=Utils.getDeviceWidth(getActivity())/2;
        int gridHeight=gridWidth- gridWidth/4;
        gridView.setAdapter(new All_Adapter(getActivity(), Utils.textList,gridWidth,gridHeight));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes Utils.textList directly, the same array the adapter draws, so
                // each cell maps to the text shown in it.
                textInterface.commonInnerInterFaceMathod(Utils.textList[i],"common_text");
                ((Main_Class)getActivity()).showAd();
                Main_Class.isBackStack=false;
            }
        });
        return view;
    }
}
