// Stand-in for sectionedrecyclerviewadapter's SectionedRecyclerViewAdapter: a RecyclerView adapter that lays
// its sections one after the other, each header before its items, and finds sections by tag or position.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LinkedHashMap<String, StatelessSection> mSections = new LinkedHashMap<>();

    public void addSection(String tag, StatelessSection section) {
        mSections.put(tag, section);
    }

    private List<StatelessSection> sections() {
        return new ArrayList<>(mSections.values());
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection s : mSections.values()) count += s.getSectionItemsTotal();
        return count;
    }

    /** Even view types are the headers, odd ones the items, of section type / 2. */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (StatelessSection s : mSections.values()) {
            int total = s.getSectionItemsTotal();
            if (position < total) return index * 2 + (s.hasHeader() && position == 0 ? 0 : 1);
            position -= total;
            index++;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatelessSection s = sections().get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? s.mParameters.headerResourceId : s.mParameters.itemResourceId, parent, false);
        return header ? s.getHeaderViewHolder(view) : s.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection s : mSections.values()) {
            int total = s.getSectionItemsTotal();
            if (position < total) {
                if (s.hasHeader()) {
                    if (position == 0) s.onBindHeaderViewHolder(holder);
                    else s.onBindItemViewHolder(holder, position - 1);
                } else {
                    s.onBindItemViewHolder(holder, position);
                }
                return;
            }
            position -= total;
        }
    }

    /** The section that holds the row at this adapter position. */
    public StatelessSection getSectionForPosition(int position) {
        for (StatelessSection s : mSections.values()) {
            int total = s.getSectionItemsTotal();
            if (position >= 0 && position < total) return s;
            position -= total;
        }
        throw new IndexOutOfBoundsException("Invalid position");
    }

    /** The adapter position of the first row of the section with this tag, or -1 when there is none. */
    public int getSectionPosition(String tag) {
        int position = 0;
        for (Map.Entry<String, StatelessSection> e : mSections.entrySet()) {
            if (e.getKey().equals(tag)) return position;
            position += e.getValue().getSectionItemsTotal();
        }
        return -1;
    }

    /** The adapter position of the header of the section with this tag. */
    public int getHeaderPositionInAdapter(String tag) {
        StatelessSection s = mSections.get(tag);
        if (s == null) throw new IllegalArgumentException("Invalid tag: " + tag);
        if (!s.hasHeader()) throw new IllegalStateException("Section " + tag + " has no header");
        return getSectionPosition(tag);
    }
}
