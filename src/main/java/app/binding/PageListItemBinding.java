package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioItemViewModel;
import app.braberio.reader.BrabeRioReaderCallbacks;

/**
 * Abstract binding base for a page list item with left and right items; both setters may receive
 * null.
 */
public abstract class PageListItemBinding extends ViewDataBinding {
  protected PageListItemBinding(Object bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setLeftItem(@Nullable BrabeRioItemViewModel leftItem);
  public abstract void setRightItem(@Nullable BrabeRioReaderCallbacks rightItem);
  protected BrabeRioItemViewModel mLeftItem;
  protected BrabeRioReaderCallbacks mRightItem;

    public BrabeRioItemViewModel getLeftItem() {
        return mLeftItem;
    }

    public BrabeRioReaderCallbacks getRightItem() {
        return mRightItem;
    }
}
