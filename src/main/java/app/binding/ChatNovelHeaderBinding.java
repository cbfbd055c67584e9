/*
 * Abstract data-binding base for a layout with title, subtitle and footer TextViews and a content
 * FrameLayout, holding a CreateEndCreditViewModel that subclasses assign.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateEndCreditViewModel;

public abstract class ChatNovelHeaderBinding extends ViewDataBinding {
  public final FrameLayout contentContainer;

  public final TextView footerView;

  public final TextView subtitleView;

  public final TextView titleView;

  /**
   * Remains null until a subclass's setViewModel assigns it.
   */
  protected CreateEndCreditViewModel viewModel;

  protected ChatNovelHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, FrameLayout contentContainer, TextView subtitleView, TextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.contentContainer = contentContainer;
    this.subtitleView = subtitleView;
    this.footerView = footerView;
  }

  public abstract void setViewModel(@Nullable CreateEndCreditViewModel viewModel);

    /**
     * Returns the stored view model without scheduling any binding work.
     */
    public CreateEndCreditViewModel getViewModel() {
        return viewModel;
    }
}
