/*
 * Abstract view binding carrying a single profile frame label model, which concrete subclasses
 * bind to their root view.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.imageprofile.ProfileFrameLabel;

public abstract class ItemBinding extends ViewDataBinding {
   protected ProfileFrameLabel itemModel;

   protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
