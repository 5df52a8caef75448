/*
 * Fills a grid with one image cell per string in a fixed array, and gives every cell the width and
 * height passed to the constructor. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag. It then resizes the row's RelativeLayout and has Picasso load the string, parsed as
 * a URI, into the ImageView. The row's ProgressBar is hidden once that load succeeds.
 */
package dm.doc.maheshbabu.selfi.adapter_pkgs;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dm.doc.maheshbabu.selfi.R;

public class All_Adapter extends BaseAdapter {
    LayoutInflater inflater;
    String[] imageList;
    Context context;
    int width;
    int height;

    public All_Adapter(Context context, String[] imageList, int width, int height) {
        this.context=context;
        this.imageList=imageList;
        inflater=LayoutInflater.from(context);
        this.width=width;
        this.height=height;
    }

    @Override
    public int getCount() {
        return imageList.length;
    }

    @Override
    public Object getItem(int position) {
        return imageList[position];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
/**
 * Keeps the three child views found once per inflated row, so recycled rows skip the findViewById
 * lookups.
 */
public class ViewHolder{
    ImageView imges;
    ProgressBar progressBarId;
    RelativeLayout relativeLayout;

}
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
     final ViewHolder holder;
        if (convertView==null){
           holder=new ViewHolder();
           convertView=inflater.inflate(R.layout.itemall_adap,null);
           holder.imges=(ImageView)convertView.findViewById(R.id.imges);
            holder.relativeLayout=(RelativeLayout) convertView.findViewById(R.id.rlView);
            holder.progressBarId=(ProgressBar)convertView.findViewById(R.id.pbId);
            convertView.setTag(holder);}

        else{
            holder=(ViewHolder)convertView.getTag();
        }
        // The new params start as a copy of the current ones and then take the constructor's size,
        // so fresh and recycled rows all end up the same size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.relativeLayout.getLayoutParams());
        layoutParams.width = width;
        layoutParams.height= height;
        holder.relativeLayout.setLayoutParams(layoutParams);
        String path=imageList[position];
        // NO_CACHE keeps Picasso from reading or storing this bitmap in its memory cache.
        // resize(280,200) decodes each image at those pixel dimensions whatever the cell size is,
        // and holder is final so the callback can reach it.
        Picasso.with(context).load(Uri.parse(path)).memoryPolicy(MemoryPolicy.NO_CACHE).resize(280,200).into(holder.imges, new Callback() {
            @Override
            public void onSuccess() {
                holder.progressBarId.setVisibility(View.GONE);
            }

            @Override
            public void onError() {
            }
        });
        return convertView;
    }
}
