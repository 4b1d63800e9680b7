/*
 * RecyclerView that sizes itself to the content laid out by a FlowLayoutManager rather than
 * keeping the size measured from the parent's spec.
 */
package mega.sdbean.com.assembleinningsim.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class NestedRecyclerView extends RecyclerView {
    public NestedRecyclerView(Context context) {
        super(context);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // The layout manager must be a FlowLayoutManager, since any other type fails this cast;
        // when none is set, the default measurement is kept.
        FlowLayoutManager layoutManager = (FlowLayoutManager)getLayoutManager();
        if (layoutManager == null){
            return;
        }
        int widthMode = MeasureSpec.getMode(widthSpec);
        int widthSize = MeasureSpec.getSize(widthSpec);
        int heightMode = MeasureSpec.getMode(heightSpec);
        int heightSize = MeasureSpec.getSize(heightSpec);
        int totalHeight = layoutManager.getTotalHeight() + getPaddingTop() + getPaddingBottom();
        int totalWidth = getContext().getResources().getDisplayMetrics().widthPixels;
        // Only an EXACTLY spec is honoured. Otherwise the width is the full screen width and the
        // height is the flowed content plus padding; for example, 300 px of content with 10 px top
        // and bottom padding gives 320 px.
        totalWidth = (widthMode != MeasureSpec.EXACTLY) ? totalWidth : widthSize;
        totalHeight = (heightMode != MeasureSpec.EXACTLY) ? totalHeight : heightSize;
        setMeasuredDimension(totalWidth, totalHeight);
    }
}
