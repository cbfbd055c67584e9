/*
 * Receives either the loaded report type items or a failure's status and cause.
 */
package app.report;

import java.util.List;

public interface ReportTypeCallback {
    void onReportTypesLoaded(List<ReportTypeItem> itemList);

    void onFailure(int statusCode, String statusDescription, Throwable throwable);
}
