/*
 * Opens the comment detail screen: newIntent stores the initial data as a Parcelable extra, and
 * onCreate reads it back under the same key to build the detail fragment.
 */
package com.dorvoza.readawrite.ui.commentdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.commentdetail.view.CommentDetailFragment
import app.ui.util.showActivityLayout
import com.dorvoza.readawrite.ui.RawActivity

/**
 * Shows one comment with its replies, in a [CommentDetailFragment].
 */
class CommentDetailActivity : RawActivity() {

    companion object {
        fun newIntent(context: Context, initialData: CommentDetailInitialData): Intent {
            return Intent(context, CommentDetailActivity::class.java).apply {
                putExtra("intentInitialData", initialData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbarBinding = showActivityLayout(savedInstanceState)

        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            // The cast throws if the extra is absent or another type.
            val initialData = intent.getParcelableExtra<Parcelable>("intentInitialData") as CommentDetailInitialData
            supportFragmentManager.beginTransaction()
                .replace(toolbarBinding.contentFrame.id, CommentDetailFragment.newInstance(initialData))
                .commit()
        }
    }
}
