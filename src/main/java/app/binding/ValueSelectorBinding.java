/*
 * Abstract binding with no view fields that holds three bindable values: a
 * ChatNovelReaderCallMessageViewModel, a boxed Integer and ChatNovelReaderCallbacks. Subclasses
 * implement each setter, and each getter returns its field as last stored.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class ValueSelectorBinding extends ViewDataBinding {

  @Bindable protected ChatNovelReaderCallMessageViewModel mPrimaryValue;
  /**
   * The value is boxed, so getIntValue returns null until a value is set. Unboxing that result
   * into an int throws NullPointerException.
   */
  @Bindable protected Integer mIntValue;
  @Bindable protected ChatNovelReaderCallbacks mSecondaryValue;

  protected ValueSelectorBinding(Object bindingComponent, View view, int localFieldCount) {
    super(bindingComponent, view, localFieldCount);
  }

  public abstract void setPrimaryValue(ChatNovelReaderCallMessageViewModel value);

  public abstract void setIntValue(Integer value);

  public abstract void setSecondaryValue(ChatNovelReaderCallbacks value);

    public ChatNovelReaderCallMessageViewModel getPrimaryValue() {
        return mPrimaryValue;
    }

    public Integer getIntValue() {
        return mIntValue;
    }

    public ChatNovelReaderCallbacks getSecondaryValue() {
        return mSecondaryValue;
    }
}
