package managecategory;

import androidx.fragment.app.FragmentManager;

import com.dorvoza.readawrite.ui.main.weltavel.WeltaVelActivity;

/**
 * Refreshes the activity's fragment type whenever the back stack changes.
 */
public final class ActivityBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final WeltaVelActivity activity;

    public ActivityBackStackListener(WeltaVelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e() {
        WeltaVelActivity.updateFragmentType(this.activity);
    }

}
