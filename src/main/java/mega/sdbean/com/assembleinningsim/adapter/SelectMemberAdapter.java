/*
 * Lists event members as data-bound rows inflated from item_select_member, giving each row its
 * member plus the list size and its own position.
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

public class SelectMemberAdapter extends BaseAdapter<EventMemberBean> {

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(layoutInflater,R.layout.item_select_member, parent, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, EventMemberBean member) {
        // Binds the member to the layout's data variable.
        holder.dataBinding.setVariable(BR.data, member);
        // The size is read at bind time, so a row keeps the count it was bound with until it is
        // bound again.
        holder.dataBinding.setVariable(BR.size, mData.size());
        // Example: with four members, the last row gets size 4 and position 3.
        holder.dataBinding.setVariable(BR.position, position);
    }
}
