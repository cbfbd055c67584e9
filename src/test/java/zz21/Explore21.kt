package zz21

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.api.TestWebService
import app.callback3.ManagerLocator
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.main.NewMainActivity
import kotlinx.coroutines.runBlocking
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.io.File

fun dump(v: View, ind: String = "", sb: StringBuilder = StringBuilder()): StringBuilder {
    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
    sb.append(ind).append(v.javaClass.simpleName).append(" #").append(id)
        .append(if (v.isShown) "" else " (hidden)").append(" [" + v.width + "x" + v.height + "]")
        .append(if (v is TextView) " '" + v.text + "'" else "").append('\n')
    if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ", sb)
    return sb
}
fun frags(fm: FragmentManager, ind: String = "", sb: StringBuilder = StringBuilder()): StringBuilder {
    fm.fragments.forEach { sb.append(ind).append(it.javaClass.name).append(" visible=").append(it.isVisible).append('\n'); if (it.isAdded) frags(it.childFragmentManager, "$ind  ", sb) }
    return sb
}
fun allViews(v: View): Sequence<View> = if (v is ViewGroup) (0 until v.childCount).asSequence().flatMap { sequenceOf(v.getChildAt(it)) + allViews(v.getChildAt(it)) } else emptySequence()
fun idle(n: Int = 20) { repeat(n) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }

@RunWith(RobolectricTestRunner::class)
class Explore21 {
    companion object {
        @JvmStatic @BeforeClass fun ws() { TestWebService.service }
    }

    @Test
    fun myReading() {
        runBlocking { println("LOGIN " + ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            println("SHELF " + ManagerLocator.getMyHistoryManager().getMyShelfManager().saveArticles(listOf(com.dorvoza.readawrite.business.articles.model.Article("art-novel-1"), com.dorvoza.readawrite.business.articles.model.Article("art-novel-2"))).isSuccess) }
        Robolectric.buildActivity(NewMainActivity::class.java).setup().use { c ->
            val a = c.get()
            idle()
            a.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(30)
            val vf = a.supportFragmentManager.fragments.first { it is app.velsavel.VelsaVelFragment }
            vf.childFragmentManager.fragments.forEach { f ->
                val rv = f.view?.let { v -> sequenceOf(v).plus(allViews(v)).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().toList() } ?: emptyList()
                rv.forEach { r -> println("FRAG " + f.javaClass.simpleName + " rv=" + r.resources.getResourceEntryName(r.id) + " count=" + r.adapter?.itemCount + " children=" + r.childCount + " h=" + r.height + " items=" + ((r.adapter as? app.binding.adapters.ItemRecyclerAdapter)?.items?.map { it.javaClass.simpleName })) }
            }
            val shelf = vf.childFragmentManager.fragments.first { it is app.velsavel.MyLibraryFragment }
            val rv = allViews(shelf.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
            val row = rv.getChildAt(1)
            androidx.databinding.DataBindingUtil.getBinding<app.binding.ShelfItemBinding>(row)!!.mOverlayFrame.performClick()
            idle(5)
            println("SHEETS " + frags(shelf.childFragmentManager))
            val sheet = shelf.childFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
            println("SHEET " + dump(sheet.dialog!!.window!!.decorView))
            val del = allViews(sheet.dialog!!.window!!.decorView).filterIsInstance<android.widget.TextView>().first { it.text.toString() == a.getString(R.string.delete) }
            var p: View = del; while (!p.hasOnClickListeners() && p.parent is View) p = p.parent as View
            println("CLICK " + p.performClick())
            idle(5)
            val dlg = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            println("DLG " + dlg + " " + dlg?.window?.decorView?.let { dump(it) })
            val yes = allViews(dlg!!.window!!.decorView).filterIsInstance<android.widget.TextView>().first { it.text.toString() == a.getString(R.string.delete_dialog_positive) }
            var q: View = yes; while (!q.hasOnClickListeners() && q.parent is View) q = q.parent as View
            println("YES " + q.performClick())
            idle(10)
            println("AFTER " + rv.adapter?.itemCount + " " + TestWebService.service)
            File("/tmp/x21-myreading.txt").writeText(dump(a.window.decorView).toString() + "\n" + frags(a.supportFragmentManager))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
class Explore21H {
    companion object {
        @JvmStatic @BeforeClass fun ws() { TestWebService.service }
    }

    @Test
    fun history() {
        runBlocking { println("LOGIN " + ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            val h = ManagerLocator.getMyHistoryManager()
            h.saveRecentReading("art-novel-1", "ch-novel-1-2", 0, false, com.dorvoza.readawrite.business.articles.model.ArticleSpecies.FICTION)
            Thread.sleep(500)
            h.saveRecentReading("art-novel-2", "ch-novel-2-1", 0, false, com.dorvoza.readawrite.business.articles.model.ArticleSpecies.FICTION)
            Thread.sleep(500)
            h.syncAll()
        }
        val ctx = org.robolectric.RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(com.dorvoza.readawrite.ui.myhistorynew.MyHistoryActivity::class.java, android.content.Intent(ctx, com.dorvoza.readawrite.ui.myhistorynew.MyHistoryActivity::class.java)).setup().use { c ->
            val a = c.get()
            idle(30)
            File("/tmp/x21-history.txt").writeText(dump(a.window.decorView).toString() + "\n" + frags(a.supportFragmentManager))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
class Explore21B {
    companion object {
        @JvmStatic @BeforeClass fun ws() { TestWebService.service }
    }

    @Test
    fun bookmarks() {
        runBlocking { println("LOGIN " + ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess) }
        val g = ManagerLocator.getMyHistoryManager().getArticleSpeciesGateway()
        val cb = object : app.callback3.ResultCallback<Any?> { override fun onSuccess(result: Any?) { println("ADD ok") }; override fun onFailure(errorCode: Int, errorMessage: String?, throwable: Throwable?) { println("ADD fail $errorCode $errorMessage") } }
        Robolectric.buildActivity(NewMainActivity::class.java).setup().use { c ->
            val a = c.get()
            g.loadDetail("ch-novel-1-2", cb); idle(10)
            g.loadDetail("ch-novel-2-1", cb); idle(10)
            a.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(20)
            val vf = a.supportFragmentManager.fragments.first { it is app.velsavel.VelsaVelFragment }
            allViews(vf.requireView()).filterIsInstance<androidx.viewpager.widget.ViewPager>().first().currentItem = 2
            idle(30)
            fun clickText(root: View, t: String) { var q: View = allViews(root).filterIsInstance<android.widget.TextView>().first { it.isShown && it.text.toString() == t }; while (!q.hasOnClickListeners() && q.parent is View) q = q.parent as View; println("CLICK $t " + q.performClick()) }
            clickText(a.window.decorView, a.getString(R.string.common_edit)); idle(5)
            val bm = vf.childFragmentManager.fragments.filterIsInstance<app.velsavel.MyLibraryFragment>()[1]
            val rv = allViews(bm.requireView()).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().first()
            val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { r -> allViews(r).any { it is android.widget.TextView && it.text.toString() == "Nine Doors on Quill Street" } }
            println("ROWCLICK " + row.hasOnClickListeners() + " " + row.performClick()); idle(5)
            println("BAR " + dump(bm.requireView().findViewById(R.id.swipeBinding)))
            androidx.databinding.DataBindingUtil.getBinding<app.binding.ButtonBinding>(bm.requireView().findViewById(R.id.swipeBinding))?.actionButton?.performClick(); idle(5)
            val dlg = org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }
            println("DLG " + dlg?.window?.decorView?.let { dump(it) })
            if (dlg != null) clickText(dlg.window!!.decorView, a.getString(R.string.delete_dialog_positive))
            idle(20)
            File("/tmp/x21-bm.txt").writeText(dump(a.window.decorView).toString() + "\n" + frags(a.supportFragmentManager))
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h1600dp")
class Explore21F {
    companion object {
        @JvmStatic @BeforeClass fun ws() { TestWebService.service }
    }

    @Test
    fun follows() {
        runBlocking { println("LOGIN " + ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            val f = ManagerLocator.getMyHistoryManager().myFollowManager
            println("F1 " + f.updateFollowState(myfollow.PublisherInfo2("Writer One", 201, null), false).let { it.isSuccess.toString() + it.failure?.description })
            println("F2 " + f.updateFollowState(myfollow.PublisherInfo2("Writer Two", 202, null), false).let { it.isSuccess.toString() + it.failure?.description })
            val r = f.fetchFollowedArticles(com.dorvoza.readawrite.business.articles.model.ArticleSpecies.ALL, 1, java.util.Date(0), java.util.Date())
            println("FA " + r.isSuccess + " " + r.failure?.code + " " + r.failure?.description + " " + r.success?.count + " " + r.success?.articleList?.map { it.articleGuid })
            val l = f.fetchFollowList(); println("FL " + l.isSuccess + " " + l.failure?.code + " " + l.failure?.description)
        }
        Robolectric.buildActivity(NewMainActivity::class.java).setup().use { c ->
            val a = c.get()
            idle(5)
            a.findViewById<View>(R.id.navigation_my_reading).performClick()
            idle(20)
            val vf = a.supportFragmentManager.fragments.first { it is app.velsavel.VelsaVelFragment }
            allViews(vf.requireView()).filterIsInstance<androidx.viewpager.widget.ViewPager>().first().currentItem = 3
            idle(30)
            vf.childFragmentManager.fragments.forEach { fr -> fr.view?.let { v -> allViews(v).filterIsInstance<androidx.recyclerview.widget.RecyclerView>().forEach { r -> println("FRAG " + fr.javaClass.simpleName + " " + (r.adapter as? app.binding.adapters.ItemRecyclerAdapter)?.items?.map { it.javaClass.simpleName }) } } }
            File("/tmp/x21-fo.txt").writeText(dump(a.window.decorView).toString() + "\n" + frags(a.supportFragmentManager))
        }
    }
}
