/*
 * Extends the NIM UI kit list adapter for system messages so each row view the superclass builds
 * has its SystemMessageViewHolder given the listener passed at construction.
 */
package mega.sdbean.com.assembleinningsim.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import java.util.List;

import mega.sdbean.com.assembleinningsim.viewholder.SystemMessageViewHolder;

public class SystemMessageAdapter extends TAdapter {

    private SystemMessageViewHolder.SystemMessageListener systemMessageListener;


    public SystemMessageAdapter(Context context, List<?> items, TAdapterDelegate delegate, SystemMessageViewHolder.SystemMessageListener systemMessageListener) {
        super(context, items, delegate);
        this.systemMessageListener = systemMessageListener;

    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // This runs on every getView, reused rows included, so each holder carries the listener; a
        // null listener leaves holders as the superclass built them.
        if(systemMessageListener !=null)
            ((SystemMessageViewHolder)view.getTag()).setListener(systemMessageListener);
        return view;
    }
}
