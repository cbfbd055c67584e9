/*
 * Declares the user-facing report operations: checking an article's report limit, loading report
 * types for a page, and reporting a comment or an article. Each returns nothing and delivers its
 * outcome through the callback passed in.
 */
package app.report;

import app.callback3.ResultCallback;

import kotlin.Unit;

import com.dorvoza.readawrite.ui.comment.ReportPageType;

public interface ReportService {
    void checkArticleReportLimit(String articleGuid, ResultCallback<Unit> callback);
    void loadReportTypes(ReportPageType pageType, ReportTypeCallback callback);
    void reportComment(String articleGuid, String articleAuthorGuid, String articleTitle, String commentGuid, String commentText, String commentAuthorGuid, String commentAuthorName,
                       int reportTypeId, String reportReason, ResultCallback<Boolean> callback);
    void reportArticle(String articleGuid, String articleTitle, String articleAuthorGuid, String articleAuthorName,
                       String articleAuthorEmail, int reportTypeId, String reportNote, Integer checkboxValue, ResultCallback<Boolean> callback);
}
