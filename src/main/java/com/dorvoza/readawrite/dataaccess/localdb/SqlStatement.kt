/*
 * Holds the raw SQL text for creating and migrating the local database: table creation, column
 * additions, bulk updates and upserts. Column types, NOT NULL and DEFAULT are constants placed
 * into string templates, so `$DEFAULT $EMPTY` becomes DEFAULT ''. @JvmStatic exposes each
 * statement to Java as a static member, and nothing runs until a caller executes the text.
 */
package com.dorvoza.readawrite.dataaccess.localdb

object SqlStatement {
    const val ZERO: Int = 0
    /**
     * A quoted SQL literal, not an empty Kotlin string, so it can be placed straight after
     * DEFAULT.
     */
    const val EMPTY: String = "''"
    const val INTEGER: String = "INTEGER"
    const val VARCHAR: String = "VARCHAR"
    const val BOOLEAN: String = "BOOLEAN"
    const val NOT_NULL = "NOT NULL"
    const val DEFAULT: String = "DEFAULT"

    /**
     * order_id is both the primary key and UNIQUE, while purchase_token is UNIQUE but may be null;
     * UnfinishedPurchasedDBRecord declares the same constraints.
     */
    @JvmStatic
    val createTableInApp = """
            CREATE TABLE `unfinished_purchased` (
                `order_id` $VARCHAR $DEFAULT $EMPTY $NOT_NULL , 
                `purchase_token` $VARCHAR , 
                `sku` $VARCHAR $DEFAULT $EMPTY $NOT_NULL , 
                `user_id` $VARCHAR $DEFAULT $EMPTY $NOT_NULL ,  
                UNIQUE (`order_id`),  
                UNIQUE (`purchase_token`), 
                PRIMARY KEY (`order_id`)
             )
            """.trimIndent()

    /**
     * The new column is NOT NULL, so SQLite needs the non-null default 0 to fill rows that already
     * exist.
     */
    @JvmStatic
    val addColumnTimestamp = """ALTER TABLE unfinished_purchased ADD timestamp NUMERIC ${NOT_NULL} DEFAULT 0;"""

    @JvmStatic
    @JvmOverloads
    fun updateTimestamp(newTimestamp: Long = System.currentTimeMillis()) =
        """UPDATE unfinished_purchased SET timestamp = ${newTimestamp};"""

    @JvmStatic
    val createTableMyPinTag = """
            CREATE TABLE `my_pin_tag` (
                `tag_id` integer $EMPTY $NOT_NULL , 
                `tag_group_id` integer , 
                `tag_name` $VARCHAR $DEFAULT $EMPTY, 
                `color` $VARCHAR $DEFAULT $EMPTY,  
                `is_fan_tag` boolean ${NOT_NULL} $DEFAULT false , 
                PRIMARY KEY (`tag_id`)
             )
        """.trimIndent()

    @JvmStatic
    val createTableMyPassChapter = """
            CREATE TABLE `my_pass_chapter` (
                `username` $VARCHAR ,
                `data` $VARCHAR ,
                `id` $VARCHAR NOT NULL ,
                PRIMARY KEY (`id`)
             )
        """.trimIndent()

    /**
     * cache_expire_datetime defaults to 0 through ZERO, so a row inserted without it still
     * satisfies NOT NULL.
     */
    @JvmStatic
    val createTableMyPassArticleInfo = """
            CREATE TABLE `my_pass_article_info` (
                `username` $VARCHAR $DEFAULT $EMPTY NOT NULL ,
                `article_guid` $VARCHAR $DEFAULT $EMPTY NOT NULL ,
                `pass_types_list` $VARCHAR ,
                `usable_pass_count` integer , 
                `readable_end_hours` integer , 
                `cache_expire_datetime` NUMERIC $NOT_NULL $DEFAULT $ZERO ,
                `id` $VARCHAR $DEFAULT $EMPTY,
                PRIMARY KEY (`id`)
             )
        """.trimIndent()

    /**
     * Rows that already exist receive -1 as their reading_offset.
     */
    @JvmStatic
    val addColumnReadingOffsetInTableReadingPosition = """
            ALTER TABLE readingposition
            ADD reading_offset $INTEGER NOT NULL DEFAULT -1;
        """.trimIndent()

    @JvmStatic
    val createTableDeletedImgCartoon = """
           CREATE TABLE `deleted_image_cartoon` (
            `id` $INTEGER PRIMARY KEY AUTOINCREMENT , 
           `chapter_guid` $VARCHAR DEFAULT '' NOT NULL,
           `deleted_cartoon_images` $VARCHAR DEFAULT '' NOT NULL
        )
        """.trimIndent()

    /**
     * Resets the version to '0' for every row in users, since the statement has no WHERE clause.
     */
    @JvmStatic
    fun updateFixMyFollowVersion() =
        """UPDATE users SET syncMyBookmarkVersion = '0';"""

    @JvmStatic
    val addColumnConsentDateTimeStamp = """
            ALTER TABLE users
            ADD consentDateTimeStamp VARCHAR DEFAULT NULL;
        """.trimIndent()

    @JvmStatic
    val createTableResumeComment = """
            CREATE TABLE `resume_comment`(
                `id` VARCHAR PRIMARY KEY NOT NULL, 
                `article_guid` VARCHAR '' NOT NULL, 
                `chapter_guid` VARCHAR DEFAULT '' NOT NULL, 
                `comment_content_text` VARCHAR DEFAULT '' NOT NULL, 
                `comment_key` VARCHAR DEFAULT '' NOT NULL, 
                `comment_number` VARCHAR DEFAULT '' NOT NULL, 
                `is_edit` BOOLEAN DEFAULT FALSE, 
                `is_reply` BOOLEAN DEFAULT FALSE, 
                `user_id` VARCHAR DEFAULT '' NOT NULL
            )
        """.trimIndent()

    /**
     * Rows whose is_fan_tag is true, stored as 1, get tag_type 2; other rows are left untouched.
     */
    @JvmStatic
    val migrateMyPinTagToTagType = """
            UPDATE my_pin_tag
            SET tag_type = 2
            WHERE is_fan_tag = 1
        """.trimIndent()

    /**
     * Takes six bind arguments: the first two find an existing row by article_guid and
     * name_replace_yourname, and the next four are your_name, article_guid, name_replace_yourname
     * and image_path, while version is fixed at '2.0'. When a row matches, its id is reused, so
     * INSERT OR REPLACE overwrites that row; when none matches, the subquery yields NULL for id.
     */
    @JvmStatic
    val upsertYourName = """
INSERT OR REPLACE INTO yourname(id, your_name, version, article_guid, name_replace_yourname, image_path)
 values( (SELECT id FROM yourname WHERE article_guid = ? and name_replace_yourname = ?), ?, '2.0', ?, ?, ?);
        """.trimIndent()

    /**
     * Takes one bind argument, your_name, and reuses the id of any existing version '1.0' row, so
     * repeated calls replace that row.
     */
    @JvmStatic
    val upsertYourNameV1 = """
INSERT OR REPLACE INTO yourname(id, your_name, version, article_guid, name_replace_yourname, image_path)
 values( (SELECT id FROM yourname WHERE version = '1.0'), ?, '1.0', '', '', '');
        """.trimIndent()

    @JvmStatic
    val createTableYourNameTimestamp = """
           CREATE TABLE `yourname_timestamp` (
            `article_guid` $VARCHAR PRIMARY KEY , 
           `timestamp` DATE
        )
        """.trimIndent()

    /**
     * Column defaults such as -1 for current_bubble_index match the property defaults in
     * UpdateViewChatDBRecord.
     */
    @JvmStatic
    val createTableUpdateViewChat = """
           CREATE TABLE `update_view_chat` (
               `username` $VARCHAR $DEFAULT NULL , 
               `article_guid` $VARCHAR $DEFAULT NULL , 
               `chapter_guid` $VARCHAR $DEFAULT NULL,
               `total_click_read_message_count` $INTEGER NOT NULL $DEFAULT 0,
               `current_bubble_index` $INTEGER NOT NULL $DEFAULT -1,
               `first_visible_bubble_index` $INTEGER NOT NULL $DEFAULT 0,
               `is_reach_last_message` $BOOLEAN $DEFAULT FALSE,
               `is_chat_message` $BOOLEAN $DEFAULT FALSE,
               `article_species_name` $VARCHAR $DEFAULT NULL,
               `id` $VARCHAR PRIMARY KEY NOT NULL
        )
        """.trimIndent()

    /**
     * These statements come from the record classes and are built when SqlStatement is first
     * initialized.
     */
    @JvmStatic
    val createTableNewsFeed = NewsFeedDBRecord.createTableStmt()
    @JvmStatic
    val migrateToTableNewsFeed = NewsFeedDBRecord.migrateStmt()

    @JvmStatic
    val createTableReadingTime = ReadingTimeDBRecord.createTableStmt()

    @JvmStatic
    val createTableOfflineChapter: String = OfflineChapterDbRecord.createStmt()

    @JvmStatic
    val createTableOfflineArticle: String = OfflineArticleDbRecord.createStmt()

    @JvmStatic
    val createTableOfflineImage: String = OfflineImageDbRecord.createStmt()

    @JvmStatic
    val createTableOfflineDownloadQueue: String = OfflineDownloadQueueDbRecord.createStmt()
}
