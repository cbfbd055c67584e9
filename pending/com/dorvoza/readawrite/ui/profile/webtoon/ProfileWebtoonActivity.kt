/*
 * Shows the profile screen in a shared single-frame layout. After the theme and toolbar are
 * applied, it picks one of two fragments based on the session's login state and places it in the
 * frame under the tag "profile". The login element is shown only to signed-out users.
 */
package com.dorvoza.readawrite.ui.profile.webtoon

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil

import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseActivity

import ml.ActivityUtils

import ng.DefaultProfileFragment

import ta.AppSession

import td.ThemeHelper

import uc.SimpleFrameBinding

class ProfileWebtoonActivity : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)

        val binding = DataBindingUtil.setContentView<SimpleFrameBinding>(this, R.layout.activity_simple_frame)
        binding.titleTv.text = "โปรไฟล์"

        ActivityUtils.setupToolbar(this, findViewById<Toolbar>(R.id.simple_frame_toolbar))

        // This value is read once per creation. The fragment choice and the login element's
        // visibility both follow it, and neither changes if the session changes while the screen
        // is open.
        val isLoggedIn = AppSession.get().isLoggedIn()

        binding.loginEbdl.isVisible = !isLoggedIn

        supportFragmentManager.beginTransaction()
                .replace(
                        binding.simpleFrameFragmentContainerFl.id,
                        if (isLoggedIn) ProfileWebtoonFragment.newInstance()
                        else DefaultProfileFragment(),
                        "profile"
                )
                .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
