/*
 * Keeps a member row of the report list in step with its member and its place in the list. The row
 * watches the member's isSelected ObservableBoolean: executeBindings registers it under local id
 * 0. When it changes, onFieldChange marks bit 1, so the next pass updates only the check box and
 * not the avatar or name. Setting a new member (bit 2) rebinds the check box, avatar and name and
 * moves the registration. Size and position (bits 4 and 8) together decide whether the divider
 * shows. This binding only writes the check box and sets no listener that writes a tap back to the
 * bean.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * Binding for item_select_member: one member of the report list, with a check box that follows the
 * member's observable isSelected, its avatar and name, and a divider hidden on the last row.
 */
public class ItemSelectMemberBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final CheckBox cbSelect;
    @NonNull
    public final ImageView ivMemberImg;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView tvMemberName;
    @NonNull
    public final View vDivide;
    /**
     * Rebind flags: 1 data.isSelected, 2 data, 4 size, 8 position, 16 everything.
     */
    private long mDirtyFlags;
    @Nullable
    private EventMemberBean mData;
    private int mSize;
    private int mPosition;

    public ItemSelectMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable is tracked: local id 0 is data.isSelected.
        super(bindingComponent, root, 1);
        // -1 marks every bit dirty until invalidateAll narrows it to 16.
        this.mDirtyFlags = -1L;
        // Five slots come from layout tags: root, check box, avatar, name and divider.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cbSelect = (CheckBox) bindings[1];
        this.cbSelect.setTag(null);
        this.ivMemberImg = (ImageView) bindings[2];
        this.ivMemberImg.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvMemberName = (TextView) bindings[3];
        this.tvMemberName.setTag(null);
        this.vDivide = (View) bindings[4];
        this.vDivide.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in all three masks of executeBindings, so the first pass sets every view and
            // registers the first member's flag.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Size and position are unboxed, so a null Integer throws.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case BR.data:
                setData((EventMemberBean) variable);
                break;
            case BR.position:
                setPosition((Integer) variable);
                break;
            case BR.size:
                setSize((Integer) variable);
                break;
            default:
                // Returning false tells the caller this layout has no such variable.
                return false;
        }
        return true;
    }

    public void setData(@Nullable EventMemberBean Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 2 falls in masks 19 and 18, so a new member refreshes the check box, avatar and
            // name but not the divider.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public EventMemberBean getData() {
        return this.mData;
    }

    public void setSize(int Size) {
        this.mSize = Size;
        synchronized (this) {
            // Bit 4 falls only in mask 28, so a new size reruns the divider check alone.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BR.size);
        super.requestRebind();
    }

    public int getSize() {
        return this.mSize;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            // Bit 8 also falls only in mask 28, so moving the row changes just the divider.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public int getPosition() {
        return this.mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change of data.isSelected (BR._all: the whole value) marks only the check box.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                // Bit 1 is in mask 19 but not in 18, so only the check box is rewritten; returning
                // true lets the base class schedule the rebind.
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        // Other local ids or field ids are ignored and cause no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EventMemberBean data = this.mData;
        int size = this.mSize;
        int position = this.mPosition;
        ObservableBoolean dataIsSelected = null;
        // False stands when there is no member or no flag, so a null member leaves the box
        // unchecked.
        boolean dataIsSelectedGet = false;
        String dataImg = null;
        String dataName = null;
        int dividerVisibility = 0;
        // 19 is isSelected (1), data (2) or everything (16).
        if ((dirtyFlags & 19L) != 0L) {
            if (data != null) {
                dataIsSelected = data.isSelected;
                // 18 is data (2) or everything (16); a change of isSelected alone (1) skips
                // reading the image and name, and those views stay as they were.
                if ((dirtyFlags & 18L) != 0L) {
                    dataImg = data.getImg();
                    dataName = data.getName();
                }
            }
            // Moves the listener to the new member's flag, so toggling it rebinds this row.
            updateRegistration(0, dataIsSelected);
            if (dataIsSelected != null) {
                // Read after registering, so the box shows the flag's value at the moment
                // listening began.
                dataIsSelectedGet = dataIsSelected.get();
            }
        }
        // 28 is size (4), position (8) or everything (16): the last row hides its divider.
        if ((dirtyFlags & 28L) != 0L) {
            // With size 3, position 2 hides the divider and positions 0 and 1 show it.
            dividerVisibility = position == size - 1 ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 19L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.cbSelect, dataIsSelectedGet);
        }
        if ((dirtyFlags & 18L) != 0L) {
            // A null member passes null for both image and name here.
            ImageBindingUtils.loadHeadImg(this.ivMemberImg, dataImg);
            TextViewBindingAdapter.setText(this.tvMemberName, dataName);
        }
        if ((dirtyFlags & 28L) != 0L) {
            this.vDivide.setVisibility(dividerVisibility);
        }
    }

    @NonNull
    public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, and attaches to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_select_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_select_member, null, false), bindingComponent);
    }

    @NonNull
    public static ItemSelectMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSelectMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's marker tag can be bound; anything else throws
        // with the tag it found.
        if (!"layout/item_select_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectMemberBinding(bindingComponent, view);
    }
}
