package app.belraria

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.api.TestWebService
import app.binding.ShelfItemBinding
import app.callback3.ManagerLocator
import app.login.AccountSteps
import app.login.AccountSteps.idleUntil
import app.login.AccountSteps.tree
import app.velsavel.MyLibraryFragment
import app.velsavel.VelsaVelFragment
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import app.braberio.offline.OfflineChapterState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowApplication
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * R12: My reading → the shelf → an article's more menu → download offline opens the chapter
 * picker with the article's chapters; the two free ones are picked (the paid one, not bought,
 * can't be) and downloaded by the download work onto the device, and the web service counts them;
 * with the web service stopped, a downloaded chapter still opens in the reader.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1600dp")
class OfflineDownloadTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    private fun View.clickableOf(text: String): View {
        var view: View = tree(this).filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }
        while (!view.hasOnClickListeners() && !view.isClickable) view = view.parent as View
        return view
    }

    private fun shownTexts(root: View) = tree(root).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }.toList()

    /** The system tells the app's network callbacks that the network is up, as a device does. */
    private fun networkUp(context: android.content.Context) {
        val connectivity = context.getSystemService(android.net.ConnectivityManager::class.java)
        val network = connectivity.activeNetwork ?: return
        val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        org.robolectric.Shadows.shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
        org.robolectric.Shadows.shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }
    }

    @Test
    fun picksChaptersAndDownloadsThem() {
        TestWebService.call {
            assertTrue(ManagerLocator.getUserManager().loginByEmail("reader1@example.com", "reader1-pass").isSuccess)
            assertTrue(ManagerLocator.getMyHistoryManager().getMyShelfManager()
                .saveArticles(listOf(Article("art-novel-1"), Article("art-novel-3"))).isSuccess)
            assertTrue(OfflineDeviceManager.getInstance().registerCurrentDevice() is OfflineDeviceManager.OperationResult.Success)
        }
        // The downloads run as WorkManager's work, which starts from the app-startup provider.
        // WorkManager runs work in the app's own process only (the host's process carries the package's name, as on a device).
        ShadowApplication.setProcessName(RuntimeEnvironment.getApplication().packageName)
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.dorvoza.readawrite.androidx-startup")
        AccountSteps.launch().use { controller ->
            val activity = controller.get()
            AccountSteps.idle()
            activity.findViewById<View>(R.id.navigation_my_reading).performClick()
            idleUntil("the shelf") {
                activity.supportFragmentManager.fragments.filterIsInstance<VelsaVelFragment>().firstOrNull()
                    ?.childFragmentManager?.fragments?.any { it is MyLibraryFragment && it.view != null && shownTexts(it.requireView()).contains("The Lantern Keeper") } == true
            }
            val shelf = activity.supportFragmentManager.fragments.single { it is VelsaVelFragment }
                .childFragmentManager.fragments.first { it is MyLibraryFragment }
            val list = tree(shelf.requireView()).filterIsInstance<RecyclerView>().first()
            val row = (0 until list.childCount).map { list.getChildAt(it) }
                .first { row -> shownTexts(row).contains("The Lantern Keeper") }
            DataBindingUtil.getBinding<ShelfItemBinding>(row)!!.mOverlayFrame.performClick()
            AccountSteps.idle()
            val sheet = ShadowDialog.getShownDialogs().last { it.isShowing }
            sheet.window!!.decorView.clickableOf(activity.getString(R.string.menu_download_series)).performClick()
            idleUntil("the picker") { shelf.childFragmentManager.findFragmentByTag("offline_chapter_picker")?.isResumed == true }
            val picker = shelf.childFragmentManager.findFragmentByTag("offline_chapter_picker") as OfflineBelraRiaBottomSheet
            val rows = tree(picker.requireView()).filterIsInstance<RecyclerView>().first()
            val chapterRow = { title: String -> (0 until rows.childCount).map { rows.getChildAt(it) }.first { shownTexts(it).any { t -> t.startsWith(title) } } }
            idleUntil("the chapters") { shownTexts(rows).any { it.startsWith("Chapter 2") } && shownTexts(rows).any { it.startsWith("Chapter 3") } }
            // The paid chapter that the reader has not bought can't be picked.
            chapterRow("Chapter 3").performClick()
            chapterRow("Chapter 2").performClick()
            chapterRow("Chapter 1").performClick()
            AccountSteps.idle()
            assertFalse(chapterRow("Chapter 3").findViewById<CheckBox>(R.id.rowCheckBox).isChecked)
            assertTrue(chapterRow("Chapter 2").findViewById<CheckBox>(R.id.rowCheckBox).isChecked)
            picker.requireView().findViewById<View>(R.id.modeButton).performClick()
            idleUntil("the picker to close") { shelf.childFragmentManager.findFragmentByTag("offline_chapter_picker") == null }
            idleUntil("the downloads", 30_000) {
                networkUp(activity)
                Thread.sleep(200)
                TestWebService.call { OfflineStore.getInstance().chapterStatuses(null) }
                    .filter { it.state() == OfflineChapterState.READY || it.state() == OfflineChapterState.READY_WITH_MISSING_IMAGES }.map { it.chapter().chapterGuid }.toSet() == setOf("ch-novel-1-1", "ch-novel-1-2")
            }
            // The web service counts the two free chapters, not the paid one.
            assertEquals(2, TestWebService.call { OfflineQuotaManager.getInstance().refreshFromServer(true); OfflineQuotaManager.getInstance().quotaFlow.value?.chaptersUsed })
        }
        // With the web service gone, the downloaded chapter still opens in the reader, from the device.
        TestWebService.service.stop()
        val intent = NewChapterReaderActivity.buildIntent(RuntimeEnvironment.getApplication(), "ch-novel-1-2", "art-novel-1")
        Robolectric.buildActivity(NewChapterReaderActivity::class.java, intent).setup().use { controller ->
            val page = { tree(controller.get().window.decorView).filterIsInstance<WebView>().mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }.joinToString() }
            idleUntil("the chapter's text") { Thread.sleep(20); "She rowed out at dawn, and the ship was gone." in page() }
        }
    }
}
