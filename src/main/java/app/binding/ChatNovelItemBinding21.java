/*
 * Abstract binding with no views of its own that holds one chapter item for a subclass to set
 * through setChatItem.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chatnovel.create.ArticleChapterItem;

public abstract class ChatNovelItemBinding21 extends ViewDataBinding {

  // variables
  protected ArticleChapterItem item;

  // methods
  public abstract void setChatItem(ArticleChapterItem ChatItem);

  protected ChatNovelItemBinding21(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
