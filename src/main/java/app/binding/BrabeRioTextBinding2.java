package app.binding;

import android.view.View;
import android.widget.TextView;

import com.dorvoza.readawrite.ui.melridor.braberio.MelriDorSummaryInfoPresenterImpl;
import app.braberio.create.SelectableLabelItem;

/**
 * A base for a selectable label row with one text view, the summary presenter and the label.
 */
public abstract class BrabeRioTextBinding2 extends androidx.databinding.ViewDataBinding {
  
  public final TextView textView;
  
  protected MelriDorSummaryInfoPresenterImpl chatController;
  
  protected SelectableLabelItem model;
  
  protected BrabeRioTextBinding2(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
