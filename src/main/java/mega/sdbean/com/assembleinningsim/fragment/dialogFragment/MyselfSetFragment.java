/*
 * Full-screen dialog offering either font-size choices or voice, shake, voice-and-shake and
 * silence choices, with each click reported to a listener. onViewCreated reads "type" from the
 * arguments. "voice" shows the voice section and wires VoiceSetListener; any other value, or no
 * arguments at all, shows the typeface section and wires TypefaceSetListener. Only the section on
 * screen gets click handlers, so the caller sets just the matching listener before showing. The
 * back key is swallowed, so the listeners' cancel methods or the caller decide when the dialog
 * closes.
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
import mega.sdbean.com.assembleinningsim.databinding.FragmentMyselfSetBinding;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class MyselfSetFragment extends RxAppCompatDialogFragment {

    private FragmentMyselfSetBinding mDataBinding;
    /**
     * Read by the handlers from initTypefaceEvent when a button is clicked; used whenever type is
     * not "voice".
     */
    private TypefaceSetListener typefaceSetListener;
    /**
     * Read by the handlers from initVoiceEvent when a button is clicked; used only when type is
     * "voice".
     */
    private VoiceSetListener voiceSetListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A full-screen theme with no title bar; onCreateView then sizes the window to the
        // display.
        setStyle(STYLE_NORMAL,
                android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window = getDialog().getWindow();
        // Set before the dialog's content is attached, which is when window features are still
        // accepted.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不是返回键给关闭 拦截返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Returning true swallows the back key so the dialog is not dismissed; other keys
            // return false.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        });
        // Colour 0 gives a fully transparent window background behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            // Uses the display's pixel width and height; if getSystemService gives no
            // WindowManager, the theme's sizing stays.
            window.setLayout((windowManager.getDefaultDisplay().getWidth()), (windowManager.getDefaultDisplay().getHeight()));
        }

        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_myself_set,
                container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // A missing bundle ends in the same typeface setup as any type other than "voice".
        if (bundle != null) {
            String type = bundle.getString("type");

            // The match is exact and case-sensitive; for example "Voice" or a missing key selects
            // the typeface section.
            if ("voice".equals(type)) {
                mDataBinding.clVoice.setVisibility(View.VISIBLE);
                mDataBinding.clTypefaces.setVisibility(View.GONE);
                // Only the voice buttons get handlers here, so typefaceSetListener may stay unset
                // in this mode.
                initVoiceEvent();
            } else {
                mDataBinding.clVoice.setVisibility(View.GONE);
                mDataBinding.clTypefaces.setVisibility(View.VISIBLE);
                // Only the typeface buttons get handlers here, so voiceSetListener may stay unset
                // in this mode.
                initTypefaceEvent();
            }
        } else {
            mDataBinding.clVoice.setVisibility(View.GONE);
            mDataBinding.clTypefaces.setVisibility(View.VISIBLE);
            initTypefaceEvent();
        }
    }

    /**
     * Four size choices plus cancel. Cancel calls the listener instead of dismiss, so whether the
     * dialog closes depends on the listener's implementation.
     */
    private void initTypefaceEvent() {
        RxUtils.setOnClick(mDataBinding.tvHuge, this, o -> {
            typefaceSetListener.hugeListener();
        });

        RxUtils.setOnClick(mDataBinding.tvBig, this, o -> {
            typefaceSetListener.bigListener();
        });

        RxUtils.setOnClick(mDataBinding.tvStandards, this, o -> {
            typefaceSetListener.standardListener();
        });

        RxUtils.setOnClick(mDataBinding.tvSmall, this, o -> {
            typefaceSetListener.smallListener();
        });

        RxUtils.setOnClick(mDataBinding.tvCancel, this, o -> {
            typefaceSetListener.cancelListener();
        });
    }

    /**
     * Four notification choices plus cancel. As with the typeface section, cancel is routed to the
     * listener and the dialog does not dismiss itself.
     */
    private void initVoiceEvent() {
        RxUtils.setOnClick(mDataBinding.tvVoice, this, o -> {
            voiceSetListener.voiceListener();
        });

        RxUtils.setOnClick(mDataBinding.tvShake, this, o -> {
            voiceSetListener.shakeListener();
        });

        RxUtils.setOnClick(mDataBinding.tvVoiceShake, this, o -> {
            voiceSetListener.voiceAndShakeListener();
        });

        RxUtils.setOnClick(mDataBinding.tvSilence, this, o -> {
            voiceSetListener.silenceListener();
        });

        RxUtils.setOnClick(mDataBinding.tvVoiceCancel, this, o -> {
            voiceSetListener.cancelListener();
        });
    }

    /**
     * Must be set before a typeface button is tapped, since the handlers dereference this field at
     * click time.
     */
    public void setTypefaceSetListener(TypefaceSetListener typefaceSetListener) {
        this.typefaceSetListener = typefaceSetListener;
    }

    /**
     * Must be set before a voice button is tapped, since the handlers dereference this field at
     * click time.
     */
    public void setVoiceSetListener(VoiceSetListener voiceSetListener) {
        this.voiceSetListener = voiceSetListener;
    }

    //设置回调接口
    public interface TypefaceSetListener {
        void hugeListener();

        void bigListener();

        void standardListener();

        void smallListener();

        void cancelListener();
    }

    public interface VoiceSetListener {
        void voiceListener();

        void shakeListener();

        void voiceAndShakeListener();

        void silenceListener();

        void cancelListener();
    }
}
