/*
 * Full-screen pager over a moment's image URLs, read from the "momentsBean" extra and opened at
 * the "position" extra (0 if absent). Tapping any image closes the screen through the adapter's
 * click callback.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import java.util.List;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.adapter.CircleViewPagerAdapter;
import mega.sdbean.com.assembleinningsim.model.CircleBean;
import mega.sdbean.com.assembleinningsim.util.ViewPagerFix;

public class CircleVPImgActivity extends Activity {


    private ViewPagerFix viewPager;
    private CircleViewPagerAdapter mAdapter;
    private int mPosition;
    private List<String> imgList;
    private CircleBean.MomentsBean momentsBean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_vpimg);
        initView();

        Intent intent = getIntent();
        mPosition = intent.getIntExtra("position", 0);
        momentsBean = intent.getParcelableExtra("momentsBean");

        // getImg is called on the extra directly, so the intent must carry a moment.
        imgList = momentsBean.getImg();


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new CircleViewPagerAdapter(this, imgList);
        mAdapter.setImgClick(this::finish);

        // The adapter is set before setCurrentItem, because with no adapter the ViewPager ignores
        // the jump and stays at page 0.
        viewPager.setAdapter(mAdapter);

        viewPager.setCurrentItem(mPosition);


    }

    private void initView() {

        viewPager = findViewById(R.id.viewPager);

    }

}
