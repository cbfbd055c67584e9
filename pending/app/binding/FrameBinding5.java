package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.f_2;

/**
 * Binding for a single FrameLayout root with no variables; slot 0 is the frame itself.
 */
public class FrameBinding5 extends FrameBinding4 {
   private static final i_2 sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long pendingFlags = -1L;

   public FrameBinding5(f_2 bindingComponent, View view) {
      this(bindingComponent, view, A0(bindingComponent, view, 1, sIncludes, sViewsWithIds));
   }

   private FrameBinding5(f_2 bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0, (FrameLayout)bindings[0]);
      // Clearing the tag marks the view as bound.
      this.rootFrame.setTag((Object)null);
      this.R0(rootView);
      this.x0();
   }

   @Override
   protected boolean C0(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void e0() {
      // Nothing is bound, so the dirty flags are only cleared.
      synchronized(this) {
         this.pendingFlags = 0L;
      }
   }

   @Override
   public boolean t0() {
      synchronized(this) {
         if(this.pendingFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean T0(int variableId, Object variable) {
      // No variables exist, so every id is accepted and ignored.
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void x0() {
      synchronized(this) {
         // The first rebind runs once and then clears this flag.
         this.pendingFlags = 1L;
      }

      this.J0();
   }
}
