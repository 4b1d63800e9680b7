/*
 * Binds each item, of any type, to BR.img in item_event_img; how the value is displayed is left to
 * the layout.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class EventImgAdapter extends BaseAdapter<Object> {
    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_img, viewGroup, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, Object bean) {
        // The object is passed through unchanged, so its type must suit the layout's img variable.
        holder.dataBinding.setVariable(BR.img, bean);
    }
}
