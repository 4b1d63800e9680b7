/*
 * The adapter keeps the caller's list without copying it, so the caller changes the list and then
 * notifies. Positions below list.size() are media, and the one after them is the add tile. Tiles
 * are built in code as square image views. A recycled tile's image request, drawable and click
 * listener are all reset on every bind.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;

/**
 * The media picked for a post, as square tiles, followed by an add tile while fewer than the most
 * allowed are picked. The list is kept by reference; item positions match it.
 */
public class CircleGridViewAdapter extends RecyclerView.Adapter<CircleGridViewAdapter.TileVH> {

    private static final int TYPE_MEDIA = 1;
    private static final int TYPE_ADD = 2;
    /**
     * Once this many are picked, the add tile disappears: 8 picked gives 9 items, and 9 picked
     * also gives 9.
     */
    private static final int MAX_SELECT = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Never null, because setList turns null into an empty list, so getItemCount always works.
     */
    private List<LocalMedia> list = new ArrayList<>();

    public CircleGridViewAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setList(List<LocalMedia> list) {
        this.list = list != null ? list : new ArrayList<LocalMedia>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return list.size() < MAX_SELECT ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < list.size() ? TYPE_MEDIA : TYPE_ADD;
    }

    @NonNull
    @Override
    public TileVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView tile = new AppCompatImageView(mContext) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                // Passing the width spec for both sides makes each tile as tall as its column is
                // wide.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, mContext.getResources().getDisplayMetrics());
        lp.setMargins(margin, margin, margin, margin);
        tile.setLayoutParams(lp);
        tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new TileVH(tile);
    }

    @Override
    public void onBindViewHolder(@NonNull TileVH holder, int position) {
        ImageView tile = (ImageView) holder.itemView;
        if (getItemViewType(position) == TYPE_ADD) {
            // Cancels any media load still running for this recycled view, so a late image cannot
            // replace the add icon.
            Glide.with(mContext).clear(tile);
            tile.setImageResource(R.drawable.btn_select_img);
            // mOnAddPicClickListener is called without a null check, so the constructor must be
            // given a listener.
            tile.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
            return;
        }
        // A video shows its first frame.
        Glide.with(mContext).load(list.get(position).getPath())
                .apply(new RequestOptions().centerCrop())
                .into(tile);
        tile.setOnClickListener(v -> {
            // The position is read at click time rather than bind time, so it stays correct after
            // items move. A holder being removed reports NO_POSITION, and its click is dropped.
            if (mOnItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                mOnItemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    static class TileVH extends RecyclerView.ViewHolder {
        TileVH(View itemView) {
            super(itemView);
        }
    }
}
