/*
 * Binds a pre-order list item to a PreOrderItemViewModel: three texts with their text-size
 * resources, a cover image loaded from a URL, and fixed color filters on the footer row and the
 * price text. setViewModel registers the model in observable slot 0, so property changes arrive
 * through onFieldChange, set dirty bits, and let executeBindings redraw only the groups those bits
 * select. Bit 0x1 means the model or all of its properties changed, 0x2 means property 49 changed,
 * and 0x4 means a full invalidation.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapter;

public class PreOrderItemBinding2 extends AbstractPreOrderItemBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.cart_button, 6);
    sViewsWithIds.put(R.id.checkbox_layout, 7);
    sViewsWithIds.put(R.id.icon_edit_button, 8);
    sViewsWithIds.put(R.id.boost_layout, 9);
    sViewsWithIds.put(R.id.check_button, 10);
    sViewsWithIds.put(R.id.like_layout, 11);
  }

  // dirty flag
  private long dirtyFlags = -1L;

  public PreOrderItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has twelve slots; the id table fills indices 6 to 11 and the tagged views take the
    // lower indices.
    this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }

  private PreOrderItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that setViewModel registers the
    // model in.
    super(bindingComponent, root, 1

        , (android.widget.ImageView) bindings[10], (android.widget.TextView) bindings[4], (android.widget.RelativeLayout) bindings[6], (android.widget.FrameLayout) bindings[7],

        (android.widget.ImageView) bindings[1], (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[11], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],

        (android.widget.LinearLayout) bindings[3], (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[2], (android.widget.ImageView) bindings[8]);
    this.bottomRow.setTag(null);
    this.coverImage.setTag(null);
    this.footerRow.setTag(null);
    this.priceText.setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x4 is part of all three masks tested in executeBindings (0x7, 0x5 and 0x4), so a full
      // invalidation runs every block, including the color filters.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 135 is handled; passing an object of another type for it throws ClassCastException
    // at the cast.
    if (135 == variableId) {
      setViewModel((com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel viewModel) {
    // Registering before assigning moves slot 0's observation from the previous model to this one,
    // so later property changes on the old model no longer mark this binding dirty.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel ViewModel, int fieldId) {
    // Field id 0 sets bit 0x1, the same bit as replacing the model, so every text, every size and
    // the cover are redrawn.
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so bits set while this pass runs are kept
    // for the next pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String viewModelSubtitle = null;
    int viewModelIconRes = 0;
    com.dorvoza.readawrite.ui.profile.preorder.viewmodel.PreOrderItemViewModel viewModel = this.viewModel;
    int viewModelTextSizeRes = 0;
    java.lang.String viewModelCoverUrl = null;
    java.lang.String viewModelAuthorName = null;
    java.lang.String viewModelSizeLabel = null;
    java.lang.String viewModelTitle = null;

    // The cover URL is read for any of the three bits. With a null model it stays null and is
    // still passed to the image loader.
    if ((dirtyFlags & 0x7L) != 0) {



        // read viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // read viewModel != null ? viewModel.coverUrl : null
        java.lang.String viewModelCoverUrlGet = null;
        // read viewModel
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


          // read viewModel.coverUrl
          viewModelCoverUrlGet = viewModel.getCoverUrl();
        }
        viewModelCoverUrl = viewModelCoverUrlGet;
    }
    // Texts and size resources are read only for bits 0x1 or 0x4. With a null model they stay null
    // and 0, and those defaults are still applied below.
    if ((dirtyFlags & 0x5L) != 0) {



        if (viewModel != null) {
          // read viewModel.iconRes
          viewModelIconRes = viewModel.getIconRes();
          // read viewModel.authorName
          viewModelAuthorName = viewModel.getAuthorName();
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
          // read viewModel.sizeLabel
          viewModelSizeLabel = viewModel.getSizeLabel();
          // read viewModel.textSizeRes
          viewModelTextSizeRes = viewModel.getLabelRes();
        }
    }
    // This block uses the same 0x5 mask as the reads above, so these setters never receive values
    // whose reads were skipped.
    if ((dirtyFlags & 0x5L) != 0) {
      format.BindingAdapters.setText(this.priceText, viewModelSizeLabel);
      format.BindingAdapters.setText(this.subtitleText, viewModelTitle);
      ViewBindingAdapters.setTextSizeRes(this.subtitleText, viewModelIconRes);
      format.BindingAdapters.setText(this.titleText, viewModelAuthorName);
      ViewBindingAdapters.setTextSizeRes(this.titleText, viewModelTextSizeRes);
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // This runs for any dirty bit, so a change to property 49 alone still reaches the loader;
      // the last two arguments are fixed as 0 and null.
      ViewBindingAdapters.loadImageWithPlaceholder(this.coverImage, viewModelCoverUrl, 0, null);
    }
    // The color filters do not depend on the model, so they are applied only on a full
    // invalidation, which happens at construction and after each invalidateAll.
    if ((dirtyFlags & 0x4L) != 0) {
      ViewBindingAdapters.applyColorFilterLinear(this.footerRow, true);
      ViewBindingAdapters.applyColorFilterText(this.priceText, true);
    }
  }
}
