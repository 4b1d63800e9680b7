/*
 * Shows a bottom-anchored, full-width dialog with a title over a vertical list of strings, which
 * CommonDialogAdapter renders. The constructor inflates the layout, wires the RecyclerView and
 * adapter, applies the window style and only then sets the content view. Callers fill it through
 * setStrList, attach a row callback through setItemClickListener, then call showDialog.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.adapter.CommonDialogAdapter;

import java.lang.ref.WeakReference;
import java.util.List;

public class LLExtendDialog extends Dialog {

    private TextView titleTv;
    private RecyclerView itemRv;
    private CommonDialogAdapter mAdapter;
    private WeakReference<Context> mContextRef;
    private View inflate;

    /**
     * Builds the dialog with the default theme.
     */
    public LLExtendDialog(Context context) {
        this(context, 0);
    }

    public LLExtendDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContextRef = new WeakReference<>(context);
        // With a null parent, LayoutInflater ignores attachToRoot and returns the inflated layout
        // root.
        inflate = LayoutInflater.from(context).inflate(R.layout.ll_common_extend_dialog, null, true);
        // Must follow the inflation, because initView looks up its views inside inflate.
        initView();
        setShowStyle(0,0);
        setCancelable(true);
        setContentView(inflate);
    }

    private void initView() {
        titleTv = inflate.findViewById(R.id.common_title_tv);
        itemRv = inflate.findViewById(R.id.common_item_rv);
        mAdapter = new CommonDialogAdapter(mContextRef.get());
        itemRv.setLayoutManager(new LinearLayoutManager(mContextRef.get(), LinearLayoutManager.VERTICAL, false));
        itemRv.setAdapter(mAdapter);
    }


    /**
     * The title is set directly, and the list goes to the adapter, which refreshes all rows.
     */
    public void setStrList(String title, List<String> list) {
        titleTv.setText(title);
        if (mAdapter != null) {
            mAdapter.setData(list);
        }
    }

    public void setItemClickListener(CommonDialogAdapter.IDialogClick listener) {
        if (mAdapter != null) {
            mAdapter.setListener(listener);
        }
    }
    public void showDialog(int x, int y) {
        // When the dialog is already visible, it is dismissed first, so the call always ends with
        // a fresh show().
        if (isShowing()) {
            dismiss();
        }
        show();
    }

    /**
     * Changes the window's own attribute object: the slide animation style, full width, bottom
     * gravity, and x/y offsets measured from that gravity.
     */
    private void setShowStyle(int x, int y) {
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.WebViewDialogAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = x;
        params.y = y;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
    }
}
