/*
 * Hosts the add-author-name fragment, creating it only on a fresh start with data from the
 * launching intent, and finishes once the fragment reports a confirmed name.
 */
package com.dorvoza.readawrite.ui.addauthor

import android.os.Bundle
import app.binding.FrameBindingBase
import com.dorvoza.readawrite.ui.RawActivity
import app.ui.util.bindTestLayout

internal class AddAuthorNameActivity : RawActivity(), AddAuthorNameFragment.AddAuthorNameFragmentListener {

    override fun onNameConfirmed() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FrameBindingBase = bindTestLayout(savedInstanceState)

        // This is skipped on recreation, because the fragment manager restores the existing
        // fragment and replacing it would discard that state.
        if (savedInstanceState == null) {
            // A missing extra falls back to an empty id, name and addresses, no trophy, and isNew
            // set to true.
            val initialData = intent.getParcelableExtra<AddAuthorNameInitialData>(INTENT_DATA)
                ?: AddAuthorNameInitialData("", "", "", "", null, true)

            supportFragmentManager.beginTransaction().apply {
                replace(binding.frameLayout.id, AddAuthorNameFragment.newInstance(initialData))
            }.commit()
        }
    }

    companion object {
        const val INTENT_DATA = "initialData"
    }
}
