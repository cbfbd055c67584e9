package com.dorvoza.readawrite.ui.reader.buychapter

import android.view.View
import android.widget.EditText
import app.api.TestWebService
import app.callback3.ManagerLocator
import app.login.AccountSteps
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.business.users.BaseUserManager
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import com.dorvoza.readawrite.ui.reader.detail.ArticleDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** P1: a locked chapter opened from the launcher (store card → article page → its row): the reader's purchase sheet, its price, the PIN. */
@RunWith(RobolectricTestRunner::class)
class BuyLockedChapterTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @After
    fun signOut() = AccountSteps.signOut()

    private fun coins(): Double = TestWebService.call { (ManagerLocator.getUserManager() as BaseUserManager).loadCoinBalance().success!!.toDouble() }

    /** Launcher → the store's card of The Lantern Keeper → its article page → Chapter 3 → the reader's purchase sheet, whose price is pressed. */
    private fun openAndPressBuy(block: (sheet: View) -> Unit) {
        Screen.launch().use { home ->
            Screen.tap(Screen.find("The Lantern Keeper").parent as View)
            Screen.follow(home.get(), ArticleDetailActivity::class.java).use { detail ->
                Screen.tap("Chapter 3 The captain", detail.get().window.decorView)
                Screen.follow(detail.get(), NewChapterReaderActivity::class.java).use { _ ->
                    val sheet = Screen.find("Fragment buy payment title").rootView
                    Screen.see("Chapter 3 The captain", sheet)
                    Screen.tap("5.00", sheet)
                    block(sheet)
                }
            }
        }
    }

    @Test
    fun lockedChapterIsBoughtWithCoinsAndPin() {
        assertTrue(AccountSteps.signIn("reader2@example.com", "reader2-pass"))
        val before = coins()
        openAndPressBuy { sheet ->
            // The sheet turns to the PIN (the chapter's line gives way to the PIN field).
            Screen.waitFor("the sheet to ask for the PIN") { "Chapter 3 The captain" !in Screen.texts(sheet) }
            Screen.type(sheet.tree().filterIsInstance<EditText>().first(), "123456")
            Screen.tap("5.00", sheet)
            Screen.see("15.00", part = true)
        }
        assertEquals(before - 5, coins(), 0.0)
    }

    @Test
    fun readerWithoutCoinsIsOfferedTheCoinTopUp() {
        assertTrue(AccountSteps.signIn("reader1@example.com", "reader1-pass"))
        assertEquals(0.0, coins(), 0.0)
        openAndPressBuy { _ -> Screen.see("Error not enough coins", part = true) }
        assertEquals(0.0, coins(), 0.0)
    }
}
