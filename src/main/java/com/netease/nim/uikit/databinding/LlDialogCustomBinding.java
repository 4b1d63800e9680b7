/*
 * Gives typed access to the views of the ll_dialog_custom layout: two buttons' container, a
 * message block, a title, a help icon, spacer views and three action texts. The constructor asks
 * the data binding framework to walk the root and fill a 12-slot array, using the id-to-slot table
 * built in the static block, then casts each slot into a field. The layout declares no variables
 * or expressions. setVariable accepts any id without storing anything, onFieldChange reports no
 * change, and executeBindings only clears the dirty flags. The static inflate and bind factories
 * end in the constructor. bind first checks that the root carries the expected layout tag.
 */
package com.netease.nim.uikit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;

public class LlDialogCustomBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView ivHelp;
    @NonNull
    public final LinearLayout llBtn;
    @NonNull
    public final LinearLayout llMsg;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvMsg1;
    @NonNull
    public final TextView tvMsg2;
    @NonNull
    public final TextView tvNegative;
    @NonNull
    public final TextView tvPositive;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vEmpty1;
    @NonNull
    public final View vEmpty2;
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to bit 0, the
     * only flag listed in the mapping at the end.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slots run from 1 to 11, so together with the root at slot 0 the array needs 12 entries.
        sViewsWithIds.put(R.id.v_empty_1, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_help, 3);
        sViewsWithIds.put(R.id.v_empty_2, 4);
        sViewsWithIds.put(R.id.ll_msg, 5);
        sViewsWithIds.put(R.id.tv_msg_1, 6);
        sViewsWithIds.put(R.id.tv_msg_2, 7);
        sViewsWithIds.put(R.id.ll_btn, 8);
        sViewsWithIds.put(R.id.tv_positive, 9);
        sViewsWithIds.put(R.id.tv_negative, 10);
        sViewsWithIds.put(R.id.tv_confirm, 11);
    }

    public LlDialogCustomBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means this binding observes no local fields.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.ivHelp = (ImageView) bindings[3];
        this.llBtn = (LinearLayout) bindings[8];
        this.llMsg = (LinearLayout) bindings[5];
        this.rootView = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, now that the views are mapped.
        this.rootView.setTag(null);
        this.tvConfirm = (TextView) bindings[11];
        this.tvMsg1 = (TextView) bindings[6];
        this.tvMsg2 = (TextView) bindings[7];
        this.tvNegative = (TextView) bindings[10];
        this.tvPositive = (TextView) bindings[9];
        this.tvTitle = (TextView) bindings[2];
        this.vEmpty1 = (View) bindings[1];
        this.vEmpty2 = (View) bindings[4];
        // Attaches this binding to the root view, so DataBindingUtil.getBinding can find it from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the single flag. Setting it makes hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero flag value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps nothing, since there are no variables to set.
        boolean variableSet = true;
        return variableSet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock so that concurrent invalidations are not lost.
     * There are no expressions to apply.
     */
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LlDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LlDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Lets the framework inflate the layout and create the binding, with attachToRoot deciding
        // whether the view joins root.
        return DataBindingUtil.inflate(inflater, mega.sdbean.com.assembleinningsim.R.layout.ll_dialog_custom, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LlDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LlDialogCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then runs bind, which includes the tag check.
        return bind(inflater.inflate(mega.sdbean.com.assembleinningsim.R.layout.ll_dialog_custom, null, false), bindingComponent);
    }

    @NonNull
    public static LlDialogCustomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LlDialogCustomBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout version is accepted. Any other tag, including null,
        // throws.
        if (!"layout/ll_dialog_custom_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LlDialogCustomBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
