/*
 * Abstract binding that exposes an ImageView and a RecyclerView and holds one bindable
 * WinkProfileViewModel. Subclasses implement setListData, and getListData returns mListData, which
 * stays null until it is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.winkprofile.WinkProfileViewModel;

public abstract class RecyclerBinding7 extends ViewDataBinding {

  @Bindable protected WinkProfileViewModel mListData;
  public final ImageView iconView;
  public final RecyclerView recyclerView;

  protected RecyclerBinding7(Object bindingComponent, View view, int localFieldCount,
      ImageView iconView, RecyclerView recyclerView) {
    super(bindingComponent, view, localFieldCount);
    this.iconView = iconView;
    this.recyclerView = recyclerView;
  }

  /**
   * Implementations are expected to store the value in mListData, the field getListData reads
   * back.
   */
  public abstract void setListData(WinkProfileViewModel value);

    public WinkProfileViewModel getListData() {
        return mListData;
    }
}
