/*
 * Declares two bound variables for a chat novel page item, a ChatNovelItemViewModel and
 * ChatNovelReaderCallbacks, and no view fields. Subclasses implement the setters, and the getters
 * read the protected fields back.
 */
package app.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class PageListItemBinding extends ViewDataBinding {
  /**
   * Only the root and field count go up, since this layout exposes no views.
   */
  protected PageListItemBinding(Object bindingComponent, View root, int localFieldCount
  ) {
    super(bindingComponent, root, localFieldCount);
  }
  public abstract void setLeftItem(@Nullable ChatNovelItemViewModel leftItem);
  public abstract void setRightItem(@Nullable ChatNovelReaderCallbacks rightItem);
  protected ChatNovelItemViewModel mLeftItem;
  protected ChatNovelReaderCallbacks mRightItem;

    public ChatNovelItemViewModel getLeftItem() {
        return mLeftItem;
    }

    public ChatNovelReaderCallbacks getRightItem() {
        return mRightItem;
    }
}
