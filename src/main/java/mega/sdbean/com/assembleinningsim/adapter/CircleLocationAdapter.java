/*
 * Renders a list of map points of interest for choosing a location, each wrapped in CirclePoiInfo,
 * whose isLocation flag turns a row into a fixed purple label entry instead of a name and address.
 * The type passed to the constructor decides the check mark: in search mode it is always hidden,
 * otherwise it shows only on the row whose index was last given to recordChecedIndex.
 * CirclePoiInfo is Parcelable, writing and reading its three fields in one fixed order.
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

public class CircleLocationAdapter extends BaseAdapter<CircleLocationAdapter.CirclePoiInfo> {

    /**
     * These are the two values meant for the constructor's type; only TYPE_POI_IFO_SEARCH is
     * tested, so any other value behaves like the local mode.
     */
    public static final int TYPE_POI_IFO_LOCAL = 0;
    public static final int TYPE_POI_IFO_SEARCH = 1;
    /**
     * Position of the row that shows the check mark; it starts at 0, so the first row is marked
     * until recordChecedIndex is called.
     */
    private int mCheckedPos;
    private final int mType;

    public CircleLocationAdapter(int type) {
        this.mType = type;
    }

    @Override
    public ItemCircleSelectLocationBinding onCreateDataBindingView(LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        return DataBindingUtil.inflate(inflater, R.layout.item_circle_select_location, null, false);
    }

    @Override
    public void initView(ViewHolder holder, int position, CirclePoiInfo data) {
        // The cast assumes the holder carries the binding that onCreateDataBindingView created for
        // this layout.
        final ItemCircleSelectLocationBinding dataBinding = (ItemCircleSelectLocationBinding) holder.dataBinding;
        // The special row gets a fixed label, color and larger text and hides the address line;
        // the normal branch sets every one of those properties again, because a recycled view may
        // still carry the special styling.
        if (data.isLocation) {

            dataBinding.selectLocationName.setText("不显示位置");
            dataBinding.selectLocationName.setTextColor(Color.parseColor("#9873F4"));
            dataBinding.selectLocationName.setTextSize(20f);
            dataBinding.selectLocationDesc.setVisibility(View.GONE);
        } else {
            dataBinding.selectLocationName.setTextColor(Color.parseColor("#222222"));
            dataBinding.selectLocationName.setTextSize(18f);
            dataBinding.selectLocationDesc.setVisibility(View.VISIBLE);
            dataBinding.selectLocationName.setText(data.getmPoiInfo().name);
            dataBinding.selectLocationDesc.setText(data.getmPoiInfo().address);
        }

        // In the local list, for example after recordChecedIndex(3), only position 3 shows the
        // mark; other rows use INVISIBLE rather than GONE, so the mark's space stays reserved and
        // rows keep one layout.
        if (mType == TYPE_POI_IFO_SEARCH) {
            dataBinding.selectLocationChecked.setVisibility(View.INVISIBLE);
        } else {
            dataBinding.selectLocationChecked.setVisibility(mCheckedPos == position ? View.VISIBLE : View.INVISIBLE);
        }

    }

    /**
     * Only stores the index; rows already on screen keep their old mark until the caller refreshes
     * the adapter.
     */
    public void recordChecedIndex(int pos) {
        this.mCheckedPos = pos;
    }

    public static class CirclePoiInfo implements Parcelable {

        boolean mChecked;
        PoiInfo mPoiInfo;

        public static final Creator<CirclePoiInfo> CREATOR = new Creator<CirclePoiInfo>() {
            @Override
            public CirclePoiInfo createFromParcel(Parcel in) {
                return new CirclePoiInfo(in);
            }

            @Override
            public CirclePoiInfo[] newArray(int size) {
                return new CirclePoiInfo[size];
            }
        };

        public boolean ismChecked() {
            return mChecked;
        }

        public void setmChecked(boolean mChecked) {
            this.mChecked = mChecked;
        }

        public PoiInfo getmPoiInfo() {
            return mPoiInfo;
        }

        public void setmPoiInfo(PoiInfo mPoiInfo) {
            this.mPoiInfo = mPoiInfo;
        }

        public CirclePoiInfo(boolean mChecked, PoiInfo mPoiInfo) {
            this.mChecked = mChecked;
            this.mPoiInfo = mPoiInfo;
            // Rows built here are ordinary POI rows; the special row is made by calling
            // setLocation(true) afterwards.
            this.isLocation = false;
        }

        /**
         * Reads the fields in the order writeToParcel writes them: checked byte, POI parcelable,
         * then the special-row byte; changing one order without the other breaks unparceling.
         */
        protected CirclePoiInfo(Parcel in) {
            mChecked = in.readByte() != 0;
            mPoiInfo = in.readParcelable(PoiInfo.class.getClassLoader());
            isLocation = in.readByte() != 0;
        }

        public boolean isLocation() {
            return isLocation;
        }

        public void setLocation(boolean location) {
            isLocation = location;
        }

        boolean isLocation;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Each boolean is one byte, 1 or 0; reading treats any non-zero byte as true.
            dest.writeByte((byte) (mChecked ? 1 : 0));
            dest.writeParcelable(mPoiInfo, flags);
            dest.writeByte((byte) (isLocation ? 1 : 0));
        }
    }
}
