/*
 * Data-binding adapters called from layout XML: one fills a LinearLayout with equal-width tag
 * labels built from a comma-separated string, the other hides or shows a RecyclerView item by
 * setting its width.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.databinding.BindingAdapter;
import android.databinding.ObservableBoolean;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import mega.sdbean.com.assembleinningsim.R;

public class ViewBindingUtils {
    @BindingAdapter("tags")
    public static void bindTag(LinearLayout linearLayout, String tags) {
        // Clearing first makes a rebind replace the old tags instead of appending to them.
        linearLayout.removeAllViews();
        LayoutInflater inflate = LayoutInflater.from(linearLayout.getContext());

        // split drops trailing empties, so "a,b," yields two tags, while "" yields one tag with
        // empty text.
        String[] stringArray = tags.split(",");
        // One params object, width 0 with weight 1, is shared by every tag, so n tags each take
        // 1/n of the row.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        for (String tag : stringArray) {
            TextView tv = (TextView) inflate.inflate(R.layout.item_event_list_tag, null);
            tv.setText(tag);
            tv.setLayoutParams(layoutParams);
            linearLayout.addView(tv);
        }
    }

    @BindingAdapter("hItemVisible")
    public static void hItemVisible(ViewGroup itemView, ObservableBoolean gone) {
        // The cast requires the item to be a direct child of a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (gone.get()) {
            // Zero width hides the item while it stays in the adapter; setLayoutParams below makes
            // the new width take effect.
            layoutParams.width = 0;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.setLayoutParams(layoutParams);
    }
}
