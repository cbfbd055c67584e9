/*
 * Mutable holder for a reading-history paging key made of three wrapper objects. The same type is
 * a field of UserSearchReadingHistoryData and a constructor argument of
 * UserSearchReadingHistoryRequest, so a key read from one response can be handed to the next
 * request unchanged.
 */
package com.dorvoza.readawrite.dataaccess.webservice.myapi;

public class LoadMoreKey {

    /**
     * Each field starts null and stays null until its setter runs, so a key built with the
     * no-argument constructor carries no values.
     */
    CreateMicroTimeFloat create_micro_time_float;
    UserId user_id;
    UserReadingHistoryId user_reading_history_id;

    public CreateMicroTimeFloat getCreate_micro_time_float() {
        return create_micro_time_float;
    }

    public UserId getUser_id() {
        return user_id;
    }

    public UserReadingHistoryId getUser_reading_history_id() {
        return user_reading_history_id;
    }

    public void setCreate_micro_time_float(CreateMicroTimeFloat create_micro_time_float) {
        this.create_micro_time_float = create_micro_time_float;
    }

    public void setUser_id(UserId user_id) {
        this.user_id = user_id;
    }

    public void setUser_reading_history_id(UserReadingHistoryId user_reading_history_id) {
        this.user_reading_history_id = user_reading_history_id;
    }
}
