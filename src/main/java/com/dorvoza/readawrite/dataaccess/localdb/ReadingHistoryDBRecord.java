/*
 * Stores a chapter guid in the ORMLite table readinghistory as its only column and primary key, so
 * each chapter appears at most once and no username is kept.
 */
package com.dorvoza.readawrite.dataaccess.localdb;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "readinghistory")
public class ReadingHistoryDBRecord {

    @DatabaseField(id = true)
    String chapterGuid;

    public ReadingHistoryDBRecord() {
    }

    public String getChapterGuid() {
        return this.chapterGuid;
    }

    public void setChapterGuid(String chapterGuid) {
        this.chapterGuid = chapterGuid;
    }

    public ReadingHistoryDBRecord(String chapterGuid) {
        this.chapterGuid = chapterGuid;
    }
}
