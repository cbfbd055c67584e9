/*
 * User profile screen. onCreate shows the layout, sets the title and registers a back handler, and
 * on a first creation only it puts a UserDetailFragment into the container. On each back press the
 * handler checks the fragment in the container. When that fragment is an ActiveProvider that
 * reports itself active, nothing happens. In every other case disableBackCallbacks runs. Each
 * resume reports the screen to Firebase Analytics as "UserProfile".
 */
package com.dorvoza.readawrite.ui.user;

import app.binding.adapters.ActiveProvider;
import app.comment.event.UserDetailFragment;
import app.ui.util.BindingUtilsKt;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

public class UserDetailActivity extends RawActivity {

    /**
     * Covers two cases: the container fragment is not an ActiveProvider (including when there is
     * no fragment at all), or it is one but reports inactive. In both cases the callback is turned
     * off only while disableBackCallbacks runs, and then turned back on so it stays in place for
     * later presses.
     */
    private void handleBackPress(OnBackPressedCallback callback) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);

        if (!(fragment instanceof ActiveProvider)) {
            callback.setEnabled(false);
            disableBackCallbacks();
            callback.setEnabled(true);
            return;
        }

        // When the fragment is active the method does nothing, and the press goes no further than
        // this callback.
        ActiveProvider activeProvider = (ActiveProvider) fragment;
        if (!activeProvider.isActive()) {
            callback.setEnabled(false);
            disableBackCallbacks();
            callback.setEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BindingUtilsKt.showLayoutWithPadding(
                this, savedInstanceState, true, false, false
        ).titleText.setText(R.string.user_profile_title);

        // The handler reads the fragment at press time, so it follows whichever fragment is in the
        // container at that moment.
        addBackHandler(this::handleBackPress);

        // Add default fragment if new
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new UserDetailFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            disableBackCallbacks();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, including a return from another screen, so the screen name is
        // reported again each time.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "UserProfile", null);
    }
}
