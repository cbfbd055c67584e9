/*
 * Abstract view binding that keeps an untyped data object and a list of rows, both for subclasses
 * to bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.List;

import app.model3.ListItem2;

public abstract class ListBinding extends ViewDataBinding {
   protected Object data;
   protected List<ListItem2> items;

   protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
