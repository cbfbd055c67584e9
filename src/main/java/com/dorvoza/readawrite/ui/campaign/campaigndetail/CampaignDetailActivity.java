/*
 * Hosts a CampaignDetailFragment for a campaign id taken either from a CampaignDetailInitialData
 * extra or from the first path segment of the intent's data URI. On first creation onCreate checks
 * both sources, while onNewIntent checks only the URI. Each id found replaces the fragment in the
 * main container. setTitle writes into the toolbar binding's status text, so the binding must be
 * set before a title is applied.
 */
package com.dorvoza.readawrite.ui.campaign.campaigndetail;

import app.ui.util.BindingUtilsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

import campaign.CampaignDetailFragment;

import app.binding.ToolbarBinding8;

import java.util.List;

public class CampaignDetailActivity extends RawActivity {
    private ToolbarBinding8 binding;

    /**
     * Stored under the key that getInitialData reads back; the object travels as a Parcelable.
     */
    public static Intent createIntent(Context context, CampaignDetailInitialData initialData) {
        Intent intent = new Intent(context, CampaignDetailActivity.class);
        intent.putExtra("intentInitialData", initialData);
        return intent;
    }

    private CampaignDetailInitialData getInitialData() {
        return getIntent().getParcelableExtra("intentInitialData");
    }

    /**
     * Returns -1 when there is no URI, no path, no segments, or a non-numeric first segment: path
     * /42/info gives 42, and /abc gives -1. Because -1 is the sentinel, a literal -1 segment is
     * treated as no id.
     */
    private int parseIdFromIntent(Intent intent) {
        Uri uri = intent.getData();
        if(uri == null) {
            return -1;
        } else {
            if(uri.getPath() == null) {
                return -1;
            }

            List<String> segments = uri.getPathSegments();
            if(segments.size()==0){
                return -1;
            }

            try {
                return Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BindingUtilsKt.showDefaultLayout(this, savedInstanceState);
        if(savedInstanceState == null) {
            CampaignDetailInitialData initialData = getInitialData();
            if(initialData != null) {
                showCampaignFragment(initialData.campaignId);
            }

            // Checked independently of the extra; since showCampaignFragment uses replace, the
            // container holds one detail fragment at a time.
            int id = parseIdFromIntent(getIntent());
            if(id != -1) {
                showCampaignFragment(id);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets a running instance switch campaigns when it is reopened with a new URI; intents
        // without a usable id leave the current fragment in place.
        int id = parseIdFromIntent(intent);
        if(id != -1) {
            showCampaignFragment(id);
        }
    }

    private void showCampaignFragment(int id) {
        this.getSupportFragmentManager().
                beginTransaction()
                .replace(R.id.rawMainFragmentContainer, CampaignDetailFragment.newInstance(id))
                .commit();
    }

    @Override
    public void setTitle(CharSequence title) {
        binding.statusText.setText(title);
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
}
