package app.privatemessage.list;

import app.binding.adapters.DiffCallback;
import app.model3.CoverSettingItem;
import app.model3.ListItem;
import app.model3.TapToRetryItem;

import java.util.List;

/**
 * Diffs the list rows. The retry row and the footer match any other row of their own type, because
 * each is one shared object per state.
 */
public class ConversationDiffCallback extends DiffCallback {
   public ConversationDiffCallback(List<ListItem> oldList, List<ListItem> newList) {
      super(oldList, newList);
   }

   @Override
   protected boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
      // A footer matches any footer, so moving it when a page is appended is not shown as a remove
      // and an insert. Conversation rows are matched by key.
      if (isSameType(oldItem, newItem, CoverSettingItem.class)) {
         return true;
      } else if (isSameType(oldItem, newItem, TapToRetryItem.class)) {
         return true;
      } else if (oldItem instanceof ConversationItem && newItem instanceof ConversationItem) {
         return ((ConversationItem)oldItem).isSameItem((ConversationItem)newItem);
      } else {
         return false;
      }
   }

   @Override
   protected boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
      // Conversation rows compare their shown details. Footer and retry rows always compare equal
      // to a row of the same type.
      if (isSameType(oldItem, newItem, ConversationItem.class)) {
         return ((ConversationItem)oldItem).hasSameDetails((ConversationItem)newItem);
      } else if (isSameType(oldItem, newItem, CoverSettingItem.class)) {
         return true;
      } else {
         return isSameType(oldItem, newItem, TapToRetryItem.class);
      }
   }
}
