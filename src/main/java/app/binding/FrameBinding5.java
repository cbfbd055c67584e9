/*
 * Binds a layout whose only view is a root FrameLayout and which declares no variables, so
 * executeBindings just clears the dirty flags. invalidateAll sets a single bit and requests a
 * rebind, and hasPendingBindings reports whether that bit is still set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public class FrameBinding5 extends FrameBinding4 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long pendingFlags = -1L;

   public FrameBinding5(DataBindingComponent bindingComponent, View view) {
      // One slot only: the root frame, which the parent constructor stores as rootFrame.
      this(bindingComponent, view, mapBindings(bindingComponent, view, 1, sIncludes, sViewsWithIds));
   }

   private FrameBinding5(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0, (FrameLayout)bindings[0]);
      this.rootFrame.setTag((Object)null);
      this.setRootTag(rootView);
      // Sets the single dirty bit, replacing the all-bits start value, so the first pass has
      // something to clear.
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
      // Reports every id as accepted without storing anything, since this layout has no variables
      // to hold.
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
