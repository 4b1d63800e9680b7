/*
 * Shows search history strings as rows, each inflated from item_search_history through data
 * binding, with the string it is given set as the layout's history variable.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class SearchHistoryAdapter extends BaseAdapter<String> {
    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(layoutInflater,R.layout.item_search_history, parent, false);
    }

    @Override
    public void initView(BaseAdapter.ViewHolder holder, int position, String history) {
        // Only the string is bound; the position goes unused here.
        holder.dataBinding.setVariable(BR.history, history);
    }
}
