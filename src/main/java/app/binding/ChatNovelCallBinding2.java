/*
 * Abstract data-binding base for a call layout that holds a call message model and an Integer
 * position; subclasses implement the nullable setters, and the getters return the protected fields
 * those setters fill.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelCallMessageModel;

public abstract class ChatNovelCallBinding2 extends ViewDataBinding {
  protected ChatNovelCallMessageModel mMessage;
  protected Integer mPosition;

  protected ChatNovelCallBinding2(Object _bindingComponent,
                                  View _root, int _localFieldCount
  ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMessage(@Nullable ChatNovelCallMessageModel Message);
  /**
   * ChatNovelCallMessageBinding passes its integer variable here, the same value its other
   * includes get as call status and message id.
   */
  public abstract void setPosition(@Nullable Integer Position);

    public ChatNovelCallMessageModel getMessage() {
        return mMessage;
    }

    public Integer getPosition() {
        return mPosition;
    }
}
