package app.chapterpicker

import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import app.api.TestWebService
import app.binding.ShelfItemBinding
import app.callback3.ManagerLocator

import com.dorvoza.readawrite.Screen
import com.dorvoza.readawrite.Screen.tree
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.Article
import com.dorvoza.readawrite.business.articles.offline.OfflineDeviceManager
import com.dorvoza.readawrite.business.articles.offline.OfflineQuotaManager
import com.dorvoza.readawrite.business.articles.offline.OfflineStore
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity
import app.chatnovel.offline.OfflineChapterState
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

    /** The list row that holds [view]. */
    private fun rowOf(view: View): View = if (view.parent is RecyclerView) view else rowOf(view.parent as View)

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
        val context = RuntimeEnvironment.getApplication()
        Screen.launch().use { controller ->
            // My reading → the shelf's The Lantern Keeper → its menu → Download series → the chapter picker.
            Screen.tap(R.id.navigation_my_reading)
            val title = Screen.find("The Lantern Keeper")
            Screen.tap(generateSequence(title) { it.parent as? View }.firstNotNullOf { DataBindingUtil.getBinding<ShelfItemBinding>(it) }.mOverlayFrame)
            Screen.tap(context.getString(R.string.menu_download_series))
            val picker = Screen.find("Chapter 2", part = true).rootView
            fun picked(title: String) = rowOf(Screen.see(title, picker, part = true)).findViewById<CheckBox>(R.id.rowCheckBox).isChecked
            Screen.tap("Chapter 2", picker, part = true)
            Screen.tap("Chapter 1", picker, part = true)
            // The paid chapter that the reader has not bought can't be picked: its row takes no tap.
            assertFalse(picked("Chapter 3"))
            assertTrue(picked("Chapter 2"))
            Screen.tap(R.id.modeButton, picker)
            Screen.waitFor("the picker to close") { !picker.isShown }
            Screen.waitFor("the downloads") {
                networkUp(controller.get())
                TestWebService.call { OfflineStore.getInstance().chapterStatuses(null) }
                    .filter { it.state() == OfflineChapterState.READY || it.state() == OfflineChapterState.READY_WITH_MISSING_IMAGES }.map { it.chapter().chapterGuid }.toSet() == setOf("ch-novel-1-1", "ch-novel-1-2")
            }
            // The web service counts the two free chapters, not the paid one.
            assertEquals(2, TestWebService.call { OfflineQuotaManager.getInstance().refreshFromServer(true); OfflineQuotaManager.getInstance().quotaFlow.value?.chaptersUsed })
        }
        // With the web service gone, the downloaded chapter still opens in the reader, from the device: My reading → Offline → the article → its chapter.
        TestWebService.service.stop()
        Screen.launch().use { controller ->
            Screen.tap(R.id.navigation_my_reading)
            Screen.tap(context.getString(R.string.indicator_section_offline))
            Screen.tap("The Lantern Keeper")
            Screen.tap("Chapter 2", part = true)
            Screen.follow(controller.get(), NewChapterReaderActivity::class.java).use { reader ->
                Screen.waitFor("the chapter's text") { reader.get().window.decorView.tree().filterIsInstance<WebView>().any { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("She rowed out at dawn, and the ship was gone.") == true } }
            }
        }
    }
}
