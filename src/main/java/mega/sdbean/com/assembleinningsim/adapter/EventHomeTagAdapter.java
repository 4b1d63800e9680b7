/*
 * Binds a strip of tag strings in which every row shares one observable current position, so
 * setCurrentPosition updates each bound row through data binding without an adapter notify. Only
 * the tag "附近" receives the nearbyGone observable, which setNearbyGone toggles; every other tag
 * gets noNearby, which this class never sets, so it stays false.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.BR;
import mega.sdbean.com.assembleinningsim.R;

public class EventHomeTagAdapter extends BaseAdapter<String> {


    /**
     * The same ObservableInt is handed to every row, so a single set is seen by all of them.
     */
    private ObservableInt currentPosition = new ObservableInt();
    private ObservableBoolean nearbyGone = new ObservableBoolean();
    private ObservableBoolean noNearby = new ObservableBoolean();

    @Override
    public ViewDataBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_event_tag, viewGroup, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, String bean) {

        holder.dataBinding.setVariable(BR.position, position);
        holder.dataBinding.setVariable(BR.currentPosition, currentPosition);
        holder.dataBinding.setVariable(BR.tag, bean);
        // Matched by exact text, so only a tag spelled exactly "附近" follows setNearbyGone.
        if ("附近".equals(bean)) {
            holder.dataBinding.setVariable(BR.nearbyGone, nearbyGone);
        } else {
            holder.dataBinding.setVariable(BR.nearbyGone, noNearby);
        }
    }

    public void setCurrentPosition(int index) {
        currentPosition.set(index);
    }

    public void setNearbyGone(boolean nearbyGone) {
        this.nearbyGone.set(nearbyGone);
    }
}
