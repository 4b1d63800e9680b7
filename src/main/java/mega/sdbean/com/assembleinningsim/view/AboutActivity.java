/*
 * Shows the about screen from activity_about and finishes the activity when the left icon is
 * clicked; the click is bound through RxUtils.setOnClick with this activity passed in.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.os.Bundle;
import android.widget.ImageView;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.util.RxUtils;

public class AboutActivity extends BaseUI {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ImageView imageView = findViewById(R.id.left_icon);
        RxUtils.setOnClick(imageView, this, o -> {
            finish();
        });
    }
}
