package com.dorvoza.readawrite.ui.mynovel

import android.app.Activity
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.ui.createnovel.CreateNovelSummaryInfoActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.robolectric.android.controller.ActivityController
import android.view.View
import android.widget.TextView
import com.dorvoza.readawrite.Screen.tree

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

    /** From the Writing tab, the manage button of [title]'s row → the novel's overview, started as the system starts it. */
    fun openOverview(main: Activity, title: String): ActivityController<CreateNovelSummaryInfoActivity> {
        // the novel's row scrolled into view whole, as a user scrolls to its manage button
        val row = Screen.seen(rowOf(Screen.find(title)))
        Screen.tap(R.id.row5, row)
        return Screen.follow(main, CreateNovelSummaryInfoActivity::class.java)
    }

    /** The input field a user sees with that id (the top window's first), or holding [text]. */
    fun field(id: Int? = null, text: String? = null): android.widget.EditText {
        var found: android.widget.EditText? = null
        Screen.waitFor("a field ${id ?: ""} ${text ?: ""}") {
            found = Screen.windows().reversed().asSequence().flatMap { it.tree() }.filterIsInstance<android.widget.EditText>()
                .firstOrNull { it.isShown && it.width > 0 && it.height > 0 && (id == null || it.id == id) && (text == null || it.text.toString() == text) }
            found != null
        }
        return found!!
    }

    /** The top window that [activity] shows (its own, or a dialog's or sheet's over it). */
    fun window(activity: Activity): View = Screen.windows().last { Screen.screenOf(it).startsWith(activity.javaClass.simpleName) }

    /** The row of a list that holds [view] (the list's child it stands in). */
    fun rowOf(view: View): View {
        var v = view
        while ((v.parent as? View) !is androidx.recyclerview.widget.RecyclerView) v = v.parent as View
        return v
    }

    /** Writes the windows' views (class, id, place, size, text) to the test's output: what a failed step met. */
    fun dump() {
        for (w in Screen.windows()) {
            println("[dump] window ${Screen.screenOf(w)}")
            fun walk(v: View, depth: Int) {
                if (v.visibility != View.VISIBLE) return
                val r = IntArray(2).also { v.getLocationInWindow(it) }
                val id = if (v.id == View.NO_ID) "" else runCatching { v.resources.getResourceEntryName(v.id) }.getOrDefault("#" + v.id)
                val text = (v as? TextView)?.text?.toString()?.take(40)?.let { " \"$it\"" } ?: ""
                println("[dump] " + "  ".repeat(depth) + v.javaClass.simpleName + " " + id + " " + v.width + "x" + v.height + "@" + r[0] + "," + r[1] + (if (v.hasOnClickListeners()) " click" else "") + text)
                (v as? android.view.ViewGroup)?.let { g -> for (i in 0 until g.childCount) walk(g.getChildAt(i), depth + 1) }
            }
            walk(w, 0)
        }
    }

    fun <T> explain(block: () -> T): T = try { block() } catch (e: Throwable) { runCatching { dump() }; throw e }
}
