/*
 * Binds a RichTextItem to a layout rooted in a ConstraintLayout, showing or hiding its title and
 * subtitle text views from the item's getExpanded(). Setters store values in fields of
 * LunarWriteHomeContentBinding and set bits in mDirtyFlags under the instance lock. requestRebind
 * then schedules executeBindings, which takes and clears the bits and applies only the updates
 * they select. No field is observed, so a change inside the item shows only after the item is set
 * again or invalidateAll runs.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

public class ArticleListBinding4 extends LunarWriteHomeContentBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps three view ids to slots 3, 4 and 5 of the six-slot array built by mapBindings; slots 0, 1
   * and 2 hold the root layout and the two text views, as the casts in the private constructor
   * show.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.moreFictionLayout, 3);
    sViewsWithIds.put(R.id.moreFiction, 4);
    sViewsWithIds.put(R.id.sectionList, 5);
  }

  // views
  @NonNull private final ConstraintLayout rootLayout27;
  // state
  private long mDirtyFlags = -1L;

  public ArticleListBinding4(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ArticleListBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 is the number of observed local fields, which is why onFieldChange has no case that
    // returns true.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
    );
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    this.rootLayout27 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout27.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x4 is the full-refresh bit and lies inside the 0x6 mask in executeBindings, so the
        // first pass applies visibility even before any item is set, passing false.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids other than 69 and 135 return false so the caller learns this layout has no such
    // variable; a value of the wrong type throws ClassCastException at the cast.
    if (69 == variableId) {
      setArticleHandler((reader.chapter.presenter.ArticleHandler) variable);
    }
    else if (135 == variableId) {
      setPublisherViewModel((app.items.RichTextItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Only stores the value: no dirty bit is set and no rebind is requested.
   */
  public void setArticleHandler(@Nullable reader.chapter.presenter.ArticleHandler ArticleHandler) {
    this.headerViewModel = ArticleHandler;
  }

  public void setPublisherViewModel(@Nullable app.items.RichTextItem PublisherViewModel) {
    this.listViewModel = PublisherViewModel;
    // Bit 0x2 marks a new item and makes the next pass re-read getExpanded. Example: flags 0
    // become 0x2, and 0x2 & 0x6 = 0x2 is nonzero; with a null item both views receive false.
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default :
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean publisherViewModelExpandedViewVISIBLEViewGONE = false;
    app.items.RichTextItem publisherViewModel = listViewModel;

    if ((dirtyFlags & 0x6L) != 0) {

        if (publisherViewModel != null) {
          // read publisherViewModel.expanded
          publisherViewModelExpandedViewVISIBLEViewGONE = publisherViewModel.getExpanded();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, publisherViewModelExpandedViewVISIBLEViewGONE);
      app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.titleText, publisherViewModelExpandedViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 1 (0x2L): publisherViewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
