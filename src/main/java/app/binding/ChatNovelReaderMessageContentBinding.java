/*
 * Keeps one TextView in step with an observed BaseListItem, taking its text, text color and
 * visibility from the item's getters. setMessage or setVariable stores the item in the inherited
 * titleItem field and registers it. Later property changes arrive through onFieldChange, and each
 * source sets its own bit in mDirtyFlags. executeBindings takes and clears those bits under the
 * lock, then re-reads only the getters whose bit is set and pushes those values to the view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.binding3.BaseListItem;

public class ChatNovelReaderMessageContentBinding extends AbstractTitleBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Starts with every bit set; the constructor's invalidateAll then replaces this with 16, the
    * full-refresh bit.
    */
   private long mDirtyFlags = -1L;
   private final TextView contentText;
   private final LinearLayout messageContainer;

   public ChatNovelReaderMessageContentBinding(DataBindingComponent bindingComponent, View root) {
      // mapBindings collects the 2 views of the layout: index 0 is the root LinearLayout and index
      // 1 the TextView.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private ChatNovelReaderMessageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // One local field slot, used for the observed item, which is registered at id 0.
      super(bindingComponent, root, 1);
      LinearLayout messageContainer = (LinearLayout)bindings[0];
      this.messageContainer = messageContainer;
      messageContainer.setTag((Object)null);
      TextView contentText = (TextView)bindings[1];
      this.contentText = contentText;
      contentText.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Maps a property id of the observed item to a dirty bit: 0 (the whole item) to 1, 114 to 2, 63
    * to 4 and 64 to 8. Returning false for other ids tells the framework that no rebind is needed.
    */
   private boolean onChangeMessage(BaseListItem item, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      } else if (fieldId == 114) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      } else if (fieldId == 63) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }

         return true;
      } else if (fieldId == 64) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
         }

         return true;
      } else {
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      if (localFieldId != 0) {
         changed = false;
      } else {
         changed = this.onChangeMessage((BaseListItem)object, fieldId);
      }

      return changed;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 135 is accepted, and the cast assumes a BaseListItem.
      if (135 == variableId) {
         this.setMessage((BaseListItem)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      BaseListItem item = this.titleItem;
      int textColor = 0;
      String text = null;
      int visibility;
      // Each mask combines the item bit 1 and the full-refresh bit 16 with one property bit. 19 =
      // 16|2|1 drives the color, 21 = 16|4|1 the text, 25 = 16|8|1 the visibility, and 31 covers
      // all of them. For example, a change to property 63 sets only bit 4, so only the text is
      // re-read and set.
      if ((dirtyFlags & 31L) != 0L) {
         if ((dirtyFlags & 21L) != 0L && item != null) {
            text = item.getText();
         }

         if ((dirtyFlags & 25L) != 0L && item != null) {
            visibility = item.getTextVisibility();
         } else {
            // With no matching bit or a null item, text stays null, color 0 and visibility 0,
            // which is View.VISIBLE.
            visibility = 0;
         }

         if ((dirtyFlags & 19L) != 0L && item != null) {
            textColor = item.getLabelTint();
         }
      } else {
         visibility = 0;
      }

      if ((dirtyFlags & 19L) != 0L) {
         this.contentText.setTextColor(textColor);
      }

      if ((dirtyFlags & 21L) != 0L) {
         TextBindingAdapter.setText(this.contentText, text);
      }

      if ((dirtyFlags & 25L) != 0L) {
         this.contentText.setVisibility(visibility);
      }
   }

   public void setMessage(BaseListItem item) {
      // Registering at local id 0 routes the item's property changes to onFieldChange; bit 1 then
      // refreshes all three views.
      this.updateRegistration(0, item);
      this.titleItem = item;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         // Any set bit counts as pending, including the initial -1.
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Assigns instead of ORing: 16 alone is enough because every mask in executeBindings
         // includes it.
         this.mDirtyFlags = 16L;
      }

      this.requestRebind();
   }
}
