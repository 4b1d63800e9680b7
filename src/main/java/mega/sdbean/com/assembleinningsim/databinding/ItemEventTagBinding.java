/*
 * Binds one tag entry: its text, a text color and an indicator view that mark whether this entry's
 * position equals a shared current position, and whether the whole row is hidden. Two inputs,
 * currentPosition and nearbyGone, are observables registered through updateRegistration. Because
 * of that, changing their values, and not only replacing them, marks the matching dirty bit
 * through onFieldChange. Plain setters for tag and position mark their bits directly, and
 * executeBindings then updates only the views tied to the changed bits.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.viewholder.ViewBindingUtils;

public class ItemEventTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final View mboundView2;
    @NonNull
    public final TextView tvTag;
    /**
     * Bits: 1 nearbyGone, 2 currentPosition, 4 tag, 8 position, 16 everything.
     */
    private long mDirtyFlags;
    @Nullable
    private ObservableBoolean mNearbyGone;
    @Nullable
    private String mTag;
    @Nullable
    private int mPosition;
    @Nullable
    private ObservableInt mCurrentPosition;

    public ItemEventTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the number of observable slots: slot 0 is nearbyGone and slot 1 is
        // currentPosition, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.tvTag = (TextView) bindings[1];
        this.tvTag.setTag(null);
        this.setRootTag(root);
        // -1 marks all bits at first; invalidateAll then narrows this to 16 and schedules the
        // first pass.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        switch (variableId) {
            case BR.currentPosition:
                this.setCurrentPosition((ObservableInt) variable);
                break;
            case BR.nearbyGone:
                this.setNearbyGone((ObservableBoolean) variable);
                break;
            case BR.position:
                this.setPosition((Integer) variable);
                break;
            case BR.tag:
                this.setTag((String) variable);
                break;
            default:
                return false;
        }

        return true;
    }

    public void setNearbyGone(@Nullable ObservableBoolean NearbyGone) {
        // Moves the listener from any previous observable to the new one, so a replaced observable
        // no longer triggers rebinds here; passing null just drops the registration.
        this.updateRegistration(0, NearbyGone);
        this.mNearbyGone = NearbyGone;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.nearbyGone);
        super.requestRebind();
    }

    @Nullable
    public ObservableBoolean getNearbyGone() {
        return this.mNearbyGone;
    }

    /**
     * Stores the label text shown in tvTag. It has nothing to do with the View tags cleared in the
     * constructor.
     */
    public void setTag(@Nullable String Tag) {
        this.mTag = Tag;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(BR.tag);
        super.requestRebind();
    }

    @Nullable
    public String getTag() {
        return this.mTag;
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

    public void setCurrentPosition(@Nullable ObservableInt CurrentPosition) {
        this.updateRegistration(1, CurrentPosition);
        this.mCurrentPosition = CurrentPosition;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(BR.currentPosition);
        super.requestRebind();
    }

    @Nullable
    public ObservableInt getCurrentPosition() {
        return this.mCurrentPosition;
    }

    /**
     * Returning true tells the base class the change matters, which makes it schedule a rebind;
     * false leaves the views as they are.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeNearbyGone((ObservableBoolean) object, fieldId);
            case 1:
                return this.onChangeCurrentPosition((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeNearbyGone(ObservableBoolean NearbyGone, int fieldId) {
        // BR._all means the observable's value as a whole changed. Any other id is ignored and
        // reported as unhandled.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Same rule as onChangeNearbyGone, for slot 1 and dirty bit 2.
     */
    private boolean onChangeCurrentPosition(ObservableInt CurrentPosition, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ObservableBoolean NearbyGone = this.mNearbyGone;
        String Tag = this.mTag;
        int Position = this.mPosition;
        ObservableInt CurrentPosition = this.mCurrentPosition;
        // 17 is nearbyGone (1) or everything (16).
        long dirtyFlags1 = dirtyFlags & 17L;
        int linearLayoutViewVisibility_NearbyGone = 0;
        int tagTextColor = 0;
        int indicatorVisibility = 0;
        if (dirtyFlags1 != 0L) {
            boolean isNearbyGone = false;
            if (NearbyGone != null) {
                isNearbyGone = NearbyGone.get();
            }

            if (dirtyFlags1 != 0L) {
                if (isNearbyGone) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }

            // True hides the row. A null observable counts as false, so the row stays visible.
            linearLayoutViewVisibility_NearbyGone = isNearbyGone ? View.GONE : View.VISIBLE;
        }

        // 26 is currentPosition (2), position (8) or everything (16), which are exactly the inputs
        // of the highlight test below.
        long dirtyFlags2 = dirtyFlags & 26L;
        boolean isCurrent = false;
        if (dirtyFlags2 != 0L) {
            // A null observable counts as 0, so without one the entry at position 0 is
            // highlighted. With currentPosition 3, position 3 gets black text and a VISIBLE
            // indicator, while position 4 gets color_7A7A7A text and a GONE indicator.
            int CurrentPosition1 = CurrentPosition != null ? CurrentPosition.get() : 0;
            isCurrent = CurrentPosition1 == Position;
            if (dirtyFlags2 != 0L) {
                if (isCurrent) {
                    dirtyFlags |= 256L;
                    dirtyFlags |= 1024L;
                } else {
                    dirtyFlags |= 128L;
                    dirtyFlags |= 512L;
                }
            }

            tagTextColor = isCurrent ? getColorFromResource(this.tvTag, R.color.black) : getColorFromResource(this.tvTag, R.color.color_7A7A7A);
            indicatorVisibility = isCurrent ? View.VISIBLE : View.GONE;
        }

        // ViewBindingUtils.hItemVisible receives the observable itself first, and then the
        // visibility computed above is applied to the same root view.
        if ((dirtyFlags & 17L) != 0L) {
            ViewBindingUtils.hItemVisible(this.mboundView0, NearbyGone);
            this.mboundView0.setVisibility(linearLayoutViewVisibility_NearbyGone);
        }

        if ((dirtyFlags & 26L) != 0L) {
            this.mboundView2.setVisibility(indicatorVisibility);
            this.tvTag.setTextColor(tagTextColor);
        }

        // 20 is tag (4) or everything (16), so a position or highlight change leaves the text
        // alone.
        if ((dirtyFlags & 20L) != 0L) {
            TextViewBindingAdapter.setText(this.tvTag, Tag);
        }

    }

    @NonNull
    public static ItemEventTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_tag, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemEventTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_event_tag, null, false), bindingComponent);
    }

    @NonNull
    public static ItemEventTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEventTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged layout/item_event_tag_0 is accepted; otherwise a RuntimeException
        // names the tag found.
        if (!"layout/item_event_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemEventTagBinding(bindingComponent, view);
        }
    }
}
