/*
 * Searches events by text and shows either the results (rvEvent) or the pre-search panel
 * (nlSearchPre) with history and hot tags. search trims the text, moves it to the front of the
 * stored history (at most ten entries), saves it as a JSON array, then asks EventListVM for
 * events. The view model answers through the IEventList callbacks refreshEventList, refreshHotTags
 * and onError, which runs on failures. Results appear only once refreshEventList runs, and
 * emptying the field switches back to the panel.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.EventAdapter;
import mega.sdbean.com.assembleinningsim.adapter.HotTagAdapter;
import mega.sdbean.com.assembleinningsim.adapter.SearchHistoryAdapter;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.databinding.ActivityEventSearchBinding;
import mega.sdbean.com.assembleinningsim.interf.IEventList;
import mega.sdbean.com.assembleinningsim.model.EventBean;
import mega.sdbean.com.assembleinningsim.model.PushHotTagBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.util.Tools;
import mega.sdbean.com.assembleinningsim.viewmodel.EventListVM;

/**
 * 活动搜索: searches the events by text (getActivities with the text as searchText, in every city).
 * Before a search it shows the search history, kept in the preferences, and the hot tags; a hot tag
 * goes back to the event hall as its channel (PushHotTagBean).
 */
public class EventSearchActivity extends BaseUI implements IEventList {

    /**
     * Preference key under which the history is stored as a JSON string array.
     */
    private static final String KEY_SEARCH_HISTORY = "SEARCH_HISTORY";
    /**
     * Upper limit on stored searches; search trims the oldest entries past it.
     */
    private static final int MAX_HISTORY = 10;

    private ActivityEventSearchBinding mDataBinding;
    private EventListVM mViewModel;
    private EventAdapter mEventAdapter;
    private SearchHistoryAdapter mHistoryAdapter;
    private HotTagAdapter mHotTagAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_search);
        // The view model is given this activity as its IEventList and reports back through the
        // callbacks below.
        mViewModel = new EventListVM(this);

        mDataBinding.edtEventSearch.setSingleLine(true);
        mDataBinding.edtEventSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The keyboard's search action runs the same search as tvSearch; returning true consumes
        // it, so no other action follows.
        mDataBinding.edtEventSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(mDataBinding.edtEventSearch.getText().toString());
                return true;
            }
            return false;
        });
        mDataBinding.edtEventSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty does not trim, so a field of only spaces still shows the clear
                // icon and keeps the results.
                mDataBinding.ivClear.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                // Emptying the field goes back from the results to the history and hot tags.
                if (TextUtils.isEmpty(s)) {
                    showResults(false);
                }
            }
        });
        // The watcher only runs on edits, so the clear icon is hidden here for the empty starting
        // field.
        mDataBinding.ivClear.setVisibility(View.GONE);

        RxUtils.setOnClick(mDataBinding.ivBack, this, o -> finish());
        RxUtils.setOnClick(mDataBinding.ivClear, this, o -> mDataBinding.edtEventSearch.setText(""));
        RxUtils.setOnClick(mDataBinding.tvSearch, this, o -> search(mDataBinding.edtEventSearch.getText().toString()));
        RxUtils.setOnClick(mDataBinding.tvClear, this, o -> {
            // Clears both the stored copy and the adapter, then hides the history heading because
            // the list is now empty.
            saveHistory(new ArrayList<>());
            mHistoryAdapter.setData(new ArrayList<>());
            refreshHistoryTitle();
        });

        mEventAdapter = new EventAdapter();
        mDataBinding.rvEvent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDataBinding.rvEvent.setAdapter(mEventAdapter);
        mEventAdapter.setOnItemClickListener((position, eventBean) -> {
            // Entries of type "2" open their clickUrl in WebActivity, or toast when it is empty;
            // all others open EventDetailActivity with their eid.
            if ("2".equals(eventBean.getType())) {
                if (TextUtils.isEmpty(eventBean.getClickUrl())) {
                    Toast.makeText(AIIMApplication.getInstance(), "未找到页面", Toast.LENGTH_SHORT).show();
                } else {
                    WebActivity.start(this, eventBean.getClickUrl());
                }
            } else {
                Intent intent = new Intent(this, EventDetailActivity.class);
                intent.putExtra("KEY_EVENT_ID", eventBean.getEid());
                startActivity(intent);
            }
        });

        mHistoryAdapter = new SearchHistoryAdapter();
        mDataBinding.rvHistory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mDataBinding.rvHistory.setAdapter(mHistoryAdapter);
        mHistoryAdapter.setData(loadHistory());
        mHistoryAdapter.setOnItemClickListener((position, history) -> {
            // Fills the field with the tapped entry and moves the cursor to its end, then searches
            // it, which moves the entry to the top.
            mDataBinding.edtEventSearch.setText(history);
            mDataBinding.edtEventSearch.setSelection(history.length());
            search(history);
        });
        refreshHistoryTitle();

        mHotTagAdapter = new HotTagAdapter();
        mDataBinding.rvHotTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mDataBinding.rvHotTag.setAdapter(mHotTagAdapter);
        mHotTagAdapter.setOnItemClickListener((position, tag) -> {
            // The tag goes out on RxBus as a PushHotTagBean, and the screen closes so the receiver
            // of the event is shown.
            RxBus.getRxBus().post(new PushHotTagBean(tag));
            finish();
        });
        // The answer arrives later in refreshHotTags.
        mViewModel.getHotTags();
        showResults(false);
    }

    private void search(String text) {
        // A null text is treated as empty, so it gets the empty-input toast and nothing is saved
        // or requested.
        String key = text == null ? "" : text.trim();
        if (TextUtils.isEmpty(key)) {
            Toast.makeText(this, R.string.not_allow_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: stored [a, b, c] and a search for b gives [a, c] after remove, then [b, a, c].
        // With ten stored entries and a new key the list briefly holds 11, and the loop drops the
        // last one.
        List<String> history = loadHistory();
        history.remove(key);
        history.add(0, key);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        saveHistory(history);
        mHistoryAdapter.setData(history);
        refreshHistoryTitle();
        Tools.handleKeyInput(this, mDataBinding.edtEventSearch, false);
        // The trimmed key is what gets sent, so the request and the stored history hold the same
        // text.
        mViewModel.getEventList(key, "0", null, null, null);
    }

    private void showResults(boolean results) {
        mDataBinding.rvEvent.setVisibility(results ? View.VISIBLE : View.GONE);
        mDataBinding.nlSearchPre.setVisibility(results ? View.GONE : View.VISIBLE);
    }

    private void refreshHistoryTitle() {
        // The heading, clear button and divider all follow whether the adapter holds any history.
        int visibility = mHistoryAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE;
        mDataBinding.tvHistoryTitle.setVisibility(visibility);
        mDataBinding.tvClear.setVisibility(visibility);
        mDataBinding.vLineHistory.setVisibility(visibility);
    }

    private SharedPreferences preferences() {
        return AIIMCache.getContext().getSharedPreferences("AIIMLocal", Context.MODE_PRIVATE);
    }

    /**
     * The searches kept in the preferences, newest first; empty when none are kept.
     */
    private List<String> loadHistory() {
        try {
            // A missing key passes null to Gson, which yields null and falls through to an empty
            // list; malformed JSON throws, is caught, and also gives an empty list.
            String[] saved = new Gson().fromJson(preferences().getString(KEY_SEARCH_HISTORY, null), String[].class);
            if (saved != null) {
                // Copied into an ArrayList because search removes and inserts entries, which the
                // fixed-size Arrays.asList view does not allow.
                return new ArrayList<>(Arrays.asList(saved));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    private void saveHistory(List<String> history) {
        // commit writes synchronously, so the next loadHistory already sees the new list.
        preferences().edit().putString(KEY_SEARCH_HISTORY, new Gson().toJson(history)).commit();
    }

    @Override
    public void refreshEventList(List<EventBean> data, boolean isClear) {
        mEventAdapter.setData(data);
        // The results are shown even when nothing was found, so the toast below appears over an
        // empty or advert-only list.
        showResults(true);
        // the first page brings the hall's advert too, which is no search result
        boolean found = false;
        // found becomes true once any entry is not type "2". Example: a single type-"2" entry
        // leaves it false and gives the toast, and null data skips the loop with the same outcome.
        for (int i = 0; data != null && i < data.size(); i++) {
            found |= !"2".equals(data.get(i).getType());
        }
        if (!found) {
            Toast.makeText(AIIMApplication.getInstance(), "没有找到相关活动", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void refreshHotTags(List<String> data) {
        mHotTagAdapter.setData(data);
        // The hot-tag row and its divider are hidden when the list is null or empty.
        int visibility = data != null && !data.isEmpty() ? View.VISIBLE : View.GONE;
        mDataBinding.vLineHot.setVisibility(visibility);
        mDataBinding.rvHotTag.setVisibility(visibility);
    }

    @Override
    public void onError() {
        Toast.makeText(AIIMApplication.getInstance(), "网络错误,请检查网络!", Toast.LENGTH_SHORT).show();
    }
}
