/*
 * Reloads the full city list from the local database that DBManager fills just before the
 * library's picker opens, then leaves everything else to citypicker. The activity is held weakly;
 * if it is gone, the reload is skipped and super.show() still runs.
 */
package mega.sdbean.com.assembleinningsim.sdk.CityPicker;

import android.support.v4.app.FragmentActivity;

import java.lang.ref.WeakReference;

/**
 * The app's city picker: citypicker's, with all cities taken from the list the server last sent
 * (DBManager).
 */
public class CityPicker extends com.zaaach.citypicker.CityPicker {

    private final WeakReference<FragmentActivity> mActivity;

    protected CityPicker(FragmentActivity activity) {
        super(activity);
        mActivity = new WeakReference<>(activity);
    }

    public static CityPicker from(FragmentActivity activity) {
        return new CityPicker(activity);
    }

    @Override
    public void show() {
        FragmentActivity activity = mActivity.get();
        if (activity != null) {
            // A fresh DBManager per call holds no open connection: getAllCities opens and closes
            // the database itself.
            setAllCities(new DBManager(activity).getAllCities());
        }
        super.show();
    }
}
