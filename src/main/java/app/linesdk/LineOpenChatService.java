/*
 * Declares LINE SDK session and open chat operations, each returning its outcome wrapped in a
 * LineApiResponse; the room lookup takes a room link URL.
 */
package app.linesdk;

import com.linecorp.linesdk.LineApiResponse;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.openchat.OpenChatRoomInfo;

public interface LineOpenChatService {
  LineApiResponse<?> logout();
  LineApiResponse<LineAccessToken> getAccessToken();

  LineApiResponse<Boolean> isLoggedIn();

  LineApiResponse<LineAccessToken> refreshAccessToken();

  LineApiResponse<OpenChatRoomInfo> getOpenChatRoomInfo(String linkUrl);
}
