package app.api

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.callback3.ManagerLocator
import app.utils.DeviceId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ManagerWebServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            TestWebService.service
        }
    }

    @Test
    fun articleManagerReadsTheChapterCountThroughTheArticleApi() {
        DeviceId.getInstance().initialize(RuntimeEnvironment.getApplication())

        val count = runBlocking { ManagerLocator.getArticleManager().getChapterCount("art-novel-1") }

        assertEquals(4, count.successOrNull())
    }
}
