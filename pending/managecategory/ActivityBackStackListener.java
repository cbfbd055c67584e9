/*
 * Back-stack listener that holds a ManageFeatureActivity and, when e() is called, passes that
 * activity to the static ManageFeatureActivity.updateFragmentType; it keeps no other state.
 */
package managecategory;

import androidx.fragment.app.FragmentManager;

import com.dorvoza.readawrite.ui.main.managefeature.ManageFeatureActivity;

public final class ActivityBackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final ManageFeatureActivity activity;

    public ActivityBackStackListener(ManageFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void e() {
        ManageFeatureActivity.updateFragmentType(this.activity);
    }

}
