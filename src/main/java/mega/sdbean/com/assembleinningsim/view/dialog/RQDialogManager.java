/*
 * Builds a card dialog in code, with no layout file, showing the user's avatar, nickname,
 * selectable id and a QR code. showDialog checks the bean, closes any card still open, then has
 * buildCard assemble the views. buildCard uses text for each label and createQRCode for the
 * bitmap. dp converts every size from density-independent pixels through the context's display
 * metrics. Only one dialog is held at a time, in mDialog.
 */
package mega.sdbean.com.assembleinningsim.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.UserInfoBean;
import mega.sdbean.com.assembleinningsim.viewholder.ImageBindingUtils;

/**
 * The user's QR card: avatar, nickname, id and a QR code of "userNo:" + the account, which
 * AddFriendActivity's scan reads back to open the profile.
 */
public class RQDialogManager {

    /** What the scan looks for before the account. */
    private static final String QR_PREFIX = "userNo:";
    /**
     * Side of the QR image in dp; it is converted once for the encoder's pixel size and again for
     * the view's bounds, so the bitmap fills the view without being scaled.
     */
    private static final int QR_SIZE_DP = 200;

    private final Context mContext;
    private Dialog mDialog;

    public RQDialogManager(Context context) {
        mContext = context;
    }

    public void showDialog(UserInfoBean userInfo) {
        // Without the inner info there is nothing to draw, so no dialog opens and any card already
        // open stays as it is.
        if (userInfo == null || userInfo.getInfo() == null) {
            return;
        }
        // Dismissing first keeps a second call from stacking two cards; the old Dialog is then
        // dropped in favor of a new one.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = new Dialog(mContext, R.style.Dialog);
        mDialog.setContentView(buildCard(userInfo.getInfo()));
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.show();
    }

    private LinearLayout buildCard(UserInfoBean.InfoBean info) {
        int pad = dp(16);
        LinearLayout card = new LinearLayout(mContext);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding(pad, pad, pad, pad);

        ImageView avatar = new ImageView(mContext);
        // The avatar is a fixed 56dp square, whatever size the loaded image is.
        card.addView(avatar, new LinearLayout.LayoutParams(dp(56), dp(56)));
        ImageBindingUtils.loadHeadImg(avatar, info.getUserAvatar());
        card.addView(text(info.getNickName(), 16, Color.BLACK));
        card.addView(text("ID: " + info.getSelectId(), 13, Color.GRAY));

        ImageView qr = new ImageView(mContext);
        // If encoding fails, createQRCode returns null and the ImageView is left empty while the
        // rest of the card still shows.
        qr.setImageBitmap(createQRCode(QR_PREFIX + info.getAccid(), dp(QR_SIZE_DP)));
        LinearLayout.LayoutParams qrParams = new LinearLayout.LayoutParams(dp(QR_SIZE_DP), dp(QR_SIZE_DP));
        // Separates the QR code from the id line above it.
        qrParams.topMargin = pad;
        card.addView(qr, qrParams);
        card.addView(text("扫一扫上面的二维码，加我为好友", 13, Color.GRAY));
        return card;
    }

    private TextView text(String s, int sp, int color) {
        TextView tv = new TextView(mContext);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(4), 0, dp(4));
        return tv;
    }

    /**
     * A black-on-white QR code of content, size pixels square; null if it can't be encoded.
     */
    private static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // UTF-8 lets accounts with non-ASCII characters be encoded; MARGIN 1 shrinks the quiet
        // zone around the code to one module instead of the writer's default.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // One ARGB int per pixel: a 200dp code at density 3.0 is 600 by 600 pixels, so 360000
            // ints.
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major order: pixel (x, y) sits at y * size + x, which is the layout
                    // createBitmap reads when the stride equals the width.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    private int dp(int dp) {
        // The cast truncates, for example 4dp at density 2.625 gives 10.5, which becomes 10
        // pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }
}
