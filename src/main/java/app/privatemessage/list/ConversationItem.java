/*
 * A row model for one conversation: fixed text fields set by the constructor, plus databinding
 * observables for the icon, checked flag and icon resource pair. The checked flag drives the icon
 * through a property callback, so setting checked later swaps the drawable without anyone calling
 * updateIcon. The three ItemCallbacks methods each set both icon resource ids together. isOnline
 * looks up userId in a shared value set.
 */
package app.privatemessage.list;

import app.article.list2.SegmentState;
import app.binding.adapters.ResourceUtils;
import app.model3.ItemCallbacks;
import app.model3.ListItem;
import app.utils.ValueSets;

import android.graphics.drawable.Drawable;

import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

public class ConversationItem implements ListItem, ItemCallbacks {
   public final int userId;
   public final String key;
   public final ObservableField<Drawable> icon = new ObservableField<>();
   public final ObservableBoolean checked = new ObservableBoolean();
   public final String name;
   public final String avatarUrl;
   public final String lastMessage;
   public final String lastTime;
   public final boolean pinned;
   /**
    * Primary starts at the value onRetryClick also sets. Secondary starts at a value that none of
    * the three callbacks set.
    */
   public final ObservableInt primaryIconRes = new ObservableInt(2131165314);
   public final ObservableInt secondaryIconRes = new ObservableInt(2131165311);
   public final SegmentState badge = new SegmentState();

   public ConversationItem(String key, int userId, String name, String avatarUrl, String lastMessage, String lastTime, boolean checked, boolean pinned, int badgeState) {
      this.key = key;
      this.userId = userId;
      this.name = name;
      this.avatarUrl = avatarUrl;
      this.lastMessage = lastMessage;
      this.lastTime = lastTime;
      this.checked.set(checked);
      this.pinned = pinned;
      this.badge.setState(badgeState);
      // Registered after checked.set, so the constructor's own set does not trigger it; updateIcon
      // is called directly below to give the first drawable.
      this.checked.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
         @Override
         public void onPropertyChanged(Observable sender, int propertyId) {
            refreshIcon(ConversationItem.this, ConversationItem.this.checked.get());
         }
      });
      this.updateIcon(checked);
   }

   public boolean isSameItem(ConversationItem item) {
      // Identity is the key alone. A null key on this item throws, while a null key on the other
      // item returns false.
      return this.key.equals(item.key);
   }

   /**
    * Compares name, avatarUrl, lastMessage, lastTime and pinned; checked, icon and badge are
    * ignored. A null in any of this item's four strings throws.
    */
   public boolean hasSameDetails(ConversationItem other) {
      return this.name.equals(other.name) && this.avatarUrl.equals(other.avatarUrl) && this.lastMessage.equals(other.lastMessage) && this.lastTime.equals(other.lastTime) && this.pinned == other.pinned;
   }

   static void refreshIcon(ConversationItem item, boolean checked) {
      item.updateIcon(checked);
   }

   private void updateIcon(boolean checked) {
      // Picks one of two theme attribute ids by checked and stores the resolved drawable.
      // ObservableField.set notifies only when the new reference differs from the stored one.
      this.icon.set(ResourceUtils.getDrawable(checked ? com.dorvoza.readawrite.R.attr.set_background_color : com.dorvoza.readawrite.R.attr.notification_adapter_item_value));
   }

   @Override
   public int getLayoutId() {
      return 2131559092;
   }

   @Override
   public void onRetryClick() {
      this.primaryIconRes.set(2131165314);
      this.secondaryIconRes.set(2131165305);
   }

   @Override
   public void onLoadingStart() {
      this.primaryIconRes.set(2131165315);
      this.secondaryIconRes.set(2131165306);
   }

   @Override
   public void onLoadingEnd() {
      this.primaryIconRes.set(2131165316);
      this.secondaryIconRes.set(2131165307);
   }

   public boolean isOnline() {
      // Reads the shared ValueSets instance on every call; nothing is cached here.
      return ValueSets.INSTANCE.containsValue(this.userId);
   }
}
