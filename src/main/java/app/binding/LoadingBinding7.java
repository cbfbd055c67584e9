/*
 * Binds a layout with a root RelativeLayout, a ProgressBar and a TextView, and no variables. The
 * parent class keeps the two child views, and executeBindings only clears the dirty flags.
 * invalidateAll sets one bit and requests a rebind; the constructor triggers it once.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class LoadingBinding7 extends ProgressBinding2 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout;

   static {
      // These entries make mapBindings put the matching views into slots 1 and 2, which the
      // constructor passes on as the progress bar and the text view.
      sViewsWithIds.put(2131364180, 1);
      sViewsWithIds.put(2131364210, 2);
   }

   public LoadingBinding7(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   private LoadingBinding7(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      // Slot 0 is the root layout, kept privately; if the layout's views have other types, the
      // casts here throw ClassCastException.
      super(bindingComponent, rootView, 0, (ProgressBar)bindings[1], (TextView)bindings[2]);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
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
      // Accepts any id without storing it, as there are no variables to set.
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
