/*
 * Binds a NotificationDelayItem to a layout of three text views and two RawButtons, and sends the
 * two button clicks to a DialogChoiceLifecycle handler. Each setter stores its variable in an
 * inherited field, sets a dirty bit in pendingFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views they cover. Bit 1 marks
 * the handler, bit 2 the item and bit 4 a full refresh from invalidateAll. The handler is read
 * only when a button is clicked, so changing it needs no view update.
 */
package app.binding;

import android.text.SpannedString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.adapters.TextAdapters;
import app.ui.listener.IndexedClickListener;
import app.utils.DialogChoiceLifecycle;
import app.utils.NotificationDelayItem;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ActionButtonsBinding4 extends PairBinding2 implements IndexedClickListener.ClickHandler {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private final TextView bodyText;
   private final View.OnClickListener primaryClick;
   private final RawButton primaryButton;
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces it with 4 before any
    * binding runs.
    */
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout;
   private final View.OnClickListener secondaryClick;
   private final RawButton secondaryButton;
   private final TextView subtitleText;
   private final TextView titleText;

   public ActionButtonsBinding4(DataBindingComponent bindingComponent, View view) {
      // mapBindings fills a six-slot array from the inflated view: slot 0 is the root layout and
      // slots 1 to 5 are the children, in the order the private constructor reads them.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
   }

   private ActionButtonsBinding4(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0);
      this.rootLayout = (RelativeLayout)bindings[0];
      // Each view's tag is cleared once the view is captured, since the tag only served to locate
      // it for mapBindings.
      this.rootLayout.setTag((Object)null);
      this.titleText = (TextView)bindings[1];
      this.titleText.setTag((Object)null);
      this.subtitleText = (TextView)bindings[2];
      this.subtitleText.setTag((Object)null);
      this.primaryButton = (RawButton)bindings[3];
      this.primaryButton.setTag((Object)null);
      this.secondaryButton = (RawButton)bindings[4];
      this.secondaryButton.setTag((Object)null);
      this.bodyText = (TextView)bindings[5];
      this.bodyText.setTag((Object)null);
      this.setRootTag(rootView);
      // Indices 2 and 1 come back to clickItem as its position, so the secondary button dismisses
      // and the primary button confirms.
      this.secondaryClick = new IndexedClickListener(this, 2);
      this.primaryClick = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      long dyn;
      synchronized(this) {
         dyn = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      NotificationDelayItem item = this.secondItem;
      // Nonzero when the item changed (bit 2) or everything was invalidated (bit 4), so a
      // handler-only change skips the text updates; for example flags 1 give 0 here, while flags 2
      // or 4 give nonzero.
      long itemDyn = 6L & dyn;
      SpannedString delayText;
      String iconUrl;
      String description;
      String label;
      String id;
      // With a null item every text is still bound, but to null, so clearing the item blanks the
      // views instead of leaving old text.
      if(itemDyn != 0L && item != null) {
         delayText = item.getDelayText();
         iconUrl = item.getIconUrl();
         description = item.getDescription();
         label = item.getLabel();
         id = item.getId();
      } else {
         delayText = null;
         id = null;
         iconUrl = null;
         description = null;
         label = null;
      }

      if(itemDyn != 0L) {
         TextAdapters.setText(this.titleText, label);
         TextAdapters.setText(this.subtitleText, id);
         // The description fills the primary button and the icon URL fills the secondary one, as
         // the getters are wired here.
         this.primaryButton.setRawButtonText(description);
         this.secondaryButton.setRawButtonText(iconUrl);
         TextAdapters.setText(this.bodyText, delayText);
      }

      // Listeners are attached only on a full refresh; they read the handler when clicked, so
      // later setHandler calls do not need them re-attached.
      if((dyn & 4L) != 0L) {
         this.primaryButton.setOnClickListener(this.primaryClick);
         this.secondaryButton.setOnClickListener(this.secondaryClick);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Returns false for any id other than 69 and 135 so the caller knows the variable was not
      // taken; a wrong object type for either id throws ClassCastException.
      boolean variableSet = true;
      if(69 == variableId) {
         this.setHandler((DialogChoiceLifecycle)variable);
      } else if(135 == variableId) {
         this.setItem((NotificationDelayItem)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setHandler(DialogChoiceLifecycle handler) {
      this.firstItem = handler;
      // The flag update takes the same lock that executeBindings uses to swap pendingFlags, so a
      // concurrent binding pass never loses this bit.
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   public void setItem(NotificationDelayItem item) {
      this.secondItem = item;
      synchronized(this) {
         this.pendingFlags |= 2L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public final void clickItem(int position, View view) {
      // Position is the index each IndexedClickListener was built with; with a null handler both
      // clicks do nothing.
      switch(position) {
      case 1:
         DialogChoiceLifecycle firstItem = this.firstItem;
         if(firstItem != null) {
            firstItem.confirm();
         }
         break;
      case 2:
         firstItem = this.firstItem;
         if(firstItem != null) {
            firstItem.dismiss();
         }
      }

   }
}
