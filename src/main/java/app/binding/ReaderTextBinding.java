/*
 * Binds a reader text layout that has no variables and no observed fields. The public constructor
 * maps the root view into a four-slot array, and the private one hands slots 1 to 3 to the
 * superclass and keeps slot 0 as the root layout. The dirty flag only records whether a rebind is
 * pending, and executing bindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.dorvoza.readawrite.ui.reader.detail.view.ReaderViewContentTextView;

public class ReaderTextBinding extends ReaderContentBinding {
   private static final IncludedLayouts includedLayouts = null;
   private static final SparseIntArray viewsWithIds = new SparseIntArray();
   private final LinearLayout rootLayout;
   private long dirtyFlags;

   static {
      // Maps three view ids to array slots 1 to 3; slot 0 is the root layout, which makes up the
      // four slots that mapBindings is asked for.
      viewsWithIds.put(2131363855, 1);
      viewsWithIds.put(2131363302, 2);
      viewsWithIds.put(2131362431, 3);
   }

   public ReaderTextBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
   }

   private ReaderTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ReaderViewContentTextView)bindings[3], (LinearLayout)bindings[2], (FrameLayout)bindings[1]);
      // Every bit is set while the constructor runs; invalidateAll at the end replaces this with
      // the single bit 1.
      this.dirtyFlags = -1L;
      LinearLayout layout = (LinearLayout)bindings[0];
      this.rootLayout = layout;
      layout.setTag((Object)null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      // Returns true for any id, so every variable is reported as accepted even though none is
      // stored.
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
