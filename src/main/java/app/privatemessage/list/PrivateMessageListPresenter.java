/*
 * Contract between the conversation list screen and its logic: view lifecycle, loading and paging,
 * and the delete and open actions. Through the interfaces it extends, it also receives
 * new-message, list-load, lifecycle, timer tick and text-size callbacks.
 */
package app.privatemessage.list;

import app.binding.adapters.LifecycleAware;
import app.binding.adapters.NewMessageListener;
import app.messages.ConversationListCallback;
import app.utils.RepeatingTimer;

import com.dorvoza.readawrite.business.setting.ISettingManager;

public interface PrivateMessageListPresenter extends NewMessageListener, ConversationListCallback, LifecycleAware, RepeatingTimer.TickListener, ISettingManager.OnTextSizeChangedListener {
   void attachView(PrivateMessageListView listView);

   boolean isLoggedIn();

   void onDeleteRequested(ConversationItem item);

   void deleteConversation(ConversationItem item);

   void refreshAccount();

   void loadConversations();

   void reloadConversations();

   void loadMore();

   void onDestroyView();

   void onPause();

   void onResume();

   void openConversation(ConversationItem sourceView);

   void showNewMessageHint();

   void setActive(boolean active);
}
