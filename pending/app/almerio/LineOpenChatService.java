package app.almerio;

import app.draft.cache.ApiResponse;
import app.ui.text.TextValue;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

/**
 * Calls return an ApiResponse wrapper rather than throwing, so callers inspect the response for
 * success or failure.
 */
public interface LineOpenChatService {
  ApiResponse<?> logout();
  ApiResponse<LineAccessToken> getAccessToken();

  ApiResponse<Boolean> isLoggedIn();

  ApiResponse<LineAccessToken> refreshAccessToken();

  ApiResponse<OpenChatRoomInfo> getOpenChatRoomInfo(TextValue linkUrl);
}
