/*
 * Operations the presenter calls on the conversation list screen, plus the new-message and session
 * callbacks inherited from its two parent interfaces.
 */
package app.privatemessage.list;

import app.binding.adapters.NewMessageHandler;
import app.model3.ListItem;

import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;

import java.util.List;

import ui.main.store.SessionCallback;

public interface PrivateMessageListView extends NewMessageHandler, SessionCallback {
   void showItems(List<ListItem> items);

   void scrollToTop();

   void openChat(ConversationInfo item);

   void bindState(ConversationState state);

   void showDeleteDialog(ConversationItem item);
}
