/*
 * Screen that shows the continue-reading list for one PageType. The start method puts the PageType
 * into the launch intent under pageTypeKey. When the activity is created, it reads the PageType
 * back under the same key, sets the title, and, only on a first creation, places a
 * ContinueReadingFragment built from that PageType into the container. The toolbar home item is
 * handled through disableBackCallbacks.
 */
package com.dorvoza.readawrite.ui.store.continuereading;

import app.ui.util.BindingUtilsKt;
import app.ui.util.IntentExtKtKt;
import app.utils.UiHelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.ui.RawActivity;

public class ContinueReadingActivity extends RawActivity {

    /**
     * The same key is used to write the extra in start and to read it in onCreate, so both sides
     * must keep using this field.
     */
    public static String pageTypeKey = "page_type";

    public static void start(Context context, PageType pageType) {
        Intent intent = new Intent(context, ContinueReadingActivity.class);
        IntentExtKtKt.putParcelableExtra(intent, pageTypeKey, pageType);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BindingUtilsKt.showActivityLayout(
                this, savedInstanceState, true, false, true, false
        ).titleText.setText(UiHelper.getString(R.string.continue_reading));

        PageType pageType = getIntent().getParcelableExtra(pageTypeKey);

        // After a recreation the fragment manager restores the fragment that was already there.
        // Replacing it again would throw away that restored instance and its state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ContinueReadingFragment.Companion.newInstance(pageType))
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as handled, so the superclass never receives it.
        if (item.getItemId() == android.R.id.home) {
            disableBackCallbacks();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
