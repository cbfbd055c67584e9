/*
 * Abstract data binding base with no view fields that holds a ChatNovelReaderViewModel and
 * ChatNovelReaderCallbacks, requiring subclasses to implement setChatItem and setPresenter,
 * through which callers supply those two values.
 */
package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderViewModel;

public abstract class PanelBinding3 extends ViewDataBinding {
  protected ChatNovelReaderViewModel firstModel;

  protected ChatNovelReaderCallbacks secondModel;

  protected PanelBinding3(Object component, View root, int state) {
    super(component, root, state);
  }

  public abstract void setChatItem(ChatNovelReaderViewModel chatItem);

  public abstract void setPresenter(ChatNovelReaderCallbacks presenter);
}
