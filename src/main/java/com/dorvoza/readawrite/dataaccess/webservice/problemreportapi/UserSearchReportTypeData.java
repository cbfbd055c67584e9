/*
 * Result of the report-type lookup: a count and the list of ReportType entries. Both are readable
 * only through getters and are never assigned here.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

import java.util.List;

public class UserSearchReportTypeData {

    int count;

    List<ReportType> report_type_list;

    public int getCount() {
        return count;
    }

    public List<ReportType> getReport_type_list() {
        return report_type_list;
    }
}
