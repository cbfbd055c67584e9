/*
 * Abstract binding base with no bound views of its own. It carries two protected slots, a
 * character item and a name-click callback, for subclasses to set and bind.
 */
package app.binding;

import android.view.View;

import app.chatnovel.create.CharacterItem;
import app.handler.NameClickCallback;

public abstract class ChartModelPairBinding extends androidx.databinding.ViewDataBinding {
  
  protected CharacterItem primaryModel;
  
  protected NameClickCallback secondaryModel;
  
  protected ChartModelPairBinding(Object paramObject, View paramView, int paramInt) {
    super(paramObject, paramView, paramInt);
  }
}
