// Stand-in for TedPermission's TedPermission: checks the permissions with ContextCompat; those not granted
// are asked of the system through a headless fragment of the activity (ActivityCompat's request), or
// through a screen of its own when the caller hands in no FragmentActivity; a refusal asked on the
// caller's activity shows the denied message with a close button and one that opens the app's settings.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.util.ArrayList;

public class TedPermission {

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;
        private PermissionListener mListener;
        private String[] mPermissions = new String[0];
        private CharSequence mDeniedMessage;
        private CharSequence mCloseText = "close";
        private CharSequence mSettingText = "setting";

        Builder(Context context) {
            mContext = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public Builder setDeniedMessage(CharSequence message) {
            mDeniedMessage = message;
            return this;
        }

        public Builder setDeniedCloseButtonText(CharSequence text) {
            mCloseText = text;
            return this;
        }

        public Builder setGotoSettingButtonText(CharSequence text) {
            mSettingText = text;
            return this;
        }

        public void check() {
            ArrayList<String> denied = denied(mPermissions);
            if (denied.isEmpty()) {
                if (mListener != null) mListener.onPermissionGranted();
                return;
            }
            FragmentActivity activity = activity(mContext);
            if (activity == null || activity.isFinishing()) {
                // No activity of the caller's to ask on: a screen of its own asks the system.
                RequestActivity.pending = this;
                mContext.startActivity(new Intent(mContext, RequestActivity.class)
                        .putExtra("permissions", denied.toArray(new String[0]))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
            // The request goes through a fragment of the caller's activity, and the denied dialog
            // shows on that activity. The library always starts its own transparent activity for
            // both.
            RequestFragment f = new RequestFragment();
            f.mBuilder = this;
            f.mAsk = denied.toArray(new String[0]);
            activity.getSupportFragmentManager().beginTransaction().add(f, "TedPermission").commitAllowingStateLoss();
        }

        private ArrayList<String> denied(String[] permissions) {
            ArrayList<String> denied = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(mContext, p) != PackageManager.PERMISSION_GRANTED) denied.add(p);
            }
            return denied;
        }

        void onAnswer(final Activity activity, final ArrayList<String> denied) {
            if (denied.isEmpty()) {
                if (mListener != null) mListener.onPermissionGranted();
                return;
            }
            if (TextUtils.isEmpty(mDeniedMessage) || activity.isFinishing()) {
                if (mListener != null) mListener.onPermissionDenied(denied);
                return;
            }
            new AlertDialog.Builder(activity)
                    .setMessage(mDeniedMessage)
                    .setCancelable(false)
                    .setNegativeButton(mCloseText, (d, w) -> {
                        if (mListener != null) mListener.onPermissionDenied(denied);
                    })
                    .setPositiveButton(mSettingText, (d, w) -> {
                        // The refusal is reported as soon as the settings screen opens. The
                        // library waits for the return from settings and checks the permissions
                        // again.
                        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null)));
                        if (mListener != null) mListener.onPermissionDenied(denied);
                    })
                    .show();
        }
    }

    private static FragmentActivity activity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof FragmentActivity) return (FragmentActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A screen with no view that asks the system, hands the answer to its builder and closes. */
    public static class RequestActivity extends Activity {
        static Builder pending;
        private Builder mBuilder;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            mBuilder = pending;
            pending = null;
            if (mBuilder == null) {
                finish();
                return;
            }
            requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            finish();
            mBuilder.onAnswer(this, mBuilder.denied(mBuilder.mPermissions));
        }
    }

    /** Asks the system once it is attached, hands the answer to its builder, and removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST = 0x7ed;
        Builder mBuilder;
        String[] mAsk;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (mBuilder == null) {
                // Re-created by the system with no one left to tell.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(mAsk, REQUEST);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST || mBuilder == null) return;
            Activity activity = getActivity();
            if (getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (activity != null) mBuilder.onAnswer(activity, mBuilder.denied(mBuilder.mPermissions));
        }
    }
}
