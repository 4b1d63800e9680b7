/*
 * Ties a progress indicator in the perfect-information layout to one integer, progress, and keeps
 * references to the layout's other views. The indicator has three steps, set avatar, choose gender
 * and registration complete, each with a circle, a label and a connecting line. A caller sets
 * progress through setProgress or setVariable; that raises a dirty bit and requests a rebind.
 * executeBindings later reads the value and paints each circle, label and line purple or gray. Bit
 * 0 of mDirtyFlags marks a changed progress and bit 1 a full invalidation, and either one repaints
 * the whole indicator.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class ActivityPerfectInformationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only views without bound values are listed, in slots 10 to 19. Slot 0 holds the root and
        // slots 1 to 9 the colored step views; mapBindings finds those by their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.left_icon, 12);
        sViewsWithIds.put(R.id.toolbar_title, 13);
        sViewsWithIds.put(R.id.constraintLayout, 14);
        sViewsWithIds.put(R.id.frameLayout, 15);
        sViewsWithIds.put(R.id.next_btn, 16);
        sViewsWithIds.put(R.id.basic_data_sign, 17);
        sViewsWithIds.put(R.id.basic_data, 18);
        sViewsWithIds.put(R.id.existing_accounts, 19);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final TextView basicData;
    @NonNull
    public final View basicDataLine;
    @NonNull
    public final View basicDataSign;
    @NonNull
    public final TextView chooseGender;
    @NonNull
    public final View chooseGenderLine;
    @NonNull
    public final View chooseGenderSign;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView existingAccounts;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final LinearLayout mainLayout;
    @NonNull
    public final TextView nextBtn;
    /**
     * Bit 0 means progress changed and bit 1 means everything was invalidated. executeBindings
     * tests both at once through the mask 3.
     */
    private long mDirtyFlags;
    /**
     * Current step count read by executeBindings. It stays 0 until set, and 0 paints every step
     * gray.
     */
    @Nullable
    private int mProgress;
    @NonNull
    public final TextView regComplete;
    @NonNull
    public final View regCompleteSign;
    @NonNull
    public final TextView setAvatar;
    @NonNull
    public final View setAvatarLine;
    @NonNull
    public final View setAvatarSign;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;

    public ActivityPerfectInformationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // All bits are set until invalidateAll below replaces them with bit 1.
        this.mDirtyFlags = -1L;
        // 20 slots: the root at 0, the nine tagged step views at 1 to 9 and the ten id-mapped
        // views at 10 to 19.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[10];
        this.basicData = (TextView) bindings[18];
        this.basicDataLine = (View) bindings[1];
        // The tag used to locate a tagged view is cleared once the view is held; the same is done
        // for every view in slots 0 to 9.
        this.basicDataLine.setTag(null);
        this.basicDataSign = (View) bindings[17];
        this.chooseGender = (TextView) bindings[8];
        this.chooseGender.setTag(null);
        this.chooseGenderLine = (View) bindings[3];
        this.chooseGenderLine.setTag(null);
        this.chooseGenderSign = (View) bindings[5];
        this.chooseGenderSign.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[14];
        this.existingAccounts = (TextView) bindings[19];
        this.frameLayout = (FrameLayout) bindings[15];
        this.leftIcon = (ImageView) bindings[12];
        this.mainLayout = (LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.nextBtn = (TextView) bindings[16];
        this.regComplete = (TextView) bindings[9];
        this.regComplete.setTag(null);
        this.regCompleteSign = (View) bindings[6];
        this.regCompleteSign.setTag(null);
        this.setAvatar = (TextView) bindings[7];
        this.setAvatar.setTag(null);
        this.setAvatarLine = (View) bindings[2];
        this.setAvatarLine.setTag(null);
        this.setAvatarSign = (View) bindings[4];
        this.setAvatarSign.setTag(null);
        this.toolbar = (Toolbar) bindings[11];
        this.toolbarTitle = (TextView) bindings[13];
        setRootTag(root);
        // Queues an initial pass, so the indicator is painted from the default progress of 0 even
        // if setProgress is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 1, apart from bit 0 used by setProgress, though executeBindings treats both
            // alike.
            this.mDirtyFlags = 2;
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
        boolean variableSet = true;
        // Any id other than progress is rejected with false. A null value here would fail when it
        // is unboxed to int.
        if (BR.progress != variableId) {
            variableSet = false;
        } else {
            setProgress((Integer) variable);
        }
        return variableSet;
    }

    public void setProgress(int Progress) {
        // The value is stored before the flag is raised, so the pass triggered below reads the new
        // number.
        this.mProgress = Progress;
        synchronized (this) {
            // Ors in bit 0 rather than replacing the flags, so a pending full invalidation in bit
            // 1 is kept.
            this.mDirtyFlags |= 1;
        }
        // Tells any registered property-change callbacks that progress changed, before asking for
        // a repaint.
        notifyPropertyChanged(BR.progress);
        // Only schedules the rebind; the views change later, when executeBindings runs, not inside
        // this call.
        super.requestRebind();
    }

    public int getProgress() {
        return this.mProgress;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. A setProgress that lands during this
            // pass raises bit 0 again and schedules another pass, so its value is not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once and used for all three steps, so they agree within a pass even if progress
        // changes meanwhile.
        int progressValue = this.mProgress;
        Drawable drawable_chooseGenderSign = null;
        Drawable drawable_setAvatarSign = null;
        Drawable drawable_regCompleteSign = null;
        int basicDataLineColor = 0;
        int chooseGenderTextColor = 0;
        int chooseGenderLineColor = 0;
        int regCompleteTextColor = 0;
        int setAvatarTextColor = 0;
        int setAvatarLineColor = 0;

        // Runs when bit 0 or bit 1 was set. With neither set, every local keeps its default and no
        // view is touched.
        if ((3 & dirtyFlags) != 0) {
            boolean chooseGenderReached;
            // Thresholds are 1 for setAvatar, 2 for chooseGender and 3 for regComplete. A negative
            // value reaches none and any value above 3 reaches all three. For progress 2,
            // setAvatar and chooseGender are reached and regComplete is not.
            if (progressValue >= 2) {
                chooseGenderReached = true;
            } else {
                chooseGenderReached = false;
            }
            boolean regCompleteReached;
            if (progressValue >= 3) {
                regCompleteReached = true;
            } else {
                regCompleteReached = false;
            }
            boolean setAvatarReached;
            if (progressValue >= 1) {
                setAvatarReached = true;
            } else {
                setAvatarReached = false;
            }
            if ((3 & dirtyFlags) != 0) {
                if (chooseGenderReached) {
                    dirtyFlags |= 2048;
                    dirtyFlags |= 8192;
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 1024;
                    dirtyFlags |= 4096;
                    dirtyFlags |= 65536;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (regCompleteReached) {
                    dirtyFlags |= 32;
                    dirtyFlags |= 128;
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 16;
                    dirtyFlags |= 64;
                    dirtyFlags |= 256;
                }
            }
            if ((3 & dirtyFlags) != 0) {
                if (setAvatarReached) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32768;
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16384;
                    dirtyFlags |= 262144;
                }
            }
            // A step's circle and label follow that step's own reached flag: purple circle shape
            // when reached, gray circle shape otherwise.
            if (chooseGenderReached) {
                drawable_chooseGenderSign = getDrawableFromResource(this.chooseGenderSign, R.drawable.shape_purple_circle);
            } else {
                drawable_chooseGenderSign = getDrawableFromResource(this.chooseGenderSign, R.drawable.shape_gray_circle);
            }
            if (chooseGenderReached) {
                // Labels switch between a purple and a gray color; unreached lines use a different
                // gray from unreached labels.
                chooseGenderTextColor = getColorFromResource(this.chooseGender, R.color.color_purple_98);
            } else {
                chooseGenderTextColor = getColorFromResource(this.chooseGender, R.color.colorB0B0B0);
            }
            // Each connecting line follows the reached flag of the step after it: basicDataLine
            // follows setAvatar, setAvatarLine follows chooseGender and chooseGenderLine follows
            // regComplete. For progress 2 that makes basicDataLine and setAvatarLine purple and
            // chooseGenderLine gray.
            if (chooseGenderReached) {
                setAvatarLineColor = getColorFromResource(this.setAvatarLine, R.color.color_purple_98);
            } else {
                setAvatarLineColor = getColorFromResource(this.setAvatarLine, R.color.color_gray_e5);
            }
            if (regCompleteReached) {
                drawable_regCompleteSign = getDrawableFromResource(this.regCompleteSign, R.drawable.shape_purple_circle);
            } else {
                drawable_regCompleteSign = getDrawableFromResource(this.regCompleteSign, R.drawable.shape_gray_circle);
            }
            if (regCompleteReached) {
                regCompleteTextColor = getColorFromResource(this.regComplete, R.color.color_purple_98);
            } else {
                regCompleteTextColor = getColorFromResource(this.regComplete, R.color.colorB0B0B0);
            }
            if (regCompleteReached) {
                chooseGenderLineColor = getColorFromResource(this.chooseGenderLine, R.color.color_purple_98);
            } else {
                chooseGenderLineColor = getColorFromResource(this.chooseGenderLine, R.color.color_gray_e5);
            }
            if (setAvatarReached) {
                setAvatarTextColor = getColorFromResource(this.setAvatar, R.color.color_purple_98);
            } else {
                setAvatarTextColor = getColorFromResource(this.setAvatar, R.color.colorB0B0B0);
            }
            if (setAvatarReached) {
                drawable_setAvatarSign = getDrawableFromResource(this.setAvatarSign, R.drawable.shape_purple_circle);
            } else {
                drawable_setAvatarSign = getDrawableFromResource(this.setAvatarSign, R.drawable.shape_gray_circle);
            }
            if (setAvatarReached) {
                basicDataLineColor = getColorFromResource(this.basicDataLine, R.color.color_purple_98);
            } else {
                basicDataLineColor = getColorFromResource(this.basicDataLine, R.color.color_gray_e5);
            }
        }
        // Runs under the same condition as the block above, so the values applied here are always
        // the ones just computed, never the zero defaults.
        if ((3 & dirtyFlags) != 0) {
            // Line colors are plain ints, wrapped as drawables for setBackground; the circles are
            // already drawables.
            ViewBindingAdapter.setBackground(this.basicDataLine, Converters.convertColorToDrawable(basicDataLineColor));
            this.chooseGender.setTextColor(chooseGenderTextColor);
            ViewBindingAdapter.setBackground(this.chooseGenderLine, Converters.convertColorToDrawable(chooseGenderLineColor));
            ViewBindingAdapter.setBackground(this.chooseGenderSign, drawable_chooseGenderSign);
            this.regComplete.setTextColor(regCompleteTextColor);
            ViewBindingAdapter.setBackground(this.regCompleteSign, drawable_regCompleteSign);
            this.setAvatar.setTextColor(setAvatarTextColor);
            ViewBindingAdapter.setBackground(this.setAvatarLine, Converters.convertColorToDrawable(setAvatarLineColor));
            ViewBindingAdapter.setBackground(this.setAvatarSign, drawable_setAvatarSign);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // progress is a plain int, not an observable, so no field listeners exist and this always
        // reports no change.
        return false;
    }

    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Goes through DataBindingUtil with the given component; with attachToRoot true the root
        // joins the given parent.
        return DataBindingUtil.inflate(inflater, R.layout.activity_perfect_information, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.activity_perfect_information, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPerfectInformationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's tag, a null tag included, is rejected with a
        // RuntimeException that shows the tag found.
        if ("layout/activity_perfect_information_0".equals(view.getTag())) {
            return new ActivityPerfectInformationBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
