/*
 * Binds a list bottom sheet's view model to its title TextView and RecyclerView. Each source that
 * can change a view owns a bit in mDirtyFlags: the hideTitle LiveData is observed under two local
 * slots (bits 0x1 and 0x2), the title LiveData under slot 2 (0x4), a new view model sets 0x8 and a
 * full invalidation sets 0x10. Observer callbacks and setViewModel only set bits and request a
 * rebind. executeBindings later takes and clears the bits under the lock, re-reads only the values
 * those bits cover, and writes them to the views.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetViewModel;

public class BottomSheetBinding extends BottomSheetListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Gives the shadow view slot 3 of the bindings array, found by its id; the private constructor
   * casts that slot to the ImageView handed to the superclass.
   */
  private static final SparseIntArray sViewsWithIds;

  private final ConstraintLayout rootLayout;

  /**
   * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x10
   * before any binding pass runs.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.shadowView, 3);
  }

  public BottomSheetBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root ConstraintLayout, 1 the title TextView, 2 the RecyclerView and 3
    // the shadow ImageView, as the private constructor casts them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  /**
   * Slot 0 callback: fieldId 0 means the LiveData value changed, so bit 0x1 (bottom margin) is
   * marked and true asks for a rebind.
   */
  private boolean onHideTitleChanged(LiveData<Boolean> localHideTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Same hideTitle LiveData, registered separately under slot 1, so its change marks bit 0x2,
   * which only the title visibility step tests.
   */
  private boolean onHideTitleChangedInverse(LiveData<Boolean> localHideTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleChanged(LiveData<String> title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Routes a change to the handler of the slot it was registered under in executeBindings; an
   * unknown slot reports no change.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onHideTitleChanged((LiveData<Boolean>) object, fieldId);
      case 1 :
        return onHideTitleChangedInverse((LiveData<Boolean>) object, fieldId);
      case 2 :
        return onTitleChanged((LiveData<String>) object, fieldId);
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only id 135 is accepted, as the view model; any other id leaves the binding untouched and
    // returns false.
    if (135 == variableId) {
      setViewModel((ListBottomSheetViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the same lock the setters use, so a change arriving while
    // views are written sets a fresh bit and causes another pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float bottomMarginValue = 0;
    LiveData<Boolean> viewModelHideTitle = null;
    LiveData<String> viewModelTitle = null;
    java.lang.String viewModelTitleValue = null;
    boolean viewModelHideTitle0 = false;
    Resources resources = null;
    int bottomMarginDimen = 0;
    com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetViewModel viewModel = mViewModel;
    boolean localHideTitleInverse = false;

    // 0x1f covers all five bits; each mask below also includes 0x10 and 0x8, so a full
    // invalidation or a new view model refreshes all three view properties.
    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 = 0x10 | 0x8 | 0x1: the bottom margin is recomputed on invalidation, a new view model
      // or a hideTitle change.
      if (((dirtyFlags & 0x19L) != 0)) {

        if (viewModel != null) {
          // read viewModel.hideTitle
          viewModelHideTitle = viewModel.isHideTitle();
        }
        // Registering each pass moves the slot 0 observer to the current model's LiveData; with
        // null it just unregisters, so an old model's LiveData stops marking bits.
        updateLiveDataRegistration(0, viewModelHideTitle);


        // read viewModel.hideTitle.getValue()
        viewModelHideTitle0 = ViewDataBinding.safeUnbox(viewModelHideTitle != null ? viewModelHideTitle.getValue() : null);
        if ((dirtyFlags & 0x19L) != 0) {
          if(viewModelHideTitle0) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }


        // the list's bottom margin depends on whether the title is hidden
        resources = mRecyclerView.getResources();
        // safeUnbox turns a null view model, null LiveData or null value into false, so each of
        // those cases picks the second dimension id.
        if (viewModelHideTitle0) {
          bottomMarginDimen = 2131165184;
        } else {
          bottomMarginDimen = 2131165185;
        }
        // getDimension gives a float pixel value, passed unchanged to setBottomMargin.
        bottomMarginValue = resources.getDimension(bottomMarginDimen);
      }
      if (((dirtyFlags & 0x1aL) != 0)) {

        if (viewModel != null) {
          // read viewModel.hideTitle
          viewModelHideTitle = viewModel.isHideTitle();
        }
        updateLiveDataRegistration(1, viewModelHideTitle);


        // read !viewModel.hideTitle.getValue()
        localHideTitleInverse = !(ViewDataBinding.safeUnbox(viewModelHideTitle != null ? viewModelHideTitle.getValue() : null));
      }
      // 0x1c: title text; a null view model or LiveData leaves the value null, and setText
      // receives that null as is.
      if (((dirtyFlags & 0x1cL) != 0)) {

        if (viewModel != null) {
          // read viewModel.title
          viewModelTitle = viewModel.getTitle();
        }
        updateLiveDataRegistration(2, viewModelTitle);


        if (viewModelTitle != null) {
          // read viewModel.title.getValue()
          viewModelTitleValue = viewModelTitle.getValue();
        }
      }
    }
    // Views are written only after all reads, each under the same mask that computed its value, so
    // a local still holding its default is not applied.
    if ((dirtyFlags & 0x19L) != 0) {

      ViewBindingAdapters.setBottomMargin(this.mRecyclerView, bottomMarginValue);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      BindingAdapters.setText(this.mTitle, viewModelTitleValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The title shows when hideTitle is false; for example a null value unboxes to false, the
      // inverse is true, and the title is visible.
      ViewBindingAdapters.setVisibleOrInvisible(this.mTitle, localHideTitleInverse);
    }
  }

  @Override
  public void setViewModel(@Nullable com.dorvoza.readawrite.ui.view.listbottomsheet.ListBottomSheetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    // Bit 0x8 re-reads every LiveData from the new model; notifyPropertyChanged informs this
    // binding's observers, then requestRebind schedules executeBindings.
    synchronized (this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    // Replaces rather than ORs the flags; 0x10 is in every mask, so every view is rebound on the
    // next pass.
    synchronized (this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  private BottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local field slots, matching slots 0 to 2 routed in onFieldChange.
    super(bindingComponent, root, 3
        , (android.widget.ImageView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tags on the mapped views after mapBindings has read them; setRootTag then ties
    // the root view to this binding.
    this.rootLayout.setTag(null);
    this.mRecyclerView.setTag(null);
    this.mTitle.setTag(null);
    setRootTag(root);
    // Forces the first pass to bind every view.
    invalidateAll();
  }
}
