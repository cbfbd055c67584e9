/*
 * Holds one reading-history entry: the chapter guid, the paragraph number reached, when it was
 * read and whether reading was finished, all read-only.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

import java.util.Date;

public class GetReadingHistoryData {
    String chapter_guid;
    int paragraph_no;
    Date reading_datetime;
    boolean is_finish_reading;

    public String getChapterGuid() {
        return chapter_guid;
    }

    public boolean isFinishReading() {
        return is_finish_reading;
    }

    public int getParagraphNo() {
        return paragraph_no;
    }

    public Date getReadingDatetime() {
        return reading_datetime;
    }
}
