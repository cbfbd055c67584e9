/*
 * Opens, creates and migrates the app's local SQLite database through ORMLite, and hands out a
 * typed DAO for each record class. A fresh install builds every table at once in onCreate. An
 * existing file at an older schema version goes through onUpgrade, a chain of steps that each
 * raise a local version counter by one, using hand-written SQL and ALTER TABLE calls made through
 * addColumnIfMissing. After the framework has created or upgraded the file, onOpen checks that the
 * offline-download tables exist and recreates them if any are missing. Most failures are sent to
 * CrashLog instead of thrown, so DAO getters can return null and upgrade steps can be skipped
 * while the app keeps running.
 */
package app.api;

import app.utils.CrashLog;
import app.utils.Logger2;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dorvoza.readawrite.R;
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
import com.dorvoza.readawrite.dataaccess.localdb.SqlStatement;
import com.dorvoza.readawrite.dataaccess.localdb.UnfinishedPurchasedDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UpdateViewChatDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UpdateViewDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.UserDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.YourNameDBRecord;
import com.dorvoza.readawrite.dataaccess.localdb.YourNameTimestampDBRecord;
import com.dorvoza.readawrite.utils.Language;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements LocalDatabase on top of OrmLiteSqliteOpenHelper, so the Android open-helper callbacks
 * (onCreate, onUpgrade, onOpen, onDowngrade) drive all schema work while the inherited getDao
 * supplies the data-access objects.
 */
class SqliteDatabaseHelper extends OrmLiteSqliteOpenHelper implements LocalDatabase {

    /**
     * Read only by clearCache, which resolves the database file path through it.
     */
    private final Context context;
    /**
     * The same name is given to the superclass, so clearCache deletes exactly the file that this
     * helper opens.
     */
    private final String databaseName;
    /**
     * Changes from false to true once, inside release, which turns any later release call into a
     * no-op.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);

    public SqliteDatabaseHelper(Context context, String databaseName) {
        // The value 58 is the schema version that onUpgrade must bring older files up to. The raw
        // resource is the ORMLite table configuration that getDao and TableUtils rely on. Raising
        // this number means adding a matching block at the end of onUpgrade.
        super(context, databaseName, null, 58, R.raw.ormlite_config_local_db);
        this.context = context;
        this.databaseName = databaseName;
        // A null context is only reported here, not rejected, so construction still finishes.
        if (context == null) {
            CrashLog.logException(new Throwable("Null context in SQLiteDB"));
        }
    }

    /**
     * The framework calls this only for a file whose stored version is 0. It builds the full
     * current schema straight from the record classes, so none of the onUpgrade blocks run on a
     * fresh install. Any failure is rethrown as an Error. That leaves the framework's surrounding
     * transaction uncommitted and the version unset, so the next open tries onCreate again instead
     * of running with a partial schema.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Logger2.logTagged("SqliteDB", "SqliteDB onCreate");
        try {
            TableUtils.createTable(connectionSource, UserDBRecord.class);
            TableUtils.createTable(connectionSource, MyShelfDBRecord.class);
            TableUtils.createTable(connectionSource, MyPurchaseDBRecord.class);
            TableUtils.createTable(connectionSource, MyHistoryDBRecord.class);
            TableUtils.createTable(connectionSource, MyBookmarkDBRecord.class);
            TableUtils.createTable(connectionSource, MyFollowDBRecord.class);
            TableUtils.createTable(connectionSource, ReadingPositionDBRecord.class);
            TableUtils.createTable(connectionSource, ReadingHistoryDBRecord.class);
            TableUtils.createTable(connectionSource, RecentStickerDBRecord.class);
            TableUtils.createTable(connectionSource, SearchHistoryDBRecord.class);
            TableUtils.createTable(connectionSource, ChapterHistoryDBRecord.class);
            TableUtils.createTable(connectionSource, MyNotificationDBRecord.class);
            TableUtils.createTable(connectionSource, UnfinishedPurchasedDBRecord.class);
            TableUtils.createTable(connectionSource, MyPinTagDBRecord.class);
            TableUtils.createTable(connectionSource, MyPassChapterDBRecord.class);
            TableUtils.createTable(connectionSource, MyPassArticleInfoDBRecord.class);
            TableUtils.createTable(connectionSource, YourNameDBRecord.class);
            TableUtils.createTable(connectionSource, YourNameTimestampDBRecord.class);
            TableUtils.createTable(connectionSource, DeletedImgCartoonDBRecord.class);
            TableUtils.createTable(connectionSource, ResumeCommentDBRecord.class);
            TableUtils.createTable(connectionSource, UpdateViewChatDBRecord.class);
            TableUtils.createTable(connectionSource, NewsFeedDBRecord.class);
            TableUtils.createTable(connectionSource, ReadingTimeDBRecord.class);
            //startup offline download
            TableUtils.createTable(connectionSource, OfflineChapterDbRecord.class);
            TableUtils.createTable(connectionSource, OfflineArticleDbRecord.class);
            TableUtils.createTable(connectionSource, OfflineImageDbRecord.class);
            TableUtils.createTable(connectionSource, OfflineDownloadQueueDbRecord.class);
            // UpdateViewDBRecord is created here with the offline tables. createOfflineTables
            // builds it the same ORMLite way when an upgrade or the onOpen repair needs it.
            TableUtils.createTable(connectionSource, UpdateViewDBRecord.class);
            //end offline download
        } catch (Exception e) {
            // Only the stack trace printed here shows which createTable call failed, because the
            // Error thrown next carries no cause.
            e.printStackTrace();
            throw new Error("Error create database");
        }
    }

    /**
     * The tables that verifyOfflineTables expects to find on every open. Its count query
     * hard-codes five placeholders, so adding or removing a name here means changing that query
     * too, or the number of bind arguments no longer matches.
     */
    private static final String[] OFFLINE_TABLE_NAMES = {
            "offline_chapter",
            "offline_article",
            "offline_image",
            "offline_download_queue",
            "update_view"
    };

    @Override
    public void onOpen(SQLiteDatabase db) {
        // The base onOpen runs first. The offline-table check then runs on every open, including
        // the first open after onCreate or onUpgrade, because the framework calls onOpen after
        // both of them.
        super.onOpen(db);
        verifyOfflineTables(db);
    }

    /**
     * Runs one statement and turns an android.database.SQLException (SQLiteException included)
     * into a false result after logging it. Callers can therefore run several statements in a row
     * and still reach the later ones after an earlier one fails.
     */
    private boolean execSqlSafely(SQLiteDatabase db, String stmt) {
        try {
            db.execSQL(stmt);
            return true;
        } catch (SQLException e) {
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Creates the four offline tables from SqlStatement text and the update_view table through
     * ORMLite's createTableIfNotExists. Two places call it: upgrade block 56, and the repair in
     * verifyOfflineTables.
     */
    private boolean createOfflineTables(SQLiteDatabase db, ConnectionSource connectionSource) {
        boolean success = true;
        // The non-short-circuit &= runs every statement even after a failure, and success ends
        // false if any one of them failed. For example, if the chapter table fails but the rest
        // succeed, all later statements still run and the method returns false.
        success &= execSqlSafely(db, SqlStatement.getCreateTableOfflineChapter());
        success &= execSqlSafely(db, SqlStatement.getCreateTableOfflineArticle());
        success &= execSqlSafely(db, SqlStatement.getCreateTableOfflineImage());
        success &= execSqlSafely(db, SqlStatement.getCreateTableOfflineDownloadQueue());
        // ORMLite reports errors as java.sql.SQLException, not the android type caught by
        // execSqlSafely, so this call needs its own catch.
        try {
            TableUtils.createTableIfNotExists(connectionSource, UpdateViewDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
            success = false;
        }
        return success;
    }

    /**
     * The three CREATE statements share one try, so the first failure skips the remaining ones and
     * returns false. The column result is ignored: addColumnIfMissing catches its own errors, so a
     * failed ALTER still lets this method return true.
     */
    private boolean createPinTagAndPassTables(SQLiteDatabase db) {
        try {
            db.execSQL(SqlStatement.getCreateTableMyPinTag());
            db.execSQL(SqlStatement.getCreateTableMyPassChapter());
            db.execSQL(SqlStatement.getCreateTableMyPassArticleInfo());
            // A Java null default is joined into the SQL as the text null, producing DEFAULT null.
            addColumnIfMissing("users", "category_shortcut_list", "text", null, db);
            return true;
        } catch (SQLException e) {
            Logger2.logTagged("testUpgradeJa", "pass " + e.getMessage());
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Returns false instead of throwing, so that upgrade block 52 can hold the version counter
     * back when this table cannot be made.
     */
    private boolean createNewsFeedTable(SQLiteDatabase db) {
        try {
            db.execSQL(SqlStatement.getCreateTableNewsFeed());
            return true;
        } catch (SQLException e) {
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Same pattern as createNewsFeedTable, applied to the reading-time table; upgrade block 53
     * advances only when this returns true.
     */
    private boolean createReadingTimeTable(SQLiteDatabase db) {
        try {
            String stmt = SqlStatement.getCreateTableReadingTime();
            db.execSQL(stmt);
            return true;
        } catch (SQLException e) {
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Builds the yourname table inline instead of through SqlStatement. Its integer id key matches
     * the Integer key type of getYourNameDao. Upgrade blocks 41 and 55 later add article_guid,
     * name_replace_yourname and image_path to this table.
     */
    private boolean createYourNameTable(SQLiteDatabase db) {
        try {
            String stmt = "CREATE TABLE yourname " +
                    "(" +
                    "id integer NOT NULL," +
                    "your_name Text NOT NULL," +
                    "version DOUBLE NOT NULL," +
                    "PRIMARY KEY(id)" +
                    ")";
            db.execSQL(stmt);
            return true;
        } catch (SQLException e) {
            Logger2.logDebug("yourName", e.getMessage());
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Repairs offline tables that an upgrade left missing. It first counts matching sqlite_master
     * rows. Table names are unique, so the count is at most five, and only a smaller count leads
     * to the per-name lookup and the rebuild. Everything, the rebuild included, sits inside one
     * catch, so a failure is only logged and the open still succeeds.
     */
    private void verifyOfflineTables(SQLiteDatabase db) {
        try {
            // The five names are bound, in order, to the five ? placeholders.
            long count = DatabaseUtils.longForQuery(
                    db,
                    "SELECT count(*) FROM sqlite_master WHERE type='table' AND name IN (?,?,?,?,?)",
                    OFFLINE_TABLE_NAMES
            );
            if (count == OFFLINE_TABLE_NAMES.length) {
                return;
            }
            // The list of missing names only feeds the crash report. createOfflineTables below
            // attempts all five creations, not just the missing ones.
            List<String> missing = findMissingTables(db, OFFLINE_TABLE_NAMES);
            CrashLog.logException(new IllegalStateException("offline tables missing after upgrade, recreating: " + missing));
            // A new AndroidConnectionSource wraps this same db handle, so the ORMLite call for
            // update_view runs against the database being opened. The boolean result is not
            // checked. A failed repair is known only through the logged exceptions, and the same
            // check runs again on the next open.
            createOfflineTables(db, new AndroidConnectionSource(db));
        } catch (Exception e) {
            CrashLog.logException(e);
        }
    }

    /**
     * Returns the entries of expected that have no table row in sqlite_master, kept in the given
     * order. The IN clause is sized to the array; for three names it becomes IN (?,?,?).
     */
    private List<String> findMissingTables(SQLiteDatabase db, String[] expected) {
        List<String> existing = new ArrayList<>();
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < expected.length; i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
        }
        String sql = "SELECT name FROM sqlite_master WHERE type='table' AND name IN ("
                + placeholders + ")";
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = db.rawQuery(sql, expected)) {
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(0));
            }
        }
        // Each expected name is checked against the rows actually returned. Any name without a
        // matching row counts as missing, whatever the reason for its absence.
        List<String> missing = new ArrayList<>();
        for (String name : expected) {
            if (!existing.contains(name)) {
                missing.add(name);
            }
        }
        return missing;
    }

    /**
     * Moves from oldVersion to the target one step at a time. Each block runs only when
     * currentVersion equals its starting value, then sets the next value, so a database at version
     * 20 runs blocks 20 through 57 in order. Most blocks advance even when their SQL fails, since
     * errors are only logged. Blocks 31, 32, 33, 35, 52, 53, 54 and 56 advance only on success, so
     * a failure in one of them skips every later block. The framework stores newVersion once this
     * method returns normally, so skipped blocks are not retried on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // The chain tests currentVersion, not oldVersion, so each block sees the result of the
        // blocks before it.
        int currentVersion = oldVersion;
        if (currentVersion == 1) {
            addColumnIfMissing("readingposition", "isShowInviteComment", "Boolean", "false", db);
            addColumnIfMissing("readingposition", "isShowInviteCommentCount", "integer", "0", db);
            currentVersion = 2;
        }
        if (currentVersion == 2) {
            // Blocks 2 and 3 drop and rebuild their tables, which discards any stored rows. Their
            // execSQL calls have no catch, so an exception here leaves onUpgrade. The framework's
            // transaction is then rolled back and the stored version stays unchanged.
            db.execSQL("DROP TABLE IF EXISTS readinghistory");
            String stmt = "CREATE TABLE readinghistory (" +
                    "chapterGuid Varchar(100,0) NOT NULL," +
                    "PRIMARY KEY(chapterGuid)" +
                    ")";
            db.execSQL(stmt);
            currentVersion = 3;
        }
        if (currentVersion == 3) {
            db.execSQL("DROP TABLE IF EXISTS recentsticker");
            String stmt = "CREATE TABLE recentsticker (" +
                    "id Varchar(100,0) NOT NULL," +
                    "title Varchar(100,0) NOT NULL," +
                    "className Varchar(100,0) NOT NULL," +
                    "url Varchar(200,0) NOT NULL," +
                    "srcSet TEXT NOT NULL," +
                    "width integer NOT NULL," +
                    "height integer NOT NULL," +
                    "createDate BIGINT(100,0) NOT NULL," +
                    "PRIMARY KEY(id)" +
                    ")";
            db.execSQL(stmt);
            currentVersion = 4;
        }
        if (currentVersion == 4) {
            addColumnIfMissing("users", "imageProfileVersion", "integer", "0", db);
            currentVersion = 5;
        }
        if (currentVersion == 5) {
            List<String> stmts = new ArrayList<>();
            try {
                // ORMLite generates the CREATE statement from the record class, so it matches the
                // entity's fields. The hand-written statement in the catch is used only when
                // generation throws.
                List<String> generateSql = TableUtils.getCreateTableStatements(connectionSource, SearchHistoryDBRecord.class);
                stmts.addAll(generateSql);
            } catch (java.sql.SQLException e) {
                CrashLog.logException(e);
                stmts.clear();
                String stmt = "CREATE TABLE searchhistory (" +
                        "id Varchar(100,0) NOT NULL, " +
                        "username Varchar(100,0) NOT NULL, " +
                        "keyword text NOT NULL, " +
                        "time_stamp BIGINT(100,0) DEFAULT 0, " +
                        "PRIMARY KEY(id)" +
                        ")";
                stmts.add(stmt);
            }
            // A failing statement stops the statements after it, yet the block still advances to
            // 6.
            try {
                for (String sql : stmts) {
                    db.execSQL(sql);
                }
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 6;
        }
        if (currentVersion == 6) {
            addColumnIfMissing("users", "savedTab", "integer", "0", db);
            currentVersion = 7;
        }
        if (currentVersion == 7) {
            addColumnIfMissing("users", "lineSpace", "integer", "0", db);
            currentVersion = 8;
        }
        if (currentVersion == 8) {
            // The default is passed as SQL text, so a string default must carry its own quotes: ''
            // gives DEFAULT '' (an empty string), while 0 or false are written bare.
            addColumnIfMissing("users", "passCode", "text", "''", db);
            currentVersion = 9;
        }
        if (currentVersion == 9) {
            addColumnIfMissing("users", "userLoginType", "integer", "0", db);
            currentVersion = 10;
        }
        if (currentVersion == 10) {
            addColumnIfMissing("users", "isForceShowWebToonMode", "boolean", "false", db);
            addColumnIfMissing("myhistory", "isAlreadyShowTipsMangaMode", "boolean", "false", db);
            currentVersion = 11;
        }
        if (currentVersion == 11) {
            addColumnIfMissing("users", "isAcceptDonate", "boolean", "false", db);
            addColumnIfMissing("users", "isDonee", "boolean", "false", db);
            currentVersion = 12;
        }
        if (currentVersion == 12) {
            addColumnIfMissing("myhistory", "articleSpecies", "text", "''", db);
            currentVersion = 13;
        }
        if (currentVersion == 13) {
            addColumnIfMissing("users", "enableChatSound", "integer", "0", db);
            currentVersion = 14;
        }
        if (currentVersion == 14) {
            addColumnIfMissing("users", "fontTypeChat", "integer", "-1", db);
            addColumnIfMissing("users", "fontSizeChat", "integer", "-1", db);
            currentVersion = 15;
        }
        if (currentVersion == 15) {
            addColumnIfMissing("users", "sortChapterMode", "integer", "-1", db);
            currentVersion = 16;
        }
        if (currentVersion == 16) {
            addColumnIfMissing("users", "imageCoverVersion", "integer", "0", db);
            currentVersion = 17;
        }
        if (currentVersion == 17) {
            addColumnIfMissing("users", "mainFont", "integer", "-1", db);
            currentVersion = 18;
        }
        if (currentVersion == 18) {
            addColumnIfMissing("users", "chatAutoPlaySpeedMode", "integer", "1", db);
            currentVersion = 19;
        }
        if (currentVersion == 19) {
            addColumnIfMissing("searchhistory", "is_exact", "integer", "0", db);
            currentVersion = 20;
        }
        // addColumnIfMissing already catches SQL errors itself, so the block moves to 21 whether
        // the column was added or not.
        if (currentVersion == 20) {
            try {
                addColumnIfMissing("myhistory", "isAlreadyPopupShelf", "boolean", "false", db);
            } catch (SQLException e) {
            }

            currentVersion = 21;
        }
        if (currentVersion == 21) {
            addColumnIfMissing("users", "useBackgroundImage", "integer", "0", db);
            addColumnIfMissing("users", "verifiedIdCard", "integer", "0", db);
            currentVersion = 22;
        }
        if (currentVersion == 22) {
            addColumnIfMissing("users", "versionList", "text", "''", db);
            currentVersion = 23;
        }
        if (currentVersion == 23) {
            addColumnIfMissing("users", "isAppleMatch", "boolean", "false", db);
            currentVersion = 24;
        }
        if (currentVersion == 24) {
            addColumnIfMissing("users", "dateTimeVersionList", "text", "''", db);
            currentVersion = 25;
        }
        // Block 25 creates chapterhistory by hand. If that fails it is logged, and the four users
        // columns that follow are still attempted, each one on its own.
        if (currentVersion == 25) {
            try {
                String stmt = "CREATE TABLE chapterhistory (" +
                        "id Varchar NOT NULL," +
                        "user_id Varchar(100,0) NOT NULL," +
                        "article_id Varchar(100,0) NOT NULL," +
                        "last_chapter Varchar(100,0)," +
                        "paragraph_index integer NOT NULL," +
                        "time BIGINT(100,0) NOT NULL," +
                        "is_finish_reading boolean, " +
                        "article_species Varchar(100, 0) NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")";
                db.execSQL(stmt);
            } catch (SQLException e) {
                Logger2.logDebug("chapterhistory", e.getMessage());
                CrashLog.logException(e);
            }
            addColumnIfMissing("users", "hasCyriTecTransaction", "integer", "0", db);
            addColumnIfMissing("users", "serverVersionList", "text", "''", db);
            addColumnIfMissing("users", "continueFromLastReadingEnable", "integer", "1", db);
            addColumnIfMissing("users", "isFacebookMatch", "boolean", "false", db);
            currentVersion = 26;
        }
        if (currentVersion == 26) {
            addColumnIfMissing("users", "isMebUser", "boolean", "false", db);
            currentVersion = 27;
        }
        if (currentVersion == 27) {
            // The literal NULL written here and a Java null passed elsewhere both produce a
            // DEFAULT NULL clause, because SQLite keywords are case-insensitive.
            addColumnIfMissing("users", "notificationPath", "text", "NULL", db);
            addColumnIfMissing("users", "encNotificationPrivateKey", "text", "NULL", db);
            addColumnIfMissing("users", "trophyThumbnailPath", "text", "''", db);
            currentVersion = 28;
        }
        if (currentVersion == 28) {
            try {
                String stmt = "CREATE TABLE mynotification (" +
                        "id Varchar NOT NULL," +
                        "user_id Varchar(100,0) NOT NULL," +
                        "noti_id integer NOT NULL," +
                        "noti_message TEXT NOT NULL," +
                        "time BIGINT(100,0) NOT NULL," +
                        "noti_iv BYTE_ARRAY NOT NULL," +
                        "PRIMARY KEY(id)" +
                        ")";
                db.execSQL(stmt);
            } catch (SQLException e) {
                Logger2.logDebug("notification", e.getMessage());
                CrashLog.logException(e);
            }
            addColumnIfMissing("users", "lastSyncNewsFeedDate", "text", "NULL", db);
            addColumnIfMissing("users", "newsFeedStatus", "text", "''", db);
            addColumnIfMissing("users", "lastNewsFeedIdList", "text", "''", db);
            currentVersion = 29;
        }
        // Creates a table from SqlStatement text; the block advances whether or not the CREATE
        // succeeded.
        if (currentVersion == 29) {
            try {
                db.execSQL(SqlStatement.getCreateTableInApp());
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 30;
        }
        // The three statements share one try. If adding the timestamp column fails, neither update
        // runs, yet the version still moves to 31.
        if (currentVersion == 30) {
            try {
                db.execSQL(SqlStatement.getAddColumnTimestamp());
                db.execSQL(SqlStatement.updateTimestamp());
                db.execSQL(SqlStatement.updateFixMyFollowVersion());
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 31;
        }
        // The first block that can hold the chain back. currentVersion becomes 32 only when this
        // ALTER succeeds; otherwise every block from 32 onward is skipped in this run.
        if (currentVersion == 31) {
            try {
                db.execSQL(SqlStatement.getAddColumnReadingOffsetInTableReadingPosition());
                currentVersion = 32;
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
        }
        // createYourNameTable and execSqlSafely report failure through their return value, so
        // blocks 32 and 33 advance only when their statement actually ran.
        if (currentVersion == 32) {
            if (createYourNameTable(db)) {
                currentVersion = 33;
            }
        }
        if (currentVersion == 33) {
            if (execSqlSafely(db, SqlStatement.getAddColumnConsentDateTimeStamp())) {
                currentVersion = 34;
            }
        }
        if (currentVersion == 34) {
            try {
                db.execSQL(SqlStatement.getCreateTableDeletedImgCartoon());
            } catch (SQLException e) {
                Logger2.logTagged("testUpgradeJa", "cartoon " + e.getMessage());
                CrashLog.logException(e);
            }
            currentVersion = 35;
        }
        // Advances only if all three tables in createPinTagAndPassTables are created. The users
        // column added inside that method is not part of this test.
        if (currentVersion == 35) {
            if (createPinTagAndPassTables(db)) {
                currentVersion = 36;
            }
        }
        if (currentVersion == 36) {
            try {
                addColumnIfMissing("deleted_image_cartoon", "deleted_cartoon_image_url", "VARCHAR", "''", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 37;
        }
        // The ALTER result is ignored and the block always advances to 38.
        if (currentVersion == 37) {
            try {
                addColumnIfMissing("users", "category_shortcut_list", "text", null, db);
            } catch (SQLiteException e) {
            }
            currentVersion = 38;
        }
        // Creates the resume_comment table, whose par_id column is added later, in block 43.
        if (currentVersion == 38) {
            try {
                db.execSQL(SqlStatement.getCreateTableResumeComment());
            } catch (SQLiteException e) {
            }
            currentVersion = 39;
        }
        if (currentVersion == 39) {
            try {
                addColumnIfMissing("users", "twitterAddress", "text", null, db);
                addColumnIfMissing("users", "isShowTrophyMyPage", "boolean", "true", db);
                addColumnIfMissing("users", "blockPublisherList", "text", null, db);
                addColumnIfMissing("myhistory", "userIdPublisher", "text", "''", db);
                addColumnIfMissing("myhistory", "isCollaboration", "boolean", "false", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 40;
        }
        if (currentVersion == 40) {
            try {
                // Existing rows receive tag_type 1 from the column default. The SqlStatement
                // migration then runs even if the ALTER reported false, because that result is not
                // checked.
                addColumnIfMissing("my_pin_tag", "tag_type", "integer", String.valueOf(1), db);
                String updateMyPinTagStatement = SqlStatement.getMigrateMyPinTagToTagType();
                db.execSQL(updateMyPinTagStatement);
            } catch (SQLException e) {
                CrashLog.logException(e);

            }
            currentVersion = 41;
        }
        if (currentVersion == 41) {
            try {
                addColumnIfMissing("users", "fanfic_category_shortcut_list", "text", null, db);
                addColumnIfMissing("users", "fanficSelectedSpecies", "text", null, db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }try{
                addColumnIfMissing("yourname", "article_guid", "text", "''", db);
                addColumnIfMissing("yourname", "name_replace_yourname", "text", "''", db);
            }catch (SQLiteException e){
                CrashLog.logException(e);
            }
            try {
                db.execSQL(SqlStatement.getCreateTableYourNameTimestamp());
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion =42;
        }
        if (currentVersion == 42) {
            try {
                addColumnIfMissing("users", "blockTagList", "text", null, db);
                addColumnIfMissing("myhistory", "tagDataList", "text", null, db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 43;
        }

        if (currentVersion == 43){
            try {
                addColumnIfMissing("resume_comment", "par_id", "text", "''", db);
            }catch (SQLException e){
                CrashLog.logException(e);
            }

            currentVersion = 44;
        }
        if (currentVersion == 44){
            try {
                addColumnIfMissing("users", "isGoogleMatch", "boolean", "false", db);
            }catch (SQLException e){
                CrashLog.logException(e);
            }

            currentVersion = 45;
        }

       if (currentVersion == 45){
           try {
               // Block 45 changes three tables. Each ALTER is attempted on its own because
               // addColumnIfMissing returns false instead of throwing.
               addColumnIfMissing("recentsticker","isVip","boolean","false",db);
               addColumnIfMissing("myhistory","isSelling", "boolean", "false", db);
               addColumnIfMissing("users","startDateVip", "text", null, db);
               addColumnIfMissing("users","endDateVip", "text", null, db);
               addColumnIfMissing("users","amountWinkLastMonth", "text", null, db);
           }catch (SQLException e){
               CrashLog.logException(e);
           }
           currentVersion = 46;
        }

       if (currentVersion == 46){
           try {
               String updateViewChatTableSql = SqlStatement.getCreateTableUpdateViewChat();
               db.execSQL(updateViewChatTableSql);
           }catch (SQLException e){
               CrashLog.logException(e);
           }
           currentVersion = 47;
        }

        if (currentVersion == 47) {
            try {
                addColumnIfMissing("users","isWhitelistPublisher", "integer", null, db);
                addColumnIfMissing("users","autoScrollHighlightType", "text", null, db);
                addColumnIfMissing("users","autoScrollSpeed", "text", null, db);
                addColumnIfMissing("users","currentLang", "text", null, db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 48;
        }

        if (currentVersion == 48) {
            try {
                addColumnIfMissing("users","isEnableTwoFactorAuth", "boolean", "false", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 49;
        }

        if (currentVersion == 49) {
            try {
                addColumnIfMissing("users","isBlockAiCover", "boolean", "false", db);
                addColumnIfMissing("myhistory","isAiCover", "boolean", "false", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 50;
        }

        if (currentVersion == 50) {
            try {
                // The default is written as the word null, so rows that exist before this step
                // hold NULL in timestamp.
                addColumnIfMissing("update_view_chat","timestamp", "DATE", "null", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 51;
        }

        if (currentVersion == 51) {
            try {
                addColumnIfMissing("users","homeSelectedPageType", "text", "null", db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 52;
        }

        // Advances only when the news-feed table is created and the tag migration then runs. The
        // migration receives the default Language tag, read at upgrade time, as its single bind
        // argument.
        if (currentVersion == 52) {
            try {
                if (createNewsFeedTable(db)) {
                    String migrateTagsStmt = NewsFeedDBRecord.Companion.migrateStmt();
                    db.execSQL(migrateTagsStmt, new Object[]{Language.getDefault().getTag()});
                    currentVersion = 53;
                }
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
        }

        // createReadingTimeTable already turns SQL errors into false, so the decision to advance
        // rests on its return value.
        if (currentVersion == 53) {
            boolean success = false;
            try {
                success = createReadingTimeTable(db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            if (success) {
                currentVersion = 54;
            }
        }

        // Uses the ALTER's result directly: a false from addColumnIfMissing holds the chain at 54,
        // so blocks 55 and 56 do not run in this upgrade.
        if (currentVersion == 54) {
            boolean success = false;
            try {
                success = addColumnIfMissing("users", "cartoon_category_shortcut_list", "text", null, db);
            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            if (success) {
                currentVersion = 55;
            }
        }
        // Always advances, whatever the ALTER returned.
        if (currentVersion == 55){
            try {
                addColumnIfMissing("yourname","image_path","text","''",db);

            } catch (SQLException e) {
                CrashLog.logException(e);
            }
            currentVersion = 56;
        }
        // If any offline table fails here, the chain stops at 56 while the framework still records
        // version 58. verifyOfflineTables in onOpen then finds the gap and recreates the tables.
        if (currentVersion == 56) {
            if (createOfflineTables(db, connectionSource)) {
                currentVersion = 57;
            } else {
                CrashLog.logException(new IllegalStateException("offline tables migration 56->57 incomplete — waiting for onOpen repair"));
            }
        }
        // This block tests oldVersion instead of currentVersion, so the column is attempted on
        // every upgrade from below 58, even when an earlier block stopped the chain. Only a chain
        // that reached 57 is marked 58. For example, with oldVersion 53 and a failed reading-time
        // table, currentVersion stays at 53 but the database still gets isBlockFanficAiCover.
        if (oldVersion < 58) {
            addColumnIfMissing("users", "isBlockFanficAiCover", "boolean", "false", db);
            if (currentVersion == 57) {
                currentVersion = 58;
            }
        }
        // Shows where the chain stopped. A currentVersion below newVersion means some blocks were
        // skipped in this run.
        Logger2.logCheck("database oldVersion " + oldVersion + " newVersion " + newVersion + " currentVersion " + currentVersion);
    }

    /**
     * The empty body replaces SQLiteOpenHelper's default, which throws on a downgrade. Here the
     * framework just records the lower version and leaves the schema as it is, so newer columns
     * and tables stay in the file.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void release() {
        // compareAndSet lets only the first caller through, even across threads. Every later call
        // returns at once, including after a first attempt that failed.
        if (!released.compareAndSet(false, true)) {
            return;
        }
        try {
            ConnectionSource connectionSource = getConnectionSource();
            // Fetches the read-write connection and hands it straight back to the connection
            // source; nothing else is closed here.
            connectionSource.releaseConnection(connectionSource.getReadWriteConnection(null));
        } catch (Exception e) {
            CrashLog.logException(e);
        }
    }

    /**
     * Each DAO getter follows this pattern: getDao supplies the ORMLite DAO for the record class,
     * and any java.sql.SQLException is logged and null is returned, so callers must check for
     * null. This getter uses an Integer key, matching the integer id column of the yourname table.
     */
    @Override
    public Dao<YourNameDBRecord, Integer> getYourNameDao() {
        try {
            return getDao(YourNameDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    /**
     * The String key type here and in the later getters must match the id field type declared on
     * each record class, or getDao fails and the getter returns null.
     */
    @Override
    public Dao<UserDBRecord, String> getUserDao() {
        try {
            return getDao(UserDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyShelfDBRecord, String> getMyShelfDao() {
        try {
            return getDao(MyShelfDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyHistoryDBRecord, String> getMyHistoryDao() {
        try {
            return getDao(MyHistoryDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    /**
     * Returns the DAO for MyPurchaseDBRecord, a table created in onCreate.
     */
    @Override
    public Dao<MyPurchaseDBRecord, String> getGaldeVelDao() {
        try {
            return getDao(MyPurchaseDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyBookmarkDBRecord, String> getMyBookmarkDao() {
        try {
            return getDao(MyBookmarkDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyFollowDBRecord, String> getMyFollowDao() {
        try {
            return getDao(MyFollowDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<ReadingPositionDBRecord, String> getReadingPositionDao() {
        try {
            return getDao(ReadingPositionDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<RecentStickerDBRecord, String> getRecentStickerDao() {
        try {
            return getDao(RecentStickerDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyNotificationDBRecord, String> getMyNotificationDao() {
        try {
            return getDao(MyNotificationDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<SearchHistoryDBRecord, String> getSearchHistoryDao() {
        try {
            return getDao(SearchHistoryDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<UnfinishedPurchasedDBRecord, String> getUnfinishedPurchasedDao() {
        try {
            return getDao(UnfinishedPurchasedDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<ChapterHistoryDBRecord, String> getChapterHistoryDao() {
        try {
            return getDao(ChapterHistoryDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyPinTagDBRecord, String> getMyPinTagDao() {
        try {
            return getDao(MyPinTagDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyPassChapterDBRecord, String> getMyPassChapterDao() {
        try {
            return getDao(MyPassChapterDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<MyPassArticleInfoDBRecord, String> getMyPassArticleInfoDao() {
        try {
            return getDao(MyPassArticleInfoDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<ReadingHistoryDBRecord, String> getReadingHistoryDao() {
        try {
            return getDao(ReadingHistoryDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<YourNameTimestampDBRecord, String> getYourNameTimestampDao() {
        try {
            return getDao(YourNameTimestampDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<DeletedImgCartoonDBRecord, String> getDeletedImgCartoonDao() {
        try {
            return getDao(DeletedImgCartoonDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<ResumeCommentDBRecord, String> getResumeCommentDao() {
        try {
            return getDao(ResumeCommentDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<UpdateViewChatDBRecord, String> getUpdateViewChatDao() {
        try {
            return getDao(UpdateViewChatDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<NewsFeedDBRecord, String> getNewsFeedDao() {
        try {
            return getDao(NewsFeedDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<ReadingTimeDBRecord, String> getReadingTimeDao() {
        try {
            return getDao(ReadingTimeDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    /**
     * The four offline DAOs and getUpdateViewDao use the tables that verifyOfflineTables recreates
     * on open when they are missing.
     */
    @Override
    public Dao<OfflineChapterDbRecord, String> getOfflineChapterDao() {
        try {
            return getDao(OfflineChapterDbRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<OfflineArticleDbRecord, String> getOfflineArticleDao() {
        try {
            return getDao(OfflineArticleDbRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<OfflineImageDbRecord, String> getOfflineImageDao() {
        try {
            return getDao(OfflineImageDbRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<OfflineDownloadQueueDbRecord, String> getOfflineDownloadQueueDao() {
        try {
            return getDao(OfflineDownloadQueueDbRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    @Override
    public Dao<UpdateViewDBRecord, String> getUpdateViewDao() {
        try {
            return getDao(UpdateViewDBRecord.class);
        } catch (java.sql.SQLException e) {
            CrashLog.logException(e);
        }
        return null;
    }

    /**
     * Deletes the database file that context and databaseName resolve to. The outcome is only
     * logged, so callers get no success signal. Only that single path is removed, and this helper
     * is not closed here.
     */
    @Override
    public void clearCache() {
        File databaseFile = context.getDatabasePath(databaseName);
        if (databaseFile.exists()) {
            Logger2.logTagged("SqliteDB", "Deleting database: " + databaseFile.getAbsolutePath());
            if (databaseFile.delete()) {
                Logger2.logTagged("SqliteDB", "Delete database: " + databaseFile.getAbsolutePath() + " completed.");
            } else {
                Logger2.logTagged("SqliteDB", "Delete database: " + databaseFile.getAbsolutePath() + " failed.");
            }
        } else {
            Logger2.logTagged("SqliteDB", "database: " + databaseFile.getAbsolutePath() + " does not exist.");
        }
    }

    /**
     * Does not look at the schema first: it always issues ALTER TABLE ... ADD. A duplicate column,
     * a missing table or a bad type makes execSQL throw, which is logged and reported as false.
     * For example, (users, lineSpace, integer, 0) builds ALTER TABLE users ADD lineSpace integer
     * DEFAULT 0.
     */
    public boolean addColumnIfMissing(String tableName, String columnName, String dataType, String defaultValue, SQLiteDatabase db) {
        // Names and types are joined into the SQL without quoting, so they must be valid
        // identifiers and type names. defaultValue is SQL text, not a bound argument.
        String sql = "ALTER TABLE " + tableName + " ADD " + columnName + " " + dataType + " DEFAULT " + defaultValue;
        try {
            db.execSQL(sql);
            return true;
        } catch (SQLException e) {
            CrashLog.logException(e);
            return false;
        }
    }

    /**
     * Opening a writable database makes any pending onCreate or onUpgrade, and then onOpen, run
     * now instead of on the first DAO use. The returned handle is not kept.
     */
    @Override
    public void warmUp() {
        getWritableDatabase();
    }
}
