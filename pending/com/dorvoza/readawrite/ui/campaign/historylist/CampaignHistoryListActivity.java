/*
 * Screen that shows the default toolbar layout, titled from a string resource, and hosts a
 * FeedFragment in the main fragment container; start launches it from any Context.
 */
package com.dorvoza.readawrite.ui.campaign.historylist;

import app.ui.util.BindingUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

import app.binding.ToolbarBinding8;

import app.feed2.FeedFragment;

public class CampaignHistoryListActivity extends RawActivity {
    private ToolbarBinding8 binding;

    public static void start(Context context) {
        Intent intent = new Intent(context, CampaignHistoryListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingUtilsKt.showDefaultLayout(this, savedInstanceState);
        binding.statusText.setText(2131953266);

        // The fragment is added only on first creation, so the one the FragmentManager restores
        // after recreation is not replaced.
        if(savedInstanceState == null) {
            this
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.rawMainFragmentContainer, new FeedFragment())
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button is consumed here by calling disableBackCallbacks; every
            // other item goes to the superclass.
            case android.R.id.home: {
                disableBackCallbacks();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
