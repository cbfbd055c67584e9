/*
 * Turns raw list entries into ConversationItem rows. It then applies the current title text size
 * setting to every new row by calling one of the row's three callbacks.
 */
package app.privatemessage.list;

import app.callback3.ManagerLocator;
import app.model.ListEntry;
import app.utils.DateFormatter;

import com.dorvoza.readawrite.business.users.IUserManagerSuspendKt;

import java.util.ArrayList;
import java.util.List;

public class ConversationMapper {
   public static List<ConversationItem> mapConversations(List<ListEntry> conversation) {
      ManagerLocator.getUserManager();
      List<ConversationItem> conversations = new ArrayList<>();
      // A null input gives an empty list, never null.
      if (conversation != null) {
         for (ListEntry item : conversation) {
            String userId = String.valueOf(item.getId());
            // Entry name becomes the key, id the userId and title the display name. checked is
            // true only when count is exactly 1. The avatar URL is built from the id as a string
            // with size 140.
            ConversationItem dto = new ConversationItem(item.getName(), item.getId(), item.getTitle(), IUserManagerSuspendKt.buildDailyProfilePictureUrl(userId, 140), item.getNote(), DateFormatter.formatTime(item.getCreatedAt()), item.getCount() == 1, item.isEnabled(), item.getFlags());
            conversations.add(dto);
         }
      }

      // Sizes 1, 2 and 3 call onRetryClick, onLoadingStart and onLoadingEnd on every row; any
      // other value keeps the constructor's default icon pair.
      switch(ManagerLocator.getSettingManager().getTitleTextSize()) {
         case 1:
            for (ConversationItem conversationItem : conversations) {
               conversationItem.onRetryClick();
            }
            break;
         case 2:
            for (ConversationItem conversationItem : conversations) {
               conversationItem.onLoadingStart();
            }
            break;
         case 3:
            for (ConversationItem conversationItem : conversations) {
               conversationItem.onLoadingEnd();
            }
      }

      return conversations;
   }
}
