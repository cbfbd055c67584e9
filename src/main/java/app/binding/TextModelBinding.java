/*
 * Abstract binding base holding one text view and two protected slots, a character-select
 * presenter and a character item, which subclasses set and use when binding the text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import app.chatnovel.create.CharacterItem;
import app.chatnovel.create.CharacterSelectPresenter;

public abstract class TextModelBinding extends androidx.databinding.ViewDataBinding {
  
  public final TextView textView;
  
  protected CharacterSelectPresenter primaryModel;
  
  protected CharacterItem secondaryModel;
  
  protected TextModelBinding(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
