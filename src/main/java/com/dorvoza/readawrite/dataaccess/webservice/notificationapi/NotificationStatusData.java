/*
 * Carries the notification status returned by userGetNotiStatus. The fields can only be read
 * through getters, since no constructor or setter here assigns them.
 */
package com.dorvoza.readawrite.dataaccess.webservice.notificationapi;

import java.util.Date;

public class NotificationStatusData {
    /**
     * Unless the reply fills them, the numbers stay 0, version stays empty and both dates stay
     * null.
     */
    private int page = 0;
    private String version = "";
    private int count = 0;
    private int latest_id = 0;
    private int latest_receive_id = 0;
    private Date latest_clear_data_date = null;
    private Date read_all_datetime = null;

    public int getCount() {
        return count;
    }

    public Date getLatest_clear_data_date() {
        return latest_clear_data_date;
    }

    public int getLatest_id() {
        return latest_id;
    }

    public int getLatest_receive_id() {
        return latest_receive_id;
    }

    public int getPage() {
        return page;
    }

    public Date getRead_all_datetime() {
        return read_all_datetime;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Dates print as epoch milliseconds from getTime, or as null when unset: a date 1500 ms
        // after the epoch prints 1500.
        String latest_clear_data_timestamp = (latest_clear_data_date != null) ? String.valueOf(latest_clear_data_date.getTime()) : null;
        String read_all_datetime_timestamp = (read_all_datetime != null) ? String.valueOf(read_all_datetime.getTime()) : null;
        return "NotificationStatus{" +
                "page=" + page +
                ", version='" + version + '\'' +
                ", count=" + count +
                ", latest_id=" + latest_id +
                ", latest_receive_id=" + latest_receive_id +
                ", latest_clear_data_timestamp=" + latest_clear_data_timestamp +
                ", read_all_datetime=" + read_all_datetime_timestamp +
                '}';
    }
}
