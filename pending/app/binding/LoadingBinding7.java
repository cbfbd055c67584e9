package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.f_2;

/**
 * Binding for a layout with no variables: it only looks up views, so a rebind just clears the
 * dirty flags.
 */
public class LoadingBinding7 extends ProgressBinding2 {
   private static final i_2 sIncludes = null;
   /**
    * Maps layout view ids to slots in the bindings array; slot 0 is the root, so the array size
    * passed below is 3.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long pendingFlags = -1L;
   private final RelativeLayout rootLayout;

   static {
      sViewsWithIds.put(2131364180, 1);
      sViewsWithIds.put(2131364210, 2);
   }

   public LoadingBinding7(f_2 bindingComponent, View view) {
      this(bindingComponent, view, A0(bindingComponent, view, 3, sIncludes, sViewsWithIds));
   }

   private LoadingBinding7(f_2 bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0, (ProgressBar)bindings[1], (TextView)bindings[2]);
      this.rootLayout = (RelativeLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.R0(rootView);
      // Marks everything dirty so the first pending rebind runs once.
      this.x0();
   }

   @Override
   protected boolean C0(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   protected void e0() {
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
      boolean variableSet = true;
      return variableSet;
   }

   @Override
   public void x0() {
      synchronized(this) {
         this.pendingFlags = 1L;
      }

      this.J0();
   }
}
