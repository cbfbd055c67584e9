package com.dorvoza.readawrite.ui.createnovel.collabnovel

import android.content.Intent
import android.os.Bundle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import utils.DevConfig
import app.utils.UiHelper
import app.ui.util.showDefaultLayout
import java.util.Locale

/**
 * This activity is only for inviting the user to do collaboration novel. It is a wrapper for the
 * [CollabNovelFragment] which invite the user in the deeplink.
 */
class InviteInArticleCollaborationActivity : RawActivity() {

    // Set when the activity was opened from a view link.
    private var pendingStoreOpen = false

    /**
     * Reads the token and invite code from a VIEW intent whose path looks like /join/token/inviteCode.
     * Either value is null when it cannot be found.
     */
    private fun parseInviteParams(): Pair<String?, String?> {
        return if (intent.action?.let { Intent.ACTION_VIEW == it } == true) {
            pendingStoreOpen = true
            val data = intent.data
            val url = data?.path
            if (data != null && url != null && url.lowercase(Locale.US).contains("/join/") && data.pathSegments.size > 1) {
                val list = data.pathSegments
                val join = list[0]
                // contains("/join/") could also match a later segment, so the first segment itself
                // must be "join", compared case-insensitively.
                if ("join" == join.lowercase(Locale.US)) {
                    // A path like /join/abc gives a null invite code, which makes onCreate finish
                    // the activity.
                    list.getOrNull(1) to list.getOrNull(2)
                } else {
                    null to null
                }
            } else {
                null to null
            }
        } else {
            null to null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiHelper.lockOrientationForDevice(this)
        showDefaultLayout(savedInstanceState).apply {
            titleText.text = UiHelper.getString(R.string.create_collab_novel_collaborator_header)
        }
        // This runs only on first creation. After recreation the fragment manager restores the
        // existing fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // With the dev bypass, both values are "1" and deeplink parsing is skipped.
            val (token, inviteCode) = if (DevConfig.bypassInvite()) "1" to "1" else parseInviteParams()
            if (token.isNullOrEmpty() || inviteCode.isNullOrEmpty()) {
                // Case of the token or invite code is empty
                finish()
                return
            }
            with(supportFragmentManager) {
                beginTransaction()
                    .add(R.id.container, CollabNovelFragment.newInstance(token, inviteCode), "NewStoreHomeSeeAllActivity")
                    .commit()
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    companion object

}
