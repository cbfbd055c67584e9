/*
 * Abstract binding base for a chat-novel reader row with left and right frame layouts. It also has
 * two protected slots, an item view model and reader callbacks, for subclasses to bind. The first
 * frame argument becomes leftFrame and the second becomes rightFrame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class TwoFrameAltBinding extends androidx.databinding.ViewDataBinding {
  
  public final FrameLayout leftFrame;
  
  public final FrameLayout rightFrame;
  
  protected ChatNovelItemViewModel firstModel;
  
  protected ChatNovelReaderCallbacks secondModel;
  
  protected TwoFrameAltBinding(Object paramObject, View paramView, int paramInt, FrameLayout paramFrameLayout1, FrameLayout paramFrameLayout2) {
    super(paramObject, paramView, paramInt);
    this.leftFrame = paramFrameLayout1;
    this.rightFrame = paramFrameLayout2;
  }
}
