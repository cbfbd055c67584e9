/*
 * Abstract binding for a chapter price dialog: it keeps final references to the cancel and confirm
 * RawButtons, their container and two text views, and holds the dialog view model in dialogData.
 * Subclasses implement setDialogData; getDialogData returns whatever that setter last stored, or
 * null before any call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.ui.createnovel.chapterpricedialog.ManageChapterPriceDialogViewModel;
import com.dorvoza.readawrite.ui.view.button.RawButton;

public abstract class ChapterPriceDialogBinding2 extends ViewDataBinding {

  public final RawButton cancelButton;

  public final LinearLayout buttonContainer;

  public final RawButton confirmButton;

  public final TextView priceText;

  public final TextView descriptionText;

  protected ManageChapterPriceDialogViewModel dialogData;

  protected ChapterPriceDialogBinding2(Object bindingComponent, View root, int localFieldCount
      , RawButton cancelButton
      , LinearLayout buttonContainer
      , RawButton confirmButton
      , TextView priceText
      , TextView descriptionText
      ) {
    super(bindingComponent, root, localFieldCount);
    this.cancelButton = cancelButton;
    this.buttonContainer = buttonContainer;
    this.confirmButton = confirmButton;
    this.priceText = priceText;
    this.descriptionText = descriptionText;
  }
  /**
   * Implementations decide how dialogData is stored and pushed to the views; the argument may be
   * null.
   */
  public abstract void setDialogData(@Nullable ManageChapterPriceDialogViewModel DialogData);

    public ManageChapterPriceDialogViewModel getDialogData() {
        return dialogData;
    }
}
