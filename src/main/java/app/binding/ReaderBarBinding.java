/*
 * Binds a bar layout of three RawButtons, an ImageView, two LinearLayouts and a TextView under a
 * root RelativeLayout, with no bound variables. mapBindings finds the views through the static
 * table, and the constructor hands them to the parent class, which exposes them. executeBindings,
 * hasPendingBindings and invalidateAll only manage a single dirty bit.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorvoza.readawrite.ui.view.button.RawButton;

public class ReaderBarBinding extends ButtonBarBinding5 {
   private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout;

   static {
      // Each entry sends one child view to a fixed slot from 1 to 7 of the eight-slot bindings
      // array; slot 0 stays reserved for the root.
      sViewsWithIds.put(2131363000, 1);
      sViewsWithIds.put(2131364479, 2);
      sViewsWithIds.put(2131364620, 3);
      sViewsWithIds.put(2131363841, 4);
      sViewsWithIds.put(2131363832, 5);
      sViewsWithIds.put(2131362315, 6);
      sViewsWithIds.put(2131362313, 7);
   }

   public ReaderBarBinding(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
   }

   private ReaderBarBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
      // Slots are passed out of order to match the parent constructor's parameter list; for
      // example slot 7 becomes the first button and slot 1 the image view. Changing the table
      // without this call swaps views or throws ClassCastException.
      super(bindingComponent, rootView, 0, (RawButton)bindings[7], (RawButton)bindings[6], (ImageView)bindings[1], (RawButton)bindings[5], (LinearLayout)bindings[4], (LinearLayout)bindings[2], (TextView)bindings[3]);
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
      // Accepts any id without storing it, as the layout has no variables.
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
