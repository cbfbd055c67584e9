/*
 * Abstract binding base with no bound views. It keeps two protected slots, an item click listener
 * and a choice list item, for subclasses to set and bind.
 */
package app.binding;

import android.view.View;

import app.ui.list.ChoiceListItem;
import app.ui.list.ItemClickListener;

public abstract class ModelPairHolderBinding extends androidx.databinding.ViewDataBinding {
  
  protected ItemClickListener primaryModel;
  
  protected ChoiceListItem secondaryModel;
  
  protected ModelPairHolderBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
