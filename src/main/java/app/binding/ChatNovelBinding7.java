/*
 * Declares a binding with five bindable variables (two floats, two integers and a description
 * model) and one included content binding. The setters are abstract, so a concrete subclass
 * decides how each value marks bindings dirty, and the getters return the stored fields, which are
 * null until set.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelDescriptionModel;

public abstract class ChatNovelBinding7 extends ViewDataBinding {

  @Bindable protected Float mFloatValue;
  @Bindable protected Integer mSecondIntValue;
  @Bindable protected Float mSecondFloatValue;
  @Bindable protected Integer mIntValue;
  @Bindable protected ChatNovelDescriptionModel mChatNovel;
  public final ChatNovelBinding8 content;

  /**
   * localFieldCount tells ViewDataBinding how many observable slots to reserve for this layout.
   */
  protected ChatNovelBinding7(Object bindingComponent, View view, int localFieldCount, ChatNovelBinding8 content) {
    super(bindingComponent, view, localFieldCount);
    this.content = content;
  }

  public abstract void setFloatValue(Float value);

  public abstract void setSecondIntValue(Integer value);

  public abstract void setSecondFloatValue(Float value);

  public abstract void setIntValue(Integer value);

  public abstract void setChatNovel(ChatNovelDescriptionModel value);

    public Float getFloatValue() {
        return mFloatValue;
    }

    public Integer getSecondIntValue() {
        return mSecondIntValue;
    }

    public Float getSecondFloatValue() {
        return mSecondFloatValue;
    }

    public Integer getIntValue() {
        return mIntValue;
    }

    public ChatNovelDescriptionModel getChatNovel() {
        return mChatNovel;
    }
}
