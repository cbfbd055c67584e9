/*
 * Abstract binding base for a chat-novel reader row that keeps left and right frame layouts. It
 * also has two protected slots, an item view model and reader callbacks, for subclasses to set.
 * The constructor stores the first frame as leftFrame and the second as rightFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class TwoFrameBinding extends androidx.databinding.ViewDataBinding {
  
  public final FrameLayout leftFrame;
  
  public final FrameLayout rightFrame;
  
  protected ChatNovelItemViewModel firstModel;
  
  protected ChatNovelReaderCallbacks secondModel;
  
  protected TwoFrameBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2) {
    super(paramObject, paramView, paramInt);
    this.leftFrame = paramFrameLayout1;
    this.rightFrame = paramFrameLayout2;
  }
}
