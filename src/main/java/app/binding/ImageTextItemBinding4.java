/*
 * Binds a clickable row whose title follows a sort-type item's observable name, and forwards
 * clicks on the inner layout to a feed view. Each of the two setters stores into an inherited
 * field, sets a dirty bit and requests a rebind. executeBindings clears the mask, re-registers
 * slot 0 on the current name observable and rewrites the title only when the name, the sort item
 * or a full rebind is dirty. The feed view drives no view; it is read only when clickItem runs.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;
import app.articlelist2.SortTypeListItem;
import app.feed.FeedView;
import app.ui.listener.IndexedClickListener;

public class ImageTextItemBinding4 extends CoverItemBinding3 implements IndexedClickListener.ClickHandler {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps two view ids to slots 3 and 4, which the constructor passes to the superclass.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final LinearLayout clickableLayout;
   @NonNull
   private final LinearLayout rootLayout;
   /**
    * Bits: 1 name observable, 2 feed view, 4 sort item, 8 full rebind.
    */
   private long mDirtyFlags;
   @NonNull
   private final View.OnClickListener mClickListener;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131364610, 3);
      ids.put(2131361957, 4);
   }

   public ImageTextItemBinding4(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   private ImageTextItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (ImageView)bindings[4], (TextView)bindings[2], (TextView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.clickableLayout = (LinearLayout)bindings[1];
      this.clickableLayout.setTag(null);
      this.titleView.setTag(null);
      setRootTag(root);
      this.mClickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * A change in slot 0 with field id 0 marks bit 1; other field ids return false and schedule
    * nothing.
    */
   private boolean onChangeTitle(ObservableField<String> title, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   @Override
   protected boolean onFieldChange(int index, Object object, int fieldId) {
      if (index != 0) {
         return false;
      } else {
         return this.onChangeTitle((ObservableField)object, fieldId);
      }
   }

   /**
    * Only ids 69 and 135 are handled; any other id returns false.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (69 == variableId) {
         this.setViewModel((FeedView)variable);
      } else {
         if (135 != variableId) {
            handled = false;
            return handled;
         }

         this.setPresenter((SortTypeListItem)variable);
      }

      handled = true;
      return handled;
   }

   /**
    * Bit 2 is in no mask of executeBindings, so setting the feed view updates no view.
    */
   public void setViewModel(@Nullable FeedView ViewModel) {
      this.feedItem = ViewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(69);
      super.requestRebind();
   }

   public void setPresenter(@Nullable SortTypeListItem Presenter) {
      this.sortTypeItem = Presenter;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SortTypeListItem sortTypeItem = this.sortTypeItem;
      ObservableField<String> sortTypeName = null;
      String sortTypeNameValue = null;
      // Mask 13 covers the name observable, the sort item and a full rebind. A null item or
      // observable sets the title to null.
      long titleDirty = dirtyFlags & 13L;
      if (titleDirty != 0L) {
         if (sortTypeItem != null) {
            sortTypeName = sortTypeItem.getSortTypeName();
         }

         this.updateRegistration(0, sortTypeName);
         if (sortTypeName != null) {
            sortTypeNameValue = sortTypeName.get();
         }
      }

      // Bit 8 is set only by invalidateAll after construction, so the listener is attached once
      // per full rebind.
      if ((dirtyFlags & 8L) != 0L) {
         this.clickableLayout.setOnClickListener(this.mClickListener);
      }

      if (titleDirty != 0L) {
         TextBindingAdapter.setText(this.titleView, sortTypeNameValue);
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 8L;
      }

      this.requestRebind();
   }

   /**
    * Ignores the position and the view; with a null feed view the click does nothing.
    */
   @Override
   public final void clickItem(int position, @Nullable View view) {
      FeedView feedView = this.feedItem;
      if (feedView != null) {
         feedView.showEmptyState();
      }

   }
}
