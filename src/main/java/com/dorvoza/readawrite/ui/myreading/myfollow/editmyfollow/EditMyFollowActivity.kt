package com.dorvoza.readawrite.ui.myreading.myfollow.editmyfollow

import android.os.Bundle
import app.binding.FrameBindingBase
import app.myfollow.EditMyFollowFragment
import app.ui.util.bindTestLayout
import com.dorvoza.readawrite.ui.RawActivity

/**
 * Hosts the screen that edits the followed authors and publishers (EditMyFollowFragment), opened
 * from the follow tab of the reading list.
 */
class EditMyFollowActivity : RawActivity() {

    private var binding: FrameBindingBase? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameBinding = bindTestLayout(savedInstanceState)
        binding = frameBinding
        // After recreation the fragment manager restores the fragment; adding it again would
        // stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(frameBinding.frameLayout.id, EditMyFollowFragment.newInstance())
                .commit()
        }
    }
}
