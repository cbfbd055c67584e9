/*
 * Implements the report operations by building request objects for the problem report API taken
 * from the registry, enqueueing them, and translating each BaseCallback outcome into the caller's
 * callback. Operations that check or submit reports first need a user token, which is requested
 * from the user manager only while logged in; loading report types needs none. On failure each
 * callback gets the status code and description from the failure's response body, together with
 * the throwable.
 */
package app.report;

import app.api.ApiRegistry;

import kotlin.Unit;

import app.callback3.ResultCallback;

import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.dataaccess.webservice.common.BaseCallback;
import com.dorvoza.readawrite.dataaccess.webservice.common.ResponseBody;
import com.dorvoza.readawrite.dataaccess.webservice.common.Status;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.ReportType;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.UserCheckReportArticleLimitRequest;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.UserReportArticleRequest;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.UserReportCommentRequest;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.UserSearchReportTypeData;
import com.dorvoza.readawrite.dataaccess.webservice.problemreportapi.UserSearchReportTypeRequest;
import com.dorvoza.readawrite.ui.comment.ReportPageType;

import java.util.ArrayList;
import java.util.List;

public class ReportServiceImpl implements ReportService {
    private final ApiRegistry apiProvider;
    private final UserManager userSession;

    public ReportServiceImpl(ApiRegistry apiProvider, UserManager userSession) {
        this.apiProvider = apiProvider;
        this.userSession = userSession;
    }

    @Override
    public void checkArticleReportLimit(String articleGuid, ResultCallback<Unit> callback) {
        // No token is requested unless the user is logged in. When the token is null or empty, the
        // method returns without sending a request and without calling the callback, so a caller
        // waiting on it gets no answer.
        String token = userSession.getLoginState() == LoginState.LOGGED_IN
                ? userSession.requireUserToken("userCheckReportArticleLimit", false)
                : null;

        if (token == null || token.isEmpty()) {
            return;
        }

        apiProvider.getProblemReportApi().userCheckReportArticleLimit(new UserCheckReportArticleLimitRequest(token, articleGuid)).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> nullResponseBody, Throwable t) {
                Status status = nullResponseBody.getStatus();
                callback.onFailure(status.getCode(), status.getDescription(), t);
            }

            @Override
            public void onSuccess(ResponseBody<Object> responseBody) {
                // The response body is ignored; reaching onSuccess is the only signal, and it is
                // passed on as a null Unit.
                callback.onSuccess(null);
            }
        });
    }

    @Override
    public void loadReportTypes(ReportPageType pageType, ReportTypeCallback callback) {
        // The request's type is 2 when the page type is enabled and 1 otherwise. No token is
        // needed, so this also runs when logged out.
        int reportType = pageType.isEnabled() ? 2 : 1;
        apiProvider.getProblemReportApi().userSearchReportType(new UserSearchReportTypeRequest(reportType)).enqueue(new BaseCallback<UserSearchReportTypeData>() {
            @Override
            public void onFailure(ResponseBody<UserSearchReportTypeData> nullResponseBody, Throwable t) {
                callback.onFailure(nullResponseBody.getStatus().getCode(), nullResponseBody.getStatus().getDescription(), t);
            }

            @Override
            public void onSuccess(ResponseBody<UserSearchReportTypeData> responseBody) {
                // Each server ReportType becomes a ReportTypeItem holding its id and name, in the
                // order the server sent them.
                List<ReportTypeItem> itemList = new ArrayList<>();
                for (ReportType item : responseBody.getData().getReport_type_list()) {
                    itemList.add(new ReportTypeItem(item.getReport_type_id(), item.getReport_type_name()));
                }
                callback.onReportTypesLoaded(itemList);
            }
        });
    }

    @Override
    public void reportComment(String articleGuid, String articleAuthorGuid, String articleTitle, String commentGuid, String commentText, String commentAuthorGuid, String commentAuthorName, int reportTypeId, String reportReason, ResultCallback<Boolean> callback) {
        // Same login and token gate as checkArticleReportLimit, passing this endpoint's name.
        String token = userSession.getLoginState() == LoginState.LOGGED_IN
                ? userSession.requireUserToken("userReportComment", false)
                : null;

        if (token == null || token.isEmpty()) {
            return;
        }
        // The request constructor takes the fields in a different order from this method's
        // parameters, so the arguments are matched by position. Keep that mapping in step when
        // either signature changes.
        apiProvider.getProblemReportApi().userReportComment(new UserReportCommentRequest(token, commentAuthorGuid, commentAuthorName, articleGuid, commentText, reportTypeId, articleAuthorGuid, commentGuid, articleTitle, reportReason)).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> nullResponseBody, Throwable t) {
                callback.onFailure(nullResponseBody.getStatus().getCode(), nullResponseBody.getStatus().getDescription(), t);
            }

            @Override
            public void onSuccess(ResponseBody<Object> responseBody) {
                // onSuccess passes the response status's own success flag, so a caller can get
                // onSuccess(false) when the call completed but the status reports no success.
                callback.onSuccess(responseBody.getStatus().isSuccess());
            }
        });
    }

    @Override
    public void reportArticle(String articleGuid, String articleTitle, String articleAuthorGuid, String articleAuthorName, String articleAuthorEmail, int reportTypeId, String reportNote, Integer checkboxValue, ResultCallback<Boolean> callback) {
        String token = userSession.getLoginState() == LoginState.LOGGED_IN
                ? userSession.requireUserToken("userReportArticle", false)
                : null;

        if (token == null || token.isEmpty()) {
            return;
        }
        // Here too the constructor order differs from the parameters. checkboxValue is an Integer
        // and is handed over as is, including null.
        apiProvider.getProblemReportApi().userReportArticle(new UserReportArticleRequest(token, articleAuthorEmail, articleAuthorName, reportTypeId, articleGuid, articleAuthorGuid, articleTitle, reportNote, checkboxValue)).enqueue(new BaseCallback<Object>() {
            @Override
            public void onFailure(ResponseBody<Object> nullResponseBody, Throwable t) {
                callback.onFailure(nullResponseBody.getStatus().getCode(), nullResponseBody.getStatus().getDescription(), t);
            }

            @Override
            public void onSuccess(ResponseBody<Object> responseBody) {
                // As in reportComment, success carries the status flag, which may be false.
                callback.onSuccess(responseBody.getStatus().isSuccess());
            }
        });
    }
}
