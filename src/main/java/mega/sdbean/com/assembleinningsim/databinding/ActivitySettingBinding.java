/*
 * Finds every view of the settings screen once: the tool bar, one ConstraintLayout row per
 * setting, the switch images, the reminder mode and version texts, and the quit text. The layout
 * declares no variables and executeBindings writes nothing to the views. Any click listener, image
 * or text must therefore be set by the caller through these public fields. mapBindings fills 19
 * slots from the id table, and the constructor casts each slot to its field. The flag methods only
 * track whether that empty rebind has run.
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

import mega.sdbean.com.assembleinningsim.R;

/**
 * Binding for activity_setting, the settings screen: one clickable row per setting, the switch
 * images, the reminder mode and version texts and the quit button.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root; each id below is read back from bindings[slot] in the constructor.
        sViewsWithIds = new SparseIntArray();
        // Ids 1 to 4 are the tool bar parts and 5 to 18 are the setting rows and their widgets.
        // Each switch image sits right after its row: friend verify at 7 and 8, telephone play at
        // 9 and 10.
        sViewsWithIds.put(R.id.app_bar_layout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.left_icon, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
        sViewsWithIds.put(R.id.cl_change_mobile, 5);
        sViewsWithIds.put(R.id.cl_blacklist, 6);
        sViewsWithIds.put(R.id.cl_friend_verify, 7);
        sViewsWithIds.put(R.id.iv_friend_verify, 8);
        sViewsWithIds.put(R.id.cl_telephone_play, 9);
        sViewsWithIds.put(R.id.iv_telephone_play, 10);
        sViewsWithIds.put(R.id.cl_new_msg, 11);
        sViewsWithIds.put(R.id.tv_msg_reminding, 12);
        sViewsWithIds.put(R.id.cl_typefaces, 13);
        sViewsWithIds.put(R.id.cl_clear_cache, 14);
        sViewsWithIds.put(R.id.cl_feedback, 15);
        sViewsWithIds.put(R.id.cl_about, 16);
        sViewsWithIds.put(R.id.tv_versions, 17);
        sViewsWithIds.put(R.id.tv_quit, 18);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clAbout;
    @NonNull
    public final ConstraintLayout clBlacklist;
    @NonNull
    public final ConstraintLayout clChangeMobile;
    @NonNull
    public final ConstraintLayout clClearCache;
    @NonNull
    public final ConstraintLayout clFeedback;
    @NonNull
    public final ConstraintLayout clFriendVerify;
    @NonNull
    public final ConstraintLayout clNewMsg;
    @NonNull
    public final ConstraintLayout clTelephonePlay;
    @NonNull
    public final ConstraintLayout clTypefaces;
    @NonNull
    public final ImageView ivFriendVerify;
    @NonNull
    public final ImageView ivTelephonePlay;
    @NonNull
    public final ImageView leftIcon;
    /**
     * Any non-zero value means a rebind is pending. It is changed only under synchronized (this),
     * is set to 1 by invalidateAll and is cleared to 0 by executeBindings.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final TextView tvMsgReminding;
    @NonNull
    public final TextView tvQuit;
    @NonNull
    public final TextView tvVersions;

    public ActivitySettingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The count 19 is the root at slot 0 plus the 18 ids in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.appBarLayout = (AppBarLayout) bindings[1];
        // Fields are assigned in name order, not slot order, so each index must be checked against
        // the table, for example clAbout at 16, clNewMsg at 11 and tvQuit at 18. The cast type
        // must match the widget in the layout, or the constructor throws.
        this.clAbout = (ConstraintLayout) bindings[16];
        this.clBlacklist = (ConstraintLayout) bindings[6];
        this.clChangeMobile = (ConstraintLayout) bindings[5];
        this.clClearCache = (ConstraintLayout) bindings[14];
        this.clFeedback = (ConstraintLayout) bindings[15];
        this.clFriendVerify = (ConstraintLayout) bindings[7];
        this.clNewMsg = (ConstraintLayout) bindings[11];
        this.clTelephonePlay = (ConstraintLayout) bindings[9];
        this.clTypefaces = (ConstraintLayout) bindings[13];
        this.ivFriendVerify = (ImageView) bindings[8];
        this.ivTelephonePlay = (ImageView) bindings[10];
        this.leftIcon = (ImageView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Once the root's plain tag is cleared, a second bind on the same view fails the tag
        // check.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[4];
        this.tvMsgReminding = (TextView) bindings[12];
        this.tvQuit = (TextView) bindings[18];
        this.tvVersions = (TextView) bindings[17];
        setRootTag(root);
        // The binding starts dirty, so one scheduled executeBindings follows and does nothing but
        // clear the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // requestRebind schedules executeBindings, which here only clears the flag, because no
        // view values depend on variables.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
            // Clearing the flag is the whole pass, since no expressions exist to evaluate.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The parent is used to resolve the root's layout params, and with attachToRoot true the
        // view is added to it.
        return DataBindingUtil.inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so container layout params are not applied, and the view then has to
        // pass bind's tag check.
        return bind(inflater.inflate(R.layout.activity_setting, null, false), bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must be the one this layout's root carries when processed for data binding; any
        // other view, or a root already bound, throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
