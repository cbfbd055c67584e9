/*
 * Holds typed references to an item layout made of top, middle and bottom frames, a relative
 * overlay, a cover image, left and right slots and an icon, plus protected slots for an
 * ItemActionListener and a BaseChatNovelItem. Being abstract, it defines no binding logic of its
 * own.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;

public abstract class FrameGridBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout topFrame;
  @NonNull
  public final android.widget.FrameLayout midFrame;
  @NonNull
  public final android.widget.FrameLayout bottomFrame;
  @NonNull
  public final android.widget.RelativeLayout overlayLayout;
  @NonNull
  public final android.widget.ImageView coverImage;
  @NonNull
  public final android.widget.FrameLayout leftSlot;
  @NonNull
  public final android.widget.FrameLayout rightSlot;
  @NonNull
  public final android.widget.ImageView iconImage;

  // variables
  protected ItemActionListener bannerModel;
  protected BaseChatNovelItem optionModel;

  /**
   * Arguments map by position: first, center and last fill the top, middle and bottom frames,
   * backdrop becomes coverImage, and start_1 and end_1 become leftSlot and rightSlot.
   */
  protected FrameGridBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout first, android.widget.FrameLayout center, android.widget.FrameLayout last, android.widget.RelativeLayout overlay, android.widget.ImageView backdrop,
      android.widget.FrameLayout start_1, android.widget.FrameLayout end_1, android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topFrame = first;
    this.midFrame = center;
    this.bottomFrame = last;
    this.overlayLayout = overlay;
    this.coverImage = backdrop;
    this.leftSlot = start_1;
    this.rightSlot = end_1;
    this.iconImage = icon;
  }
}
