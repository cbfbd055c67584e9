package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.braberio.BrabeRioCallMessageModel;

/**
 * Base for a call message row, bound to a message model and its list position.
 */
public abstract class BrabeRioCallBinding2 extends ViewDataBinding {
  protected BrabeRioCallMessageModel mMessage;
  /**
   * The position is a boxed Integer so it can be null before the row is bound.
   */
  protected Integer mPosition;

  protected BrabeRioCallBinding2(Object _bindingComponent,
                                  View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable BrabeRioCallMessageModel Message);
  public abstract void setPosition(@Nullable Integer Position);

    public BrabeRioCallMessageModel getMessage() {
        return mMessage;
    }

    public Integer getPosition() {
        return mPosition;
    }
}
