/*
 * Only scrolling is switched off; span counting and layout stay GridLayoutManager's own.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that does not scroll on its own: with a wrap_content list it takes the height of all its
 * rows, so it can sit inside the screen's scrolling content.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false in both directions stops the list from consuming drag gestures, so the
        // enclosing scrolling content handles them.
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }
}
