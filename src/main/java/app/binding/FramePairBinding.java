/*
 * Holds the left and right FrameLayouts of a two-panel layout, with protected slots for a
 * ChatNovelReaderCallMessageViewModel and ChatNovelReaderCallbacks. Being abstract, it defines no
 * binding behavior.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import app.chatnovel.reader.ChatNovelReaderCallMessageViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;

public abstract class FramePairBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout leftPanel;
  @NonNull
  public final android.widget.FrameLayout rightPanel;

  // variables
  protected ChatNovelReaderCallMessageViewModel panelModel;
  protected ChatNovelReaderCallbacks navModel;

  protected FramePairBinding(Object _bindingComponent, View _root, int _localFieldCount
      , android.widget.FrameLayout left, android.widget.FrameLayout right) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = left;
    this.rightPanel = right;
  }
}
