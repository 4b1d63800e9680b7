/*
 * Thin wrappers around Glide that load a drawable resource id or a URL string into an ImageView.
 * Each request is tied to the lifecycle of either the view's own context or one the caller passes
 * in.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImgUtils {
    /**
     * 加载图片
     */
    public static void loadUrl(ImageView imageView, int id) {
        Glide.with(imageView.getContext())
                .load(id)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadUrl(ImageView imageView, String url) {
        Glide.with(imageView.getContext())
                .load(url)
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void loadUrl(Context context, ImageView imageView, String url) {
        Glide.with(context)
                .load(url)
                .into(imageView);
    }
}
