/*
 * Full-screen dialog that shows a success message and closes on its confirm button. It has a
 * mobile-success section with a caller-supplied title and an extract-success section. initView
 * looks the views up by id during onCreateView, so the fields are ready when onViewCreated reads
 * the "type" and "title" arguments. Type "1" selects the mobile section, and any other value takes
 * the extract path. The back key is ignored, which leaves the confirm button as the user's way to
 * close it.
 */
package mega.sdbean.com.assembleinningsim.fragment.dialogFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.trello.rxlifecycle2.components.support.RxAppCompatDialogFragment;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class SetSuccessFragment extends RxAppCompatDialogFragment {

    private ConstraintLayout clMobileSuc;
    private TextView tvSucMsg;
    private ConstraintLayout clExtractSuc;
    private TextView tvExtractSucHint, tvExtractSucNum, tvExitSure, tvExtractSure;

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
        // Requested before the inflated view is attached, while window features can still be set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // 不是返回键给关闭 拦截返回键
        dialog.setOnKeyListener((dialog1, keyCode, event) -> {
            // Swallowing the back key keeps the message on screen until confirm is tapped.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return true;
            } else {
                return false; // 默认返回 false
            }
        });
        // Colour 0 is fully transparent, so only the layout's background is visible.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            window.setLayout((windowManager.getDefaultDisplay().getWidth()), (windowManager.getDefaultDisplay().getHeight()));
        }
        // Plain inflation without data binding; initView stores the child views in fields.
        View view = inflater.inflate(R.layout.fragment_set_success,
                container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are supplied by the caller before showing; both "type" and "title" are read
        // from this bundle.
        Bundle bundle = getArguments();
        String type = bundle.getString("type");
        String title = bundle.getString("title");


        // Only type "1" changes visibility, showing the mobile section and hiding the extract one;
        // other types leave visibility as the layout declares it.
        if ("1".equals(type)) {
            clMobileSuc.setVisibility(View.VISIBLE);
            clExtractSuc.setVisibility(View.GONE);

            // The title argument becomes the success message; a missing key gives null here.
            tvSucMsg.setText(title);

            // Unlike the other dialogs here, no fragment is passed to setOnClick; confirm
            // dismisses directly with no callback to the caller.
            RxUtils.setOnClick(tvExitSure, o -> {
                dismiss();
            });
        } else {
            // The extract confirm button is wired only for types other than "1", and it also just
            // dismisses.
            RxUtils.setOnClick(tvExtractSure, o -> {
                dismiss();
            });
        }
    }

    /**
     * Must run before onViewCreated reads these fields; it is called from onCreateView on the
     * freshly inflated view.
     */
    private void initView(View view) {
        clMobileSuc = view.findViewById(R.id.cl_mobile_suc);
        tvSucMsg = view.findViewById(R.id.tv_suc_msg);
        clExtractSuc = view.findViewById(R.id.cl_extract_suc);
        tvExtractSucHint = view.findViewById(R.id.tv_extract_suc_hint);
        tvExtractSucNum = view.findViewById(R.id.tv_extract_suc_num);
        tvExitSure = view.findViewById(R.id.tv_exit_sure);
        tvExtractSure = view.findViewById(R.id.tv_extract_sure);
    }
}
