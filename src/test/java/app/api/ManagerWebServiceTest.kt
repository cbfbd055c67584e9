/*
 * Checks that the article manager, called off the main thread through TestWebService.call, gets an
 * article's chapter count from the local web service.
 */
package app.api

import app.callback3.ManagerLocator
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ManagerWebServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startWebService() {
            // Touching the lazy property starts the service once for the whole class.
            TestWebService.service
        }
    }

    @Test
    fun articleManagerReadsTheChapterCountThroughTheArticleApi() {
        val count = TestWebService.call { ManagerLocator.getArticleManager().getChapterCount("art-novel-1") }

        assertEquals(4, count.successOrNull())
    }
}
