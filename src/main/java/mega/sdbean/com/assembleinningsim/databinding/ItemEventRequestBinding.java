/*
 * Binds one row of an event-request list: an avatar, a user name, a join-or-exit label, agree and
 * refuse buttons, and a view shown only on the last row. Four setters store data, adapter, size
 * and position. Each one ORs its own bit into mDirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits and updates only the views whose inputs changed. Clicks on the
 * two buttons come back through _internalCallbackOnClick, which passes the current bean's id and
 * type to the adapter, and the static inflate and bind methods create instances for the
 * item_event_request layout.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventRequestAdapter;
import mega.sdbean.com.assembleinningsim.model.EventRequestUserBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

public class ItemEventRequestBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView ivUserImg;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView6;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvRefuse;
    @NonNull
    public final TextView tvUserName;
    @NonNull
    public final View vDivide;
    /**
     * Bits of the inputs changed since the last binding pass: 1 data, 2 adapter, 4 size, 8
     * position, 16 everything. Setters and executeBindings touch it inside synchronized(this).
     */
    private long mDirtyFlags;
    @Nullable
    private EventRequestUserBean mData;
    @Nullable
    private EventRequestAdapter mAdapter;
    @Nullable
    private int mSize;
    @Nullable
    private int mPosition;
    /**
     * The two listeners are told apart by the id given at construction: 1 is wired to refuse and 2
     * to agree, and _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;

    static {
        // Slot 7 is found through the v_divide id listed here; unlike the other bound views, its
        // tag is not cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_divide, 7);
    }

    public ItemEventRequestBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // mapBindings fills an 8-slot array, and the indexes used below must match the layout,
        // with slot 0 being the root ConstraintLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivUserImg = (ImageView) bindings[1];
        this.ivUserImg.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.tvAgree = (TextView) bindings[5];
        this.tvAgree.setTag(null);
        this.tvRefuse = (TextView) bindings[4];
        this.tvRefuse.setTag(null);
        this.tvUserName = (TextView) bindings[2];
        this.tvUserName.setTag(null);
        this.vDivide = (View) bindings[7];
        this.setRootTag(root);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback1 = new OnClickListener(this, 1);
        // invalidateAll replaces the -1 set above with 16, so the first pass binds every view and
        // also attaches the click listeners.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any single-input bits, which is harmless because
            // every section of executeBindings tests a mask that includes 16.
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Returns true only for the four ids below. Position and size arrive boxed, so passing a null
     * Integer for them throws NullPointerException on unboxing.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.adapter:
                this.setAdapter((EventRequestAdapter) variable);
                break;
            case BR.data:
                this.setData((EventRequestUserBean) variable);
                break;
            case BR.position:
                this.setPosition((Integer) variable);
                break;
            case BR.size:
                this.setSize((Integer) variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    public void setData(@Nullable EventRequestUserBean Data) {
        this.mData = Data;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        // notifyPropertyChanged informs observers of this binding. requestRebind then schedules
        // executeBindings instead of updating views at once, so several setters called in a row
        // lead to a single pass.
        this.notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Nullable
    public EventRequestUserBean getData() {
        return this.mData;
    }

    public void setAdapter(@Nullable EventRequestAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.adapter);
        super.requestRebind();
    }

    @Nullable
    public EventRequestAdapter getAdapter() {
        return this.mAdapter;
    }

    public void setSize(int Size) {
        this.mSize = Size;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.size);
        super.requestRebind();
    }

    public int getSize() {
        return this.mSize;
    }

    public void setPosition(int Position) {
        this.mPosition = Position;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(BR.position);
        super.requestRebind();
    }

    public int getPosition() {
        return this.mPosition;
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during this pass
     * marks its bit for the next pass instead of being lost. Fields are read into locals once, and
     * each block below runs only when a bit it depends on is set.
     */
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        EventRequestUserBean Data = this.mData;
        EventRequestAdapter Adapter = this.mAdapter;
        int Size = this.mSize;
        int Position = this.mPosition;
        // 17 is data (1) or everything (16). An adapter change alone never touches these views,
        // because the adapter is read only at click time.
        long dirtyFlags1 = dirtyFlags & 17L;
        String dataType = null;
        String labelText = null;
        int labelTextColor = 0;
        String dataName = null;
        String dataImg = null;
        if (dirtyFlags1 != 0L) {
            if (Data != null) {
                dataName = Data.getName();
                dataImg = Data.getImg();
                dataType = Data.getType();
            }

            // A null bean or any type other than "1" takes the exit branch.
            boolean isJoinRequest = "1".equals(dataType);
            if (dirtyFlags1 != 0L) {
                if (isJoinRequest) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 32L;
                }
            }

            // Label text and color come from the same test: type "1" gives request_join in
            // colorB2B2B2, and anything else gives request_exit in color_purple_98.
            labelText = isJoinRequest ? this.mboundView3.getResources().getString(R.string.request_join) : this.mboundView3.getResources().getString(R.string.request_exit);
            labelTextColor = isJoinRequest ? getColorFromResource(this.mboundView3, R.color.colorB2B2B2) : getColorFromResource(this.mboundView3, R.color.color_purple_98);
        }

        int bottomViewVisibility = 0;
        // 28 is size (4), position (8) or everything (16). With size 5, position 4 gives VISIBLE
        // and position 3 gives GONE.
        long dirtyFlags2 = dirtyFlags & 28L;
        if (dirtyFlags2 != 0L) {
            // the view at mboundView6 is only shown for the last item
            boolean isBottom = Position == Size - 1;
            if (dirtyFlags2 != 0L) {
                if (isBottom) {
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 512L;
                }
            }

            bottomViewVisibility = isBottom ? View.VISIBLE : View.GONE;
        }

        // Also reached with a null bean, in which case loadHeadImg receives a null image and both
        // name and label text are set from null or the exit branch.
        if ((dirtyFlags & 17L) != 0L) {
            ImageBindingUtils.loadHeadImg(this.ivUserImg, dataImg);
            TextViewBindingAdapter.setText(this.mboundView3, labelText);
            this.mboundView3.setTextColor(labelTextColor);
            TextViewBindingAdapter.setText(this.tvUserName, dataName);
        }

        if ((dirtyFlags & 28L) != 0L) {
            this.mboundView6.setVisibility(bottomViewVisibility);
        }

        // Listeners are attached only on a full invalidation. They read mAdapter and mData at
        // click time, so later setData or setAdapter calls need no re-attach.
        if ((dirtyFlags & 16L) != 0L) {
            this.tvAgree.setOnClickListener(this.mCallback2);
            this.tvRefuse.setOnClickListener(this.mCallback1);
        }

    }

    /**
     * sourceId is the id given to each OnClickListener in the constructor. A click does nothing if
     * either the adapter or the data is null at that moment.
     */
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        EventRequestAdapter adapter;
        EventRequestUserBean data;
        switch (sourceId) {
            case 1:
                adapter = this.mAdapter;
                data = this.mData;
                if (adapter != null && data != null) {

                    adapter.onRefuseClick(data.getId(), data.getType());
                }
                break;
            case 2:
                adapter = this.mAdapter;
                data = this.mData;
                if (adapter != null && data != null) {

                    adapter.onAgreeClick(data.getId(), data.getType());
                }
        }

    }

    @NonNull
    public static ItemEventRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_request, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEventRequestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventRequestBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_event_request, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEventRequestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventRequestBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/item_event_request_0 is accepted; any other tag, or none,
        // throws a RuntimeException that names the tag found.
        if (!"layout/item_event_request_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemEventRequestBinding(bindingComponent, view);
        }
    }

    /**
     * No observable slots were requested (super received 0), so there is never a field change to
     * handle here.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
