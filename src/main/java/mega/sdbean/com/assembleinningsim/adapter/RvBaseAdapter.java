/*
 * Keeps a RecyclerView's item list and pairs each change with a matching notice, so rows refresh
 * without a full redraw where possible; setDataNoChanged alone sends none.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class RvBaseAdapter<T> extends RecyclerView.Adapter{

    private final Context mContext;
    private List<T> mData;
    RvBaseAdapter(Context context){
        mContext = context;
    }

    public void setData(List<T> data){
        mData = data;
        this.notifyDataSetChanged();
    }

    public List<T> getData(){
        // With no list set, a fresh empty list is returned, so items added to it never reach the
        // adapter.
        if(mData == null)
            return new ArrayList<>();
        return this.mData;
    }
    public void setDataNoChanged(List<T> data){
        mData = data;
    }

    public void changeItemData(T data, int position){
        mData.set(position, data);
        notifyItemChanged(position);
    }


    public T getData(int position){
        if(mData != null && position<mData.size()){
            return mData.get(position);
        }else
            return null;
    }

    public void addData(List<T> data){
        if(mData == null){
            // With no list yet, the given list itself is adopted rather than copied, and every row
            // is redrawn.
            mData = data;
            notifyDataSetChanged();
        }
        else{
            // Example: three items plus two new ones report rows 3 to 4 as inserted.
            int position = mData.size();
            mData.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }

    public void addData(T data){
        if(mData == null){
            mData = new ArrayList<>();
            mData.add(data);
            notifyDataSetChanged();
        }
        else{
            int position = mData.size();
            mData.add(data);
            notifyItemRangeInserted(position, 1);
        }
    }
}
