/*
 * Holds a content FrameLayout, a RelativeLayout and an ImageView, with protected slots for
 * ChatNovelReaderCallbacks and a ChatNovelReaderTypingMessageViewModel, and performs no binding
 * itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderTypingMessageViewModel;

public abstract class FrameRelativeImageBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout contentFrame;
  @NonNull
  public final android.widget.RelativeLayout actionLayout;
  @NonNull
  public final android.widget.ImageView badge;

  // variables
  protected ChatNovelReaderCallbacks stateModel;
  protected ChatNovelReaderTypingMessageViewModel countModel;

  /**
   * Parameter names differ from field names: overlay is stored as actionLayout and lockIcon as
   * badge.
   */
  protected FrameRelativeImageBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout frameLayout, android.widget.RelativeLayout overlay, android.widget.ImageView lockIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = frameLayout;
    this.actionLayout = overlay;
    this.badge = lockIcon;
  }
}
