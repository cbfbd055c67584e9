/*
 * Summary state with a status code, three dates and a zone name. getClosedDateText returns null
 * when there is no closed date and DateFormatter's text otherwise. isNotOpen holds for any status
 * except 1, and isClosed only for 2, so status 2 satisfies both.
 */
package model;

import app.utils.DateFormatter;

import java.util.Date;

public class Summary {

    public final int status;

    public final Date createdDate;
    public final Date updatedDate;
    public final Date closedDate;

    public final String zoneName;

    public Summary(int status, Date createdDate, Date updatedDate, Date closedDate, String zoneName) {
        this.status = status;
        this.createdDate = createdDate;
        this.updatedDate = updatedDate;
        this.closedDate = closedDate;
        this.zoneName = zoneName;
    }

    public String getClosedDateText() {

        if (this.closedDate == null) {
            return null;
        }

        return DateFormatter.formatDate(this.closedDate);
    }

    public boolean isNotOpen() {
        return this.status != 1;
    }

    public boolean isClosed() {
        return this.status == 2;
    }
}
