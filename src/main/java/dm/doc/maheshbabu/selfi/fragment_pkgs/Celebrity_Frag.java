/*
 * Shows the images from Utils.celebrityList in a grid through All_Adapter and passes a tapped
 * entry to the host activity. The activity is cast to Common_Interfaces in onAttach and to
 * Main_Class on each click, so it has to be both. A click sends the entry with the tag
 * "Celebrity_Frag", calls showAd and sets the static Main_Class.isBackStack to false.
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

public class Celebrity_Frag extends Fragment {
    Common_Interfaces celebsInterface;
    GridView gridView;
    int width, height;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        celebsInterface=(Common_Interfaces)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.frag_celeb,container,false);
        gridView=(GridView)view.findViewById(R.id.gridView);
        // Unlike the other grids, these cells come out taller than they are wide. For a width of
        // 1080, the cell is 540 - 77 = 463 wide and 540 + 108 = 648 tall, since each division
        // rounds down.
        width = Utils.getDeviceWidth(getActivity())/2-(Utils.getDeviceWidth(getActivity())/14);
        height=Utils.getDeviceWidth(getActivity())/2+(Utils.getDeviceWidth(getActivity())/10);
        gridView.setAdapter(new All_Adapter(getActivity(), Utils.celebrityList,width, height));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                celebsInterface.commonInnerInterFaceMathod(Utils.celebrityList[position],"Celebrity_Frag");
                ((Main_Class)getActivity()).showAd();
                Main_Class.isBackStack=false;
            }
        });
        return view;
    }

}
