/*
 * Abstract RecyclerView row holder that requires every subclass to hand out a CommentAdapter, so
 * callers can reach a row's comment list through this type.
 */
package mega.sdbean.com.assembleinningsim.interf;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import mega.sdbean.com.assembleinningsim.adapter.CommentAdapter;

public abstract class CircleVH extends RecyclerView.ViewHolder {
    public CircleVH(@NonNull View itemView) {
        super(itemView);
    }

    public abstract CommentAdapter getAdapter();
}
