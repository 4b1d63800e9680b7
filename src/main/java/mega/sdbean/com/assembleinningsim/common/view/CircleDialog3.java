/*
 * Builds a full-width dialog pinned to the bottom of the screen, showing the three items of
 * dialog_item_3 and forwarding their clicks to an ItemClickListener. The constructor inflates the
 * layout, applies the window style and makes the dialog cancelable. setListener must be called on
 * the constructed dialog to wire the three item views. showDialog dismisses a showing dialog
 * before showing it again.
 */
package mega.sdbean.com.assembleinningsim.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class CircleDialog3 extends Dialog {

    // 根布局, 三个item
    private View inflate;
    private ArrayList<View> itemList;

    /**
     * Builds the same items with the default dialog theme.
     */
    public CircleDialog3(Context context) {
        this(context, 0);
    }

    // 自定义样式
    public CircleDialog3(Context context, int themeResId) {
        super(context, themeResId);

        itemList = new ArrayList<>();
		inflate = View.inflate(context, R.layout.dialog_item_3, null);
		this.setContentView(inflate);
		// Offsets start at 0, so the dialog sits flush with the bottom edge.
		this.setShowStyle(0, 0);
		this.setCancelable(true);
    }

    // 显示Dialog, 如果正在显示, 先销毁, 再重新显示
    public void showDialog(int x, int y) {
        // x and y are not used here; the offsets stay as the constructor set them.
        if (this.isShowing()) dismiss();

        this.show();
    }

    // 设置Dialog显示样式
    private void setShowStyle(int x, int y) {
        Window window = this.getWindow();
        // The window's own attribute object is changed in place.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = x; //设置Dialog水平偏移
        lp.y = y; //设置Dialog垂直偏移
        // The dialog spans the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //充满屏幕
        lp.gravity = Gravity.BOTTOM;//设置底部
    }

    /**
     * Wires the three items that the constructor inflated.
     */
    public void setListener(ItemClickListener listener) {
        //第一个item
        RxUtils.setOnClick(inflate.findViewById(R.id.dialog_0), o -> listener.onClicked_0());
        RxUtils.setOnClick(inflate.findViewById(R.id.dialog_1), o -> listener.onClicked_1());
        RxUtils.setOnClick(inflate.findViewById(R.id.dialog_2), o -> listener.onClicked_2());
    }

    public interface ItemClickListener {
        void onClicked_0();
        void onClicked_1();
        void onClicked_2();
    }
}
