/*
 * The screen that shows every list: a toolbar that does not collapse, a fixed title, and a
 * MyListAllFragment placed in the container. Calling start opens the screen.
 */
package com.dorvoza.readawrite.ui.store.mylist.all

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.showActivityLayout

class MyListAllActivity : RawActivity() {

    companion object {
        fun start(from: Context) {
            from
                .startActivity(
                    Intent(from, MyListAllActivity::class.java),
                )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A toolbar that does not collapse keeps the title set below visible.
        val activityLayout = showActivityLayout(savedInstanceState, isCollapsible = false)

        // Set toolbar title
        activityLayout.titleText.text = "List A Write"

        // Only on first creation; a recreated activity keeps the fragment the fragment manager
        // restored, so no second copy is added.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, MyListAllFragment.newInstance()).commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up button runs disableBackCallbacks and reports the item as handled.
            android.R.id.home -> {
                disableBackCallbacks()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }
}
