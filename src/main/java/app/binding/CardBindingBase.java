package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.sybeza.GifItem;
import app.sybeza.SybeZaPresenter;

/**
 * Holds the GIF item and its presenter that a subclass binds into a card view.
 */
public abstract class CardBindingBase extends ViewDataBinding {
   @Nullable
   protected GifItem mCardModel;
   @Nullable
   protected SybeZaPresenter mCardPresenter;

   protected CardBindingBase(Object bindingObject, View cells, int mLocalFieldId) {
      super(bindingObject, cells, mLocalFieldId);
   }
}
