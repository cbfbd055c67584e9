/*
 * Replaces the locally stored follow list with the authors and publishers received from a sync.
 * New in-memory maps are keyed by author name and publisher id and turned into records to write.
 * Entries in the manager's current maps that are missing from the new ones become records to
 * delete. The flows are updated before the database steps. An SQL failure in either database step
 * ends the method before the sync version is saved on the user.
 */
package myfollow

import app.feed.FeedFlag
import app.ui.util.EventBus
import app.utils.CrashLog
import app.utils.createOrUpdatesBackground
import app.utils.deletesBackground
import com.dorvoza.readawrite.business.users.User
import com.dorvoza.readawrite.dataaccess.localdb.MyFollowDBRecord
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.AuthorData
import com.dorvoza.readawrite.dataaccess.webservice.myfollowapi.PublisherData
import java.sql.SQLException

class UpdateLocalFollowCoroutine(
    private val authors: List<AuthorData>,
    private val publishers: List<PublisherData>,
    private val myFollowManager: MyFollowManager,
    private val syncVersion: String?,
    private val user: User
) {
    suspend fun run() {
        EventBus.postToBus(FeedFlag(true))

        val list = mutableListOf<MyFollowDBRecord>()

        // create author map
        val newAuthorMap = authors
            .asSequence()
            .map { AuthorData2(it) }
            .filterNot { it.name.isNullOrEmpty() }
            .associateBy { it.name!! }

        // create publisher map
        val newPublisherMap = publishers
            .asSequence()
            .map { PublisherInfo2(it) }
            .filterNot { it.id.toString().isEmpty() }
            .associateBy { it.id.toString() }

        // Records the manager returns as null are dropped, and author and publisher records share
        // one write list.
        list.addAll(newAuthorMap.values.mapNotNull { myFollowManager.createMyFollowDBRecord(user.username, it) })
        list.addAll(newPublisherMap.values.mapNotNull { myFollowManager.createMyFollowDBRecord(user.username, it) })

        val deleteList = mutableListOf<MyFollowDBRecord>()

        // get old maps and keep the entries missing from the new ones
        val oldAuthorMap = myFollowManager.callAwaitInitAuthorMap()
        // An old author is deleted only when its name is no longer a key in the new map; for
        // example, old {A, B} and new {B, C} delete only A.
        val deleteListAuthor = oldAuthorMap.values
            .asSequence()
            .filterNot { newAuthorMap.containsKey(it.name) }
            .mapNotNull { myFollowManager.createMyFollowDBRecord(user.username, it) }
            .toList()

        val oldPublisherMap = myFollowManager.callAwaitInitPublisherMap()
        // Publishers are matched the same way, by id converted to a string.
        val deleteListPublisher = oldPublisherMap.values
            .asSequence()
            .filterNot { newPublisherMap.containsKey(it.id.toString()) }
            .mapNotNull { myFollowManager.createMyFollowDBRecord(user.username, it) }
            .toList()

        deleteList.addAll(deleteListAuthor)
        deleteList.addAll(deleteListPublisher)

        // update memory
        myFollowManager.authorMapFlow.value = newAuthorMap
        // The maps are set before any write, so collectors see the new follow state even if a
        // later database step fails.
        myFollowManager.publisherMapFlow.value = newPublisherMap

        // update db
        myFollowManager.getLocalDBManager().myFollowTableDao.createOrUpdatesBackground(list)
            .onFailure { throwable ->
                if (throwable is SQLException) {
                    CrashLog.logException(throwable)
                    // This return exits run itself, which skips the deletion and the version save;
                    // non-SQL failures fall through and processing continues.
                    return
                }
            }

        // delete db
        myFollowManager.getLocalDBManager().myFollowTableDao.deletesBackground(deleteList)
            .onFailure { throwable ->
                if (throwable is SQLException) {
                    CrashLog.logException(throwable)
                    return
                }
            }

        // A null or empty version leaves the user's stored sync version untouched.
        syncVersion?.let { myFollowVersion ->
            if (myFollowVersion.isNotEmpty()) {
                user.syncMyFollowVersion2 = myFollowVersion
                user.save()
            }
        }
    }
}
