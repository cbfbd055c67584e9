/*
 * Holds the list rows and the screen-level visibility flags for the conversation list. Rows are
 * conversations, optionally followed by one footer: the shared loadMoreFooter while more pages
 * exist, or searchErrorMessage after a failed page. Each method that switches the view mode sets
 * showLoading, showEmpty, showError and showLoadFailed together, leaving at most one of them true.
 * The three ItemCallbacks methods are forwarded to every row that implements them.
 */
package app.privatemessage.list;

import androidx.databinding.ObservableBoolean;

import app.model3.CoverSettingItem;
import app.model3.ItemCallbacks;
import app.model3.ListItem;
import app.model3.TapToRetryItem;

import java.util.ArrayList;
import java.util.List;

public class ConversationState implements ItemCallbacks {
   /**
    * getItems returns this list itself, not a copy. The adapter copies it in its own setItems, so
    * changes here reach the screen only when showItems is called again.
    */
   public final List<ListItem> items = new ArrayList<>();
   /**
    * Reused as the trailing retry row when a page fails while rows are already shown.
    */
   private final TapToRetryItem searchErrorMessage = new TapToRetryItem(true, null);
   public final TapToRetryItem emptyMessage = new TapToRetryItem(true, null);
   public final TapToRetryItem errorMessage = new TapToRetryItem(true, null);
   /**
    * One shared instance reused as the footer, so setItems can drop it with a single remove before
    * appending the next page.
    */
   private final CoverSettingItem loadMoreFooter = new CoverSettingItem();

   public final ObservableBoolean isLoggedIn = new ObservableBoolean();
   public final ObservableBoolean showLoading = new ObservableBoolean(true);
   public final ObservableBoolean showEmpty = new ObservableBoolean(false);
   public final ObservableBoolean showError = new ObservableBoolean(false);
   public final ObservableBoolean showLoadFailed = new ObservableBoolean(false);
   public final ObservableBoolean allowPm = new ObservableBoolean(false);
   public final ObservableBoolean showNewHint = new ObservableBoolean(false);

   /**
    * Returns null for an empty list; callers test it with instanceof, which is false for null.
    */
   private ListItem getLastItem() {
      int count = this.items.size();
      if (count == 0) {
         return null;
      } else {
         ListItem item = this.items.get(count - 1);
         return item;
      }
   }

   @Override
   public void onRetryClick() {
      for (ListItem item : this.items) {
         if (item instanceof ItemCallbacks) {
            ((ItemCallbacks)item).onRetryClick();
         }
      }

   }

   public List<ListItem> getItems() {
      return this.items;
   }

   /**
    * True only when the loading footer is the last row, meaning another page may be requested.
    */
   public boolean hasLoadMore() {
      ListItem lastItem = this.getLastItem();
      return lastItem instanceof CoverSettingItem;
   }

   @Override
   public void onLoadingStart() {
      for (ListItem item : this.items) {
         if (item instanceof ItemCallbacks) {
            ((ItemCallbacks)item).onLoadingStart();
         }
      }

   }

   @Override
   public void onLoadingEnd() {
      for (ListItem item : this.items) {
         if (item instanceof ItemCallbacks) {
            ((ItemCallbacks)item).onLoadingEnd();
         }
      }

   }

   /**
    * Same check as ConversationItem.hasSameDetails but without lastTime, so a row whose only
    * change is its time still counts as unchanged here.
    */
   public boolean isSameDetails(ConversationItem oldItem, ConversationItem newItem) {
      return newItem.name.equals(oldItem.name) && newItem.avatarUrl.equals(oldItem.avatarUrl) && newItem.lastMessage.equals(oldItem.lastMessage) && newItem.pinned == oldItem.pinned;
   }

   public boolean hasFooterError() {
      ListItem lastItem = this.getLastItem();
      return lastItem != null && lastItem instanceof TapToRetryItem;
   }

   /**
    * Removes the first row with a matching key and returns at once. Going on iterating after the
    * remove would throw ConcurrentModificationException.
    */
   public boolean removeConversation(ConversationItem conversationItem) {
      for (ListItem item : this.items) {
         if (item instanceof ConversationItem && ((ConversationItem)item).isSameItem(conversationItem)) {
            this.items.remove(item);
            return true;
         }
      }

      return false;
   }

   /**
    * markLoadAll true means a full refresh: the new page is compared slot by slot with the current
    * rows, and the call returns early, flags untouched, if every compared pair matches. Example:
    * current [a, b, footer] and new [a, b] with the same details returns; new [a, b, c] reaches
    * the footer at index 2 and clears. hasMore decides whether the footer is added back at the
    * end.
    */
   public void setItems(List<ConversationItem> conversations, boolean hasMore, boolean markLoadAll) {
      if (markLoadAll) {
         // Keep the current list when the refreshed items match it
         boolean isSameItem = false;
         boolean isSameDetail = false;

         // Only the overlap is compared, so the loop stops at the shorter of the two lists.
         for(int i = 0; i < conversations.size(); ++i) {
            if (this.items.size() <= i) {
               break;
            }

            // A footer or retry row at an index being compared counts as a change.
            if (!(this.items.get(i) instanceof ConversationItem)) {
               isSameItem = false;
               break;
            }

            isSameItem = ((ConversationItem)this.items.get(i)).isSameItem(conversations.get(i));
            isSameDetail = this.isSameDetails(conversations.get(i), (ConversationItem)this.items.get(i));
            if (!isSameItem || !isSameDetail) {
               break;
            }
         }

         if (isSameItem && isSameDetail) {
            return;
         }

         // Also reached when nothing was compared, such as an empty current list or empty page,
         // because both flags start false.
         this.items.clear();
      }

      // On an append the old footer is dropped first so it ends up last again; with no footer
      // present, remove does nothing.
      this.items.remove(this.loadMoreFooter);
      this.items.addAll(conversations);
      if (hasMore) {
         this.items.add(this.loadMoreFooter);
      }

      this.showLoading.set(false);
      this.showEmpty.set(false);
      this.showError.set(false);
      this.showLoadFailed.set(false);
   }

   public void showLoadingState() {
      this.showLoading.set(true);
      this.showEmpty.set(false);
      this.showError.set(false);
      this.showLoadFailed.set(false);
   }

   /**
    * Swaps a trailing retry row back to the loading footer, so hasLoadMore becomes true again.
    */
   public void replaceFooterWithLoader() {
      ListItem lastItem = this.getLastItem();
      if (lastItem instanceof TapToRetryItem) {
         this.items.remove(lastItem);
         this.items.add(this.loadMoreFooter);
      }

   }

   /**
    * With rows shown, only a trailing loading footer is replaced by the retry row, and the flags
    * stay as they are. With no rows, the message goes to the full-screen empty view instead.
    */
   public void showSearchError(String errorMessage) {
      if (!this.items.isEmpty()) {
         this.searchErrorMessage.getMessage().set(errorMessage);
         ListItem lastItem = this.getLastItem();
         if (lastItem != null && lastItem instanceof CoverSettingItem) {
            this.items.remove(lastItem);
            this.items.add(this.searchErrorMessage);
         }
      } else {
         this.showLoading.set(false);
         this.showEmpty.set(true);
         this.emptyMessage.getMessage().set(errorMessage);
         this.showError.set(false);
         this.showLoadFailed.set(false);
      }

   }

   public void showLoadError() {
      this.showLoading.set(false);
      this.showEmpty.set(false);
      this.showError.set(false);
      this.showLoadFailed.set(true);
   }

   public void clearItems() {
      this.showLoading.set(true);
      this.showEmpty.set(false);
      this.showError.set(false);
      this.showLoadFailed.set(false);
      this.items.clear();
   }

   /**
    * Hides the retry button and progress on errorMessage before showing it.
    */
   public void showServerMaintenance(String message) {
      this.showLoading.set(false);
      this.showEmpty.set(false);
      this.errorMessage.getMessage().set(message);
      this.errorMessage.getRetryVisible().set(false);
      this.errorMessage.getProgressVisible().set(false);
      this.showError.set(true);
      this.showLoadFailed.set(false);
   }
}
