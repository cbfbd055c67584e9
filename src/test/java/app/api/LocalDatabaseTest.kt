/*
 * Checks that a search-history record written through the app's local database DAO reads back by
 * its id with the same keyword and timestamp, running under Robolectric with a plain Application.
 */
package app.api

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.utils.DeviceId
import com.dorvoza.readawrite.dataaccess.localdb.SearchHistoryDBRecord
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    @Test
    fun recordSavedThroughTheOrmLiteHelperReadsBack() {
        DeviceId.getInstance().initialize(RuntimeEnvironment.getApplication())
        val dao = ServiceLocator.getLocalDatabase().getSearchHistoryDao()
        val record = SearchHistoryDBRecord("reader1", "lantern", 1_700_000_000_000L, true)

        // createOrUpdate, so a row already stored under the same id is overwritten rather than
        // duplicated.
        dao.createOrUpdate(record)

        val read = dao.queryForId(record.getId())
        assertEquals("lantern", read.getKeyword())
        assertEquals(1_700_000_000_000L, read.getTimeStamp())
    }
}
