/*
 * Gives direct references to the views of the register layout: a toolbar, three clearable edit
 * fields for account, SMS code and password, and the buttons, dividers and password group around
 * them. Nothing is bound to data, so the dirty-flag cycle only sets bit 0 in invalidateAll and
 * clears it in executeBindings. bind wraps a root that carries this layout's tag and throws
 * otherwise; one inflate path goes through bind and the other through DataBindingUtil.inflate.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.widget.ClearableEditTextWithIcon;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityRegisterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Assigns slots 1 to 17 by view id. Slot 0 is kept for the root LinearLayout, so the array
        // from mapBindings has 18 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.area, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.edit_login_account, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.edit_sms_code, 11);
        sViewsWithIds.put(R.id.send_sms, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.edit_login_password, 14);
        sViewsWithIds.put(R.id.iv_see_pwd, 15);
        sViewsWithIds.put(R.id.g_pwd, 16);
        sViewsWithIds.put(R.id.reg_btn, 17);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView area;
    @NonNull
    public final ClearableEditTextWithIcon editLoginAccount;
    @NonNull
    public final ClearableEditTextWithIcon editLoginPassword;
    @NonNull
    public final ClearableEditTextWithIcon editSmsCode;
    /**
     * A ConstraintLayout Group: changing its visibility changes that of every view it references
     * in the layout.
     */
    @NonNull
    public final Group gPwd;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView ivSeePwd;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final View line1;
    @NonNull
    public final View line2;
    @NonNull
    public final ConstraintLayout loginLayout;
    @NonNull
    public final LinearLayout mainLayout;
    /**
     * Nonzero while a pass is pending; read and written only under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView regBtn;
    @NonNull
    public final TextView sendSms;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final View view;

    public ActivityRegisterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Every bit is set, so the binding is dirty from the start; invalidateAll below sets it to
        // 1.
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.area = (TextView) bindings[6];
        this.editLoginAccount = (ClearableEditTextWithIcon) bindings[9];
        this.editLoginPassword = (ClearableEditTextWithIcon) bindings[14];
        this.editSmsCode = (ClearableEditTextWithIcon) bindings[11];
        // Each cast must match the view type in that slot of the layout, or construction fails
        // with a ClassCastException.
        this.gPwd = (Group) bindings[16];
        this.imageView2 = (ImageView) bindings[7];
        this.ivSeePwd = (ImageView) bindings[15];
        this.leftIcon = (ImageView) bindings[3];
        this.line1 = (View) bindings[10];
        this.line2 = (View) bindings[13];
        this.loginLayout = (ConstraintLayout) bindings[5];
        this.mainLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once it is mapped; setRootTag then records this binding on
        // the root view.
        this.mainLayout.setTag(null);
        this.regBtn = (TextView) bindings[17];
        this.sendSms = (TextView) bindings[12];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.view = (View) bindings[8];
        setRootTag(root);
        // Leaves one pass pending, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value and stores nothing.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flag is all this pass does; no view is changed.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never triggers a rebind.
        return false;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes attachToRoot through, so with true the root is added to the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked by bind like any other view.
        return bind(inflater.inflate(R.layout.activity_register, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root carrying this exact layout tag. A mismatched or null tag raises a
        // RuntimeException that names the tag found.
        if ("layout/activity_register_0".equals(view.getTag())) {
            return new ActivityRegisterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
