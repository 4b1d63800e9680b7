/*
 * Keeps one popup menu for the process. It is built from a list of ItemInfo rows shown in a
 * vertical RecyclerView and opened below an anchor view. getInst builds the popup on its first
 * call only; later calls return it and ignore their context, data and listener, so showing
 * different entries needs release() first. Tapping a row dismisses the popup, then passes the
 * tapped view and its position to the listener. After release(), the next getInst builds a new
 * popup, and showPop on the old reference does nothing.
 */
package mega.sdbean.com.assembleinningsim.common.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;

/**
 * @Describe 单例PopWindow辅助工具类
 */
public class PopMenuManager {
    private PopupWindow mPopWindow;

    public static final int MENU_INDEX_0 = 0;
    public static final int MENU_INDEX_1 = 1;
    public static final int MENU_INDEX_2 = 2;

    //单例对象
    private static PopMenuManager mInst = null;

    //列表适配器
    private PopMenuAdapter recyclerAdapter;

    //菜单弹窗内部数据类
    public static class ItemInfo {
        int mId;
        String mText;
        int mResId;

        public ItemInfo(int id, String text, int res) {
            mId = id;
            mText = text;
            mResId = res;
        }
    }

    //构造函数
    private PopMenuManager(Context context, List<ItemInfo> data, ItemClickListener listener) {

        //获取弹窗样式
        View inflate = initView(context, data, listener);
        //创建PopWindow
        mPopWindow = new PopupWindow(inflate, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        //默认设置
        mPopWindow.setOutsideTouchable(true);

        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pop_menu_background);
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        mPopWindow.setBackgroundDrawable(drawable);
    }

    /**
     * Only the first call, or the first call after release(), builds a new instance from its
     * arguments.
     */
    public static PopMenuManager getInst(Context context, List<ItemInfo> data, ItemClickListener listener) {
        if (mInst == null) {
            synchronized (PopMenuManager.class) {
                mInst = new PopMenuManager(context, data, listener);
            }
        }
        return mInst;
    }

    public void showPop(View anchor) {
        if (mPopWindow == null) {
            return;
        }
        // Dismissing first means a second call reopens the popup under the new anchor instead of
        // acting on the open one.
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
        // Left edges aligned, 20 pixels below the anchor's bottom.
        mPopWindow.showAsDropDown(anchor, 0, 20);
    }

    public void disMissPop() {
        // Does nothing when the popup was released or is not showing.
        if (mPopWindow == null || !mPopWindow.isShowing()) {

        } else {
            mPopWindow.dismiss();
        }
    }

    //默认加载资源
    private View initView(Context context, List<ItemInfo> data, final ItemClickListener listener) {

        //拿到view
        View inflate = View.inflate(context, R.layout.pop_welcom_menu, null);
        //拿到组件
        RecyclerView recyclerView = inflate.findViewById(R.id.pop_menu_rv);
        //recyclerView
        recyclerAdapter = new PopMenuAdapter(data, listener);
        // LinearLayoutManager defaults to vertical, so the rows stack top to bottom.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(recyclerAdapter);

        return inflate;
    }


    //recyclerView 适配器
    class PopMenuAdapter extends RecyclerView.Adapter {
        private List<ItemInfo> mItemList;
        private ItemClickListener adaListener;
        private PopMenuHolder holder;

        public PopMenuAdapter(List<ItemInfo> data, ItemClickListener listener) {
            mItemList = data;
            adaListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pop_menu_item, parent, false);
            return new PopMenuHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
            // The listener receives the position captured here at bind time.
            holder = (PopMenuHolder) viewHolder;
            holder.tv.setText(mItemList.get(position).mText);
            holder.iv.setImageResource(mItemList.get(position).mResId);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The popup closes on every tap, even when no listener was given.
                    disMissPop();
                    if (adaListener == null) return;
                    //回调事件
                    adaListener.onItemClick(v, position);
                }
            });
            // Only the last row hides its divider: with 3 rows, rows 0 and 1 show it and row 2
            // does not. Both branches set visibility because holders are reused across positions.
            if (position == mItemList.size() - 1) {
                holder.line.setVisibility(View.GONE);
            } else {
                holder.line.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty menu instead of throwing.
            return mItemList == null ? 0 : mItemList.size();
        }
    }

    //recyclerView的ViewHolder
    class PopMenuHolder extends RecyclerView.ViewHolder {
        View rootView;
        TextView tv;
        ImageView iv;
        View line;

        public PopMenuHolder(@NonNull View inflate) {
            super(inflate);
            rootView = inflate;
            tv = inflate.findViewById(R.id.pop_menu_item_tv);
            line = inflate.findViewById(R.id.pop_menu_item_line);
            iv = inflate.findViewById(R.id.pop_menu_item_iv);
        }
    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    //释放方法
    public void release() {
        // Clearing the static reference makes the next getInst build afresh; with mPopWindow null,
        // showPop and disMissPop return without acting.
        mInst = null;
        mPopWindow = null;
        recyclerAdapter = null;
    }
}
