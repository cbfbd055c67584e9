/*
 * Keeps final references to a FrameLayout and its TextView, plus a protected
 * PublishChapterSheetViewModel slot with no accessor, for subclasses to fill and bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.briderix.PublishChapterSheetViewModel;

public abstract class FrameTextBinding2 extends ViewDataBinding {
  protected FrameTextBinding2(Object bindingComponent, View root, int localFieldCount
  , FrameLayout frameContainer
  , TextView frameText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mFrameContainer = frameContainer;
    this.mFrameText = frameText;
  }
  @NonNull
  public final FrameLayout mFrameContainer;
  @NonNull
  public final TextView mFrameText;

  /**
   * Null until a subclass or code in the same package assigns it.
   */
  protected PublishChapterSheetViewModel mFrameModel;

}
