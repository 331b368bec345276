package image;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows an image from its address, through Universal Image Loader (null options = its defaults).
 */
public class ImageLoader {

    public static void load(ImageView view, String url, DisplayImageOptions options) {
        // Universal Image Loader must be set up with a configuration before this call, or
        // displayImage throws.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(url, view, options);
    }
}
