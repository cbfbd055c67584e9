/*
 * Declares two bound variables, a CreateChatNovelYoutubeViewModel and an ItemActionListener, and
 * exposes no views. Concrete subclasses implement the setters, and the getters read back the
 * protected fields, which stay null until assigned.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;

public abstract class PageTabBinding extends ViewDataBinding {
  /**
   * Nothing but the root and field count goes to ViewDataBinding.
   */
  protected PageTabBinding(Object bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setLeftTab(@Nullable CreateChatNovelYoutubeViewModel leftTab);
  public abstract void setRightTab(@Nullable ItemActionListener rightTab);
  protected CreateChatNovelYoutubeViewModel mLeftTab;
  protected ItemActionListener mRightTab;

    public CreateChatNovelYoutubeViewModel getLeftTab() {
        return mLeftTab;
    }

    public ItemActionListener getRightTab() {
        return mRightTab;
    }
}
