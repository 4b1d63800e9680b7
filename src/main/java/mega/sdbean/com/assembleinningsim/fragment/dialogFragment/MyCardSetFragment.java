/*
 * Full-screen choice dialog that shows either a sex picker or a photo-source picker, chosen by the
 * "type" string in its arguments. onCreateView prepares the window and inflates the binding.
 * onViewCreated toggles the two sections and wires the buttons: the cancel buttons dismiss the
 * dialog, and the others pass an int code to SexSetListener or PhotoSetListener. Callers set the
 * listener that matches the type before showing it. The back key is swallowed, so cancel or the
 * caller's listener ends the dialog.
 */
package mega.sdbean.com.assembleinningsim.fragment.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.FragmentMyCardSetBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class MyCardSetFragment extends RxAppCompatDialogFragment {

    private FragmentMyCardSetBinding mDataBinding;
    /**
     * Receives 1 from tvMan and 2 from tvWoman.
     */
    private SexSetListener sexSetListener;
    /**
     * Receives 1 from tvPhotograph and 2 from tvPhotoAlbum.
     */
    private PhotoSetListener photoSetListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar, matching the window size set in onCreateView.
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Requested before the inflated view becomes the dialog content, while window features can
        // still be changed.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不是返回键给关闭 拦截返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Consuming the back key keeps the dialog open; other keys fall through to default
            // handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        });

        // Colour 0 is fully transparent, so only the layout's own background is drawn.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Stretches the window to the display's pixel size when a WindowManager is available.
            window.setLayout((windowManager.getDefaultDisplay().getWidth()), (windowManager.getDefaultDisplay().getHeight()));
        }

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_card_set,
                container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no arguments the method returns before any click is wired, so none of the buttons,
        // cancel included, responds.
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        String type = bundle.getString("type");
        // The comparison is null-safe because the constant is the receiver; an unknown or missing
        // type leaves both sections as the layout declares them but still wires every button.
        if ("sex".equals(type)) {
            mDataBinding.clSex.setVisibility(View.VISIBLE);
            mDataBinding.clPhoto.setVisibility(View.GONE);
        } else if ("photo".equals(type)) {
            mDataBinding.clSex.setVisibility(View.GONE);
            mDataBinding.clPhoto.setVisibility(View.VISIBLE);
        }

        // Both cancel buttons close the dialog directly rather than going through a listener.
        RxUtils.setOnClick(mDataBinding.tvSexCancel, this, o -> {
            dismiss();
        });

        RxUtils.setOnClick(mDataBinding.tvPhotoCancel, this, o -> {
            dismiss();
        });

        // All six buttons are wired whatever the type, but a section set to GONE cannot be tapped,
        // so only the visible section's listener is reached.
        RxUtils.setOnClick(mDataBinding.tvMan, this, o -> {
            sexSetListener.sexListener(1);
        });

        RxUtils.setOnClick(mDataBinding.tvWoman, this, o -> {
            sexSetListener.sexListener(2);
        });

        RxUtils.setOnClick(mDataBinding.tvPhotoAlbum, this, o -> {
            photoSetListener.photoSetListener(2);
        });

        RxUtils.setOnClick(mDataBinding.tvPhotograph, this, o -> {
            photoSetListener.photoSetListener(1);
        });
    }

    /**
     * Needed only when type is "photo", and it must be set before the user taps an album or camera
     * button.
     */
    public void setPhotoSetListener(PhotoSetListener photoSetListener) {
        this.photoSetListener = photoSetListener;
    }

    /**
     * Needed only when type is "sex", and it must be set before the user taps a sex option.
     */
    public void setSexSetListener(SexSetListener sexSetListener) {
        this.sexSetListener = sexSetListener;
    }

    public interface SexSetListener {
        void sexListener(int sex);
    }

    public interface PhotoSetListener {
        void photoSetListener(int type);
    }
}
