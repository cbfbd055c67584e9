/*
 * Contract for the logic behind the chat screen. ChatFragment calls it for lifecycle, scroll,
 * menu, dialog and sticker events, passing the ReplyBarViewModel where input state matters. bind
 * attaches the view and view model, stop is called from onDestroyView, and getConversationInfo is
 * what the fragment saves for recreation.
 */
package app.chat;

import com.dorvoza.readawrite.business.comments.model.Sticker;
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;

public interface ChatPresenter {
    void onDeleteConversation();

    void onMuteConversation();

    void onPause();

    void onResume();

    void onScrollStarted();

    void onScrollIdle();

    void onInputChanged(ReplyBarViewModel replyBarViewModel);

    void onStateUpdate(ReplyBarViewModel replyBarViewModel);

    void onVisibleRangeChanged(int firstVisibleItemPosition, int lastVisibleItemPosition);

    void onDraftChanged(ReplyBarViewModel replyBarViewModel);

    ConversationInfo getConversationInfo();

    void onScrolled(ReplyBarViewModel replyBarViewModel);

    void onEditMode();

    void onResendConfirmed();

    void onDeleteConfirmed();

    void bind(ChatView view, ReplyBarViewModel replyBarViewModel);

    void loadInitial();

    void stop();

    void onFinish();

    void sendSticker(Sticker stickerImage);
}
