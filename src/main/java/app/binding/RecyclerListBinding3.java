/*
 * Base binding that exposes a single RecyclerView and carries a CharacterSelectPresenter as its
 * list model; subclasses implement setListModel, while getListModel returns mListModel, null until
 * a subclass stores one.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.create.CharacterSelectPresenter;

public abstract class RecyclerListBinding3 extends ViewDataBinding {
  public final RecyclerView recyclerView;

  protected CharacterSelectPresenter mListModel;

  protected RecyclerListBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setListModel(CharacterSelectPresenter listModel);

    public CharacterSelectPresenter getListModel() {
        return mListModel;
    }
}
