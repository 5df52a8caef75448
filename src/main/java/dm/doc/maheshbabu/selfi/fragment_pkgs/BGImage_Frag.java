/*
 * Shows the background images from Utils.bgList in a grid through All_Adapter and hands a tapped
 * entry to the host activity. onAttach keeps the activity as a Common_Interfaces, so the activity
 * has to implement that interface. The click handler also casts it to Main_Class, calls showAd and
 * clears the static Main_Class.isBackStack flag.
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

public class BGImage_Frag extends Fragment{
    GridView gridView;
    Common_Interfaces backgroundInterface;int width, height;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        backgroundInterface=(Common_Interfaces)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_bg,container,false);
        gridView=(GridView)view.findViewById(R.id.backgroundGrid);
        width = Utils.getDeviceWidth(getActivity());
        // Cells are half the device width wide and three quarters of that tall, both rounded down:
        // a width of 720 gives 360 by 270.
        width=width/2;
        height=width-(width/4);
        gridView.setAdapter(new All_Adapter(getActivity(), Utils.bgList,width, height));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The chosen array entry goes to the activity with "BGImage_Frag" as the second
                // argument, the same callback the other grid fragments call with their own string.
                backgroundInterface.commonInnerInterFaceMathod(Utils.bgList[position],"BGImage_Frag");
                ((Main_Class)getActivity()).showAd();
                Main_Class.isBackStack=false;
            }
        });
        return view;
    }
}
