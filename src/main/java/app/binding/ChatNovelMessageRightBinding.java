/*
 * Binds a right-side chat message. The item's observable selection flag picks the message text
 * color and the image background, and the item's view model is passed to an included frame
 * binding. A tap on the text calls the presenter. Setters and change handlers only set bits in
 * mDirtyFlags and request a rebind. executeBindings consumes those bits and then runs the included
 * binding's own pending work. The lifecycle owner, invalidation and pending checks are all
 * forwarded to the included binding, so the two stay in step.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.ColorBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.DrawableBindingAdapter;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.MessageReaderMessageItem;
import app.reader.chapter.ReaderItemBinder;
import app.ui.listener.IndexedClickListener;
import app.ui.resources.ResourceHelper;

public class ChatNovelMessageRightBinding extends AbstractImageFrameBinding implements IndexedClickListener.ClickHandler {
   private static final ViewDataBinding.IncludedLayouts sIncludes;
   private static final SparseIntArray sViewsWithIds;
   private final View.OnClickListener clickListener;
   /**
    * The bits are 1 for a selection change, 2 for an included-binding change, 4 for a new
    * presenter, 8 for a new item and 16 for a full rebind. The constructor's invalidateAll
    * replaces the initial all-set value with 16.
    */
   private long mDirtyFlags = -1L;
   private final RelativeLayout rootLayout;
   private final TextView messageText;

   static {
      // There are four bound entries. Index 3 is the included layout, which sits inside the root
      // view at index 0.
      ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(4);
      sIncludes = includes;
      includes.setIncludes(0, new String[]{"recyclerview_item_chat_novel_message_right"}, new int[]{3}, new int[]{2131559112});
      sViewsWithIds = null;
   }

   public ChatNovelMessageRightBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private ChatNovelMessageRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 2 means id 0 watches the selection flag and id 1 the included
      // binding. View 2 becomes imageView, and the binding at index 3 becomes frameContainer.
      super(bindingComponent, root, 2, (ImageView)bindings[2], (AbstractFrameBinding)bindings[3]);
      this.imageView.setTag((Object)null);
      RelativeLayout rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout = rootLayout;
      rootLayout.setTag((Object)null);
      TextView messageText = (TextView)bindings[1];
      this.messageText = messageText;
      messageText.setTag((Object)null);
      // Makes the included binding route its rebind requests through this one, so both update in
      // the same pass.
      this.setContainedBinding(this.frameContainer);
      this.setRootTag(root);
      this.clickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   private boolean onChangeContentBinding(AbstractFrameBinding binding, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
         }

         return true;
      }
   }

   private boolean onChangeIsSelected(ObservableBoolean field, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
         }

         return true;
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed;
      if (localFieldId != 0) {
         if (localFieldId != 1) {
            changed = false;
         } else {
            changed = this.onChangeContentBinding((AbstractFrameBinding)object, fieldId);
         }
      } else {
         changed = this.onChangeIsSelected((ObservableBoolean)object, fieldId);
      }

      return changed;
   }

   @Override
   public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
      super.setLifecycleOwner(lifecycleOwner);
      // Forwarded so that observable data in the included layout follows the same lifecycle owner.
      this.frameContainer.setLifecycleOwner(lifecycleOwner);
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (69 == variableId) {
         this.setPresenter((ReaderItemBinder)variable);
         handled = true;
      } else if (135 == variableId) {
         this.setItem((MessageReaderMessageItem)variable);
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

      MessageReaderMessageItem item = this.uiState;
      ChatNovelItemViewModel messageViewModel;
      // Mask 25 covers bits 1, 8 and 16: a selection change, a new item or a full rebind. Example:
      // a selection toggle sets only bit 1, so the color and background are redone. Because 1 & 24
      // is 0, the frame's view model is not reassigned.
      if ((dirtyFlags & 25L) != 0L) {
         ObservableBoolean selectedField;
         if (item != null) {
            selectedField = item.getSelection();
         } else {
            selectedField = null;
         }

         // Moves local field 0 onto the current item's selection flag. A null item leaves nothing
         // observed.
         this.updateRegistration(0, selectedField);
         boolean selected;
         if (selectedField != null) {
            selected = selectedField.get();
         } else {
            selected = false;
         }

         if ((dirtyFlags & 25L) != 0L) {
            if (selected) {
               dirtyFlags |= 320L;
            } else {
               dirtyFlags |= 160L;
            }
         }

         // A null item or null flag counts as unselected. Selection picks the first color and
         // drawable resource of each pair, otherwise the second.
         int textColor = ViewDataBinding.getColorFromResource(this.messageText, selected ? 2131101046 : 2131099718);
         Drawable background;
         if (selected) {
            background = ResourceHelper.getDrawable(this.imageView.getContext(), 2131231731);
         } else {
            background = ResourceHelper.getDrawable(this.imageView.getContext(), 2131231001);
         }

         // The view model is read only for a new item or a full rebind. Otherwise it stays null
         // and the setViewModel call below is skipped.
         if ((dirtyFlags & 24L) != 0L && item != null) {
            messageViewModel = item.getViewModel();
         } else {
            messageViewModel = null;
         }

         DrawableBindingAdapter.applyDrawable(this.imageView, background);
         ViewBindingAdapters.applyColor(this.messageText, textColor);
      } else {
         messageViewModel = null;
      }

      // The text's listener is fixed at construction, so it is only attached on a full rebind.
      if ((dirtyFlags & 16L) != 0L) {
         this.messageText.setOnClickListener(this.clickListener);
      }

      if ((dirtyFlags & 24L) != 0L) {
         this.frameContainer.setViewModel(messageViewModel);
      }

      // Runs any pending work in the included binding during this pass, even when none of this
      // binding's bits were set.
      ViewDataBinding.executeBindingsOn(this.frameContainer);
   }

   public void setItem(MessageReaderMessageItem item) {
      this.uiState = item;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   public void setPresenter(ReaderItemBinder presenter) {
      // Bit 4 feeds no view, because clickItem reads the presenter only when a tap arrives.
      this.itemModel = presenter;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      // Pending work in the included layout also counts, so a caller that flushes this binding
      // covers both.
      return this.frameContainer.hasPendingBindings();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 16L;
      }

      // The included binding is invalidated too, so a full rebind also redoes its views.
      this.frameContainer.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final void clickItem(int sourceId, View view) {
      ReaderItemBinder presenter = this.itemModel;
      MessageReaderMessageItem item = this.uiState;
      // The presenter and item are read at tap time. A null presenter ignores the tap, while a
      // null item is passed on.
      if (presenter != null) {
         presenter.bindItem(item);
      }

   }
}
