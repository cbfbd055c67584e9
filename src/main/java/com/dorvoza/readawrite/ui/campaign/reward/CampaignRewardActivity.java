/*
 * Shows a CampaignRewardFragment for a URL passed as an extra, with the passed title in the
 * toolbar. Back presses go to onBackRequested. When the title equals a particular string resource,
 * it shows a confirmation dialog, and only a confirmed choice finishes the activity. For any other
 * title the activity finishes at once. start launches the activity from a fragment for a result,
 * with request code 303.
 */
package com.dorvoza.readawrite.ui.campaign.reward;

import app.utils.ButtonData;
import app.utils.DialogChoice;
import app.utils.MessageUtilsKt;
import app.utils.UiHelper;

import app.ui.util.BindingUtilsKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

import campaign.CampaignRewardFragment;

import app.binding.ToolbarBinding8;

public class CampaignRewardActivity extends RawActivity {
    private String url;
    private String title;
    private ToolbarBinding8 binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to come before
        // showDefaultLayout.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        binding = BindingUtilsKt.showDefaultLayout(this, savedInstanceState);
        url = getIntent().getStringExtra("intentUrl");
        title = getIntent().getStringExtra("intentTitle");
        binding.statusText.setText(title);

        // Registered on every creation, including recreation, so back presses always go through
        // onBackRequested.
        addBackHandler(this::onBackRequested);

        if(savedInstanceState == null) {
            // The fragment is added only on first creation, so the one restored after recreation
            // is kept.
            getSupportFragmentManager().beginTransaction().replace(R.id.rawMainFragmentContainer, CampaignRewardFragment.newInstance(url)).commit();
        }
    }

    private void onBackRequested(OnBackPressedCallback backPressCallback2) {
        if(getString(2131951950).equals(title)) {
            showExitDialog();
        } else {
            finish();
        }
    }

    /**
     * The token is not used; any choice other than the confirmed one keeps the activity open.
     */
    private void onDialogResult(String token, DialogChoice choice) {
        if(choice == DialogChoice.ConfirmedChoice.INSTANCE) {
            finish();

        }
    }

    private void showExitDialog() {
        MessageUtilsKt.showDialogForActivity(
                this,
                "",
                false,
                new ButtonData(
                        UiHelper.getString2(2131951947),
                        UiHelper.getString2(2131951945),
                        UiHelper.getString2(2131951947),
                        UiHelper.getString2(2131951946)
                ),
                this::onDialogResult
        );
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                disableBackCallbacks();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    public static void start(Fragment fragment, String url, String title) {
        Intent intent = new Intent(fragment.getContext(), CampaignRewardActivity.class);
        intent.putExtra("intentUrl", url);
        intent.putExtra("intentTitle", title);
        // The result returns to the calling fragment's onActivityResult with 303 as the request
        // code.
        fragment.startActivityForResult(intent, 303);
    }

}
