/*
 * Asks for the report types of one content type. result_per_page starts at 100 and nothing here
 * changes it.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

import com.dorvoza.readawrite.dataaccess.webservice.common.BaseRequest;

public class UserSearchReportTypeRequest extends BaseRequest {
    int result_per_page = 100;
    int report_content_type;

    public UserSearchReportTypeRequest(int report_content_type) {
        this.report_content_type = report_content_type;
    }
}
