/*
 * Holds one report type's id and name, as mapped from the server's list by the report service; the
 * fields are package-private and not final.
 */
package app.report;

public class ReportTypeItem {

    int reportTypeId;
    String reportTypeName;

    public ReportTypeItem(int reportTypeId, String reportTypeName) {
        this.reportTypeId = reportTypeId;
        this.reportTypeName = reportTypeName;
    }

    public int getReportTypeId() {
        return reportTypeId;
    }

    public String getReportTypeName() {
        return reportTypeName;
    }
}
