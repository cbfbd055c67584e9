package com.dorvoza.readawrite

import android.content.Intent
import app.api.TestWebService
import com.dorvoza.readawrite.ui.RecreateFragment
import com.dorvoza.readawrite.ui.TestActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The start: TestActivity opens its fragment. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun testActivityShowsItsFragment() {
        Robolectric.buildActivity(TestActivity::class.java, Intent()).setup().use { controller ->
            assertTrue(controller.get().supportFragmentManager.fragments.single() is RecreateFragment)
        }
    }
}
