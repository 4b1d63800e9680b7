/*
 * Holds direct references to the views of the my-card layout: a toolbar with a save label, and
 * change rows for head image, nickname, sex, birthday and sign. The views are found once, when the
 * binding is built over a root view. bind builds it over an existing root and rejects a root
 * without this layout's tag; one inflate path goes through bind and the other through
 * DataBindingUtil.inflate. No values are bound to views, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one flag.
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
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityMyCardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id in the layout to its slot in the array mapBindings returns. Slot 0 is
        // kept for the root, which has no entry here, so the 16 ids fill slots 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.tv_save, 5);
        sViewsWithIds.put(R.id.cl_change_head, 6);
        sViewsWithIds.put(R.id.iv_head, 7);
        sViewsWithIds.put(R.id.cl_change_name, 8);
        sViewsWithIds.put(R.id.tv_nickname, 9);
        sViewsWithIds.put(R.id.cl_change_sex, 10);
        sViewsWithIds.put(R.id.tv_sex, 11);
        sViewsWithIds.put(R.id.iv_sex, 12);
        sViewsWithIds.put(R.id.cl_change_birthday, 13);
        sViewsWithIds.put(R.id.tv_birthday, 14);
        sViewsWithIds.put(R.id.cl_change_sign, 15);
        sViewsWithIds.put(R.id.tv_sign, 16);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clCard;
    @NonNull
    public final ConstraintLayout clChangeBirthday;
    @NonNull
    public final ConstraintLayout clChangeHead;
    @NonNull
    public final ConstraintLayout clChangeName;
    @NonNull
    public final ConstraintLayout clChangeSex;
    @NonNull
    public final ConstraintLayout clChangeSign;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final ImageView ivSex;
    @NonNull
    public final ImageView leftIcon;
    /**
     * Bit set of pending work; any nonzero value means a rebind is due. It is read and written
     * only under this object's lock.
     */
    private long mDirtyFlags;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvBirthday;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvSave;
    @NonNull
    public final TextView tvSex;
    @NonNull
    public final TextView tvSign;

    public ActivityMyCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts with every bit set, so the binding counts as dirty until invalidateAll narrows it
        // to 1 below.
        this.mDirtyFlags = -1L;
        // 17 is the slot count: the root in slot 0 plus the 16 entries of sViewsWithIds. Each
        // field below casts its slot to a fixed view type, so a layout that puts a different type
        // in a slot makes construction fail with ClassCastException.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        this.clCard = (ConstraintLayout) bindings[0];
        // The root's layout tag is cleared once the root has been mapped; setRootTag below then
        // records this binding on it.
        this.clCard.setTag(null);
        this.clChangeBirthday = (ConstraintLayout) bindings[13];
        this.clChangeHead = (ConstraintLayout) bindings[6];
        this.clChangeName = (ConstraintLayout) bindings[8];
        this.clChangeSex = (ConstraintLayout) bindings[10];
        this.clChangeSign = (ConstraintLayout) bindings[15];
        this.ivHead = (ImageView) bindings[7];
        this.ivSex = (ImageView) bindings[12];
        this.leftIcon = (ImageView) bindings[3];
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.tvBirthday = (TextView) bindings[14];
        this.tvNickname = (TextView) bindings[9];
        this.tvSave = (TextView) bindings[5];
        this.tvSex = (TextView) bindings[11];
        this.tvSign = (TextView) bindings[16];
        setRootTag(root);
        // Queues the first pass, so hasPendingBindings reports true straight after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            this.mDirtyFlags = 1;
        }
        // Schedules executeBindings, which clears the flag again.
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
        // Stores nothing and returns true for every id and value, a null value included.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing the flags is the whole pass; no view is changed, and afterwards
            // hasPendingBindings returns false.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a change never asks for a rebind.
        return false;
    }

    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil, so when attachToRoot is true the root is added to the
        // given parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_my_card, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // and binds it through bind.
        return bind(inflater.inflate(R.layout.activity_my_card, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyCardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying this exact layout tag is accepted. Any other view, including one
        // with a null tag, throws, and the message shows the tag that was found.
        if ("layout/activity_my_card_0".equals(view.getTag())) {
            return new ActivityMyCardBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
