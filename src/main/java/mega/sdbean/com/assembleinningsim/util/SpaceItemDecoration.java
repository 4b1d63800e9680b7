/*
 * Adds mSpace pixels below each RecyclerView item except the last, so gaps appear only between
 * rows: with 3 items and space 10, positions 0 and 1 get 10 and position 2 gets 0.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表行间隔（最后一项除外）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace = 0;
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = mSpace;
        }

    }
    public SpaceItemDecoration(int space){
        mSpace=space;
    }
}
