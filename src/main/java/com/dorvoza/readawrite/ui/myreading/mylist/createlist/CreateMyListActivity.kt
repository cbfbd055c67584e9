/*
 * Hosts the list create/edit screen. The companion starters launch it, with startForEdit putting
 * the edit data into Intent extras, and onCreate hands that Intent to CreateMyListFragment in the
 * view container. Back presses go first to the shown fragment if it implements BackPressHandler.
 * If it does not consume them, and also when the toolbar home button is pressed,
 * disableBackCallbacks is called.
 */
package com.dorvoza.readawrite.ui.myreading.mylist.createlist

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import app.binding.FrameBindingBase
import app.ui.util.putParcelableExtra
import app.ui.util.bindTestLayout
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.BackPressHandler

class CreateMyListActivity : RawActivity() {

    companion object CreateMyListCompanion {
        /**
         * Starts with no extras, unlike startForEdit.
         */
        fun start(fromActivity: Context) {
            fromActivity.startActivity(Intent(fromActivity, CreateMyListActivity::class.java))
        }

        fun startForEdit(
            fromActivity: FragmentActivity,
            listGuid: String,
            listName: String?,
            listDescription: String?,
            isPublic: Int?,
            createListThumbnailType: CreateListThumbnailType,
            mainCategoryId: Int?
        ) {
            val intent = Intent(fromActivity, CreateMyListActivity::class.java).apply {
                putExtra("listGuid", listGuid)
                putExtra("listName", listName)
                // Nulls are replaced here: a missing description becomes an empty string and a
                // missing isPublic becomes 0. listName and mainCategoryId are stored as given.
                putExtra("listDescription", listDescription.orEmpty())
                putExtra("isPublic", isPublic ?: 0)
                putParcelableExtra("listThumbnail", createListThumbnailType)
                putExtra("mainCategoryId", mainCategoryId)
            }
            fromActivity.startActivity(intent)
        }
    }

    /**
     * Null until onCreate binds the layout, so the back handler has to check it.
     */
    private var binding: FrameBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = bindTestLayout(savedInstanceState)

        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and replacing it again would discard that restored fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.view_container,
                    CreateMyListFragment.newInstance(intent)
                )
                .commit()
        }

        // Lets the shown fragment consume the back press before the activity goes back.
        addBackHandler { callback ->
            val containerId = binding?.frameLayout?.id
            // Without a bound frame layout there is no fragment to ask, so the press goes straight
            // to disableBackCallbacks.
            if (containerId == null) {
                // This callback is switched off around disableBackCallbacks and switched back on
                // afterwards, so it stays active for the next back press.
                callback.isEnabled = false
                disableBackCallbacks()
                callback.isEnabled = true
                return@addBackHandler
            }
            val handler = supportFragmentManager.findFragmentById(containerId) as? BackPressHandler
            // True from onBackPressed means the fragment consumed the press; false, or a fragment
            // without BackPressHandler, falls through.
            if (handler == null || !handler.onBackPressed()) {
                callback.isEnabled = false
                disableBackCallbacks()
                callback.isEnabled = true
            }
        }
    }

    /**
     * The toolbar up button is consumed here and routed to disableBackCallbacks instead of the
     * default menu handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        disableBackCallbacks()
        true
    } else super.onOptionsItemSelected(item)
}
