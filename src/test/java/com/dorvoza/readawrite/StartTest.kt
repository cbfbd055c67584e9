/*
 * Runs two Robolectric start-up tests. The launcher test swaps the JVM's default ProxySelector for
 * one that records every URI it is asked about, then opens the launcher's activity and checks the
 * visible fragment and the bottom navigation. Afterwards it restores the old selector and requires
 * that only loopback hosts were asked about. The other test checks that TestActivity holds one
 * RecreateFragment. The companion reads TestWebService.service once before any test in the class
 * runs.
 */
package com.dorvoza.readawrite

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.dorvoza.readawrite.ui.view.BottomNavigationWithBadge
import app.api.TestWebService
import com.dorvoza.readawrite.ui.RecreateFragment
import com.dorvoza.readawrite.ui.TestActivity
import com.dorvoza.readawrite.ui.main.NewMainActivity
import com.dorvoza.readawrite.ui.store.NewStoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

/**
 * The start: the launcher's intent opens the main screen on the store page above the bottom
 * navigation, asking no host but this machine for a route; TestActivity opens its fragment.
 */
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
    fun launcherOpensTheStorePageWithoutReachingTheNetwork() {
        val asked = mutableListOf<URI>()
        val before = ProxySelector.getDefault()
        ProxySelector.setDefault(object : ProxySelector() {
            // Every lookup is recorded under the list's lock and answered with a direct
            // connection, so the request goes ahead unproxied.
            override fun select(uri: URI): List<Proxy> = synchronized(asked) { asked += uri; listOf(Proxy.NO_PROXY) }
            override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
        })
        try {
            val context = RuntimeEnvironment.getApplication()
            assertTrue(context is MyApplication)
            val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
            assertEquals(NewMainActivity::class.java.name, launch.component!!.className)
            Robolectric.buildActivity(NewMainActivity::class.java, launch).setup().use { controller ->
                val activity = controller.get()
                // single throws unless exactly one fragment is visible, so a second visible page
                // fails the test too.
                assertTrue(activity.supportFragmentManager.fragments.single { it.isVisible } is NewStoreFragment)
                assertTrue(activity.window.decorView.tree().any { it is BottomNavigationWithBadge && it.isShown })
            }
        } finally {
            // Restored in finally, so a failed assertion never leaves the recording selector in
            // place for later tests in the same JVM.
            ProxySelector.setDefault(before)
        }
        // Loopback requests are allowed; any other host, for example one public server, fails and
        // lists its URIs.
        assertEquals(emptyList<URI>(), synchronized(asked) { asked.filter { it.host != "127.0.0.1" && it.host != "localhost" } })
    }

    /**
     * Depth-first walk: each view comes before its children, and a view that is not a ViewGroup
     * yields only itself.
     */
    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.children?.flatMap { it.tree() } ?: emptySequence())

    @Test
    fun testActivityShowsItsFragment() {
        // single fails unless the manager holds exactly one fragment.
        Robolectric.buildActivity(TestActivity::class.java, Intent()).setup().use { controller ->
            assertTrue(controller.get().supportFragmentManager.fragments.single() is RecreateFragment)
        }
    }
}
