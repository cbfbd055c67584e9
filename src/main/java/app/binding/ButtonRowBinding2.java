/*
 * Base binding for a row made of a RawButton, a label TextView and two ImageViews, with a
 * NovelInfoViewModel as its one bound variable. The view references are fixed at construction and
 * passed to ViewDataBinding along with the local field count. Concrete subclasses implement
 * setViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.view.button.RawButton;

import app.novelinfo.NovelInfoViewModel;

public abstract class ButtonRowBinding2 extends ViewDataBinding {

  protected ButtonRowBinding2(Object bindingComponent, View root, int localFieldCount
    , RawButton actionButton
      , TextView labelView
      , ImageView iconView
      , ImageView badgeView
      ) {
        super(bindingComponent, root, localFieldCount);
  this.actionButton = actionButton;
  this.labelView = labelView;
  this.iconView = iconView;
  this.badgeView = badgeView;
  }

  public abstract void setViewModel(NovelInfoViewModel ViewModel);

    public final RawButton actionButton;
    public final TextView labelView;
    public final ImageView iconView;
    public final ImageView badgeView;

        /**
         * Only subclass code writes this field, and getViewModel returns it as it stands, null
         * until assigned.
         */
        protected NovelInfoViewModel mViewModel;

    public NovelInfoViewModel getViewModel() {
        return mViewModel;
    }
}
