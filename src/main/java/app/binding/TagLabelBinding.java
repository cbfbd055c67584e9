/*
 * Holds a single TextView plus two protected slots, a TagViewListener and a TagViewModel, that
 * have no accessors and are left for subclasses to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.coin.ui.TagViewListener;

import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

public abstract class TagLabelBinding extends ViewDataBinding {
  protected TagLabelBinding(Object bindingComponent, View root, int localFieldCount
  , TextView tagText
  ) {
    super(bindingComponent, root, localFieldCount);
    this.mTagText = tagText;
  }
  @NonNull
  public final TextView mTagText;

  protected TagViewListener mTagModel;
  protected TagViewModel mTagViewModel;

}
