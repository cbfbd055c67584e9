/*
 * Hosts the add-or-edit author form. The launcher builds an intent that carries an author action;
 * onCreate reads it back, sets the title from the action's kind and hands the action to the
 * fragment that does the work. A Create action starts with three empty strings, while an Edit
 * action wraps an existing author list entry. An intent without an action shows a short toast and
 * closes at once.
 */
package com.dorvoza.readawrite.ui.writing.myauthor.addeditauthor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.widget.Toolbar

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.AuthorList
import com.dorvoza.readawrite.ui.BaseActivity

import ml.ActivityUtils
import ml.AppContext

import ql.IntentExtras
import ql.ViewBinder

import td.ThemeHelper

import uc.SimpleFrameBinding

class AddEditAuthorActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeHelper.applyTheme(this)

        if (!ActivityUtils.isSetup(this)) {
            ActivityUtils.setup(this)
        }

        val binding = ViewBinder.setContentView<SimpleFrameBinding>(this, R.layout.activity_simple_frame)
        ActivityUtils.setupToolbar(this, findViewById<Toolbar>(R.id.simple_frame_toolbar))

        // After recreation the fragment manager restores the existing fragment, so the action is
        // read and the fragment is added only on first creation.
        if (savedInstanceState == null) {
            val authorAction =
                intent.getParcelableExtra<com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction>(Launcher.EXTRA_AUTHOR_ACTION)
                    ?: run {
                        Toast.makeText(AppContext.get().context, "invalid author", Toast.LENGTH_SHORT).show()
                        finish()
                        // Because run is inline, this return leaves onCreate itself, so no title
                        // or fragment is set for an invalid launch.
                        return
                    }

            // The when is used as an expression with no else branch, so it must cover every action
            // type; a new action type needs its own title here.
            binding.titleTv.text = when (authorAction) {
                is com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction.Create -> resources.getText(R.string.add_new_author)
                is com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction.Edit -> resources.getText(R.string.edit_author_name_title)
            }

            supportFragmentManager.beginTransaction()
                .replace(
                    binding.simpleFrameFragmentContainerFl.id,
                    AddEditAuthorFragment.newInstance(authorAction)
                ).commit()
        }
    }

    /**
     * Up navigation in the toolbar acts like back and reports the item as handled. Other items
     * fall through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    companion object Launcher {
        private const val EXTRA_AUTHOR_ACTION = "authorActionKey"

        fun createIntent(from: Context) =
            Intent(from, AddEditAuthorActivity::class.java).apply {
                IntentExtras.put(this, EXTRA_AUTHOR_ACTION, com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction.Create("", "", ""))
            }

        // Without an author the intent carries no action and the activity closes as invalid.
        fun createEditIntent(authorList: AuthorList?, from: Context) =
            Intent(from, AddEditAuthorActivity::class.java).apply {
                authorList?.let {
                    IntentExtras.put(this, EXTRA_AUTHOR_ACTION, com.dorvoza.readawrite.ui.writing.myauthor.AuthorAction.Edit(it))
                }
            }
    }
}
