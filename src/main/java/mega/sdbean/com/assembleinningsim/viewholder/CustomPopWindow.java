/*
 * Wraps a PopupWindow built from the builder's view. The window is sized to wrap its content,
 * takes focus, and closes on an outside touch or back. All builder settings must be made before
 * create, because the window reads the view once, in the constructor.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup holding a given view, sized to it; a touch outside or back closes it.
 */
public class CustomPopWindow {

    private final PopupWindow mPopupWindow;

    private CustomPopWindow(PopupWindowBuilder builder) {
        // The true flag makes the window focusable, which lets the back key reach it and close it.
        mPopupWindow = new PopupWindow(builder.contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Giving the window a background is what lets outside touches close it on older Android
        // versions; the transparent one adds no tint to the content.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public void showAsDropDown(View anchor, int xOff, int yOff) {
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public CustomPopWindow create() {
            if (contentView == null) {
                // With no view set, an empty View keeps PopupWindow from receiving null; the popup
                // then shows nothing.
                contentView = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}
