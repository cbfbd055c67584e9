/*
 * Hosts the create-novel flow in one container and picks the content fragment from the kind of
 * initial data passed in the intent. Callers start it for a result with request code 9. The
 * activity installs a back handler that defers to an active content fragment. When the activity
 * finishes for good, it clears the article manager's PDF data.
 */
package com.dorvoza.readawrite.ui.createnovel.chatnovel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import app.binding.adapters.ActiveProvider
import app.callback3.ManagerLocator
import app.ui.util.bindTestLayout
import app.ui.util.replaceFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity

internal class CreateChatNovelActivity : RawActivity() {
    companion object {
        fun start(initialData: CreateNovelActivityInitialData, activity: Activity) {
            val intent = Intent(activity, CreateChatNovelActivity::class.java).apply {
                putExtra("intentInitialData", initialData)
            }
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, 9)
        }

        /**
         * Returns without starting anything when the fragment has no context, for example when it
         * is detached.
         */
        fun startFromFragment(initialData: CreateNovelActivityInitialData, from: Fragment) {
            val context = from.context ?: return
            val intent = Intent(context, CreateChatNovelActivity::class.java).apply {
                putExtra("intentInitialData", initialData)
            }
            @Suppress("DEPRECATION")
            from.startActivityForResult(intent, 9)
        }

        private fun createContentFragment(data: CreateNovelActivityInitialData): Fragment {
            return when (data) {
                is CreateNovelActivityInitialData.CreateChatNovelInitialData -> AddEditYourNameFragment.factory.create(data)
                is CreateNovelActivityInitialData.CreateNovelWebViewInitialData -> CreateNovelWebViewFragment.newInstance(data)
                is CreateNovelActivityInitialData.CreateCartoonInitialData -> CreateNovelChatFragment.FACTORY.create(data)
            }
        }

        /**
         * Returns at once while the content fragment reports isActive(). Otherwise it turns this
         * callback off around disableBackCallbacks and then on again, so later back presses still
         * reach it.
         */
        private fun handleBackPress(activity: CreateChatNovelActivity, callback: OnBackPressedCallback) {
            val fragment = activity.supportFragmentManager.findFragmentById(R.id.container_frame_view)
            val activeFragment = fragment as? ActiveProvider

            if (activeFragment != null && activeFragment.isActive()) return

            // Let the default back handling run without re-entering this callback
            callback.isEnabled = false
            activity.disableBackCallbacks()

            callback.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val initialData = intent.getParcelableExtra<CreateNovelActivityInitialData>("intentInitialData")

        // Top inset padding is hidden only for chat novel initial data.
        val binding = bindTestLayout(
            savedInstanceState = savedInstanceState,
            hideTopInsetPadding = initialData is CreateNovelActivityInitialData.CreateChatNovelInitialData,
            hideBottomInsetPadding = false,
            lastItemBottomPadding = true
        )

        addBackHandler { handleBackPress(this, it) }

        // Runs only on a fresh start, because after recreation the fragment manager restores the
        // existing fragment. A missing intent extra leaves the container empty.
        if (savedInstanceState == null) {
            initialData ?: return

            replaceFragment(binding.frameLayout.id) { createContentFragment(initialData) }
        }
    }

    override fun onDestroy() {
        // isFinishing is false when the activity is recreated for a configuration change, so the
        // PDF data survives rotation and is cleared only when the screen is left.
        if (isFinishing) {
            ManagerLocator.getArticleManager().clearPdfData()
        }
        super.onDestroy()
    }
}
