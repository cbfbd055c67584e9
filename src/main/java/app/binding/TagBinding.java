/*
 * Base binding for a tag row exposing a ConstraintLayout container and a title TextView, and
 * holding a TagViewModel and a TagSelectionListener; with no setters declared here, both stay null
 * until a subclass assigns them.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.coin.ui.TagSelectionListener;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public abstract class TagBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final TextView titleText;

  protected TagViewModel mViewModel;

  protected TagSelectionListener mTagHeader;

  protected TagBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.container = container;
  }
}
