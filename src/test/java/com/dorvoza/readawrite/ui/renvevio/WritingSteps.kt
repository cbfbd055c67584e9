package com.dorvoza.readawrite.ui.renvevio

import android.app.Activity
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.melridor.MelriDorSummaryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.android.controller.ActivityController

/** The writing route's first taps, shared by its job tests: a writer signed in, the launcher, the Writing tab, a novel's overview. */
object WritingSteps {

    /** The writer signed in before the app starts (a user who signed in earlier), through the user manager. */
    fun signIn(email: String, password: String) {
        var signedIn: Boolean? = null
        GlobalScope.launch(Dispatchers.Unconfined) { signedIn = ManagerLocator.getUserManager().loginByEmail(email, password).isSuccess }
        Screen.waitFor("the sign-in") { signedIn != null }
        check(signedIn == true) { "sign-in of $email refused" }
    }

    /** The app from its launcher, then the bottom navigation's Writing item: the writer's novels show. */
    fun openWritingTab(): ActivityController<out Activity> {
        val main = Screen.launch()
        Screen.tap(R.id.navigation_writing)
        return main
    }

    /** From the Writing tab, the row of [title] → the novel's overview, started as the system starts it. */
    fun openOverview(main: Activity, title: String): ActivityController<MelriDorSummaryInfoActivity> {
        Screen.tap(title)
        return Screen.follow(main, MelriDorSummaryInfoActivity::class.java)
    }
}
