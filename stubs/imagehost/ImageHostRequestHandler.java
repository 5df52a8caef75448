/*
 * Stand-in for the image host that the lists in Utils point at (www.imageupload.co.uk), which
 * cannot be reached here. Installed in Picasso, it answers each of that host's addresses with a
 * plain generated image whose colour is worked out from the address, so that no two addresses
 * look alike.
 */
package imagehost;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;

public class ImageHostRequestHandler extends RequestHandler {

    public static final String HOST = "www.imageupload.co.uk";

    @Override
    public boolean canHandleRequest(Request data) {
        return data.uri != null && HOST.equals(data.uri.getHost());
    }

    @Override
    public Result load(Request request, int networkPolicy) {
        Bitmap bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colorOf(request.uri.toString()));
        return new Result(bitmap, Picasso.LoadedFrom.NETWORK);
    }

    /** The opaque colour that this stand-in gives an address. */
    public static int colorOf(String address) {
        return Color.rgb(address.hashCode() >> 16 & 0xFF, address.hashCode() >> 8 & 0xFF, address.hashCode() & 0xFF);
    }
}
