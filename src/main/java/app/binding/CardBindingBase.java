/*
 * Abstract data-binding base with no view fields that holds a nullable card model and presenter
 * for subclasses. Its constructor only forwards its three arguments to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.gifsearch.GifItem;
import app.gifsearch.GifSearchPresenter;

public abstract class CardBindingBase extends ViewDataBinding {
   @Nullable
   protected GifItem mCardModel;
   @Nullable
   protected GifSearchPresenter mCardPresenter;

   protected CardBindingBase(Object bindingObject, View cells, int mLocalFieldId) {
      super(bindingObject, cells, mLocalFieldId);
   }
}
