/*
 * Lists points of interest for picking a location, each LocalPoiBean wrapped in an EventPoiInfo.
 * Each row shows the place's name and address. In local mode a check mark appears only on the row
 * recorded by recordChecedIndex; in search mode it never appears. EventPoiInfo is Parcelable: it
 * writes the checked flag, the POI and the location flag in that order and reads them back in the
 * same order.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.search.core.PoiInfo;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.ItemCircleSelectLocationBinding;
import mega.sdbean.com.assembleinningsim.model.LocalPoiBean;

public class EventSelectLocationAdapter extends BaseAdapter<EventSelectLocationAdapter.EventPoiInfo> {
    /**
     * Defaults to 0, so in local mode the first row shows the check mark until another index is
     * recorded.
     */
    private int mCheckedPos;
    public static final int TYPE_POI_IFO_LOCAL = 0;
    public static final int TYPE_POI_IFO_SEARCH = 1;
    /**
     * Fixed at construction to TYPE_POI_IFO_LOCAL or TYPE_POI_IFO_SEARCH and read on every bind.
     */
    private final int mType;

    public EventSelectLocationAdapter(int type) {
        mType = type;
    }

    @Override
    public ItemCircleSelectLocationBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so any layout params on the item's root element are not
        // applied.
        return DataBindingUtil.inflate(inflater, R.layout.item_circle_select_location, null, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, EventPoiInfo bean) {
        ItemCircleSelectLocationBinding binding = (ItemCircleSelectLocationBinding) holder.dataBinding;
        // Colour and size are set again on every bind because holders are reused between rows.
        binding.selectLocationName.setTextColor(Color.parseColor("#222222"));
        binding.selectLocationName.setTextSize(18);

        binding.selectLocationDesc.setVisibility(View.VISIBLE);
        binding.selectLocationName.setText(bean.getmPoiInfo().getName());
        binding.selectLocationDesc.setText(bean.getmPoiInfo().getAddress());

        if (mType == TYPE_POI_IFO_SEARCH) {
            binding.selectLocationChecked.setVisibility(View.GONE);
        } else {
            // For example, with mCheckedPos 2 only row 2 shows the mark. recordChecedIndex does
            // not notify, so rows change only when they are bound again.
            binding.selectLocationChecked.setVisibility(mCheckedPos == position ? View.VISIBLE : View.GONE);
        }
    }

    public void recordChecedIndex(int index) {
        mCheckedPos = index;
    }

    public static class EventPoiInfo implements Parcelable {
        /**
         * initView does not read this flag; the visible check mark follows mCheckedPos.
         */
        boolean mChecked;
        LocalPoiBean mPoiInfo;
        boolean isLocation;

        public EventPoiInfo(boolean checked, LocalPoiBean poiInfo) {
            mChecked = checked;
            mPoiInfo = poiInfo;
            // New wrappers always start with isLocation false; setLocation changes it.
            isLocation = false;
        }

        protected EventPoiInfo(Parcel in) {
            // Fields are read in exactly the order writeToParcel writes them; any change to one
            // side must be made to the other as well.
            mChecked = in.readByte() != 0;
            mPoiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
            isLocation = in.readByte() != 0;
        }

        public static final Creator<EventPoiInfo> CREATOR = new Creator<EventPoiInfo>() {
            @Override
            public EventPoiInfo createFromParcel(Parcel in) {
                return new EventPoiInfo(in);
            }

            @Override
            public EventPoiInfo[] newArray(int size) {
                return new EventPoiInfo[size];
            }
        };

        public boolean ismChecked() {
            return mChecked;
        }

        public void setmChecked(boolean mChecked) {
            this.mChecked = mChecked;
        }

        public LocalPoiBean getmPoiInfo() {
            return mPoiInfo;
        }

        public void setmPoiInfo(LocalPoiBean mPoiInfo) {
            this.mPoiInfo = mPoiInfo;
        }

        public boolean isLocation() {
            return isLocation;
        }

        public void setLocation(boolean location) {
            isLocation = location;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Booleans travel as single bytes, 1 for true and 0 for false, matching the != 0 tests
            // when they are read back.
            dest.writeByte((byte) (mChecked ? 1 : 0));
            dest.writeParcelable(mPoiInfo, flags);
            dest.writeByte((byte) (isLocation ? 1 : 0));
        }
    }
}
