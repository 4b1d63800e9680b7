/*
 * Wires two inputs to the shared registration state. Each nickname edit and each picked date
 * writes to AIIMCache, then checks whether both fields are filled and posts the result on RxBus as
 * a RegNextBtnEnableBean. The binding is created in onCreateView and used from onActivityCreated
 * onward, so listeners are attached only after inflation. The date picker is built lazily on the
 * first tap and reused. When the fragment is shown again, the state is posted again.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import mega.sdbean.com.assembleinningsim.R;
import mega.sdbean.com.assembleinningsim.databinding.BasicDataFragmentBinding;
import mega.sdbean.com.assembleinningsim.model.RegNextBtnEnableBean;
import mega.sdbean.com.assembleinningsim.sdk.NIM.AIIMCache;
import mega.sdbean.com.assembleinningsim.util.RxBus;
import mega.sdbean.com.assembleinningsim.util.RxUtils;
import mega.sdbean.com.assembleinningsim.viewmodel.BasicDataViewModel;

/**
 * First profile step: nickname and birthday, kept in AIIMCache for the upload; the next button is
 * on once both are filled in.
 */
public class BasicDataFragment extends RxFragment {

    private BasicDataFragmentBinding mDataBinding;
    private BasicDataViewModel mViewModel;
    /**
     * Null until the first birthday tap; built at most once per fragment instance after that.
     */
    private TimePickerView mPickerView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.basic_data_fragment, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mViewModel = ViewModelProviders.of(this).get(BasicDataViewModel.class);
        mDataBinding.edtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, so the cache always holds the current text; a nickname of
                // only spaces is stored as an empty string.
                AIIMCache.setNickname(s.toString().trim());
                postNextEnable();
            }
        });
        RxUtils.setOnClick(mDataBinding.tvBirthday, this, o -> {
            // Built once; a birthday can't lie in the future.
            if (mPickerView == null) {
                // The callback formats the picked date (5 March 1990 becomes "1990-03-05"), shows
                // it, stores the same string, and checks the button again. setRangDate(null, now)
                // leaves the start open and ends the range today.
                mPickerView = new TimePickerBuilder(getActivity(), (date, v) -> {
                    String birthday = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
                    mDataBinding.tvBirthday.setText(birthday);
                    AIIMCache.setBirthday(birthday);
                    postNextEnable();
                }).setRangDate(null, Calendar.getInstance())
                        .isDialog(true)
                        .build();
            }
            // Shown on every tap, whether the picker was just built or reused.
            mPickerView.show();
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back to this step turns the next button off first; data already entered turns it
        // on again.
        if (!hidden) {
            postNextEnable();
        }
    }

    private void postNextEnable() {
        // Reads the views, not AIIMCache. A nickname of "  " trims to empty and keeps the button
        // off, and the birthday text stays empty until a date is picked.
        boolean enable = !TextUtils.isEmpty(mDataBinding.edtNickname.getText().toString().trim())
                && !TextUtils.isEmpty(mDataBinding.tvBirthday.getText());
        // Posted on every check, true or false, so a listener sees the button turn off as well as
        // on.
        RxBus.getRxBus().post(new RegNextBtnEnableBean(enable));
    }
}
