/*
 * Shows the images from Utils.maskList in a grid through All_Adapter, using the same frag_funny
 * layout and framGrid view as the other grids. onAttach keeps the host activity as a
 * Common_Interfaces, and each click also casts it to Main_Class. A tap passes the chosen entry
 * with the tag "common_mask", calls showAd and sets the static Main_Class.isBackStack to false.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class Mask_Freg extends Fragment {
    GridView gridView;
    Common_Interfaces maskInterface;
    public Mask_Freg() {
        // Required empty public constructor
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        maskInterface=(Common_Interfaces)activity;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.frag_funny, container, false);
        int width, height;
        gridView=(GridView)view.findViewById(R.id.framGrid);
        width = Utils.getDeviceWidth(getActivity());
        width=width/2;
        // Half the device width per cell and three quarters of that tall, rounded down: a width of
        // 600 gives 300 by 225.
        height=width-(width/4);
        gridView.setAdapter(new All_Adapter(getActivity(), Utils.maskList,width, height));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position comes from the grid, which built its cells from this same maskList
                // array, so the index always matches the tapped image.
                maskInterface.commonInnerInterFaceMathod(Utils.maskList[position],"common_mask");
                ((Main_Class)getActivity()).showAd();
                Main_Class.isBackStack=false;
            }
        });
        return view;
    }

}
