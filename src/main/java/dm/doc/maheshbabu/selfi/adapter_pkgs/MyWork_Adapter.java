/*
 * Shows a grid of image files from a list of paths. A tap on a row opens a sharing screen, and a
 * delete icon removes the file after a yes/no dialog. The two-argument constructor copies the
 * paths into the adapter's own list and works out one cell size for all rows. The delete path runs
 * from deleteDialog to deleteImage, which deletes the file, drops the path from the list, asks the
 * media scanner to rescan it and makes the grid rebuild. Row clicks cast the context to
 * Mywork_List, so the adapter has to be built with that activity.
 */
package dm.doc.maheshbabu.selfi.adapter_pkgs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import dm.doc.maheshbabu.selfi.R;
import dm.doc.maheshbabu.selfi.activity_pkgs.Mywork_List;
import dm.doc.maheshbabu.selfi.activity_pkgs.ShareMy_Work;
import dm.doc.maheshbabu.selfi.utils_pkgs.Utils;

import java.io.File;
import java.util.ArrayList;

public class MyWork_Adapter extends BaseAdapter {
    private final Context mContext;
    int width=0;
    int height=0;
    /**
     * The adapter owns this copy of the paths, and deleteImage edits it rather than the list
     * passed in.
     */
    ArrayList<String> data=new ArrayList<String>();
    private LayoutInflater inflater;

    public MyWork_Adapter(Context c) {
        mContext = c;
    }

    public MyWork_Adapter(Context c, ArrayList<String> imgList) {
        mContext = c;
        data.addAll(imgList);
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The Context must be an Activity or Utils.getDeviceWidth throws.
        width = Utils.getDeviceWidth(mContext);
        // Half the device width per cell, with a height of three quarters of that under integer
        // division: a width of 1080 gives 540 by 405 (540 - 135).
        width=width/2;
        height=width-(width/4);

    }

    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return data.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    void remove(int pos) {
        data.remove(pos);
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_myworklist, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(holder.cv.getLayoutParams());
        layoutParams.width = width;
        layoutParams.height= height;
        layoutParams.gravity= Gravity.CENTER;
        holder.cv.setLayoutParams(layoutParams);
        Picasso.with(mContext).load("file://" + data.get(position)).memoryPolicy(MemoryPolicy.NO_CACHE).resize(240,200).into(holder.images);
        // Listeners are set again on each bind, so a recycled row acts on the position it shows
        // now rather than the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext,ShareMy_Work.class);
                intent.putExtra("imagePath", data.get(position));
                mContext.startActivity(intent);
                ((Mywork_List)mContext).showAd();

            }
        });
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(mContext,data.get(position));

            }
        });
        return convertView;
    }

    private class ViewHolder {
        ImageView images;
        ImageView deleteButton;
        RelativeLayout cv;

        ViewHolder(View view) {
            images = (ImageView) view.findViewById(R.id.img_thumbnail);
            deleteButton=(ImageView)view.findViewById(R.id.deleteButton);
            cv = (RelativeLayout) view.findViewById(R.id.cv);
        }
    }

    /**
     * Builds an untitled dialog from open_delete_dialog. Its yes view deletes the image and then
     * closes the dialog, and its no view only closes it.
     */
    public void deleteDialog(Context context, final String path) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.open_delete_dialog);
        TextView yes = (TextView) dialog.findViewById(R.id.yesDelete);
        TextView no = (TextView) dialog.findViewById(R.id.noDelete);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteImage(path);
                dialog.dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * A toast reports whether File.delete succeeded, but the path leaves the list in both cases.
     * List.remove(Object) drops only the first matching entry.
     */
    public void deleteImage(String path) {
        File file = new File(path);
        if (file.delete()) {
            Toast.makeText(mContext, "Image Deleted..." , Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "Errore: " + path, Toast.LENGTH_SHORT).show();
        }
        data.remove(path);
        // Rescanning the path lets the media store see the change, and invalidating the data set
        // makes the grid rebuild its rows from the shortened list.
        MediaScannerConnection.scanFile(mContext, new String[]{path}, null, null);
        notifyDataSetInvalidated();
    }
}
