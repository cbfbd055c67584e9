/*
 * Drives the conversation list. It owns ConversationState and PagingState, asks
 * PrivateMessageService for pages, and pushes state.getItems to the view after each change. Loads
 * run only while isActive is true and a view is attached: attachView and setActive both call
 * loadIfReady for the first page, and a 15-second RepeatingTimer calls onTick for refreshes.
 * attachView subscribes to EventBus and text-size changes; onDestroyView removes both and clears
 * the view, so callbacks that check view skip it.
 */
package app.privatemessage.list;

import app.callback3.MaintenanceListener;
import app.callback3.ManagerLocator;
import app.callback3.ResultCallback;
import app.events.AllowPmEvent;
import app.messages.PagingState;
import app.messages.PrivateMessageService;
import app.messages.UnreadCountEvent;
import app.model3.ListItem;
import app.ui.util.EventBus;
import app.utils.RepeatingTimer;
import app.utils.ToastHelper;

import com.dorvoza.readawrite.business.setting.ISettingManager;
import com.dorvoza.readawrite.business.users.IUserManagerSuspendKt;
import com.dorvoza.readawrite.business.users.LoginState;
import com.dorvoza.readawrite.business.users.UserManager;
import com.dorvoza.readawrite.ui.privatemessage.chatview.ConversationInfo;

import java.util.List;

import ui.main.store.TabSelectedEvent;

public class PrivateMessageListPresenterImpl implements PrivateMessageListPresenter {
   private final UserManager accountManager = ManagerLocator.getUserManager();
   private final PrivateMessageService messageManager;
   private final ISettingManager settingManager;
   private final RepeatingTimer loadTimer;
   private final PagingState pagingState;
   private boolean isActive;
   private final ConversationState state;
   private PrivateMessageListView view;

   public PrivateMessageListPresenterImpl() {
      this.messageManager = ManagerLocator.getTagManager();
      this.settingManager = ManagerLocator.getSettingManager();
      // The period is 15000 ms, with this presenter as the listener, so onTick runs every fifteen
      // seconds while the timer is started.
      this.loadTimer = new RepeatingTimer(15000L, this);
      this.isActive = false;
      this.state = new ConversationState();
      this.pagingState = new PagingState();
   }

   @Override
   public void attachView(PrivateMessageListView listView) {
      this.view = listView;
      // Login state is read again here because the view binds to state.isLoggedIn immediately
      // after.
      boolean isLoggedIn = this.accountManager.getLoginState() == LoginState.LOGGED_IN;
      this.state.isLoggedIn.set(isLoggedIn);
      listView.bindState(this.state);
      EventBus.register(this);
      this.settingManager.addTextSizeChangedListener(this);
      this.loadIfReady();
   }

   private void loadIfReady() {
      if (this.isActive) {
         if (this.view != null) {
            // Only the first page loads here; later pages come from loadMore, and refreshes come
            // from onTick or reloadConversations.
            if (!this.pagingState.isFirstLoad()) {
               return;
            }

            boolean isLoggedIn = this.accountManager.getLoginState() == LoginState.LOGGED_IN;
            this.state.isLoggedIn.set(isLoggedIn);
            if (isLoggedIn) {
               this.messageManager.loadConversations(this, false);
            }

         }
      }
   }

   @Override
   public boolean isLoggedIn() {
      return this.state.isLoggedIn.get();
   }

   @Override
   public void onDeleteRequested(ConversationItem conversation) {
      if (this.view != null) {
         this.view.showDeleteDialog(conversation);
      }
   }

   @Override
   public void deleteConversation(ConversationItem conversation) {
      // On success the row is removed by key and the view updated; if no rows remain, the
      // load-failed view is shown. A failure only shows a toast and leaves the row in place.
      this.messageManager.deleteConversation(conversation.key, new MaintenanceListener() {
         @Override
         public void onSuccess(Object data) {
            if (state.removeConversation(conversation)) {
               if (view != null) {
                  List<ListItem> items = state.getItems();
                  view.showItems(items);
                  if (items.isEmpty()) {
                     state.showLoadError();
                  }

               }
            }
         }

         @Override
         public void onFailure(int code, String message, Throwable throwable) {
            ToastHelper.show(message);
         }

         @Override
         public void onServerMaintenance(String message) {
            state.showServerMaintenance(message);
         }
      });
   }

   @Override
   public void refreshAccount() {
      // Both result callbacks are empty, so this class does not act on the refresh result.
      IUserManagerSuspendKt.refreshUser(this.accountManager, true, new ResultCallback<Void>() {
         @Override
         public void onSuccess(Void data) {
         }

         @Override
         public void onFailure(int code, String message, Throwable throwable) {
         }
      });
   }

   @Override
   public void loadConversations() {
      this.state.showLoadingState();
      boolean isLoggedIn = this.accountManager.getLoginState() == LoginState.LOGGED_IN;
      this.state.isLoggedIn.set(isLoggedIn);
      if (isLoggedIn) {
         this.messageManager.loadConversations(this, false);
      }

   }

   @Override
   public PagingState getPagingState() {
      return this.pagingState;
   }

   @Override
   public void onPageLoaded(List<app.model.ListEntry> items, boolean hasMore, boolean isOpen) {
      if (this.view != null) {
         List<ConversationItem> conversations = ConversationMapper.mapConversations(items);
         // Argument order matters: pagingState.hasMore() fills setItems' hasMore, and this
         // callback's hasMore fills markLoadAll, so a true value here makes setItems treat the
         // page as a full refresh.
         this.state.setItems(conversations, this.pagingState.hasMore(), hasMore);
         this.state.allowPm.set(isOpen);
         List<ListItem> viewItems = this.state.getItems();
         this.view.showItems(viewItems);
      }
   }

   @Override
   public void reloadConversations() {
      if (this.view != null) {
         // Paging is reset and clearItems empties the rows and shows loading before the empty list
         // is pushed and a new request is sent.
         this.pagingState.reset();
         this.state.clearItems();
         this.view.showItems(this.state.getItems());
         this.messageManager.loadConversations(this, false);
      }
   }

   @Override
   public void onError(String error) {
      // Runs even without a view, so the state is current for the next bind.
      this.state.showSearchError(error);
      if (this.view != null) {
         this.view.showItems(this.state.getItems());
      }
   }

   @Override
   public void onNewMessageClicked() {
      if (this.view != null) {
         this.view.openNewMessage();
      }
   }

   @Override
   public void onEndReached() {
      this.state.showLoadError();
   }

   @Override
   public void openConversation(ConversationItem conversation) {
      if (this.view != null) {
         conversation.checked.set(true);
         // Setting checked swaps the row icon through ConversationItem's callback before the chat
         // opens.
         this.view.openChat(new ConversationInfo(conversation.key, conversation.userId, conversation.name, conversation.avatarUrl, Boolean.FALSE, Boolean.valueOf(conversation.pinned), conversation.badge.getState()));
      }
   }

   @Override
   public void showNewMessageHint() {
      this.state.showNewHint.set(true);
   }

   @Override
   public void setActive(boolean isActive) {
      this.isActive = isActive;
      // Going inactive stops the timer, and going active restarts it only when a view is attached.
      // loadIfReady runs either way but does nothing while inactive.
      if (!isActive) {
         if (this.loadTimer.isRunning()) {
            this.loadTimer.stop();
         }
      } else if (this.view != null) {
         this.loadTimer.start();
      }

      this.loadIfReady();
   }

   @Override
   public void clearState() {
      // Turns a trailing retry row back into the loading footer and republishes the rows.
      this.state.replaceFooterWithLoader();
      if (this.view != null) {
         this.view.showItems(this.state.getItems());
      }
   }

   @Override
   public void loadMore() {
      // Requests the next page only when no page is in flight and the loading footer is the last
      // row.
      if (!this.pagingState.isLoading()) {
         if (this.state.hasLoadMore()) {
            if (!this.state.hasFooterError()) {
               this.messageManager.loadConversations(this, false);
            }

         }
      }
   }

   @Override
   public void onDestroyView() {
      EventBus.unregister(this);
      this.settingManager.removeOnTextSizeChangedListener(this);
      this.view = null;
   }

   @org.greenrobot.eventbus.Subscribe
   public void onMainActivityTabSelected(TabSelectedEvent event) {
      // Tab index 4 starts the timer and clears the new-message hint when active with a view;
      // selecting any other tab stops the timer.
      if (event.tabIndex == 4) {
         if (this.view != null && this.isActive) {
            this.loadTimer.start();
            this.state.showNewHint.set(false);
         }
      } else if (this.loadTimer.isRunning()) {
         this.loadTimer.stop();
      }

   }

   @Override
   public void onPause() {
      if (this.loadTimer.isRunning()) {
         this.loadTimer.stop();
      }

   }

   @org.greenrobot.eventbus.Subscribe
   public void onPrivateMessageStatusUpdated(UnreadCountEvent event) {
      if (this.view != null) {
         // Any positive unread count scrolls the list to the top; zero and negative counts are
         // ignored.
         if (event.unreadCount > 0) {
            this.view.scrollToTop();
         }
      }
   }

   @Override
   public void onResume() {
      // Starts the timer on every resume, even without a view; onTick itself checks for a view and
      // isActive.
      if (!this.loadTimer.isRunning()) {
         this.loadTimer.start();
      }

   }

   @Override
   public void onServerMaintenance(String message) {
      this.state.showServerMaintenance(message);
   }

   @org.greenrobot.eventbus.Subscribe
   public void onSetAllowedPmEvent(AllowPmEvent event) {
      this.state.allowPm.set(event.isAllowed());
   }

   @Override
   public void onTextSizeChanged(int size) {
      // Same mapping as ConversationMapper, forwarded through the state to every existing row, so
      // the rows follow the new size without a reload; other values change nothing.
      switch(size) {
         case 1:
            this.state.onRetryClick();
            break;
         case 2:
            this.state.onLoadingStart();
            break;
         case 3:
            this.state.onLoadingEnd();
            break;
      }

   }

   @Override
   public void onTick() {
      if (this.view != null) {
         if (this.isActive) {
            // The only load call in this class that passes true as the second argument.
            this.messageManager.loadConversations(this, true);
         }
      }
   }
}
