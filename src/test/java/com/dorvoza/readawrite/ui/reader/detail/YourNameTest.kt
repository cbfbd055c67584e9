package com.dorvoza.readawrite.ui.reader.detail

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.api.TestWebService
import app.article.list2.ChapterItemViewModel
import app.reader.detail.CharacterItem
import androidx.databinding.ViewDataBinding
import app.binding.YourNameBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.callback3.ManagerLocator
import app.callback3.ResultCallback
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.tree
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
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

/** R8: on the page of a novel that lets readers put their own name in, the reader's name replaces y/n in its chapters. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class YourNameTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun savedName(): String? {
        var name: String? = null
        ManagerLocator.getUserManager().getYourName(object : ResultCallback<String?> {
            override fun onSuccess(result: String?) { name = result }
            override fun onFailure(errorCode: Int, errorMessage: String?, t: Throwable?) = Unit
        })
        return name
    }

    private fun all(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    @Test
    fun theReadersNameStandsInTheChapter() {
        assertTrue(TestWebService.call { ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass") }.isSuccess)
        val intent = ArticleDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "art-novel-4")
        Robolectric.buildActivity(ArticleDetailActivity::class.java, intent).setup().use { controller ->
            val activity = controller.get()
            val root = activity.window.decorView
            val nameRow = { tree(root).firstOrNull { DataBindingUtil.getBinding<ViewDataBinding>(it) is YourNameBinding } }
            val pageList = { tree(root).filterIsInstance<RecyclerView>().firstOrNull { (it.adapter as? ItemRecyclerAdapter)?.items.orEmpty().any { i -> i is ChapterItemViewModel } } }
            idleUntil("the page's list") { pageList() != null }
            // The reader scrolls the page down to the names.
            val list = pageList()!!
            list.scrollToPosition((list.adapter as ItemRecyclerAdapter).items.indexOfFirst { it is CharacterItem })
            idleUntil("the your-name row") { nameRow() != null }
            tree(nameRow()!!).first { it.hasOnClickListeners() }.performClick()
            val dialog = { all(activity.supportFragmentManager).firstOrNull { it is YourNameDialogFragment && it.view != null } }
            idleUntil("the your-name dialog") { dialog() != null }
            val view = dialog()!!.requireView()
            // A name with a symbol is refused: the dialog stays and says why; nothing is kept.
            view.findViewById<EditText>(R.id.row6).setText("Mina!")
            view.findViewById<View>(R.id.row9).performClick()
            idleUntil("the refusal") { view.findViewById<TextView>(R.id.row7).text.toString() == "Error cannot contain emoji character" }
            assertTrue(dialog() != null)
            assertEquals(null, savedName())
            view.findViewById<EditText>(R.id.row6).setText("Mina")
            view.findViewById<View>(R.id.row9).performClick()
            idleUntil("the dialog to close") { Thread.sleep(20); dialog() == null }
            // Kept on the device (ORMLite yourname) for the next time.
            assertEquals("Mina", savedName())
        }
        // The novel's first chapter, opened in the reader with the intent the app builds for it.
        val reader = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), "ch-novel-4-1", "art-novel-4")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, reader).setup().use { controller ->
            val page = { tree(controller.get().window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
            idleUntil("the chapter with the reader's name") { Thread.sleep(20); "Dear Mina, the harbour is quiet without you." in page() }
        }
        AccountSteps.idle()
    }
}
