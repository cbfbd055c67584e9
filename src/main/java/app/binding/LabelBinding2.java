/*
 * Binds one nullable string to a text view inside a relative layout. setTextValue stores the
 * string, marks bit 1 and requests a rebind, while invalidateAll marks bit 2, and executeBindings
 * writes the text when either bit is set (mask 3). There are no observable registrations, so
 * onFieldChange always returns false and the superclass is given zero local field slots.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import format.TextBindingAdapter;

public class LabelBinding2 extends LabelBindingBase {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   @Nullable
   private static final SparseIntArray sViewsWithIds = null;
   @NonNull
   private final TextView labelView;
   @NonNull
   private final RelativeLayout rootLayout;
   /**
    * Starts as -1 during construction; invalidateAll then leaves only bit 2.
    */
   private long mDirtyFlags;

   public LabelBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private LabelBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0);
      this.mDirtyFlags = -1L;
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.labelView = (TextView)bindings[1];
      this.labelView.setTag(null);
      setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int index, Object object, int fieldId) {
      return false;
   }

   /**
    * Only id 75 is handled; a value that is not a String fails the cast.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled;
      if (75 == variableId) {
         this.setTextValue((String)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setTextValue(@Nullable String TextValue) {
      this.mTextValue = TextValue;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(75);
      super.requestRebind();
   }

   /**
    * The text is read after the mask is taken, so a string set between the copy and the read is
    * shown now and also triggers one more pass.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String textValue = this.mTextValue;
      if ((dirtyFlags & 3L) != 0L) {
         TextBindingAdapter.setText(this.labelView, textValue);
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
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }
}
