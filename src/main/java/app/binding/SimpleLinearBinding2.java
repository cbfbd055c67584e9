/*
 * Binds a layout made of one root LinearLayout with no variables, so binding only tracks a single
 * dirty bit. The constructor captures the root, registers the binding on it and calls
 * invalidateAll, and executeBindings later just clears the bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public class SimpleLinearBinding2 extends EmptyBinding3 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long pendingFlags = -1L;
   /**
    * The root view, kept so its tag can be cleared; nothing else in this class reads it.
    */
   private final LinearLayout root;

   public SimpleLinearBinding2(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
   }

   private SimpleLinearBinding2(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0);
      this.root = (LinearLayout)bindings[0];
      this.root.setTag((Object)null);
      this.setRootTag(rootView);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.pendingFlags = 0L;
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
      // Any id is reported as accepted, though nothing is stored.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.requestRebind();
   }
}
