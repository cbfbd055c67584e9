/*
 * Holds typed references to the frames, overlay, cover image, side slots and icon of an item
 * layout, and a nested PageTabBinding exposed as progressView, with protected slots for an
 * ItemActionListener and a CreateChatNovelYoutubeViewModel. Being abstract, it only stores what
 * its constructor receives.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;

/**
 * Same layout as FrameGridBinding plus a PageTabBinding, used with a video item.
 */
public abstract class FrameGridWideBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout topFrame;
  @NonNull
  public final android.widget.FrameLayout midFrame;
  @NonNull
  public final android.widget.FrameLayout bottomFrame;
  /**
   * This is a nested binding object rather than a view, so the views it contains are reached
   * through it and not through this class.
   */
  @NonNull
  public final PageTabBinding progressView;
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
  protected ItemActionListener footerModel;
  protected CreateChatNovelYoutubeViewModel chipModel;

  /**
   * The PageTabBinding argument bar comes fourth, between last and overlay, so the argument order
   * differs from FrameGridBinding's constructor even though the remaining views match.
   */
  protected FrameGridWideBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout first, android.widget.FrameLayout center, android.widget.FrameLayout last, PageTabBinding bar, android.widget.RelativeLayout overlay, android.widget.ImageView backdrop,
      android.widget.FrameLayout start_1, android.widget.FrameLayout end_1, android.widget.ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topFrame = first;
    this.midFrame = center;
    this.bottomFrame = last;
    this.progressView = bar;
    this.overlayLayout = overlay;
    this.coverImage = backdrop;
    this.leftSlot = start_1;
    this.rightSlot = end_1;
    this.iconImage = icon;
  }
}
