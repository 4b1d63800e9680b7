/*
 * Inflates the layout for the list of events the user has signed up for, with no other logic.
 */
package mega.sdbean.com.assembleinningsim.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import mega.sdbean.com.assembleinningsim.R;

/**
 * 报名后的Fragment--待开始列表
 *
 */
public class RegistrationSuccessFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container.
        return inflater.inflate(R.layout.fragment_registrationsuccess_list, container, false);
    }
}
