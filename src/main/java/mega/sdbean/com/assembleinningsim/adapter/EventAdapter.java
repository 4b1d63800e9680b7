/*
 * Binds a list of EventBean into three kinds of row (event, banner and ad), chosen from the bean's
 * type string, each inflated from its own data-binding layout. Every row receives the same
 * variables: list size, its position, the bean, the search flag and this adapter. formatState
 * turns an event state code into a badge drawable.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventBean;

public class EventAdapter extends BaseAdapter<EventBean> {

    public static final int BANNER = 1;
    public static final int AD = 2;
    public static final int EVENT = 0;
    /**
     * Passed to layouts as BR.fromSearch; a change reaches only rows bound after setFormSearch is
     * called.
     */
    private boolean formSearch = false;

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == EVENT) {
            return DataBindingUtil.inflate(inflater, R.layout.item_event, viewGroup, false);
        } else if (viewType == BANNER) {
            return DataBindingUtil.inflate(inflater, R.layout.item_banner, viewGroup, false);
        } else if (viewType == AD) {
            return DataBindingUtil.inflate(inflater, R.layout.item_ad, viewGroup, false);
        }
        // An unrecognised view type produces no binding.
        return null;

    }

    @Override
    public void initView(ViewHolder holder, int position, EventBean bean) {
        // The BR keys must match the variables declared in the item layouts.
        holder.dataBinding.setVariable(BR.size, mData.size());
        holder.dataBinding.setVariable(BR.position, position);
        holder.dataBinding.setVariable(BR.data, bean);
        holder.dataBinding.setVariable(BR.fromSearch, formSearch);
        holder.dataBinding.setVariable(BR.adapter, EventAdapter.this);
    }

    @Override
    public int getItemViewType(int position) {
        // Type "0" is an event, "1" a banner and "2" an ad; any other value falls back to the base
        // class's view type.
        String type = mData.get(position).getType();
        if ("0".equals(type)) {
            return EVENT;
        } else if ("1".equals(type)) {
            return BANNER;
        } else if ("2".equals(type)) {
            return AD;
        }

        return super.getItemViewType(position);
    }

    public void setFormSearch(boolean formSearch) {
        this.formSearch = formSearch;
    }

    public int formatState(String type) {
        // A switch on a String needs a non-null type. "2" and "3" share the finished badge and "0"
        // and "4" share the sign-up badge; any other code returns 0, meaning no drawable.
        switch (type) {
            case "0":
                return R.drawable.event_state_sign_up;
            case "1":
                return R.drawable.event_state_wait_start;
            case "2":
                return R.drawable.event_state_finished;
            case "3":
                return R.drawable.event_state_finished;
            case "4":
                return R.drawable.event_state_sign_up;
            case "5":
                return R.drawable.event_state_dismissed;

        }
        return 0;
    }
}
