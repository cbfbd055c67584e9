/*
 * Resolves a tab key from saved state, an intent or a menu item into one page fragment in the top
 * frame, and keeps the bottom navigation, the store view model's current page and the saved state
 * in step with it. Every path that changes the page (onCreate, onNewIntent, item selection and
 * reselection) resolves a Tab and passes it to showTab. showTab records currentTab, and
 * onSaveInstanceState writes that tab's key back out. Fragments are found by their tab key as tag,
 * which is how a page already added, or restored after recreation, is shown again rather than
 * added twice. Web view warm-up in the application is allowed only while this activity is resumed.
 */
package com.dorvoza.readawrite.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.BottomNavigationBinding
import app.binding.HeaderSectionBinding
import app.inbox.InboxFragment
import app.writing.WritingMainFragment
import app.myreading.MyReadingFragment
import com.dorvoza.readawrite.MyApplication
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.becomewink.checkAndShowBecomeWinkDialog
import com.dorvoza.readawrite.ui.winkprofile.WinkProfileActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import profile.ProfileFragment
import ui.main.store.SessionCallback
import ui.main.store.StorePageType
import ui.main.store.storeViewModelsFor

/**
 * The main screen: the pages of [StorePageType] above a bottom navigation. Each page's fragment
 * is created the first time it is shown and kept, hidden, while another page is shown; a tab key
 * (the page's fragment tag) picks the page to open.
 */
class NewMainActivity : RawActivity() {

    companion object {
        /**
         * Read in onCreate and onNewIntent; in onCreate a key saved under STATE_TAB_KEY takes
         * precedence over it.
         */
        private const val EXTRA_TAB_KEY = "tabKey"
        private const val STATE_TAB_KEY = "currentTabKey"

        /**
         * With CLEAR_TOP and SINGLE_TOP, an instance already in the task has the activities above
         * it cleared and receives the key through onNewIntent, instead of a second instance being
         * created.
         */
        fun newIntent(context: Context, tabKey: String): Intent =
            Intent(context, NewMainActivity::class.java)
                .putExtra(EXTRA_TAB_KEY, tabKey)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

        fun startWithTab(context: Context, key: String) {
            context.startActivity(newIntent(context, key))
        }
    }

    /**
     * A page: its fragment tag (the tab key), the menu item that shows it and how it is created.
     * The fan-fic store is opened by its key and shares the store's item; the notification page
     * is a tab of the inbox.
     */
    private class Tab(val key: String, val itemId: Int, val page: StorePageType, val create: () -> Fragment)

    /**
     * Order matters: the first entry is the initial currentTab and the fallback for unknown keys.
     * Both store entries share one menu item, and lookups by item id stop at the first of them, so
     * the fan-fic store opens only by its key.
     */
    private val tabs = listOf(
        Tab("StoreFragment", R.id.navigation_store, StorePageType.STORE_FRAGMENT) { NewStoreFragment.newInstance(false) },
        Tab("FanficStoreFragment", R.id.navigation_store, StorePageType.FAN_FIC_STORE_FRAGMENT) { NewStoreFragment.newInstance(true) },
        Tab("MyReadingFragment", R.id.navigation_my_reading, StorePageType.MY_READING_FRAGMENT) { MyReadingFragment.createDefault() },
        Tab("ActivityFragment", R.id.navigation_inbox, StorePageType.ACTIVITY_FRAGMENT) { InboxFragment.newInstance() },
        Tab("WritingFragment", R.id.navigation_writing, StorePageType.WRITING_FRAGMENT) { WritingMainFragment.newInstance() },
        Tab("AccountSettingFragment", R.id.navigation_account, StorePageType.ACCOUNT_SETTING_FRAGMENT) { ProfileFragment.newInstance(true) },
    )

    private val storeViewModel by storeViewModelsFor()

    private lateinit var binding: HeaderSectionBinding
    private lateinit var navigationBinding: BottomNavigationBinding
    private var currentTab = tabs.first()

    val winkProfileLauncher = WinkProfileActivity.registerForActivity(this)

    fun setBottomNavVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.bottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_new)
        binding.lifecycleOwner = this
        binding.setModelB(storeViewModel)
        navigationBinding = DataBindingUtil.inflate(layoutInflater, R.layout.bottomnavigationbar, binding.middleFrame, true)
        // A menu item id with no matching tab changes nothing, yet the listener still returns
        // true.
        navigationBinding.navigation.setOnItemSelectedListener { item ->
            tabs.firstOrNull { it.itemId == item.itemId }?.let { showTab(it) }
            true
        }
        // Choosing the shown page again hands it the reselection; the store's item leads back from
        // the fan-fic store to the store.
        navigationBinding.navigation.setOnItemReselectedListener { item ->
            val tab = tabs.first { it.itemId == item.itemId }
            if (tab != currentTab) {
                showTab(tab)
            } else {
                (supportFragmentManager.findFragmentByTag(tab.key) as? SessionCallback)?.onSessionRestored()
            }
        }
        // Saved state is checked first, so a recreated activity reopens the page it last showed
        // rather than the launch intent's page; a null or unknown key gives the first tab through
        // tabOf.
        val key = savedInstanceState?.getString(STATE_TAB_KEY) ?: intent.getStringExtra(EXTRA_TAB_KEY)
        showTab(tabOf(key))
        checkAndShowBecomeWinkDialog(null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // An intent without the extra leaves the current page as it is.
        intent.getStringExtra(EXTRA_TAB_KEY)?.let { showTab(tabOf(it)) }
    }

    override fun onResume() {
        super.onResume()
        (application as MyApplication).webViewWarmUpAllowed.value = true
    }

    /**
     * Warm-up is switched off before super.onPause, so it stays allowed only between onResume and
     * onPause.
     */
    override fun onPause() {
        (application as MyApplication).webViewWarmUpAllowed.value = false
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_TAB_KEY, currentTab.key)
    }

    private fun tabOf(key: String?): Tab = tabs.firstOrNull { it.key == key } ?: tabs.first()

    private fun showTab(tab: Tab) {
        currentTab = tab
        val transaction = supportFragmentManager.beginTransaction()
        // Only fragments in the top frame other than the target are hidden, so each page keeps its
        // state while another is shown.
        supportFragmentManager.fragments
            .filter { it.id == binding.topFrame.id && it.tag != tab.key }
            .forEach { transaction.hide(it) }
        // After recreation the page fragments come back under their tags, so they are found here
        // and shown instead of added again.
        val fragment = supportFragmentManager.findFragmentByTag(tab.key)
        if (fragment == null) {
            transaction.add(binding.topFrame.id, tab.create(), tab.key)
        } else {
            transaction.show(fragment)
        }
        // commitNow applies the change before returning, so a later findFragmentByTag, as on a
        // reselect, finds the fragment just added.
        transaction.commitNow()
        // For the fan-fic store this checks the shared store item.
        navigationBinding.navigation.menu.findItem(tab.itemId)?.isChecked = true
        storeViewModel.currentPage = tab.page
    }
}
