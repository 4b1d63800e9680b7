/*
 * Base activity that lets each screen turn the action bar's up arrow on or off with one override.
 * The up arrow then behaves like the back button.
 */
package mega.sdbean.com.assembleinningsim.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.MenuItem;

import com.netease.nim.uikit.common.activity.UI;

/**
 * Base of the app's screens: UIKit's UI, so a screen can bind requests to its lifecycle
 * (bindUntilEvent) and host UIKit fragments (addFragment).
 */
public class BaseUI extends UI {

    /**
     * Whether a screen's action bar shows the up arrow, which closes the screen.
     */
    protected boolean displayHomeAsUpEnabled() {
        // The default is false, so screens without the override show no arrow and leave the home
        // item to super.
        return false;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate, so a toolbar that the screen set up there is already in place.
        // When the theme has no action bar this is null, and the arrow step is skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(displayHomeAsUpEnabled());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both checks are needed so that a screen with the arrow turned off does not consume the
        // home item.
        if (item.getItemId() == android.R.id.home && displayHomeAsUpEnabled()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
