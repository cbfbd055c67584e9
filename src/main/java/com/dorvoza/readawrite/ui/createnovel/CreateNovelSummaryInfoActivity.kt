/*
 * Hosts CreateNovelSummaryInfoFragment in contentFrame. start packs four extras into the intent.
 * onCreate reads them back through the Bundle? extension properties, shows the layout, registers a
 * back handler and then adds the fragment. The fragment is added only when savedInstanceState is
 * null, so a recreated activity keeps the fragment that the FragmentManager restored rather than
 * stacking a second one.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.adapters.ActiveProvider
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.replaceFragment
import app.ui.util.showActivityLayout
import app.chatnovel.create.CreateNovelSummaryInfoFragment

class CreateNovelSummaryInfoActivity : RawActivity() {

    /**
     * A missing extras bundle or a missing key falls back to an empty string or false, so the
     * screen still opens without extras.
     */
    private val Bundle?.defaultArticleGuid: String
        get() = this?.getString("intentArticleGuid").orEmpty()

    private val Bundle?.defaultGoToCreateChapter: Boolean
        get() = this?.getBoolean("intentGoToCreateChapter") ?: false

    private val Bundle?.defaultPublisherId: String
        get() = this?.getString("intentPublisherId").orEmpty()

    private val Bundle?.defaultIsCollaboration: Boolean
        get() = this?.getBoolean("intentIsCollaboration") ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // params from intent extras
        val articleGuid = intent.extras.defaultArticleGuid
        val goToCreateChapter = intent.extras.defaultGoToCreateChapter
        val publisherId = intent.extras.defaultPublisherId
        val isCollaboration = intent.extras.defaultIsCollaboration

        val binding = showActivityLayout(savedInstanceState, hideBottomPadding = false)
        // Each back press goes through popFragmentSafely. That method only steps aside when the
        // current fragment is not an active ActiveProvider.
        addBackHandler { popFragmentSafely(it) }

        if (savedInstanceState == null) {
            // First load set fragment
            replaceFragment(binding.contentFrame.id) {
                createSummaryFragment(
                    articleGuid = articleGuid,
                    publisherId = publisherId,
                    isCollaboration = isCollaboration,
                    goToCreateChapter = goToCreateChapter
                )
            }
        }
    }

    private fun popFragmentSafely(onBackPressedCallback: OnBackPressedCallback) {
        // A fragment that is not an ActiveProvider, or no fragment at all, gives null here, and
        // null is handled the same as inactive.
        val fragment = supportFragmentManager.findFragmentById(R.id.contentFrame) as? ActiveProvider
        if (fragment?.isActive() != true) {
            // Disable this callback so the default back handling runs
            onBackPressedCallback.isEnabled = false
            disableBackCallbacks()
            // The callback is switched back on so that later back presses reach this handler
            // again.
            onBackPressedCallback.isEnabled = true
        }
    }

    private fun createSummaryFragment(articleGuid: String, publisherId: String, isCollaboration: Boolean, goToCreateChapter: Boolean): Fragment {
        return CreateNovelSummaryInfoFragment.newInstance(
            articleGuid = articleGuid,
            publisherId = publisherId,
            isCollaboration = isCollaboration,
            goToCreateChapter = goToCreateChapter
        )
    }

    companion object {
        /**
         * isCollaboration may be null. In that case no true value is stored under its key, so
         * defaultIsCollaboration reads it as false.
         */
        fun start(articleGuid: String, goToCreateChapter: Boolean = false, publisherId: String, isCollaboration: Boolean?, from: Context) {
            val intent = Intent(from, CreateNovelSummaryInfoActivity::class.java).apply {
                putExtra("intentArticleGuid", articleGuid)
                putExtra("intentGoToCreateChapter", goToCreateChapter)
                putExtra("intentPublisherId", publisherId)
                putExtra("intentIsCollaboration", isCollaboration)
            }

            from.startActivity(intent)
        }
    }
}
