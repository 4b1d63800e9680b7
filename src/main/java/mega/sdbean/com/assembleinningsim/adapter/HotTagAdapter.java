/*
 * Binds each tag string to BR.tag in item_hot_tag.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class HotTagAdapter extends BaseAdapter<String> {


    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_hot_tag, viewGroup, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, String bean) {
        // Only the text is bound; position is not passed to the layout.
        holder.dataBinding.setVariable(BR.tag, bean);
    }

}
