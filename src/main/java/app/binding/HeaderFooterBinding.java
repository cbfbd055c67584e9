/*
 * Abstract binding for a screen with a top container, a content frame, an item list and a bottom
 * container. It carries two variables, an article state as header and a list listener as footer.
 * Subclasses implement both setters, and the getters return the stored fields, which stay null
 * until set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chatnovel.create.ChatNovelListListener;
import app.chatnovel.create.CreateChatNovelArticleState;

public abstract class HeaderFooterBinding extends ViewDataBinding {

  public final LinearLayout topContainer;

  public final FrameLayout contentFrame;

  public final RecyclerView itemList;

  public final RelativeLayout bottomContainer;

  protected CreateChatNovelArticleState header;

  protected ChatNovelListListener footer;

  protected HeaderFooterBinding(Object bindingComponent, View root, int localFieldCount
      , LinearLayout topContainer
      , FrameLayout contentFrame
      , RecyclerView itemList
      , RelativeLayout bottomContainer
      ) {
    super(bindingComponent, root, localFieldCount);
    this.topContainer = topContainer;
    this.contentFrame = contentFrame;
    this.itemList = itemList;
    this.bottomContainer = bottomContainer;
  }
  /**
   * Both setters accept null; how each value reaches the views is left to the implementing
   * subclass.
   */
  public abstract void setFooter(@Nullable ChatNovelListListener Footer);

  public abstract void setHeader(@Nullable CreateChatNovelArticleState Header);

    public CreateChatNovelArticleState getHeader() {
        return header;
    }

    public ChatNovelListListener getFooter() {
        return footer;
    }
}
