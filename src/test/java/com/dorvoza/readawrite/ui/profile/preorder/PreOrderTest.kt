package com.dorvoza.readawrite.ui.profile.preorder

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.TestWebService
import app.callback3.ManagerLocator
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import app.login.AccountSteps
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * P6: the pre-orders screen (opened as the profile's navigator opens it) lists the seed reader's
 * payslips; tapping one opens PreOrderInfoActivity with that payslip's detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class PreOrderTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun idle(times: Int = 10) = repeat(times) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    private fun View.tree(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { g.getChildAt(it).tree() } } ?: emptySequence())

    private fun View.shownTexts() = tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** Runs calls of the app's managers off the main thread while the main looper, where Retrofit answers, is idled. */
    private fun <T> await(call: suspend () -> T): T {
        val answer = GlobalScope.async(Dispatchers.IO) { call() }
        AccountSteps.idleUntil("the web service's answer") { answer.isCompleted }
        return runBlocking { answer.await() }
    }

    @Test
    fun preOrdersListThePayslipsAndOpenOne() {
        await {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader2@example.com", "reader2-pass").isSuccess)
        }
        val context = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(PreOrderActivity::class.java, Intent(context, PreOrderActivity::class.java)).setup().use { controller ->
            idle(30)
            val root = controller.get().window.decorView
            assertTrue(root.shownTexts().toString(), root.shownTexts().containsAll(listOf("The Lantern Keeper", "Nine Doors on Quill Street")))
            var row: View = root.tree().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == "The Lantern Keeper" }
            while (!row.hasOnClickListeners()) row = row.parent as View
            row.performClick()
            val detail = shadowOf(controller.get()).nextStartedActivity
            assertEquals(PreOrderInfoActivity::class.java.name, detail.component!!.className)
            Robolectric.buildActivity(PreOrderInfoActivity::class.java, detail).setup().use { info ->
                idle(30)
                val texts = info.get().window.decorView.shownTexts()
                assertTrue(texts.toString(), texts.contains("The Lantern Keeper") && texts.any { it.contains("TRK-7001") })
            }
        }
    }
}
