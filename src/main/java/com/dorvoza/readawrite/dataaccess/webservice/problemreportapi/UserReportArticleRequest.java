package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserReportArticleRequest extends BaseRequest {

    String token;
    String article_guid;
    String description;
    int report_type_id;
    String report_name;
    String report_phone_no;
    String report_email;
    String copyright_link;
    /**
     * Boxed, so a caller can leave it null. The primitive report_type_id, by contrast, always
     * holds a number and defaults to zero if a caller has nothing better.
     */
    Integer copyright_reporter_type;

    public UserReportArticleRequest(String token, String article_guid, String description, int report_type_id, String report_name, String report_phone_no, String report_email, String copyright_link, Integer copyright_reporter_type) {
        this.token = token;
        this.article_guid = article_guid;
        this.description = description;
        this.report_type_id = report_type_id;
        this.report_name = report_name;
        this.report_phone_no = report_phone_no;
        this.report_email = report_email;
        this.copyright_link = copyright_link;
        this.copyright_reporter_type = copyright_reporter_type;
    }
}
