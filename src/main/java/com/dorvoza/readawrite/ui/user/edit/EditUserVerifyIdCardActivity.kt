/*
 * Shows the ID-card verification fragment below a toolbar titled from R.string.str_verify_id,
 * passing it the "force_update_user_info" flag that start puts in the launch intent. The fragment
 * is added once, on first creation, with the tag "EditUserTalvoLioFragment" so it can be found by
 * tag later; on recreation the fragment manager restores it. Each onResume reports the screen name
 * "EditUserTalvoLioPage" to Firebase Analytics, and toolbar up navigation goes through
 * disableBackCallbacks.
 */
package com.dorvoza.readawrite.ui.user.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.binding.ToolbarBinding8
import app.ui.util.showActivityLayout
import verifyidcard.VerifyIdCardFragment

/**
 * Hosts VerifyIdCardFragment under the tag "EditUserTalvoLioFragment" so it can be
 * looked up later.
 */
class EditUserVerifyIdCardActivity : RawActivity() {

    private var binding: ToolbarBinding8? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = showActivityLayout(savedInstanceState)

        binding?.statusText?.setText(R.string.str_verify_id)

        if (savedInstanceState == null) {
            val isForceUpdate =
                intent.getBooleanExtra("force_update_user_info", false)
            supportFragmentManager.beginTransaction().replace(
                R.id.nav_host_fragment_activity_main,
                VerifyIdCardFragment.newInstance(isForceUpdate),
                "EditUserTalvoLioFragment"
            ).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from another screen reports this screen again.
        FirebaseAnalytics.getInstance(this@EditUserVerifyIdCardActivity).setCurrentScreen(
            this@EditUserVerifyIdCardActivity,
            "EditUserTalvoLioPage",
            null
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        disableBackCallbacks()
        return true
    }

    companion object {
        /**
         * Start the [EditUserVerifyIdCardActivity]
         * @param from Activity that [EditUserVerifyIdCardActivity] to start with
         * @param forceUpdateUserInfo whether the user info will be forced to get the refreshed data or not
         */
        fun start(
            from: Context,
            forceUpdateUserInfo: Boolean
        ) {
            from.startActivity(
                EditUserVerifyIdCardActivity().createIntent(from, forceUpdateUserInfo)
            )
        }
    }

    private fun createIntent(context: Context, forceUpdateUserInfo: Boolean): Intent {
        val intent = Intent(context, EditUserVerifyIdCardActivity::class.java)
        // The key must match the one read in onCreate.
        intent.putExtra("force_update_user_info", forceUpdateUserInfo)
        return intent
    }
}
