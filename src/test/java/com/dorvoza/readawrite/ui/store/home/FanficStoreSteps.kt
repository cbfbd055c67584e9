package com.dorvoza.readawrite.ui.store.home

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The way a user reaches the fan-fiction store from the launcher's store page. */
object FanficStoreSteps {
    /**
     * Taps the store's banner for chat stories (an article-species banner, "CHAT"); the main screen it
     * starts is single-top, so the system hands that intent to the main screen on top, which shows the
     * fan-fiction store. Returns that store.
     */
    fun open(main: ActivityController<out Activity>): NewStoreFragment {
        Screen.see("Fiction")
        // The menu banners stand in a row the user scrolls across, below the store's first screen: the row that shows when
        // the step taps (the store's answers bind its list again, which takes a row found before out of its window).
        Screen.afresh {
            var row: View = Screen.see("List A Write")
            while (row !is RecyclerView || !row.canScrollHorizontally(1)) row = row.parent as View
            Screen.tap("Fan fiction: chat stories", row)
        }
        var intent: Intent? = null
        Screen.waitFor("the banner's intent") {
            intent = generateSequence { shadowOf(main.get()).nextStartedActivity }.firstOrNull { it.component?.className == NewMainActivity::class.java.name }
            intent != null
        }
        assertTrue(intent!!.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0)
        main.newIntent(intent)
        Screen.idle()
        return (main.get() as NewMainActivity).supportFragmentManager.findFragmentByTag("FanficStoreFragment") as NewStoreFragment
    }
}
