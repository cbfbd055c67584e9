package com.dorvoza.readawrite.ui.addauthor

import android.os.Bundle
import app.binding.FrameBindingBase
import com.dorvoza.readawrite.ui.RawActivity
import extensions.bindActivityLayout

internal class AddAuthorNameActivity : RawActivity(), AddAuthorNameFragment.AddAuthorNameFragmentListener {

    override fun onDismiss() = finish()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: FrameBindingBase = bindActivityLayout(savedInstanceState)

        // On recreation the fragment manager restores the fragment, so it is added only on first
        // creation.
        if (savedInstanceState == null) {
            // Without extras, this falls back to a new author with empty fields and no trophy.
            val initialData = intent.getParcelableExtra<AddAuthorNameInitialData>(INTENT_DATA)
                ?: AddAuthorNameInitialData("", "", "", "", null, true)

            supportFragmentManager.beginTransaction().apply {
                replace(binding.frameView.id, AddAuthorNameFragment.newInstance(initialData))
            }.commit()
        }
    }

    companion object {
        const val INTENT_DATA = "initialData"
    }
}
