/*
 * Abstract binding for a layout with an avatar ImageView. setChatNovel is abstract, so each
 * subclass decides how it stores the sticker message model; getChatNovel returns whatever the
 * protected field holds, which is null until it is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelStickerMessageModel;

public abstract class ChatNovelBinding2 extends ViewDataBinding {

  public final ImageView avatarView;

  protected ChatNovelStickerMessageModel chatNovel;

  protected ChatNovelBinding2(Object bindingComponent, View root, int localFieldCount
      , ImageView avatarView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
  }
  public abstract void setChatNovel(@Nullable ChatNovelStickerMessageModel ChatNovel);

    public ChatNovelStickerMessageModel getChatNovel() {
        return chatNovel;
    }
}
