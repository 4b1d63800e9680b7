/*
 * Full-screen dialog with save and cancel buttons whose clicks are reported to the caller through
 * ImgSetListener. The click handlers read the listener field at tap time, so the caller sets it
 * with setImgSetListener before showing. The back key is swallowed, which leaves closing to the
 * listener's code or the caller. Window setup happens in onCreateView, and the clicks are wired in
 * onViewCreated once the binding exists.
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
import mega.sdbean.com.assembleinningsim.databinding.FragmentCircleImgSetBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class CircleVPFragment extends RxAppCompatDialogFragment {

    private FragmentCircleImgSetBinding mDataBinding;
    private ImgSetListener imgSetListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar; together with the window size set in
        // onCreateView, the dialog covers the whole display.
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Requested before the returned view becomes the dialog's content, the point at which
        // Android still accepts window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不是返回键给关闭 拦截返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Returning true consumes the back key, so the dialog stays open; any other key
            // returns false and gets default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        });

        // Colour 0 is fully transparent, so the layout's own background shows instead of the
        // theme's window background.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Sizes the window to the display's width and height in pixels; this step is skipped
            // if no WindowManager comes back.
            window.setLayout(windowManager.getDefaultDisplay().getWidth(), windowManager.getDefaultDisplay().getHeight());
        }
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_circle_img_set,
                container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initImgEvent();
    }

    /**
     * Runs from onViewCreated, after mDataBinding has been assigned in onCreateView.
     */
    private void initImgEvent() {
        RxUtils.setOnClick(mDataBinding.tvSave, this, o -> {
            imgSetListener.SaveListener();
        });

        RxUtils.setOnClick(mDataBinding.tvCancel, this, o -> {
            imgSetListener.CancelListener();
        });
    }

    /**
     * Must be called before the user taps save or cancel, because the handlers dereference this
     * field when clicked.
     */
    public void setImgSetListener(ImgSetListener imgSetListener) {
        this.imgSetListener = imgSetListener;
    }

    //设置回调接口
    public interface ImgSetListener {
        void SaveListener();

        void SendListener();

        void CancelListener();

        void DeleteListener();
    }
}
