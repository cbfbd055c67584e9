package com.dorvoza.readawrite.ui.store.brinelor.detail

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.api.TestWebService
import app.binding.StoreDetailBinding2
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.StoreScreens.shownTexts
import com.dorvoza.readawrite.ui.store.StoreScreens.tree
import com.dorvoza.readawrite.ui.store.StoreScreens.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * C10: signed in, a reader follows a public list from its page (opened with the intent the store's
 * lists build) and unfollows it again; the web service replacement keeps each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class ListFollowTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun aReaderFollowsAndUnfollowsAList() {
        TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(ListDetailActivity::class.java, ListDetailActivity.createIntent(context, "list-harbour")).setup().use { controller ->
            val root = controller.get().window.decorView
            fun cover() = root.tree().mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? StoreDetailBinding2 }.firstOrNull()
            // The list cover's follow button (its binding's primary button).
            fun followButton() = cover()!!.root.findViewById<View>(R.id.row10)
            waitFor { cover() != null && "Salt and Starlight" in root.shownTexts().map { it.trim() } }
            assertEquals(emptyList<Int>(), TestWebService.service.listFollowers("list-harbour"))
            followButton().performClick()
            waitFor { 101 in TestWebService.service.listFollowers("list-harbour") }
            assertTrue(101 in TestWebService.service.listFollowers("list-harbour"))
            // The cover takes the list's new state before the button is tapped again.
            waitFor { false }
            followButton().performClick()
            waitFor { 101 !in TestWebService.service.listFollowers("list-harbour") }
            assertTrue(101 !in TestWebService.service.listFollowers("list-harbour"))
        }
    }
}
