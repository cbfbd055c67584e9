/*
 * Base binding with no view fields, only two bindable variables, editModel and characterModel, for
 * a subclass to set; the constructor just forwards the component, root view and observable-field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.CreateChatNovelCharacterModel;
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CharacterActionListener;

public abstract class CharacterEditBinding3 extends ViewDataBinding {
  @Bindable
  protected CreateChatNovelCharacterModel editModel;
  @Bindable
  protected CharacterActionListener characterModel;
  protected CharacterEditBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
