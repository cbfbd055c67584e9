/*
 * Declares the base binding for a small panel of three text views and a row, with two view-model
 * fields for a subclass to fill. The constructor only stores the views it receives.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.items.TopMenuItem;

import reader.chapter.presenter.ChapterReaderView;

public abstract class SummaryPanelBinding extends ViewDataBinding {

    /**
     * No setters or getters are declared here, so only subclasses and code in app.binding reach
     * these fields, which start null.
     */
    protected ChapterReaderView summaryViewModel;
    protected TopMenuItem detailViewModel;


    public final TextView primaryText;

    public final TextView secondaryText;

    public final LinearLayout contentRow;

    public final TextView footerText;

  protected SummaryPanelBinding(Object bindingComponent, View root, int localFieldCount,
      TextView primaryText, TextView secondaryText, LinearLayout contentRow, TextView footerText) {
    super(bindingComponent, root, localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.contentRow = contentRow;
    this.footerText = footerText;
    }
}
