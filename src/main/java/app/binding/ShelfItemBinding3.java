/*
 * Binds a MyShelfFilterItem to a layout of three LinearLayouts: the title text and its color, the
 * cover and status drawables come from observable fields, and the second and third layouts follow
 * the negated isChecked. Setters and observable changes each mark their own bit in mDirtyFlags,
 * and executeBindings clears the bits under the lock and redoes only the reads and view updates
 * whose masks they hit. Clicks reach clickItem through three IndexedClickListeners whose ids
 * select a MyShelfView call. The handler is read only at click time, so replacing it needs no view
 * update.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import app.myreading.items.MyShelfFilterItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.myreading.myshelf.MyShelfView;

public class ShelfItemBinding3 extends ShelfItemBinding2 implements IndexedClickListener.ClickHandler {

  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the title view is located by id, into slot 6 of the seven-slot array; the other views
   * come from slots 0 to 5 as cast in the private constructor.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

  static {
    sViewsWithIds.put(R.id.titleText, 6);
  }

  // views
  @NonNull private final android.widget.LinearLayout firstLayout;
  @NonNull private final android.widget.LinearLayout secondLayout;
  @NonNull private final android.widget.LinearLayout thirdLayout;
  // listeners
  @Nullable private final android.view.View.OnClickListener callback3;
  @Nullable private final android.view.View.OnClickListener callback2;
  @Nullable private final android.view.View.OnClickListener callback1;
  // state
  private long mDirtyFlags = -1L;

  public ShelfItemBinding3(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ShelfItemBinding3(
    androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four observed slots, matching onFieldChange: 0 sortTitle, 1 allIcon, 2 tintColor, 3
    // checkIcon.
    super(bindingComponent, root, 4
      , (android.widget.ImageView) bindings[4]
      , (android.widget.ImageView) bindings[6]
      , (android.widget.ImageView) bindings[5]
      , (android.widget.TextView) bindings[2]
    );
    this.coverImage.setTag(null);
    this.statusIcon.setTag(null);
    this.firstLayout = (android.widget.LinearLayout) bindings[0];
    this.firstLayout.setTag(null);
    this.secondLayout = (android.widget.LinearLayout) bindings[1];
    this.secondLayout.setTag(null);
    this.thirdLayout = (android.widget.LinearLayout) bindings[3];
    this.thirdLayout.setTag(null);
    this.titleText.setTag(null);
    this.setRootTag(root);
    // listeners
    callback3 = new IndexedClickListener(this, 3);
    // Each listener carries this binding as its handler and an id, 3 above and 2 and 1 here, which
    // clickItem switches on.
    callback2 = new IndexedClickListener(this, 2);
    callback1 = new IndexedClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x40 lies in every mask in executeBindings, so a full refresh redoes every read and view
        // update and attaches the listeners.
        mDirtyFlags = 0x40L;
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
    // Id 69 routes to the handler and 135 to the view model; any other id returns false, and a
    // value of the wrong type throws ClassCastException at the cast.
    boolean variableSet = true;
    if (69 == variableId) {
      setShelfItemHandler((MyShelfView) variable);
    }
    else if (135 == variableId) {
      setShelfItemViewModel((MyShelfFilterItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  /**
   * Bit 0x10 falls in none of the masks in executeBindings, so setting a handler schedules a pass
   * that changes no view; clickItem reads shelfViewModel at click time instead. Example: 0x10 &
   * 0x6f = 0, so every branch is skipped.
   */
  public void setShelfItemHandler(@Nullable MyShelfView ShelfItemHandler) {
    this.shelfViewModel = ShelfItemHandler;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }

  /**
   * Bit 0x20 is in every mask that depends on the view model, so a new one re-reads all five
   * values and re-registers the four observables.
   */
  public void setShelfItemViewModel(@Nullable MyShelfFilterItem ShelfItemViewModel) {
    this.shelfPresenter = ShelfItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots correspond to the updateRegistration calls in executeBindings; an unknown slot returns
    // false and marks nothing.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeIconDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
      case 2 :
        return onChangeRecommendCount((ObservableInt) object, fieldId);
      case 3 :
        return onChangeCoverDrawable((ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeTitle(ObservableField<java.lang.String> object, int fieldId) {
    // Only fieldId 0, a change of the whole observable, is recorded; the three handlers below
    // follow the same shape with bits 0x2, 0x4 and 0x8.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIconDrawable(ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecommendCount(ObservableInt object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeCoverDrawable(ObservableField<android.graphics.drawable.Drawable> object, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock lets a change that arrives mid-pass set fresh bits and
    // get a later pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.databinding.ObservableField<java.lang.String> shelfItemViewModelSortTitle = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> shelfItemViewModelAllIcon = null;
    int shelfItemViewModelTintColor = 0;
    boolean shelfItemViewModelIsCheckedViewINVISIBLEViewGONE = false;
    MyShelfFilterItem shelfPresenter = this.shelfPresenter;
    java.lang.String shelfItemViewModelSortTitleJavaLangStringObjectNull = null;
    android.graphics.drawable.Drawable shelfItemViewModelAllIconJavaLangObjectNullDrawable = null;
    androidx.databinding.ObservableInt shelfItemViewModelTintColorJavaLangObjectNullInt = null;
    androidx.databinding.ObservableField<android.graphics.drawable.Drawable> shelfItemViewModelCheckIcon = null;
    android.graphics.drawable.Drawable shelfItemViewModelCheckIconJavaLangObjectNullDrawable = null;
    boolean shelfItemViewModelIsChecked = false;

    // 0x6f covers every bit that needs a read; 0x10 is absent. Example: sortTitle changes and
    // onChangeTitle sets 0x1; 0x1 & 0x61 is nonzero while 0x62, 0x64, 0x68 and 0x60 all give 0, so
    // only the title text is re-read and set.
    if ((dirtyFlags & 0x6fL) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

          if (shelfPresenter != null) {
            // read shelfItemViewModel.sortTitle
            shelfItemViewModelSortTitle = shelfPresenter.getSortTitle();
          }
          // Registers the current observable in slot 0 in place of any earlier one, so a new view
          // model's title is watched; a null value leaves the slot unwatched.
          updateRegistration(0, shelfItemViewModelSortTitle);

          if (shelfItemViewModelSortTitle != null) {
            // read shelfItemViewModel.sortTitle.get()
            shelfItemViewModelSortTitleJavaLangStringObjectNull = shelfItemViewModelSortTitle.get();
          }
      }
      if ((dirtyFlags & 0x62L) != 0) {

          if (shelfPresenter != null) {
            // read shelfItemViewModel.allIcon
            shelfItemViewModelAllIcon = shelfPresenter.getAllIcon();
          }
          updateRegistration(1, shelfItemViewModelAllIcon);

          if (shelfItemViewModelAllIcon != null) {
            // read shelfItemViewModel.allIcon.get()
            shelfItemViewModelAllIconJavaLangObjectNullDrawable = shelfItemViewModelAllIcon.get();
          }
      }
      if ((dirtyFlags & 0x64L) != 0) {

          if (shelfPresenter != null) {
            // read shelfItemViewModel.tintColor
            shelfItemViewModelTintColorJavaLangObjectNullInt = shelfPresenter.getTintColor();
          }
          updateRegistration(2, shelfItemViewModelTintColorJavaLangObjectNullInt);

          // With a null view model or observable the color stays 0, which as an ARGB color int is
          // fully transparent.
          if (shelfItemViewModelTintColorJavaLangObjectNullInt != null) {
            // read shelfItemViewModel.tintColor.get()
            shelfItemViewModelTintColor = shelfItemViewModelTintColorJavaLangObjectNullInt.get();
          }
      }
      if ((dirtyFlags & 0x68L) != 0) {

          if (shelfPresenter != null) {
            // read shelfItemViewModel.checkIcon
            shelfItemViewModelCheckIcon = shelfPresenter.getCheckIcon();
          }
          updateRegistration(3, shelfItemViewModelCheckIcon);

          if (shelfItemViewModelCheckIcon != null) {
            // read shelfItemViewModel.checkIcon.get()
            shelfItemViewModelCheckIconJavaLangObjectNullDrawable = shelfItemViewModelCheckIcon.get();
          }
      }
      // isChecked is a plain getter, not registered for observation, so it is re-read only when
      // the view model is replaced (0x20) or on a full refresh (0x40).
      if ((dirtyFlags & 0x60L) != 0) {

          if (shelfPresenter != null) {
            // read shelfItemViewModel.isChecked
            shelfItemViewModelIsChecked = shelfPresenter.isChecked();
          }

        // read !shelfItemViewModel.isChecked
        shelfItemViewModelIsCheckedViewINVISIBLEViewGONE = !shelfItemViewModelIsChecked;
      }
    }
    if ((dirtyFlags & 0x62L) != 0) {
      app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.coverImage, shelfItemViewModelAllIconJavaLangObjectNullDrawable);
    }
    // The listeners depend on no variable, so they are attached only on a full refresh: statusIcon
    // gets id 3, secondLayout id 1 and thirdLayout id 2.
    if ((dirtyFlags & 0x40L) != 0) {
      this.statusIcon.setOnClickListener(callback3);
      this.secondLayout.setOnClickListener(callback1);
      this.thirdLayout.setOnClickListener(callback2);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      app.binding.adapters.ImageBindingAdapter.setImageDrawable(this.statusIcon, shelfItemViewModelCheckIconJavaLangObjectNullDrawable);
    }
    // Both layouts receive the negated isChecked; a null view model counts as not checked, so they
    // receive true.
    if ((dirtyFlags & 0x60L) != 0) {
      app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.secondLayout, shelfItemViewModelIsCheckedViewINVISIBLEViewGONE);
      app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.thirdLayout, shelfItemViewModelIsCheckedViewINVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      format.TextBindingAdapter.setTextValue(this.titleText, shelfItemViewModelSortTitleJavaLangStringObjectNull);
    }
    if ((dirtyFlags & 0x64L) != 0) {
      this.titleText.setTextColor(shelfItemViewModelTintColor);
    }
  }

  /**
   * Reads the current handler and view model when the click happens; ids 1 and 2 need only the
   * handler, id 3 needs both, and a null value or an unknown id makes the click do nothing.
   */
  @Override
  public final void clickItem(int sourceId, View callbackArg_0) {

    switch(sourceId) {
      case 1: {
        MyShelfView shelfHandler = shelfViewModel;

        // shelfHandler != null
        boolean shelfHandlerJavaLangObjectNull = false;

        shelfHandlerJavaLangObjectNull = (shelfHandler) != (null);
        if (shelfHandlerJavaLangObjectNull) {

          shelfHandler.hideProgress();
        }
        break;
      }
      case 2: {
        MyShelfView shelfHandler = shelfViewModel;

        // shelfHandler != null
        boolean shelfHandlerJavaLangObjectNull = false;

        shelfHandlerJavaLangObjectNull = (shelfHandler) != (null);
        if (shelfHandlerJavaLangObjectNull) {

          shelfHandler.refreshShelf();
        }
        break;
      }
      case 3: {
        MyShelfView shelfHandler = shelfViewModel;
        MyShelfFilterItem shelfItemViewModel = shelfPresenter;

        // shelfItemViewModel != null
        boolean shelfItemViewModelJavaLangObjectNull = false;
        // shelfHandler != null
        boolean shelfHandlerJavaLangObjectNull = false;

        shelfItemViewModelJavaLangObjectNull = (shelfItemViewModel) != (null);
        shelfHandlerJavaLangObjectNull = (shelfHandler) != (null);
        if ((shelfHandlerJavaLangObjectNull) && (shelfItemViewModelJavaLangObjectNull)) {

          shelfHandler.bindEmptyState(shelfItemViewModel.getAllChecked());
        }
        break;
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): shelfItemViewModel.sortTitle
      flag 1 (0x2L): shelfItemViewModel.allIcon
      flag 2 (0x4L): shelfItemViewModel.tintColor
      flag 3 (0x8L): shelfItemViewModel.checkIcon
      flag 4 (0x10L): shelfItemHandler
      flag 5 (0x20L): shelfItemViewModel
      flag 6 (0x40L): null
  flag mapping end*/
}
