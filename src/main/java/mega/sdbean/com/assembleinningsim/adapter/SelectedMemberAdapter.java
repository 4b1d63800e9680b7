/*
 * Shows chosen event members as rows inflated from item_selected_member through data binding, with
 * the member as each row's only bound value.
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

public class SelectedMemberAdapter extends BaseAdapter<EventMemberBean> {

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater layoutInflater, @NonNull ViewGroup parent, int viewType) {
        // Passing false leaves attaching the inflated view to the RecyclerView, as adapters
        // require.
        return DataBindingUtil.inflate(layoutInflater,R.layout.item_selected_member, parent, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, EventMemberBean member) {
        // Binds only the member.
        holder.dataBinding.setVariable(BR.data, member);

    }
}
