package mega.sdbean.com.assembleinningsim.viewholder;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;

public class ImageBindingUtils {


    @BindingAdapter("bgRes")
    public static void loadResBg(View view, int resId){
        Glide.with(AIIMApplication.getInstance())
                .load(resId)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                        view.setBackground(drawable);
                    }
                });
    }

    @BindingAdapter("imgRes")
    public static void loadResImg(ImageView view, int resId){
        if(resId==0){
            return;
        }
        Glide.with(AIIMApplication.getInstance())
                .load(resId)
                .into(view);
    }
    @BindingAdapter("imgRes")
    public static void loadUrlImg(ImageView view, String url){
        Glide.with(AIIMApplication.getInstance())
                .load(url)
                .into(view);
    }

    @BindingAdapter("headRes")
    public static void loadHeadImg(ImageView view, String url){
        if("1".equals(url)){
            Glide.with(AIIMApplication.getInstance()).load(R.drawable.img_default_avatar)
                    .apply(new RequestOptions().transform(new GlideRoundTransform())).into(view);
            return;
        }

        Glide.with(AIIMApplication.getInstance()).load(url)
                .apply(new RequestOptions().transform(new GlideRoundTransform())).into(view);
    }

    /**
     * 加载头像,方形
     */
    public static void loadHeadSquareImg(ImageView view, String url){
        if("1".equals(url)){
            Glide.with(AIIMApplication.getInstance())
                    .load(R.drawable.img_default_avatar)
                    .into(view);
            return;
        }
        Glide.with(AIIMApplication.getInstance()).load(url)
                .into(view);
    }

    @BindingAdapter("coverImg")
    public static void coverImg(ImageView view, String url){
        if(TextUtils.isEmpty(url)){
            loadResImg(view, R.drawable.img_event_default);
        }else{
            Glide.with(AIIMApplication.getInstance()).load(url).into(view);
        }

    }

    @BindingAdapter("imgRes")
    public static void loadImg(ImageView view, Object model){
        Glide.with(AIIMApplication.getInstance())
                .load(model)
                .into(view);
    }

    @BindingAdapter("objRes")
    public static void loadObjImg(ImageView view, Object model){
        Glide.with(AIIMApplication.getInstance())
                .load(model)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true))
                .into(view);
    }
}
