/*
 * Pairs a report type id with its name. Nothing here assigns the two fields, and they are read
 * only through the getters.
 */
package com.dorvoza.readawrite.dataaccess.webservice.problemreportapi;

public class ReportType {

    int report_type_id;

    String report_type_name;

    public int getReport_type_id() {
        return report_type_id;
    }

    public String getReport_type_name() {
        return report_type_name;
    }
}
