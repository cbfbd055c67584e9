/*
 * Declares the shared base for a binding exposing one TextView plus a
 * CreateNovelSummaryInfoPresenterImpl and a SelectableLabelItem that a concrete subclass stores
 * and binds.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import com.dorvoza.readawrite.ui.createnovel.chatnovel.CreateNovelSummaryInfoPresenterImpl;
import app.chatnovel.create.SelectableLabelItem;

public abstract class ChatNovelTextBinding2 extends androidx.databinding.ViewDataBinding {
  
  public final TextView textView;
  
  protected CreateNovelSummaryInfoPresenterImpl chatController;
  
  protected SelectableLabelItem model;
  
  /**
   * paramInt is handed to ViewDataBinding as the local field count.
   */
  protected ChatNovelTextBinding2(Object paramObject, View paramView, int paramInt, TextView paramTextView) {
    super(paramObject, paramView, paramInt);
    this.textView = paramTextView;
  }
}
