/*
 * Shows an author's page by placing an AuthorFragment, built from the author_id intent extra, into
 * the containerAuthorPage view. onCreate locks orientation, binds the layout, reads the author and
 * publisher extras and prepares an underlined copy of the publisher name. onResume reports the
 * screen name to Firebase Analytics each time the activity returns to the foreground.
 */
package com.dorvoza.readawrite.ui.author;

import app.utils.UiHelper;

import app.ui.util.BindingUtilsKt;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

import app.binding.FrameBindingBase;
import app.authorpage.AuthorFragment;

/**
 * Activity contain author page
 */
@Deprecated
public class AuthorPageActivity extends RawActivity {

    public FrameBindingBase pageHelper;

    private AuthorFragment articleListFragment;

    private String authorId;
    private String publisherName;
    /**
     * Stays null unless the publisher_name extra is present and non-empty; otherwise it holds that
     * name with an underline over its full length.
     */
    private SpannableString underlinedPublisher = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.lockOrientationForDevice(this);
        pageHelper = BindingUtilsKt.bindTestLayout(this, savedInstanceState, false, true, true, null);
        authorId = this.getIntent().getStringExtra("author_id");

        publisherName = this.getIntent().getStringExtra("publisher_name");

        if (publisherName != null && !publisherName.isEmpty()) {
            underlinedPublisher = new SpannableString(publisherName);
            underlinedPublisher.setSpan(new UnderlineSpan(), 0, underlinedPublisher.length(), 0);
        }

        // authorId is passed as read, so it is null when the author_id extra is absent; replace
        // swaps out any fragment already in containerAuthorPage rather than stacking a second one.
        articleListFragment = AuthorFragment.newInstance(authorId);
        getSupportFragmentManager().beginTransaction()
                                   .replace(R.id.containerAuthorPage, articleListFragment, "AuthorPageArticleListFragment")
                                   .commit();


    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, "AuthorPage", null);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Returning true reports the up navigation as handled here instead of leaving it to the
        // default handling.
        disableBackCallbacks();
        return true;
    }


}
