package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.create.ItemActionListener;
import app.braberio.create.CreateBrabeRioYoutubeViewModel;

/**
 * Abstract binding base for a page tab holding a left and a right tab; the concrete subclass
 * implements both setters.
 */
public abstract class PageTabBinding extends ViewDataBinding {
  protected PageTabBinding(Object bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setLeftTab(@Nullable CreateBrabeRioYoutubeViewModel leftTab);
  public abstract void setRightTab(@Nullable ItemActionListener rightTab);
  protected CreateBrabeRioYoutubeViewModel mLeftTab;
  protected ItemActionListener mRightTab;

    public CreateBrabeRioYoutubeViewModel getLeftTab() {
        return mLeftTab;
    }

    public ItemActionListener getRightTab() {
        return mRightTab;
    }
}
