package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.f_2;

public class SimpleLinearBinding2 extends EmptyBinding3 {
   private static final i_2 sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   private long pendingFlags = -1L;
   private final LinearLayout root;

   public SimpleLinearBinding2(f_2 bindingComponent, View view) {
      this(bindingComponent, view, A0(bindingComponent, view, 1, sIncludes, sViewsWithIds));
   }

   private SimpleLinearBinding2(f_2 bindingComponent, View rootView, Object[] bindings) {
      super(bindingComponent, rootView, 0);
      this.root = (LinearLayout)bindings[0];
      this.root.setTag((Object)null);
      this.R0(rootView);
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
