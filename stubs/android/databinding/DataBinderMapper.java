package android.databinding;

import android.view.View;

/**
 * Stand-in for the 3.x data binding library's DataBinderMapper, the base class of the generated
 * DataBinderMapperImpl. The 1.3.1 library on the class path instead creates this class itself
 * (new DataBinderMapper()) and reads its TARGET_MIN_SDK, so it is concrete here and hands each call
 * on to one DataBinderMapperImpl, made on first use. DataBinderMapperImpl overrides all four
 * methods, so the hand-on never loops.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; 14 and above lets ViewDataBinding keep bindings in a view tag id. */
    static final int TARGET_MIN_SDK = 19;

    private DataBinderMapper mImpl;

    private DataBinderMapper impl() {
        if (mImpl == null) {
            mImpl = new DataBinderMapperImpl();
        }
        return mImpl;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return impl().getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return impl().getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return impl().getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return impl().convertBrIdToString(localId);
    }
}
