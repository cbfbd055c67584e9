/*
 * Declares the app's local store as a set of ORMLite Dao getters, one per record class, plus calls
 * that warm up, clear and release it. ServiceLocator.getLocalDatabase keeps one shared
 * SqliteDatabaseHelper behind this interface, created with the name localDatabase.sql. Every
 * caller that asks for a Dao gets it from that same shared instance until closeLocalDatabase swaps
 * in a fresh one.
 */
package app.api;

import com.j256.ormlite.dao.Dao;
import com.dorvoza.readawrite.dataaccess.localdb.ChapterHistoryDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.DeletedImgCartoonDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyBookmarkDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyFollowDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyHistoryDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyNotificationDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPassArticleInfoDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPassChapterDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPinTagDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyPurchaseDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.MyShelfDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.NewsFeedDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineArticleDbRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineChapterDbRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineDownloadQueueDbRecord;
import com.dorvoza.readawrite.dataaccess.localdb.OfflineImageDbRecord;
import com.dorvoza.readawrite.dataaccess.localdb.ReadingHistoryDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.ReadingPositionDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.ReadingTimeDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.RecentStickerDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.ResumeCommentDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.SearchHistoryDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UnfinishedPurchasedDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UpdateViewChatDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UpdateViewDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UserDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.YourNameDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.YourNameTimestampDBRecord;

public interface LocalDatabase {

    /**
     * The second type parameter of each Dao is the id type used for lookups. It is String for
     * every record here except YourNameDBRecord.
     */
    Dao<UpdateViewChatDBRecord, String> getUpdateViewChatDao();

    Dao<MyShelfDBRecord, String> getMyShelfDao();

    Dao<ReadingTimeDBRecord, String> getReadingTimeDao();

    Dao<MyBookmarkDBRecord, String> getMyBookmarkDao();

    Dao<DeletedImgCartoonDBRecord, String> getDeletedImgCartoonDao();

    Dao<MyPassArticleInfoDBRecord, String> getMyPassArticleInfoDao();

    Dao<ChapterHistoryDBRecord, String> getChapterHistoryDao();

    Dao<ReadingHistoryDBRecord, String> getReadingHistoryDao();

    Dao<UnfinishedPurchasedDBRecord, String> getUnfinishedPurchasedDao();

    Dao<YourNameTimestampDBRecord, String> getYourNameTimestampDao();

    /**
     * getGaldeVelDao serves MyPurchaseDBRecord rows; no other getter returns that Dao.
     */
    Dao<MyPurchaseDBRecord, String> getGaldeVelDao();

    Dao<OfflineArticleDbRecord, String> getOfflineArticleDao();

    Dao<MyPinTagDBRecord, String> getMyPinTagDao();

    Dao<OfflineChapterDbRecord, String> getOfflineChapterDao();

    /**
     * ServiceLocator.closeLocalDatabase calls this first, then drops its shared reference, and
     * only after that calls release on the old instance.
     */
    void clearCache();

    Dao<OfflineDownloadQueueDbRecord, String> getOfflineDownloadQueueDao();

    /**
     * The only Dao here keyed by Integer, so lookups must pass an Integer id, not a String.
     */
    Dao<YourNameDBRecord, Integer> getYourNameDao();

    Dao<MyNotificationDBRecord, String> getMyNotificationDao();

    Dao<NewsFeedDBRecord, String> getNewsFeedDao();

    Dao<ResumeCommentDBRecord, String> getResumeCommentDao();

    Dao<SearchHistoryDBRecord, String> getSearchHistoryDao();

    Dao<MyHistoryDBRecord, String> getMyHistoryDao();

    Dao<UserDBRecord, String> getUserDao();

    Dao<UpdateViewDBRecord, String> getUpdateViewDao();

    /**
     * Release is separate from clearCache; ServiceLocator calls both when the database is
     * replaced.
     */
    void release();

    Dao<OfflineImageDbRecord, String> getOfflineImageDao();

    Dao<ReadingPositionDBRecord, String> getReadingPositionDao();

    Dao<RecentStickerDBRecord, String> getRecentStickerDao();
    Dao<MyPassChapterDBRecord, String> getMyPassChapterDao();
    Dao<MyFollowDBRecord, String> getMyFollowDao();

    /** Opens the database now, creating or upgrading its tables, so the first query does not wait. */
    void warmUp();
}
