/*
 * Binds the main tab screen's views into public final fields, including a ViewPager and a
 * CommonTabLayout. The inflate overloads and the one-argument bind all end in bind(View,
 * DataBindingComponent), which checks the root tag and runs the constructor. The constructor fills
 * an 11-slot array with mapBindings, casts each slot into its field and marks the binding dirty.
 * With no variables, executeBindings only clears that flag.
 */
package mega.sdbean.com.assembleinningsim.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;

import mega.sdbean.com.assembleinningsim.R;

public class ActivityMainTabBinding extends ViewDataBinding {

  /**
   * No included layouts are registered, so this is null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * View id to array slot, slots 1 to 10; slot 0 is the root and has no entry.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.left_icon, 3);
    sViewsWithIds.put(R.id.iv_qr_code, 4);
    sViewsWithIds.put(R.id.toolbar_title, 5);
    sViewsWithIds.put(R.id.toolbar_title_img, 6);
    sViewsWithIds.put(R.id.toolbar_right_icon, 7);
    sViewsWithIds.put(R.id.iv_my_setting, 8);
    sViewsWithIds.put(R.id.viewpager, 9);
    sViewsWithIds.put(R.id.tab_nav, 10);
  }

  // views
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ImageView ivMySetting;
  @NonNull
  public final ImageView ivQrCode;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final ConstraintLayout mainLayout;
  @NonNull
  public final CommonTabLayout tabNav;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final ImageView toolbarRightIcon;
  @NonNull
  public final TextView toolbarTitle;
  @NonNull
  public final ImageView toolbarTitleImg;
  @NonNull
  public final ViewPager viewpager;

  /**
   * Starts with all bits set, then invalidateAll in the constructor narrows it to bit 1.
   */
  private long mDirtyFlags = -1L;
  public ActivityMainTabBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 11 slots: ten mapped ids plus the root in slot 0.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.ivMySetting = (ImageView) bindings[8];
    this.ivQrCode = (ImageView) bindings[4];
    this.leftIcon = (ImageView) bindings[3];
    this.mainLayout = (ConstraintLayout) bindings[0];
    // Clears the root's plain tag after mapping, so a repeated bind on the same view fails the tag
    // check and throws.
    this.mainLayout.setTag(null);
    this.tabNav = (CommonTabLayout) bindings[10];
    this.toolbar = (Toolbar) bindings[2];
    this.toolbarRightIcon = (ImageView) bindings[7];
    this.toolbarTitle = (TextView) bindings[5];
    this.toolbarTitleImg = (ImageView) bindings[6];
    this.viewpager = (ViewPager) bindings[9];
    setRootTag(root);
    // Schedules the first binding pass by setting the dirty bit and requesting a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Flag writes and reads share the instance lock to keep them atomic across threads.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction or invalidateAll until executeBindings clears the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so this never asks for a rebind.
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any id and keeps nothing, because the layout declares no variables.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Clears the flags only; the copied value is never read because no view depends on a variable.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return ActivityMainTabBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates the main tab layout via DataBindingUtil, optionally attaching it to root.
    return DataBindingUtil.<ActivityMainTabBinding>inflate(inflater, R.layout.activity_main_tab, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull final LayoutInflater inflater) {
    return ActivityMainTabBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainTabBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates without a parent and hands the view to bind for the tag check.
    return bind(inflater.inflate(R.layout.activity_main_tab, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityMainTabBinding bind(@NonNull final View view) {
    return ActivityMainTabBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityMainTabBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // The root must hold this exact layout tag, or a RuntimeException reports the tag found.
    if (!"layout/activity_main_tab_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityMainTabBinding(bindingComponent, view);
  }
}
