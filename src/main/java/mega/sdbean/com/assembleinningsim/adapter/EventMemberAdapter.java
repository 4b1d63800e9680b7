/*
 * Inflates item_event_member for each EventMemberBean; position and adapter are not bound.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventMemberBean;

/**
 * Shows a member's image and name.
 */
public class EventMemberAdapter extends BaseAdapter<EventMemberBean> {
    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_member, viewGroup, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, EventMemberBean bean) {
        // The bean must not be null; getImg and getName are forwarded to the layout unchanged.
        holder.dataBinding.setVariable(BR.img, bean.getImg());
        holder.dataBinding.setVariable(BR.name, bean.getName());
    }
}
