/*
 * Abstract base binding that exposes a list, a title text view and an included layout's binding.
 * It also has ListAdapterHolder view model and DetailPresenter fields, which only subclasses and
 * classes in this package can set, since no setters or getters are declared here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.model3.DetailPresenter;
import com.dorvoza.readawrite.ui.ListAdapterHolder;

public abstract class RecyclerTextBinding extends ViewDataBinding {

  public final LoadingProgressBinding2 toolbarInclude;

  public final RecyclerView recyclerView;

  public final TextView titleText;

  protected ListAdapterHolder mViewModel;

  protected DetailPresenter mPresenter;

  protected RecyclerTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingProgressBinding2 toolbarInclude,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
}
