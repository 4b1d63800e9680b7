/*
 * Lets the user choose tags: the current tags from AIIMCache are shown apart from the other
 * available channels, in a five-column grid that supports dragging. The confirm button saves the
 * chosen list back to the cache and, when it is not empty, returns it to the caller under
 * TAG_LIST.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.SelectTagsAdapter;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySelectTagsBinding;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.sdk.Tags.ItemTagsDragHelperCallback;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

/*
 * 选择标签
 */
public class SelectTagsActivity extends AppCompatActivity{

    public ActivitySelectTagsBinding mDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_tags);

        init();
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void init(){
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.btn_back)
                .into(mDataBinding.leftIcon);

        RxUtils.setOnClick(mDataBinding.leftIcon,o->{
            finish();
        });

        // The new list is separate, so the removeAll below changes only otherTagsList. For
        // example, others [a, b, c] and mine [b] leave [a, c].
        List<String> myTagsList = new ArrayList<>();
        myTagsList.addAll(AIIMCache.getTags());
        Logger.e("size : " + myTagsList.size());
        List<String> otherTagsList = new ArrayList<>();
        otherTagsList.addAll(AIIMCache.getOtherChannel());
        otherTagsList.removeAll(myTagsList);

        GridLayoutManager manager = new GridLayoutManager(this, 5);
        mDataBinding.recy.setLayoutManager(manager);
        // The same helper is attached to the grid and passed to the adapter, so touch drags in the
        // grid go through ItemTouchHelper with this callback.
        ItemTouchHelper.Callback callback = new ItemTagsDragHelperCallback();
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mDataBinding.recy);
        SelectTagsAdapter adapter = new SelectTagsAdapter(this, helper, myTagsList, otherTagsList);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                // View types 1 and 3 take one of the five columns; every other type fills a whole
                // row.
                return (viewType == 1 || viewType == 3) ? 1 : 5;
            }
        });

        mDataBinding.recy.setAdapter(adapter);

        RxUtils.setOnClick(mDataBinding.rightBtn,o->{
            List<String> myTags = adapter.getmMyChannelItems();
            // The list is saved to the cache even when it is empty, but a result is set and the
            // screen closed only when at least one tag is chosen.
            AIIMCache.setTags((ArrayList<String>) myTags);
            if (myTags.size() > 0) {
                Intent intent = new Intent();
                intent.putExtra("TAG_LIST", (ArrayList) myTags);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        adapter.setOnMyChannelItemClickListener(new SelectTagsAdapter.OnMyChannelItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // After a tap in the user's tag group, the confirm button turns purple when tags
                // remain and gray when none are left, matching whether confirm will close the
                // screen.
                if (adapter.getmMyChannelItems().size() > 0) {
                    mDataBinding.rightBtn.setTextColor(mDataBinding.getRoot().getContext().getResources().getColor(R.color.color_purple_98));
                } else {
                    mDataBinding.rightBtn.setTextColor(mDataBinding.getRoot().getContext().getResources().getColor(R.color.color_gray_FFAAAAAA));

                }
            }
        });
    }
}
