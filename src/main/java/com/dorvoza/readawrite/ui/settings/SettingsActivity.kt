/*
 * Hosts one settings screen chosen by the launch intent. createIntent stores a type's key as an
 * extra, initialSettingType parses it back once, and onCreate places the matching fragment in the
 * frame container. The type is also pushed into SettingsViewModel, whose list then sets the
 * toolbar title, visibility and collapsibility through a LiveData observer.
 */
package com.dorvoza.readawrite.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.activity.viewModels
import app.binding.ToolbarBinding8
import app.emailsetting.EmailNotificationFragment
import app.block.BlockSettingsFragment
import app.block.BlockListFragment
import app.block.BlockTagListFragment
import app.block.ConsentSettingsFragment
import com.dorvoza.readawrite.ui.settings.display.DisplaySettingsFragment
import com.dorvoza.readawrite.ui.settings.performance.PerformanceSettingsFragment
import app.ui.util.showActivityLayout
import app.utils.UiHelper
import app.ui.util.setVisible
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.profile.ProfileFragment
import com.dorvoza.readawrite.ui.myreading.offline.OfflineTabFragment
import com.dorvoza.readawrite.ui.settings.offlinedevice.OfflineDeviceFragment
import com.dorvoza.readawrite.ui.settings.offlinedevice.OfflineSettingsFragment

class SettingsActivity : RawActivity() {

    companion object {
        private const val SETTING_TYPE_EXTRA_KEY = "setting_type"

        /**
         * The extra holds the toKey string, not the enum, so this must stay in step with
         * parseSettingType; OFFLINE_DEVICE is sent as "offline_device" and read back by the
         * contains("offline_device") branch.
         */
        fun createIntent(context: Context, settingType: SettingType) =
            Intent(context, SettingsActivity::class.java).apply {
                putExtra(SETTING_TYPE_EXTRA_KEY, settingType.toKey())
            }
    }

    /**
     * Null until onCreate assigns it, which is why the observer reaches it only through safe
     * calls.
     */
    var binding: ToolbarBinding8? = null
        private set

    val viewModel: SettingsViewModel by viewModels()
    /**
     * A missing extra or a key no branch recognizes yields null.
     */
    private val initialSettingType: SettingType? by lazy {
        intent.extras?.getString(SETTING_TYPE_EXTRA_KEY).parseSettingType()
    }

    /**
     * Matches by substring, not equality, so the first branch whose key appears anywhere in the
     * string wins and branch order matters.
     */
    private fun String?.parseSettingType(): SettingType? {
        if (this == null) return null

        // The plain "offline" key is contained in the other offline keys, so it is checked last.
        return when {
            contains("display") -> SettingType.DISPLAY
            contains("performance") -> SettingType.PERFORMANCE
            contains("notification") -> SettingType.NOTIFICATION
            contains("privacy") -> SettingType.PRIVACY
            contains("pmBlockList") -> SettingType.BLOCK_LIST_PM
            contains("commentBlockList") -> SettingType.BLOCK_LIST_COMMENT
            contains("publisherBlockList") -> SettingType.BLOCK_LIST_PUBLISHER
            contains("tagBlockList") -> SettingType.BLOCK_LIST_TAG
            contains("consent") -> SettingType.CONSENT
            contains(SettingType.EDIT_PROFILE.toKey()) -> SettingType.EDIT_PROFILE
            contains("offline_downloads") -> SettingType.OFFLINE_DOWNLOADS
            contains("offline_device") -> SettingType.OFFLINE_DEVICE
            contains("offline") -> SettingType.OFFLINE

            else -> null
        }
    }

    /**
     * titleRes is a raw string resource id; isNavigationVisible defaults to true, so only the four
     * block-list entries and CONSENT keep navigation visible and collapsible.
     */
    enum class SettingType(
        @StringRes private val titleRes: Int,
        val isNavigationVisible: Boolean = true
    ) {
        DISPLAY(2131953802, false),
        PERFORMANCE(2131953824, false),
        NOTIFICATION(2131953310, false),
        PRIVACY(2131953535, false),
        BLOCK_LIST_PM(2131953537),
        BLOCK_LIST_COMMENT(2131953536),
        BLOCK_LIST_PUBLISHER(2131953538),
        BLOCK_LIST_TAG(2131953540),
        CONSENT(2131952275),
        EDIT_PROFILE(2131952697, false),
        OFFLINE(2131953823, false),
        OFFLINE_DEVICE(2131953820, false),
        OFFLINE_DOWNLOADS(2131953822, false);

        val title: String
            get() = UiHelper.getString(titleRes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // EDIT_PROFILE and PRIVACY start non-collapsible, while any other type or no type starts
        // collapsible; the observer later calls setCollapsible from isNavigationVisible.
        binding = showActivityLayout(
            savedInstanceState = savedInstanceState,
            isCollapsible = initialSettingType?.run {
                when (this) {
                    SettingType.EDIT_PROFILE, SettingType.PRIVACY -> false
                    else -> true
                }
            } ?: true
        )

        // After recreation the FragmentManager restores the earlier fragment itself, so replacing
        // it again would discard that restored state.
        if (savedInstanceState == null) {
            val fragment = createFragment(initialSettingType) ?: return

            supportFragmentManager.commit {
                replace(R.id.frame_container, fragment)
            }
        }

        initialSettingType?.let(viewModel::addSettingType)

        viewModel.settingTypesLiveData.observe(this) { settingTypes ->
            val latestSettingType = settingTypes.firstOrNull()
            binding?.statusText?.text = latestSettingType?.title ?: ""
            binding?.toolbar?.setVisible(latestSettingType?.isNavigationVisible ?: true)
            binding?.setCollapsible(latestSettingType?.isNavigationVisible ?: true)
        }
    }

    /**
     * Three block-list types share BlockListFragment and pass the same string their toKey gives,
     * while the tag list has its own fragment.
     */
    private fun createFragment(settingType: SettingType?): Fragment? =
        when (settingType) {
            SettingType.EDIT_PROFILE -> ProfileFragment.newInstance()
            SettingType.PRIVACY -> BlockSettingsFragment()
            SettingType.BLOCK_LIST_PM -> BlockListFragment.newInstance(blockListType = "pmBlockList")
            SettingType.BLOCK_LIST_COMMENT -> BlockListFragment.newInstance(blockListType = "commentBlockList")
            SettingType.BLOCK_LIST_PUBLISHER -> BlockListFragment.newInstance(blockListType = "publisherBlockList")
            SettingType.BLOCK_LIST_TAG -> BlockTagListFragment()
            SettingType.CONSENT -> ConsentSettingsFragment()
            SettingType.DISPLAY -> DisplaySettingsFragment()
            SettingType.PERFORMANCE -> PerformanceSettingsFragment.newInstance()
            SettingType.OFFLINE -> OfflineSettingsFragment()
            SettingType.OFFLINE_DEVICE -> OfflineDeviceFragment()
            SettingType.OFFLINE_DOWNLOADS -> OfflineTabFragment.newInstance()
            SettingType.NOTIFICATION -> EmailNotificationFragment()
            null -> null
        }

    /**
     * The home button is consumed here after disableBackCallbacks; every other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            disableBackCallbacks()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
}
