/*
 * Lets the user pick an avatar image with the camera or from the album, and shows it cropped to a
 * circle. Two buttons start capture or album selection in PhotoUtils against the host activity.
 * The system result arrives in onActivityResult, which passes it to the same PhotoUtils instance,
 * and PhotoUtils reports the resulting file through its listener. That listener previews the file
 * in avatarIcon and records it in AIIMCache. The binding from onCreateView has to exist before
 * initListener runs, and the lifecycle order onCreateView then onActivityCreated ensures that.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.RequestOptions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.io.File;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.common.manager.PhotoUtils;
import mega.sdbean.com.assembleinningsim.databinding.UploadAvatarFragmentBinding;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewmodel.UploadAvatarViewModel;

public class UploadAvatarFragment extends RxFragment {
    /**
     * Created in initListener and reused by onActivityResult, so the request a button starts and
     * its result go through one instance.
     */
    private PhotoUtils mPhotoUtils;
    private UploadAvatarViewModel mViewModel;
    private UploadAvatarFragmentBinding mDataBinding;

    public static UploadAvatarFragment newInstance() {
        return new UploadAvatarFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.upload_avatar_fragment, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The ViewModel is scoped to this fragment; initListener runs only after the binding
        // exists.
        mViewModel = ViewModelProviders.of(this).get(UploadAvatarViewModel.class);
        initListener();
    }

    private void initListener() {
        mPhotoUtils = new PhotoUtils(new PhotoUtils.OnPhotoResultListener() {
            @Override
            public void onPhotoResult(File file) {
                // The signature is the current time in milliseconds, so each result gets a new
                // cache key and Glide decodes the file again, even when the path matches the
                // previous photo.
                Glide.with(getContext())
                        .asBitmap()
                        .load(file)
                        .apply(new RequestOptions()
                                .circleCrop()
                                .signature(new GlideUrl(String.valueOf(System.currentTimeMillis()))))
                        .into(mDataBinding.avatarIcon);
                // Recorded after the preview load is started, so AIIMCache holds the most recent
                // file the user chose.
                AIIMCache.setAvatarFile(file);
            }

            @Override
            public void onPhotoCancel() {

            }
        });
        RxUtils.setOnClick(mDataBinding.takePhoto, this, o -> {
            mPhotoUtils.takePicture(getActivity());
        });
        RxUtils.setOnClick(mDataBinding.searchAlbum, this, o -> {
            mPhotoUtils.selectPicture(getActivity());
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on with no request-code filter here; which codes it acts on is up
        // to PhotoUtils.
        mPhotoUtils.onActivityResult(getActivity(), requestCode, resultCode, data);
    }
}
