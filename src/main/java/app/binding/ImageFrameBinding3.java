/*
 * Abstract data binding base for a layout with a frame root, a nested ChatNovelBinding8 and two
 * ImageViews, exposed as public final fields. It keeps a CreateChatNovelItemListener and a
 * ChatNovelDescriptionItem in protected fields that subclasses can reach. The constructor forwards
 * component, root and state to ViewDataBinding, then stores each view as passed.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import app.chatnovel.create.ChatNovelDescriptionItem;
import app.chatnovel.create.CreateChatNovelItemListener;

public abstract class ImageFrameBinding3 extends ViewDataBinding {
  public final FrameLayout frameRoot;

  public final ChatNovelBinding8 iconContainer;

  public final ImageView primaryIcon;

  public final ImageView secondaryIcon;

  protected CreateChatNovelItemListener labelModel;

  protected ChatNovelDescriptionItem statusModel;

  protected ImageFrameBinding3(Object component, View root, int state, FrameLayout frame,
      ChatNovelBinding8 container, ImageView primary, ImageView secondary) {
    super(component, root, state);
    this.frameRoot = frame;
    this.iconContainer = container;
    this.primaryIcon = primary;
    this.secondaryIcon = secondary;
  }
}
