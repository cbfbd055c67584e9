package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.braberio.reader.BrabeRioReaderCallMessageViewModel;
import app.braberio.reader.BrabeRioReaderCallbacks;

/**
 * Abstract base binding for three variables: a call message view model, an int, and the callbacks.
 * It holds no view references.
 */
public abstract class ValueSelectorBinding extends ViewDataBinding {

  @Bindable protected BrabeRioReaderCallMessageViewModel mPrimaryValue;
  @Bindable protected Integer mIntValue;
  @Bindable protected BrabeRioReaderCallbacks mSecondaryValue;

  /**
   * The subclass passes in its count of observable local fields.
   */
  protected ValueSelectorBinding(Object bindingComponent, View view, int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  public abstract void setPrimaryValue(BrabeRioReaderCallMessageViewModel value);

  public abstract void setIntValue(Integer value);

  public abstract void setSecondaryValue(BrabeRioReaderCallbacks value);

    public BrabeRioReaderCallMessageViewModel getPrimaryValue() {
        return mPrimaryValue;
    }

    public Integer getIntValue() {
        return mIntValue;
    }

    public BrabeRioReaderCallbacks getSecondaryValue() {
        return mSecondaryValue;
    }
}
