/*
 * Abstract data-binding base with no view fields and only two nullable variable fields for
 * subclasses. Its constructor just forwards the binding object, root and local field count.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ChatImageRowModel;
import topchart.callback.ContentItemModel;

public abstract class ToolbarBindingBase2 extends ViewDataBinding {
   @Nullable
   protected ChatImageRowModel mToolbarModel;
   @Nullable
   protected ContentItemModel mTitleText;

   protected ToolbarBindingBase2(Object bindingObject, View cells, int mLocalFieldId) {
      super(bindingObject, cells, mLocalFieldId);
   }
}
