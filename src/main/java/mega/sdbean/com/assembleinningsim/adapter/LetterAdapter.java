/*
 * Shows a list of letters as circles, filling the one at currentIndex purple and the rest white.
 * Tapping a letter makes it current, which refreshes the whole list, and then reports the letter
 * text and its index to the MainView given at construction.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.interf.SelectCountryInterf;

public class LetterAdapter extends RecyclerView.Adapter<LetterAdapter.ViewHolder> {


    /**
     * Starts empty, so the list has zero rows until setDataList is called; that setter replaces
     * the list without notifying.
     */
    private List<String> dataList = new ArrayList<>();
    private SelectCountryInterf.MainView mainView;
    private int nowItem = -1;
    /**
     * A value of -1 means no letter is highlighted.
     */
    private int currentIndex = -1;

    public LetterAdapter(SelectCountryInterf.MainView mainView) {
        this.mainView = mainView;
    }

    public List<String> getDataList() {
        return dataList;
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.letter_item, null, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.textView.setText(dataList.get(i));
        if (currentIndex == i) {
            viewHolder.textView.setBackgroundResource(R.drawable.bg_purple_circle);
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.bg_white_circle);
        }
        // The listener captures the position bound here; every index change refreshes the whole
        // list, which binds the rows again.
        viewHolder.textView.setOnClickListener(v -> {
            // The highlight is updated before the view is told, so the view already sees the new
            // selection when it handles the letter.
            setCurrentIndex(i);
            mainView.selectLetter(viewHolder.textView.getText().toString(), i);
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setCurrentIndex(int currentIndex) {
        // Choosing the current letter again returns early, which skips a full refresh.
        if (this.currentIndex == currentIndex) {
            return;
        }
        this.currentIndex = currentIndex;
        // A full refresh redraws both the old and the new highlighted rows.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        private ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.letter_text);
        }
    }
}
