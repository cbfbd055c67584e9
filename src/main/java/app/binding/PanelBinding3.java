package app.binding;

import android.view.View;
import androidx.databinding.ViewDataBinding;
import app.braberio.reader.BrabeRioReaderCallbacks;
import app.braberio.reader.BrabeRioReaderViewModel;

/**
 * Holds the reader view model and callbacks as variables for the bound layout; subclasses apply
 * them to views.
 */
public abstract class PanelBinding3 extends ViewDataBinding {
  protected BrabeRioReaderViewModel firstModel;

  protected BrabeRioReaderCallbacks secondModel;

  protected PanelBinding3(Object component, View root, int state) {
    super(component, root, state);
  }

  public abstract void setChatItem(BrabeRioReaderViewModel chatItem);

  public abstract void setPresenter(BrabeRioReaderCallbacks presenter);
}
