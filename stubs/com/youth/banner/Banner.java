// Stand-in for banner's Banner: a FrameLayout around a ViewPager with one page per image, each loaded by the
// ImageLoader handed in; with auto play on it moves to the next page (and back to the first) every few seconds.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike banner's Banner, this stub draws no indicator or titles and does not pause auto play
 * while the banner is touched.
 */
public class Banner extends FrameLayout {

    private static final int DELAY = 2000;

    private final ViewPager mPager;
    private final List<Object> mImages = new ArrayList<>();
    private ImageLoader mLoader;
    private boolean mAutoPlay = true;
    private ViewPager.OnPageChangeListener mListener;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mImages.size() > 1) {
                // From the last page this stub scrolls back to the first, whereas banner's Banner
                // loops on to it as if the pages formed a ring.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
                postDelayed(this, DELAY);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(-1, -1));
    }

    public Banner isAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    public Banner setImageLoader(ImageLoader loader) {
        mLoader = loader;
        return this;
    }

    public Banner setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        if (mListener != null) mPager.removeOnPageChangeListener(mListener);
        mListener = listener;
        if (listener != null) mPager.addOnPageChangeListener(listener);
        return this;
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) mImages.addAll(images);
        return this;
    }

    /** Shows the images from the first one on, and starts auto play if it is on. */
    public Banner start() {
        removeCallbacks(mNext);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView view = mLoader != null ? mLoader.createImageView(getContext()) : new ImageView(getContext());
                if (mLoader != null) mLoader.displayImage(getContext(), mImages.get(position), view);
                container.addView(view, new ViewGroup.LayoutParams(-1, -1));
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (mListener != null && !mImages.isEmpty()) mListener.onPageSelected(0);
        if (mAutoPlay) postDelayed(mNext, DELAY);
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
