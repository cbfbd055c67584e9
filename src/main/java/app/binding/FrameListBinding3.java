/*
 * Abstract data binding base that keeps two FrameLayouts and a LinearLayout from the bound layout
 * as public final fields. It also holds a protected item view model and reader callbacks that
 * subclasses can set. The constructor forwards component, root and state to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class FrameListBinding3 extends ViewDataBinding {
  public final FrameLayout startFrame;

  public final FrameLayout endFrame;

  public final LinearLayout contentLayout;

  protected ChatNovelItemViewModel firstModel;

  protected ChatNovelReaderCallbacks secondModel;

  protected FrameListBinding3(Object component, View root, int state, FrameLayout start,
      FrameLayout end, LinearLayout content) {
    super(component, root, state);
    this.startFrame = start;
    this.endFrame = end;
    this.contentLayout = content;
  }
}
