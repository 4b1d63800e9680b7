/*
 * Shows a full-screen update dialog with the new version's size, build and description from a
 * VersionBean, plus a progress bar that the caller drives. A value passed to setMax before
 * onCreate finds the views is kept in a field and applied there. setProgress reaches the bar only
 * while the dialog is started; at other times it just stores the value. Once the views exist, each
 * change posts a message to a Handler that recomputes the percentage from the bar. setVersionBean
 * must be called before the first show, because onCreate reads that bean.
 */
package mega.sdbean.com.assembleinningsim.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.application.AIIMApplication;
import mega.sdbean.com.assembleinningsim.model.VersionBean;

/**
 * 自定义更新进度Dialog.
 */
public class CustomAutoUpdateProgressDialog extends Dialog {
    private Context mContext;

    private TextView tvDownLoad;
    private LinearLayout layoutBg;

    private ProgressBar mProgress;
    private TextView mApkSizeText;
    private TextView mAppBuild;
    private TextView mUpdateText;

    private NumberFormat mProgressPercentFormat;
    /**
     * Pending values kept while the views or the started state are missing. onCreate passes them
     * on only when they are above zero.
     */
    private int mProgressVal;
    /**
     * True only between onStart and onStop. setProgress checks this flag rather than whether the
     * views exist.
     */
    private boolean mHasStarted;
    private int mMax;
    private VersionBean versionBean;

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    private android.os.Handler mViewUpdateHandler;

    public CustomAutoUpdateProgressDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initFormats();
    }

    public CustomAutoUpdateProgressDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initFormats();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_autoupdate_progress);
        // Makes the dialog window fill the screen both across and down.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        // The window does not take key input focus.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mProgress = findViewById(R.id.auto_progressbar);
        mApkSizeText = findViewById(R.id.apk_size);
        mAppBuild = findViewById(R.id.app_build);
        mUpdateText = findViewById(R.id.update_des);
        layoutBg = findViewById(R.id.layout_autoupdate_bg);
        tvDownLoad = findViewById(R.id.click_download);

        // The background is loaded asynchronously through the application context, so the request
        // is not bound to this dialog's context. It is set on layoutBg only when Glide delivers
        // the drawable.
        Glide.with(AIIMApplication.getInstance())
                .asDrawable()
                .load(R.drawable.auto_update_bg)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource,
                                                @Nullable Transition<? super Drawable> transition) {
                        layoutBg.setBackground(resource);
                    }
                });
        // versionBean must already be set here, because these three lines read it with no null
        // check. The build gets a "v" prefix, so build 12 shows "v12".
        mApkSizeText.setText(versionBean.getSize());
        mAppBuild.setText("v"+versionBean.getBuild());
        mUpdateText.setText(versionBean.getContent());
        // Recomputes the percentage from the bar itself. For example, 30 of 200 gives 0.15, times
        // 100 is 15, which the format turns into "15" and wraps in a bold span. The division is
        // done in double, so a max of 0 does not throw.
        mViewUpdateHandler = new android.os.Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                final int progress = mProgress.getProgress();
                final int max = mProgress.getMax();
                if (mProgressPercentFormat != null) {
                    double percent = (double)progress / (double)max;
                    SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent * 100));
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

            }

        };
        // Must come after the handler is created, because onProgressChanged sends to it.
        onProgressChanged();
        // Stored values of zero or less count as unset and are skipped.
        if (mMax > 0) {
            setMax(mMax);
        }
        if (mProgressVal > 0) {
            setProgress(mProgressVal);
        }
        tvDownLoad.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap hands the download address to whatever app handles a VIEW intent, started
                // through the dialog's context.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://download.example/apk/download.php"));
                getContext().startActivity(intent);
            }
        });
    }

    private void initFormats() {
        // Integer formatting with no fraction digits, so 15.6 is shown as "16".
        mProgressPercentFormat = NumberFormat.getIntegerInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    private void onProgressChanged() {
        // Needs the handler from onCreate. setMax reaches this only when mProgress is set, and
        // setProgress only after onStart.
        mViewUpdateHandler.sendEmptyMessage(0);
    }
    /**
     * Reads the bar once the views exist; before that, it returns the value stored by setMax.
     */
    public int getMax() {
        if (mProgress != null) {
            return mProgress.getMax();
        }
        return mMax;
    }

    /**
     * Outside the started state the value is only stored, and it replaces any earlier pending
     * value.
     */
    public void setProgress(int value) {
        if (mHasStarted) {
            mProgress.setProgress(value);
            onProgressChanged();
        } else {
            mProgressVal = value;
        }
    }

    /**
     * Before onCreate finds the views, the value is stored for onCreate to apply.
     */
    public void setMax(int max) {
        if (mProgress != null) {
            mProgress.setMax(max);
            onProgressChanged();
        } else {
            mMax = max;
        }
    }

    public void setProgressStyle(int style) {
    }

    /**
     * Ignored before the views exist. Unlike max and progress, this value is not stored for later.
     */
    public void setIndeterminate(boolean indeterminate) {
        if (mProgress != null) {
            mProgress.setIndeterminate(indeterminate);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        mHasStarted = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHasStarted = false;
    }

    /**
     * For example, 3.14159 gives "3.14" and 1.5 gives "1.50". The decimal symbol follows the
     * default locale.
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }
}
