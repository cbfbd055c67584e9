/*
 * Shows the text of a TextItem in one TextView. setTitleModel stores the item, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings then clears the flags
 * and, when either bit is present, pushes the item's text through TextBindingAdapter. No
 * observable fields are registered, so onFieldChange always reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.TextItem;
import format.TextBindingAdapter;

public class ChatNovelNameBinding2 extends ToolbarBinding5 {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final TextView nameText;
   /**
    * Bit 1 means the title model changed and bit 2 means a full invalidation. The constructor's -1
    * is replaced by 2 in invalidateAll.
    */
   private long mDirtyFlags;

   public ChatNovelNameBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
   }

   private ChatNovelNameBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.nameText = (TextView)bindings[0];
      this.nameText.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object value) {
      boolean variableSet;
      // Only id 135 is accepted. Any other id returns false and leaves the model untouched.
      if (135 == variableId) {
         this.setTitleModel((TextItem)value);
         variableSet = true;
      } else {
         variableSet = false;
      }

      return variableSet;
   }

   public void setTitleModel(@Nullable TextItem titleModel) {
      this.itemModel = titleModel;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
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

      TextItem titleModel = this.itemModel;
      String itemModelText = null;
      // Mask 3 covers both bits, so flags 2 after invalidateAll and flags 1 after setTitleModel
      // both reach the adapter.
      if ((dirtyFlags & 3L) != 0L) {
         // With no model the text stays null, and that null is still handed to the adapter below.
         if (titleModel != null) {
            itemModelText = titleModel.getText();
         }
      }

      if ((dirtyFlags & 3L) != 0L) {
         TextBindingAdapter.setText(this.nameText, itemModelText);
      }

   }
}
