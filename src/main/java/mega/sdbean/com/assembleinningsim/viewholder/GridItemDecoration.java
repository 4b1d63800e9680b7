/*
 * Adds a fixed gap below each item and paints it in one color. getItemOffsets reserves the space
 * and onDraw fills a band of the same height under each attached child. When showLastLine is
 * false, both skip the last row through isLastRow. Builder resolves resources to pixels and color
 * ints before build.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gaps between the rows of a grid, filled with a color; the gap under the last row is left out
 * unless asked for.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Pixel height of the gap; 0 unless setVerticalSpan is called, which leaves no gap at all.
     */
    private final int verticalSpan;
    private final Paint paint = new Paint();
    private final boolean showLastLine;

    private GridItemDecoration(Builder builder) {
        verticalSpan = builder.verticalSpan;
        paint.setColor(builder.color);
        showLastLine = builder.showLastLine;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed has no adapter position, so it gets no offset.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        // Only the bottom side gets a gap, so items in the same row sit flush side by side.
        outRect.set(0, 0, 0, showLastLine || !isLastRow(parent, position, state.getItemCount()) ? verticalSpan : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION
                    || (!showLastLine && isLastRow(parent, position, state.getItemCount()))) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin;
            // The band spans the child's width plus its side margins.
            c.drawRect(child.getLeft() - lp.leftMargin, top, child.getRight() + lp.rightMargin, top + verticalSpan, paint);
        }
    }

    private static boolean isLastRow(RecyclerView parent, int position, int itemCount) {
        // Any layout manager other than GridLayoutManager counts as a single column, so only the
        // last item is in the last row.
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        // The last row holds (itemCount - 1) % spanCount + 1 items: with 7 items in 3 columns, 6 %
        // 3 + 1 = 1, so lastRowStart is 6; with 6 items, 5 % 3 + 1 = 3, so lastRowStart is 3.
        int lastRowStart = itemCount - ((itemCount - 1) % spanCount + 1);
        return position >= lastRowStart;
    }

    public static class Builder {
        private final Context context;
        private int verticalSpan;
        private int color;
        /**
         * By default the gap is drawn under the last row too.
         */
        private boolean showLastLine = true;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The row gap, as a dimension resource.
         */
        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
