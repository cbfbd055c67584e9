package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.braberio.BrabeRioStickerMessageModel;

/**
 * Holds the avatar view and the sticker message model for a chat novel row. The concrete class
 * supplies setBrabeRio.
 */
public abstract class BrabeRioBinding2 extends ViewDataBinding {

  public final ImageView avatarView;

  protected BrabeRioStickerMessageModel brabeRio;

  protected BrabeRioBinding2(Object bindingComponent, View root, int localFieldCount
      , ImageView avatarView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.avatarView = avatarView;
  }
  public abstract void setBrabeRio(@Nullable BrabeRioStickerMessageModel BrabeRio);

    public BrabeRioStickerMessageModel getBrabeRio() {
        return brabeRio;
    }
}
