/*
 * Declares the view fields and two bindable variables for a collage-item layout binding. A
 * subclass looks up the views and passes them to the protected constructor, which only stores
 * them. collageView is a ChatNovelSocialMessageBinding5 for an included layout, not a plain view,
 * so its own views and variables are reached through that object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import create.ChatNovelActions;
import app.chatnovel.create.CreateChatNovelSocialViewModel;

public abstract class CollageItemBinding2 extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootFrame;
  @NonNull
  public final FrameLayout photoFrame;
  @NonNull
  public final FrameLayout overlayFrame;
  @NonNull
  public final RelativeLayout bannerLayout;
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final FrameLayout menuFrame;
  @NonNull
  public final ChatNovelSocialMessageBinding5 collageView;
  @NonNull
  public final FrameLayout emptyFrame;
  @NonNull
  public final ImageView iconImage;
  @Bindable
  protected CreateChatNovelSocialViewModel avatarModel;
  @Bindable
  protected ChatNovelActions stateModel;
  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size the table of observable
   * fields a subclass can register; every view argument is kept exactly as passed.
   */
  protected CollageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout rootFrame, FrameLayout photoFrame, FrameLayout overlayFrame,
      RelativeLayout bannerLayout, ImageView coverImage, FrameLayout menuFrame, ChatNovelSocialMessageBinding5 collageView, FrameLayout emptyFrame,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
    this.photoFrame = photoFrame;
    this.overlayFrame = overlayFrame;
    this.bannerLayout = bannerLayout;
    this.coverImage = coverImage;
    this.menuFrame = menuFrame;
    this.collageView = collageView;
    this.emptyFrame = emptyFrame;
    this.iconImage = iconImage;
  }
}
