/*
 * Wraps the inflated forgot-password screen in a data binding whose public final fields hold its
 * views. Each inflate overload or the one-argument bind ends in bind(View, DataBindingComponent),
 * which checks the root's tag before running the constructor. The constructor asks mapBindings to
 * fill one array slot per view listed in sViewsWithIds, casts each slot into its field, then marks
 * the binding dirty. The layout declares no variables, so the dirty flag is the only state: it is
 * set at construction and cleared by executeBindings without touching any view.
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

public class ActivityForgetPwdBinding extends ViewDataBinding {

  /**
   * Null because no included layouts are registered for mapBindings to resolve.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps each view id to its slot in the array that mapBindings fills; ids use slots 1 to 17, and
   * slot 0 has no id entry because it holds the top-level view.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.left_icon, 3);
    sViewsWithIds.put(R.id.toolbar_title, 4);
    sViewsWithIds.put(R.id.cl_phone_code, 5);
    sViewsWithIds.put(R.id.tv_area, 6);
    sViewsWithIds.put(R.id.iv_down, 7);
    sViewsWithIds.put(R.id.v_divide, 8);
    sViewsWithIds.put(R.id.edit_login_account, 9);
    sViewsWithIds.put(R.id.v_line, 10);
    sViewsWithIds.put(R.id.edit_sms_code, 11);
    sViewsWithIds.put(R.id.tv_send_sms, 12);
    sViewsWithIds.put(R.id.cl_new_pwd, 13);
    sViewsWithIds.put(R.id.edit_new_pwd, 14);
    sViewsWithIds.put(R.id.v_line_2, 15);
    sViewsWithIds.put(R.id.edit_confirm_pwd, 16);
    sViewsWithIds.put(R.id.tv_confirm, 17);
  }

  // views
  @NonNull
  public final AppBarLayout appBarLayout;
  @NonNull
  public final ConstraintLayout clNewPwd;
  @NonNull
  public final ConstraintLayout clPhoneCode;
  @NonNull
  public final ClearableEditTextWithIcon editConfirmPwd;
  @NonNull
  public final ClearableEditTextWithIcon editLoginAccount;
  @NonNull
  public final ClearableEditTextWithIcon editNewPwd;
  @NonNull
  public final ClearableEditTextWithIcon editSmsCode;
  @NonNull
  public final ImageView ivDown;
  @NonNull
  public final ImageView leftIcon;
  @NonNull
  public final LinearLayout mainLayout;
  @NonNull
  public final Toolbar toolbar;
  @NonNull
  public final TextView toolbarTitle;
  @NonNull
  public final TextView tvArea;
  @NonNull
  public final TextView tvConfirm;
  @NonNull
  public final TextView tvSendSms;
  @NonNull
  public final View vDivide;
  @NonNull
  public final View vLine;
  @NonNull
  public final View vLine2;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before invalidateAll
   * narrows the value to bit 1.
   */
  private long mDirtyFlags = -1L;
  public ActivityForgetPwdBinding(@NonNull final DataBindingComponent bindingComponent,
      @NonNull final View root) {
    super(bindingComponent, root, 0);
    // 18 is the array length: the 17 id slots plus slot 0. A slot number of 18 or more in
    // sViewsWithIds would not fit this array.
    final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
    this.appBarLayout = (AppBarLayout) bindings[1];
    this.clNewPwd = (ConstraintLayout) bindings[13];
    this.clPhoneCode = (ConstraintLayout) bindings[5];
    this.editConfirmPwd = (ClearableEditTextWithIcon) bindings[16];
    this.editLoginAccount = (ClearableEditTextWithIcon) bindings[9];
    this.editNewPwd = (ClearableEditTextWithIcon) bindings[14];
    this.editSmsCode = (ClearableEditTextWithIcon) bindings[11];
    this.ivDown = (ImageView) bindings[7];
    this.leftIcon = (ImageView) bindings[3];
    this.mainLayout = (LinearLayout) bindings[0];
    // Clears the plain tag on the slot-0 view, the tag that bind checks, so calling bind a second
    // time on the same view throws.
    this.mainLayout.setTag(null);
    this.toolbar = (Toolbar) bindings[2];
    this.toolbarTitle = (TextView) bindings[4];
    this.tvArea = (TextView) bindings[6];
    this.tvConfirm = (TextView) bindings[17];
    this.tvSendSms = (TextView) bindings[12];
    this.vDivide = (View) bindings[8];
    this.vLine = (View) bindings[10];
    this.vLine2 = (View) bindings[15];
    setRootTag(root);
    // Sets the dirty bit and requests a rebind so the first binding pass is scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flag read and write happen under the instance lock, so a rebind request and
    // executeBindings cannot interleave on the same field.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Stays true from construction or invalidateAll until executeBindings zeroes the flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never marks this binding dirty.
        return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any variable id while storing nothing, since the layout declares no
      // variables.
      boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    // Only takes and clears the flags; with no variables or expressions there are no views to
    // update, so the copied value goes unread.
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Delegates with the process-wide default component.
    return ActivityForgetPwdBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates through DataBindingUtil with the given parent; attachToRoot decides whether the
    // result is added to that parent.
    return DataBindingUtil.<ActivityForgetPwdBinding>inflate(inflater, R.layout.activity_forget_pwd, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater) {
    return ActivityForgetPwdBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetPwdBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final DataBindingComponent bindingComponent) {
    // Inflates with no parent and attachToRoot false, then passes the view to bind, which checks
    // the tag.
    return bind(inflater.inflate(R.layout.activity_forget_pwd, null, false), bindingComponent);
  }
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull final View view) {
    return ActivityForgetPwdBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static ActivityForgetPwdBinding bind(@NonNull final View view,
      @Nullable final DataBindingComponent bindingComponent) {
    // The root must carry this exact layout tag; a view from another layout, or one already bound
    // here, fails and throws.
    if (!"layout/activity_forget_pwd_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ActivityForgetPwdBinding(bindingComponent, view);
  }
}
