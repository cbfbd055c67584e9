/*
 * Abstract binding that exposes a RecyclerView and keeps an ItemGroup and an untyped payload in
 * protected fields for subclasses to set and bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.utils.ItemGroup;

public abstract class RecyclerBinding8 extends ViewDataBinding {
   protected ItemGroup adapterState;
   public final RecyclerView recyclerView;
   protected Object payload;

   protected RecyclerBinding8(Object bindingComponent, View rootView, int localFieldCount, RecyclerView recyclerView) {
      super(bindingComponent, rootView, localFieldCount);
      this.recyclerView = recyclerView;
   }
}
