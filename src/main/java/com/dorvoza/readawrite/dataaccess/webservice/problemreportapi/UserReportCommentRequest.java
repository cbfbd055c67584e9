/*
 * Bundles a report against a comment. It locates the comment by article guid, chapter guid and a
 * string comment id, and adds the report type, description, reporter name, phone and email, and an
 * item_type string. All ten constructor arguments are stored unchanged. Only report_type_id is a
 * primitive, so it can never be null.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserReportCommentRequest extends BaseRequest {
    String token;
    String article_guid;
    String chapter_guid;
    String comment_id;
    String description;
    int report_type_id;
    String report_name;
    String report_phone_no;
    String report_email;
    String item_type;

    public UserReportCommentRequest(String token, String article_guid, String chapter_guid, String comment_id, String description, int report_type_id, String report_name, String report_phone_no, String report_email, String item_type) {
        this.token = token;
        this.article_guid = article_guid;
        this.chapter_guid = chapter_guid;
        this.comment_id = comment_id;
        this.description = description;
        this.report_type_id = report_type_id;
        this.report_name = report_name;
        this.report_phone_no = report_phone_no;
        this.report_email = report_email;
        this.item_type = item_type;
    }
}
