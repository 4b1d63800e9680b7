/*
 * Shows a country-code picker that groups calling codes by the first letter of each country name
 * and returns the chosen code to the caller. getCountrySection fetches the list on a pool thread
 * and, back on the main thread, builds one CountrySection per letter A–Z plus the letter index
 * list. getLetter maps a name to its group letter, using pinyin for a leading Chinese character,
 * and getGroupIndex uses it to fill each section. The scroll listener and selectLetter keep the
 * letter index and the country list in step through the shared sectionAdapter and letterAdapter.
 * Tapping a country sets RESULT_OK with the code under COUNTRY_CODE and closes the screen.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.github.promeg.pinyinhelper.Pinyin;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.LetterAdapter;
import mega.sdbean.com.assembleinningsim.databinding.ActivitySelectCountryBinding;
import mega.sdbean.com.assembleinningsim.interf.SelectCountryInterf;
import mega.sdbean.com.assembleinningsim.model.CountryCodeBean;
import mega.sdbean.com.assembleinningsim.network.BaseObserver;
import mega.sdbean.com.assembleinningsim.network.NetWorkManager;
import mega.sdbean.com.assembleinningsim.util.ThreadPoolTools;

public class SelectCountryActivity extends BaseUI implements SelectCountryInterf.MainView{
    /**
     * Extra key under which the selected calling code is returned to the caller of start.
     */
    public static final String COUNTRY_CODE = "COUNTRY_CODE";

    /**
     * Group returned by getLetter for names that start with neither a Latin letter nor a Chinese
     * character in the handled range.
     */
    private static final String DEFAULT_GROUP_NAME = "#";
    private ActivitySelectCountryBinding mDataBinding;
    private LetterAdapter letterAdapter;
    /**
     * Assigned only in onSuccess of getCountrySection, and rebuilt on each successful load.
     */
    private SectionedRecyclerViewAdapter sectionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_country);

        // The onSuccess callback reads letterAdapter, which is created further down. The result is
        // posted through the main thread's queue, so it runs only after onCreate has returned.
        getCountrySection();

        mDataBinding.appBarLayout.toolbarTitle.setText(R.string.select_country_title);
        Glide.with(this)
                .asBitmap()
                .load(R.drawable.btn_back)
                .into(mDataBinding.appBarLayout.leftIcon);

        initEvent();

        letterAdapter = new LetterAdapter(this);
        letterAdapter.setCurrentIndex(0);

    }

    private void initEvent() {
        // throttleFirst drops further taps within one second of the first, and bindUntilEvent
        // disposes the subscription when the activity is destroyed.
        RxView.clicks(mDataBinding.appBarLayout.leftIcon)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        o -> {
                            finish();
                        }
                        , throwable -> {
                            Toast.makeText(getApplicationContext(), "操作失败", Toast.LENGTH_SHORT).show();
                        }
                );

        // Runs when the scroll state changes rather than on every pixel, so the highlighted letter
        // follows the list each time scrolling starts or stops.
        mDataBinding.contentSelectCountry.countryList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    int firstVisibleItemIndex = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // The first visible row may be a header or an item; either way its owning
                    // section is found, and that section's title is its letter.
                    CountrySection s = (CountrySection) sectionAdapter.getSectionForPosition(firstVisibleItemIndex);
                    // Titles are already single upper-case letters, so getLetter returns them
                    // unchanged; for example, "C" gives "C".
                    String c = getLetter(s.title);
                    int letterIndex = letterAdapter.getDataList().indexOf(c);
                    // Leaves the highlight where it was when the letter is not in the index list.
                    if (letterIndex != -1) {
                        letterAdapter.setCurrentIndex(letterIndex);
                    }
                }
            }
        });
    }

    @Override
    public void selectCountry(String s) {

    }

    @Override
    public void selectLetter(String s, int i) {
        // Looks up the position of the section added under this letter tag; the -1 check skips the
        // scroll when no position is found.
        int pos = sectionAdapter.getSectionPosition(s);
        if (pos != -1) {
            mDataBinding.contentSelectCountry.countryList.scrollToPosition(pos);
            ((LinearLayoutManager)mDataBinding.contentSelectCountry.countryList.getLayoutManager()).scrollToPositionWithOffset(pos, 0);
        }
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP reuses an existing instance at the top of the stack
     * instead of stacking a second copy. The picked country comes back to the activity's
     * onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectCountryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * One letter group: a header showing title and one row per entry in list, using the country
     * item and header layouts.
     */
    private class CountrySection extends StatelessSection {
        String title;
        List<CountryCodeBean.AreaArrayBean> list;

        CountrySection(String title, List<CountryCodeBean.AreaArrayBean> list) {
            super(SectionParameters.builder()
                    .itemResourceId(R.layout.country_item)
                    .headerResourceId(R.layout.country_item_header)
                    .build());

            this.title = title;
            this.list = list;
        }

        @Override
        public int getContentItemsTotal() {
            return list.size();
        }

        @Override
        public RecyclerView.ViewHolder getItemViewHolder(View view) {
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;

            final CountryCodeBean.AreaArrayBean countryBean = list.get(position);

            itemHolder.countryName.setText(countryBean.getName());
            // The code is shown with a plus sign, so code "1" is displayed as "+1".
            itemHolder.countryNum.setText("+" + countryBean.getCode());

            itemHolder.rootView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Sends the tapped country's code back to the activity that called start and
                    // closes this screen.
                    Intent intent = new Intent();
                    intent.putExtra(COUNTRY_CODE, countryBean.getCode());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;

            headerHolder.tvTitle.setText(title);
        }
    }

    private class ItemViewHolder extends RecyclerView.ViewHolder {
        private final View rootView;
        private final View line;
        private final TextView countryName;
        private final TextView countryNum;

        ItemViewHolder(View view) {
            super(view);
            this.rootView = view;

            line = view.findViewById(R.id.line);
            countryName = view.findViewById(R.id.country_name);
            countryNum = view.findViewById(R.id.country_num);
        }
    }

    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTitle;

        HeaderViewHolder(View view) {
            super(view);

            tvTitle = view.findViewById(R.id.tvTitle);
        }
    }

    /**
     * The request runs on the shared executor, and results are handled on the main thread, where
     * the views and both adapters are touched.
     */
    public void getCountrySection() {
        NetWorkManager.getInstance().getAIIMNetApi().getPhoneAreaList()
                .subscribeOn(Schedulers.from(ThreadPoolTools.getInstance().getExecutorService()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CountryCodeBean>() {
                    @Override
                    protected void onSuccess(CountryCodeBean countryCodeBean) {
                        Logger.e("CountryCodeBean :" + countryCodeBean.getMsg());


                        List<String> tags = new ArrayList<>();
                        sectionAdapter = new SectionedRecyclerViewAdapter();
                        // Tries each letter from A to Z in order, so sections and index letters
                        // come out alphabetical. Empty letters are left out, and names grouped
                        // under # get no section.
                        for (char c = 'A'; c <= 'Z'; c++) {
                            // Each letter rescans the whole area list, giving 26 passes; within a
                            // section, entries keep the server's order.
                            List<CountryCodeBean.AreaArrayBean> areaArrayBeanList = getGroupIndex(countryCodeBean.getAreaArray(),String.valueOf(c));
                            if(areaArrayBeanList.size() > 0) {
                                sectionAdapter.addSection(String.valueOf(c), new CountrySection(String.valueOf(c), areaArrayBeanList));
                                tags.add(String.valueOf(c));
                            }
                        }

                        mDataBinding.contentSelectCountry.countryList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        mDataBinding.contentSelectCountry.countryList.setAdapter(sectionAdapter);

                        // tags holds exactly the letters that have sections, so index positions in
                        // letterAdapter line up with the section letters used by the scroll
                        // listener.
                        letterAdapter.setDataList(tags);
                        mDataBinding.contentSelectCountry.tagList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
                        mDataBinding.contentSelectCountry.tagList.setAdapter(letterAdapter);


                        try{
                            sectionAdapter.getHeaderPositionInAdapter("z");

                        }catch (Exception e){
                            Logger.e("error : " + e.toString());
                        }
                    }

                    @Override
                    protected void onFail(CountryCodeBean countryCodeBean) {

                    }

                    @Override
                    protected void onWrong() {

                    }
                });

    }

    /**
     * Returns a new list of the entries whose group letter equals c. An empty input gives an empty
     * list.
     */
    private List<CountryCodeBean.AreaArrayBean> getGroupIndex(List<CountryCodeBean.AreaArrayBean> list, String c) {
        List<CountryCodeBean.AreaArrayBean> newList = new ArrayList<>();
        if (!list.isEmpty()) {
            for (CountryCodeBean.AreaArrayBean area : list) {
                if (c.equals(getLetter(area.getName()))) {
                    newList.add(area);
                }
            }
        }
        return newList;
    }


    /**
     * Only the first character matters. "abc" gives "A". "中国" starts with a Chinese character,
     * whose pinyin "ZHONG" gives "Z". "1abc", null or "" give "#".
     */
    private String getLetter(String letter) {
        String c = DEFAULT_GROUP_NAME;
        if (!TextUtils.isEmpty(letter)) {
            letter = String.valueOf(letter.charAt(0));
            if (isLetter(letter)) {
                c = letter.toUpperCase();
            } else if (isChinese(letter)) {
                c = String.valueOf(Pinyin.toPinyin(letter.charAt(0)).charAt(0)).toUpperCase();
            }
        }
        return c;
    }

    /**
     * Orders entries by the sort key from getPinyin, comparing key strings character by character.
     */
    class MyComparator implements Comparator<CountryCodeBean.AreaArrayBean> {

        @Override
        public int compare(CountryCodeBean.AreaArrayBean p1, CountryCodeBean.AreaArrayBean p2) {
            return getPinyin(p1.getName()).compareTo(getPinyin(p2.getName()));
        }
    }

    private boolean isLetter(String c) {
        if(TextUtils.isEmpty(c)) {
            return false;
        }
        // Matches one or more ASCII letters; a single character is passed from every call site
        // here.
        String reg = "^[a-zA-Z]+$";
        return c.matches(reg);
    }

    private boolean isChinese(String c) {
        if(TextUtils.isEmpty(c)) {
            return false;
        }
        // The range covers the common CJK unified ideographs, so other scripts and punctuation
        // fail this test.
        String reg = "^[\u4E00-\u9FA5]+$";
        return c.matches(reg);
    }

    /**
     * Builds an upper-case sort key: Chinese characters become their pinyin, letters are
     * upper-cased and other characters are kept as they are. "中国" gives "ZHONGGUO".
     */
    private String getPinyin(String chinese) {
        StringBuilder pinyin = new StringBuilder();
        if(!TextUtils.isEmpty(chinese)) {
            char[] arr = chinese.trim().toCharArray();
            for(char c : arr) {
                String str = Character.toString(c);
                if(isChinese(str)) {
                    pinyin.append(Pinyin.toPinyin(c).toUpperCase());
                } else if(isLetter(str)) {
                    pinyin.append(Character.toString(c).toUpperCase());
                } else {
                    pinyin.append(Character.toString(c));
                }
            }
        }
        // Names that fall in the # group get a "~" prefix. "~" comes after every upper-case letter
        // in character order, so "(x)" becomes "~(X)" and sorts after the lettered names.
        if(DEFAULT_GROUP_NAME.equals(getLetter(chinese))) {
            pinyin.insert(0, "~");
        }
        return pinyin.toString();
    }
}
