/*
 * Binds a chat-novel message row whose only content is an included location layout, which is shown
 * only when the row's message model is a share-location message. Setting the header model or
 * invalidating sets pending flag bits and requests a rebind. executeBindings then reads and clears
 * those bits under the lock, picks a visibility and a model for the included binding, and on a
 * full invalidate attaches the click and long-click listeners to the container. The footer model
 * is read only when a click arrives, and it receives the header model through its callbacks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderShareLocationViewModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelShareLocationMessageModel;

public class ChatNovelMessageBinding33 extends ChoiceBinding implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {
   /**
    * Two-slot layout map: slot 0 is the container, and the included location layout inside it is
    * stored in slot 1.
    */
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(2);
   private static final SparseIntArray sViewsWithIds = null;
   private final View.OnClickListener clickListener;
   private final ChatNovelItemBinding2 contentBinding;
   private final FrameLayout container;
   private final View.OnLongClickListener longClickListener;
   /**
    * Dirty bits are 1 for the footer model, 2 for the header model and 4 for a full invalidate.
    * The field starts at all ones, so nothing is treated as clean before the first pass.
    */
   private long pendingFlags = -1L;

   static {
      sIncludes.setIncludes(0, new String[]{"chat_novel_message_content_location"}, new int[]{1}, new int[]{2131558498});
   }

   public ChatNovelMessageBinding33(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
   }

   private ChatNovelMessageBinding33(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      // Zero observable field slots are reserved, which is why onFieldChange never has anything to
      // handle.
      super(bindingComponent, rootView, 0);
      this.contentBinding = (ChatNovelItemBinding2)bindings[1];
      // Registering the include lets it take part in this binding's lifecycle and its
      // pending-binding checks.
      this.setContainedBinding(this.contentBinding);
      this.container = (FrameLayout)bindings[0];
      this.container.setTag((Object)null);
      this.setRootTag(rootView);
      // Both listeners call back into this object, and the indices 1 and 2 come back as the
      // position argument.
      this.longClickListener = new IndexedLongClickListener(this, 1);
      this.clickListener = new IndexedClickListener(this, 2);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      this.contentBinding.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   protected void executeBindings() {
      long dynamic;
      // The flags are copied and cleared under the lock, so a setter on another thread that adds a
      // bit afterwards is kept for the next pass.
      synchronized(this) {
         dynamic = this.pendingFlags;
         this.pendingFlags = 0L;
      }

      ChatNovelItemViewModel headerModel = this.headerModel;
      boolean isShareLocation = false;
      ChatNovelShareLocationMessageModel shareLocationModel = null;
      // Mask 6 covers header changes and full invalidates. A footer-only change (bit 1) touches no
      // views, because the footer is read at click time.
      long modelDyn = 6L & dynamic;
      ChatNovelMessageModel modelItem;
      int contentVisibility;
      if(modelDyn != 0L) {
         // Example: a null header model gives a null message model, so isShareLocation is false
         // and the include is hidden with visibility 8 and bound to null.
         modelItem = headerModel != null ? headerModel.getMessageModel() : null;
         isShareLocation = modelItem instanceof ChatNovelShareLocationMessageModel;
         dynamic |= isShareLocation ? 80L : 40L;
         // The location content is only shown for share-location messages.
         contentVisibility = isShareLocation ? 0 : 8;
      } else {
         modelItem = null;
         contentVisibility = 0;
      }

      // Bit 64 is set above only when isShareLocation is true, so the cast runs only on a
      // share-location model.
      ChatNovelShareLocationMessageModel castModel = (64L & dynamic) != 0L && modelItem != null
              ? (ChatNovelShareLocationMessageModel)modelItem : null;
      long contentDyn = 6L & dynamic;
      if(contentDyn != 0L && isShareLocation) {
         shareLocationModel = castModel;
      }

      if(contentDyn != 0L) {
         this.contentBinding.getRoot().setVisibility(contentVisibility);
         this.contentBinding.setChatNovelItem(shareLocationModel);
      }

      // Listeners are attached only when the invalidate bit is set; the setters alone never
      // re-attach them.
      if((dynamic & 4L) != 0L) {
         this.container.setOnLongClickListener(this.longClickListener);
         this.container.setOnClickListener(this.clickListener);
      }

      // Flushes the include's own pending bindings after its visibility and model have been
      // pushed.
      executeBindingsOn(this.contentBinding);
   }

   @Override
   public final boolean onIndexedLongClick(int position, View view) {
      ChatNovelReaderCallbacks footerModel = this.footerModel;
      ChatNovelReaderShareLocationViewModel headerModel = this.headerModel;
      // Returns false when no footer model is set, so the long click is not consumed.
      return footerModel != null?footerModel.isItemVisible(headerModel):false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.pendingFlags != 0L) {
            return true;
         }
      }

      // Pending work in the include also counts, so this binding can report true even when its own
      // flags are clear.
      return this.contentBinding.hasPendingBindings()?true:false;
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 69 and 135 are the same ids the setters pass to notifyPropertyChanged. Any other id
      // returns false.
      if(69 == variableId) {
         this.setFooterModel((ChatNovelReaderCallbacks)variable);
      } else if(135 == variableId) {
         this.setHeaderModel((ChatNovelReaderShareLocationViewModel)variable);
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   @Override
   public void setFooterModel(ChatNovelReaderCallbacks footerModel) {
      this.footerModel = footerModel;
      synchronized(this) {
         this.pendingFlags |= 1L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public void setHeaderModel(ChatNovelReaderShareLocationViewModel headerModel) {
      this.headerModel = headerModel;
      synchronized(this) {
         this.pendingFlags |= 2L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // This assigns rather than ORs. Bit 4 alone already satisfies mask 6 and also drives the
         // listener step.
         this.pendingFlags = 4L;
      }

      this.contentBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void clickItem(int position, View view) {
      ChatNovelReaderCallbacks footerModel = this.footerModel;
      ChatNovelReaderShareLocationViewModel headerModel = this.headerModel;
      // With no footer model the click is dropped without any effect.
      if(footerModel != null) {
         footerModel.onItemClick(headerModel);
      }
   }
}
