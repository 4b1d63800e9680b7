/*
 * Gives typed access to the add-friend row's avatar, name and button views, so the adapter can
 * fill them and attach listeners itself; the layout binds no expressions. Every static inflate and
 * bind path ends in the constructor. The constructor maps the root by its layout tag and the three
 * children by their ids, then schedules one empty rebind whose only effect is clearing the dirty
 * flag.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for item_add_friend, one search result row of the add-friend screen: avatar, name and
 * add button.
 */
public class ItemAddFriendBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        // Each value is a slot in the bindings array; changing a number here means changing the
        // matching cast in the constructor.
        sViewsWithIds.put(R.id.add_friend_iv, 1);
        sViewsWithIds.put(R.id.add_friend_name, 2);
        sViewsWithIds.put(R.id.add_friend_btn, 3);
    }

    @NonNull
    public final TextView addFriendBtn;
    @NonNull
    public final HeadImageView addFriendIv;
    @NonNull
    public final TextView addFriendName;
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;

    public ItemAddFriendBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Four slots are requested: the root plus the three ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        // The children were found by id rather than by a layout tag, so, unlike the root, their
        // tags are left alone.
        this.addFriendBtn = (TextView) bindings[3];
        // The cast throws ClassCastException if add_friend_iv in the layout is not a
        // HeadImageView.
        this.addFriendIv = (HeadImageView) bindings[1];
        this.addFriendName = (TextView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the single empty pass that clears the -1 set above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 is this layout's only flag, and it means everything.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings to ask, so the dirty flag alone decides the answer.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to apply, zeroing the flag is the whole pass.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ItemAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates and binds in one step, and attaches to root only when
        // attachToRoot is true.
        return DataBindingUtil.inflate(inflater, R.layout.item_add_friend, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and not attached, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_add_friend, null, false), bindingComponent);
    }

    @NonNull
    public static ItemAddFriendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddFriendBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's marker tag can be bound; anything else throws
        // with the tag it found.
        if (!"layout/item_add_friend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddFriendBinding(bindingComponent, view);
    }
}
