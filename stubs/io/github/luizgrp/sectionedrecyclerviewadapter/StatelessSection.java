// Stand-in for sectionedrecyclerviewadapter's StatelessSection: one section (an optional header, then its
// items) of a SectionedRecyclerViewAdapter; it makes and binds the view holders of its rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class StatelessSection {

    final SectionParameters mParameters;

    public StatelessSection(SectionParameters parameters) {
        mParameters = parameters;
    }

    boolean hasHeader() {
        return mParameters.headerResourceId != 0;
    }

    /** Rows this section takes in the adapter: its items plus the header. */
    int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("This section has no header view holder");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
