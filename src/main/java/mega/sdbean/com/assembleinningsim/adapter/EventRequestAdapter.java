/*
 * Binds join requests to item_event_request, giving each row its position, the list size, the bean
 * and this adapter. Agree and refuse taps go through this adapter's two public methods, which pass
 * the user and event ids on to the listener registered with setOnClickListener.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.model.EventRequestUserBean;

/**
 * Join-request list; the layout calls back into this adapter, which is bound as BR.adapter.
 */
public class EventRequestAdapter extends BaseAdapter<EventRequestUserBean> {

    /**
     * Receives the ids of the request that was accepted or refused.
     */
    public interface OnClickListener {
        void onAgreeClick(String userId, String eventId);

        void onRefuseClick(String userId, String eventId);
    }

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_request, viewGroup, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, EventRequestUserBean bean) {
        holder.dataBinding.setVariable(BR.position, position);
        // Size is bound together with position so the layout can compare the two.
        holder.dataBinding.setVariable(BR.size, mData.size());
        holder.dataBinding.setVariable(BR.adapter, this);
        holder.dataBinding.setVariable(BR.data, bean);
    }

    public void onAgreeClick(String userId, String eventId) {
        // With no listener registered, the tap is dropped silently; refusing works the same way.
        if (mOnClickListener != null) {
            mOnClickListener.onAgreeClick(userId, eventId);
        }
    }
    public void onRefuseClick(String userId, String eventId) {
        if (mOnClickListener != null) {
            mOnClickListener.onRefuseClick(userId, eventId);
        }
    }
}
