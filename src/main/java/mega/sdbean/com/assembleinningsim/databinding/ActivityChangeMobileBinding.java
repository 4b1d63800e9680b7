/*
 * Exposes each id-bearing view of the activity_change_mobile layout as a typed public field, so
 * callers reach the toolbar, both ClearableEditTextWithIcon inputs and the text buttons without
 * looking views up. The inflate overloads either let DataBindingUtil create the binding or inflate
 * the layout detached and pass it to bind. bind accepts only a root carrying this layout's tag.
 * The constructor then uses the static id-to-slot table to pull each view out of the array that
 * mapBindings fills. A dirty-flag word, guarded by the instance lock, records whether a binding
 * pass is still due; executeBindings only clears it.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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

public class ActivityChangeMobileBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array mapBindings returns; slot 0 is the root and needs
     * no entry. The static block fills it once, before any constructor reads it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public final AppBarLayout appBarLayout;
    public final TextView area;
    public final ClearableEditTextWithIcon editMobile;
    public final ClearableEditTextWithIcon editSmsCode;
    public final ImageView imageView2;
    public final ImageView leftIcon;
    public final View line1;
    public final View line2;
    /**
     * Pending-rebind bits, read and written only under the instance lock; 1 is the only bit set
     * after construction, and nonzero means a pass is still due.
     */
    private long mDirtyFlags;
    public final ConstraintLayout loginLayout;
    public final LinearLayout mainLayout;
    public final TextView sendSms;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final TextView tvSave;
    public final View view;

    /**
     * Same as the four-argument form, using the default binding component from DataBindingUtil.
     */
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ActivityChangeMobileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding itself; with attachToRoot
        // true the new view is also added to root.
        return DataBindingUtil.inflate(inflater, R.layout.activity_change_mobile, root, attachToRoot, bindingComponent);
    }

    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityChangeMobileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so no parent layout params apply, then goes through bind and its
     * tag check.
     */
    public static ActivityChangeMobileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return ActivityChangeMobileBinding.bind(inflater.inflate(R.layout.activity_change_mobile, null, false), bindingComponent);
    }

    public static ActivityChangeMobileBinding bind(@NonNull View view) {
        return ActivityChangeMobileBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChangeMobileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The literal comes first, so a null tag simply fails the match and reaches the exception.
        if ("layout/activity_change_mobile_0".equals(view.getTag())) {
            return new ActivityChangeMobileBinding(bindingComponent, view);
        }
        // Reached for any view that is not this layout's root, including one whose tag names
        // another layout.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every id as accepted without storing anything; the class has no variable fields
        // to hold a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so no field change ever asks for a rebind.
        return false;
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.login_layout, 5);
        sViewsWithIds.put(R.id.area, 6);
        sViewsWithIds.put(R.id.imageView2, 7);
        sViewsWithIds.put(R.id.view, 8);
        sViewsWithIds.put(R.id.edit_mobile, 9);
        sViewsWithIds.put(R.id.line1, 10);
        sViewsWithIds.put(R.id.edit_sms_code, 11);
        sViewsWithIds.put(R.id.send_sms, 12);
        sViewsWithIds.put(R.id.line2, 13);
        sViewsWithIds.put(R.id.tv_save, 14);
    }

    public ActivityChangeMobileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 15 slots: the root at 0 plus ids 1 to 14 from sViewsWithIds. For example,
        // edit_mobile is put at 9, so arr[9] becomes editMobile below. Each cast must match the
        // view type in the layout or construction throws ClassCastException.
        Object[] arr = ActivityChangeMobileBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);

        // Starts with all bits set; invalidateAll then narrows the value to 1.
        this.mDirtyFlags = -1;
        this.appBarLayout = (AppBarLayout)arr[1];
        this.area = (TextView)arr[6];
        this.editMobile = (ClearableEditTextWithIcon)arr[9];
        this.editSmsCode = (ClearableEditTextWithIcon)arr[11];
        this.imageView2 = (ImageView)arr[7];
        this.leftIcon = (ImageView)arr[3];
        this.line1 = (View)arr[10];
        this.line2 = (View)arr[13];
        this.loginLayout = (ConstraintLayout)arr[5];
        this.mainLayout = (LinearLayout)arr[0];
        // Clears the root's layout tag after mapBindings has used it.
        this.mainLayout.setTag(null);
        this.sendSms = (TextView)arr[12];
        this.toolbar = (Toolbar)arr[2];
        this.toolbarTitle = (TextView)arr[4];
        this.tvSave = (TextView)arr[14];
        this.view = (View)arr[8];
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Written under the lock so hasPendingBindings and executeBindings, which may run on
            // another thread, see the update.
            this.mDirtyFlags = 1;
        }
        // Runs outside the lock and only schedules executeBindings; it does not call it directly.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            // True from invalidateAll until the next executeBindings resets the flags.
            return this.mDirtyFlags != 0;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and resets the flags in one locked step. No view receives a value afterwards,
            // so a pass only ends the pending state.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
