/*
 * Drives the launcher's activity through all five bottom-navigation items twice, first signed out
 * and then after a sign-in through the account tab's login sheet. tapEachTab holds the
 * item-to-page table; after each tap it checks that the expected fragment is the only visible
 * non-dialog fragment, that its view is shown and that the tapped item is selected. The private
 * tree extension walks the decor view to find the navigation view, and the After step signs out
 * again.
 */
package com.dorvoza.readawrite.ui.main

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.inbox.InboxFragment
import app.writing.WritingMainFragment
import app.myreading.MyReadingFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import profile.ProfileFragment

/**
 * The launcher's activity: a tap on each item of the bottom navigation shows that item's page
 * (the writing and account pages register with the app's event bus as they open), signed out and
 * signed in.
 */
@RunWith(RobolectricTestRunner::class)
class BottomNavigationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Reads TestWebService.service once for the class, before the test runs; the read is
            // the method's only step.
            TestWebService.service
        }
    }

    /**
     * Runs after the test so the sign-in it makes does not carry into later tests.
     */
    @After
    fun signOut() = AccountSteps.signOut()

    @Test
    fun eachTabShowsItsPageSignedOutAndSignedIn() {
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            tapEachTab(activity)

            // register = false picks the login page rather than the registration page.
            val login = AccountSteps.openLoginSheet(activity, AccountSteps.openAccountTab(activity))
            AccountSteps.submitPage(AccountSteps.openLoginPage(login, register = false),
                mapOf("email" to "reader2@example.com", "password" to "reader2-pass"))
            // The second round of taps must not start before the user manager reports the sign-in.
            AccountSteps.idleUntil("the signed-in user") { ManagerLocator.getUserManager().isLoggedInLegacy() }
            tapEachTab(activity)
        }
    }

    private fun tapEachTab(activity: NewMainActivity) {
        // single() fails if the decor view holds no BottomNavigationView or more than one.
        val navigation = activity.window.decorView.tree().filterIsInstance<BottomNavigationView>().single()
        val pages = listOf(
            R.id.navigation_my_reading to MyReadingFragment::class.java,
            R.id.navigation_inbox to InboxFragment::class.java,
            R.id.navigation_writing to WritingMainFragment::class.java,
            R.id.navigation_account to ProfileFragment::class.java,
            R.id.navigation_store to NewStoreFragment::class.java,
        )
        for ((item, page) in pages) {
            // performClick returns true only when a click listener handled the tap.
            assertTrue(navigation.findViewById<View>(item).performClick())
            // Runs the queued main-looper work, such as the fragment transaction, before the
            // fragments are read.
            shadowOf(Looper.getMainLooper()).idle()
            // Dialog fragments are left out so an open sheet cannot count as the page; single()
            // fails on zero or several matches.
            val shown = activity.supportFragmentManager.fragments.single { it.isVisible && it !is DialogFragment }
            assertEquals(page, shown.javaClass)
            assertTrue(shown.requireView().isShown)
            assertEquals(item, navigation.selectedItemId)
        }
    }

    /**
     * Lazy pre-order walk: the view itself, then each child's subtree in child order.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())
}
