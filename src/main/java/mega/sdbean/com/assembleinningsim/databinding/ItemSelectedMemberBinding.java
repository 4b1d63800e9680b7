/*
 * Shows the avatar and name of one member set through the data variable. setData stores the
 * member, marks bit 1 and schedules a rebind, while invalidateAll marks bit 2 instead.
 * executeBindings reads and clears the flags under the lock. If either bit is set, it reads the
 * image and name and writes them through ImageBindingUtils.loadHeadImg and TextViewBindingAdapter.
 * Nothing inside the member is observed, so changes made to it after setData show only when
 * setData or invalidateAll runs again.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * Binding for item_selected_member: one chosen member in the report dialog, its avatar and name
 * read from the member set through the data variable.
 */
public class ItemSelectedMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final ImageView ivMemberImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMemberName;
    /**
     * Rebind flags: 1 data, 2 everything.
     */
    private long mDirtyFlags;
    @Nullable
    private EventMemberBean mData;

    public ItemSelectedMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // -1 marks every bit dirty until invalidateAll narrows it to 2.
        this.mDirtyFlags = -1L;
        // Three slots come from layout tags: 0 is the root, 1 the avatar and 2 the name.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.ivMemberImg = (ImageView) bindings[1];
        this.ivMemberImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMemberName = (TextView) bindings[2];
        this.tvMemberName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 passes the mask of 3 in executeBindings, so the first pass writes both views even
            // before any member is set.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.data == variableId) {
            setData((EventMemberBean) variable);
            return true;
        }
        // Any other id returns false, so a caller can tell the variable is not part of this
        // layout.
        return false;
    }

    public void setData(@Nullable EventMemberBean Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of this binding, then schedules executeBindings; several setData
        // calls before the pass leave only the last member shown.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public EventMemberBean getData() {
        return this.mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing inside the same lock means a setData that lands after this point sets bit 1
            // again and gets its own pass.
            this.mDirtyFlags = 0L;
        }
        EventMemberBean data = this.mData;
        String dataImg = null;
        String dataName = null;
        // 3 is data (1) or everything (2); with flags 0 the views are left as they were.
        if ((dirtyFlags & 3L) != 0L) {
            // A null member leaves both null: no avatar and an empty name.
            if (data != null) {
                dataImg = data.getImg();
                dataName = data.getName();
            }
            // Avatar and name are always written together, since no flag separates them.
            ImageBindingUtils.loadHeadImg(this.ivMemberImg, dataImg);
            TextViewBindingAdapter.setText(this.tvMemberName, dataName);
        }
    }

    @NonNull
    public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, and attaches to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_selected_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_selected_member, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectedMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectedMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's marker tag can be bound; anything else throws
        // with the tag it found.
        if (!"layout/item_selected_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectedMemberBinding(bindingComponent, view);
    }
}
