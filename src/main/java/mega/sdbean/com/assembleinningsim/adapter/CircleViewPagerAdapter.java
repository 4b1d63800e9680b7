/*
 * Pages are built in instantiateItem: a fresh PhotoView is inflated, loaded by Glide from the url
 * at that position, wired to the optional ImgClick and added to the container, and the view itself
 * serves as the page key. setPrimaryItem keeps the page the pager reports as current, so that
 * getPrimaryItem can return it. Since getItemPosition always answers POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and rebuild every page.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Full-screen pager of zoomable images. Each page is a PhotoView inflated from view_pager_img and
 * removed on destroy.
 */
public class CircleViewPagerAdapter extends PagerAdapter {

    private List<String> imgList;
    private Context context;
    private ImgClick imgClick;
    private View primaryItem;

    public CircleViewPagerAdapter(Context context, List<String> imgList) {
        this.context = context;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        // imgList must be non-null; the list is held by reference, not copied.
        return imgList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        PhotoView photoView = (PhotoView) getItemView(container);
        photoView.enable();
        photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(imgList.get(position)).into(photoView);
        photoView.setOnClickListener(v -> {
            // The listener is optional; taps before setImgClick are ignored.
            if (imgClick != null) {
                imgClick.onImgClick();
            }
        });
        container.addView(photoView);
        return photoView;
    }

    public void setImgClick(ImgClick imgClick) {
        this.imgClick = imgClick;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so identity comparison
        // suffices.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        primaryItem = (View) object;
    }

    /** The page on screen. */
    public View getPrimaryItem() {
        return primaryItem;
    }

    private View getItemView(ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.view_pager_img, container, false);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // ViewPager treats every page as removed, so new images show after notifyDataSetChanged.
        return POSITION_NONE;
    }

    public interface ImgClick {
        void onImgClick();
    }
}
