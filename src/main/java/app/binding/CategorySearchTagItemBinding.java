/*
 * Binds a tag row view model to a RelativeLayout root, a title TextView and an icon ImageView, and
 * routes icon clicks to a TagTextListener. Each source of change sets one bit in dirtyFlags under
 * the object lock. Those sources are the six field-change handlers (reached through onFieldChange
 * for observables registered under local ids 0 to 5), setViewModel, setListener and invalidateAll.
 * executeBindings then swaps the flags to zero, re-reads only the values whose mask meets the
 * captured bits and re-registers each observable it reads. clickItem fetches the current listener
 * and view model when the click happens, so a listener change needs no view update.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAttributeAdapters;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.search.TagTextListener;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.ui.store.storecategory.adapter.CategorySearchTagItemViewModel;

public class CategorySearchTagItemBinding
  extends CategorySearchTagBinding
  implements IndexedClickListener.ClickHandler
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Created once in the constructor and attached to the icon only when a pass sees the full-rebind
   * bit 0x80.
   */
  private final View.OnClickListener clickListener;
  // one bit per observed field, 0x40 = listener, 0x80 = full rebind
  private long dirtyFlags = -1L;
  private final RelativeLayout rootLayout;
  
  private CategorySearchTagItemBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // mapBindings fills the array by binding index: 0 is the root layout, 1 the title, 2 the icon.
    // The 6 is the number of local observable ids, 0 to 5, used by updateRegistration and
    // onFieldChange.
    super(paramDataBindingComponent, paramView, 6, (ImageView)paramArrayOfObject[2], (TextView)paramArrayOfObject[1]);
    icon.setTag(null);
    rootLayout = ((RelativeLayout)paramArrayOfObject[0]);
    rootLayout.setTag(null);
    title.setTag(null);
    setRootTag(paramView);
    clickListener = new IndexedClickListener(this, 1);
    // Sets dirtyFlags to 0x80 and requests a rebind, so the first executeBindings applies every
    // value and attaches the click listener.
    invalidateAll();
  }
  
  public CategorySearchTagItemBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // Maps the three tagged views under the inflated root into the array the private constructor
    // reads.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  private boolean onChangeDisplayCount(ObservableInt paramObservableInt, int paramInt)
  {
    // Only a notification with property id 0 marks the bit and returns true. Any other id returns
    // false and requests no rebind. The five handlers below follow the same rule with their own
    // bit.
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x20;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeIcon(ObservableField<Drawable> paramObservableField, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x8;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeLabelColor(ObservableInt paramObservableInt, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x2;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeIconHeight(ObservableInt paramObservableInt, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x4;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeTextColor(ObservableInt paramObservableInt, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  private boolean onChangeViewModel(CategorySearchTagItemViewModel paramCategorySearchTagItemViewModel, int paramInt)
  {
    if (paramInt == 0) {
      synchronized (this)
      {
        dirtyFlags |= 0x10;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    // Dispatches on the local id given to updateRegistration: 0 border color, 1 elevation, 2
    // selected, 3 background, 4 the view model itself, 5 icon size. An unknown id returns false.
    if (paramInt1 != 0)
    {
      if (paramInt1 != 1)
      {
        if (paramInt1 != 2)
        {
          if (paramInt1 != 3)
          {
            if (paramInt1 != 4)
            {
              if (paramInt1 != 5) {
                return false;
              }
              return onChangeDisplayCount((ObservableInt)paramObject, paramInt2);
            }
            return onChangeViewModel((CategorySearchTagItemViewModel)paramObject, paramInt2);
          }
          return onChangeIcon((ObservableField)paramObject, paramInt2);
        }
        return onChangeIconHeight((ObservableInt)paramObject, paramInt2);
      }
      return onChangeLabelColor((ObservableInt)paramObject, paramInt2);
    }
    return onChangeTextColor((ObservableInt)paramObject, paramInt2);
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Returns false for any variable id other than these two, telling the caller the variable was
    // not taken.
    if (69 == paramInt) {
      setListener((TagTextListener)paramObject);
    } else {
      if (135 != paramInt) {
        return false;
      }
      setViewModel((CategorySearchTagItemViewModel)paramObject);
    }
    return true;
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    // Capturing and clearing the flags in one locked step means a change arriving during the pass
    // sets fresh bits for the next pass instead of being lost.
    synchronized (this)
    {
      l = dirtyFlags;
      dirtyFlags = 0L;
    }
    CategorySearchTagItemViewModel localCategorySearchTagItemViewModel = tagViewModel;
    int i;
    int j;
    int k;
    Drawable localDrawable;
    String str;
    int m;
    // 0xBF is every bit except 0x40, so a listener change on its own reads and applies nothing.
    if ((l & 0xBF) != 0L)
    {
      // Each mask is the value's own bit plus 0x10 (view model swap) and 0x80 (full rebind); e.g.
      // 0x91 fires on a border color change, a setViewModel or invalidateAll. With no view model,
      // updateRegistration gets null and the value falls back to 0.
      if ((l & 0x91) != 0L)
      {
        ObservableInt localObservableInt;
        if (localCategorySearchTagItemViewModel != null) {
          localObservableInt = localCategorySearchTagItemViewModel.getBorderColor();
        } else {
          localObservableInt = null;
        }
        updateRegistration(0, localObservableInt);
        if (localObservableInt != null) {
          i = localObservableInt.get();
        } else {
          i = 0;
        }
      }
      else
      {
        i = 0;
      }
      if ((l & 0x92) != 0L)
      {
        ObservableInt localObservableInt;
        if (localCategorySearchTagItemViewModel != null) {
          localObservableInt = localCategorySearchTagItemViewModel.getElevation();
        } else {
          localObservableInt = null;
        }
        updateRegistration(1, localObservableInt);
        if (localObservableInt != null) {
          j = localObservableInt.get();
        } else {
          j = 0;
        }
      }
      else
      {
        j = 0;
      }
      if ((l & 0x94) != 0L)
      {
        ObservableInt localObservableInt;
        if (localCategorySearchTagItemViewModel != null) {
          localObservableInt = localCategorySearchTagItemViewModel.getSelected();
        } else {
          localObservableInt = null;
        }
        updateRegistration(2, localObservableInt);
        if (localObservableInt != null) {
          k = localObservableInt.get();
        } else {
          k = 0;
        }
      }
      else
      {
        k = 0;
      }
      if ((l & 0x98) != 0L)
      {
        ObservableField<Drawable> localObservableField;
        if (localCategorySearchTagItemViewModel != null) {
          localObservableField = localCategorySearchTagItemViewModel.getBackground();
        } else {
          localObservableField = null;
        }
        updateRegistration(3, localObservableField);
        if (localObservableField != null) {
          localDrawable = localObservableField.get();
        } else {
          localDrawable = null;
        }
      }
      else
      {
        localDrawable = null;
      }
      // The name is read directly rather than observed, so it refreshes only on a view model swap
      // or a full rebind.
      if (((l & 0x90) != 0L) && (localCategorySearchTagItemViewModel != null)) {
        str = localCategorySearchTagItemViewModel.getName();
      } else {
        str = null;
      }
      if ((l & 0xB0) != 0L)
      {
        ObservableInt localObservableInt;
        if (localCategorySearchTagItemViewModel != null) {
          localObservableInt = localCategorySearchTagItemViewModel.getIconSize();
        } else {
          localObservableInt = null;
        }
        updateRegistration(5, localObservableInt);
        if (localObservableInt != null) {
          m = localObservableInt.get();
        } else {
          m = 0;
        }
      }
      else
      {
        m = 0;
      }
    }
    else
    {
      i = 0;
      j = 0;
      k = 0;
      localDrawable = null;
      str = null;
      m = 0;
    }
    // The listener is attached only on a full rebind and stays on the icon through later partial
    // passes.
    if ((l & 0x80) != 0L) {
      icon.setOnClickListener(clickListener);
    }
    // Worked example: if only the selected value changed, l is 0x4 and only the root height is
    // reapplied; after setViewModel, l is 0x10 and all six updates below run.
    if ((l & 0x94) != 0L) {
      ViewBindingAdapters.setHeightPx(rootLayout, k);
    }
    if ((l & 0x98) != 0L) {
      BackgroundBindingAdapter.setBackgroundDrawable(rootLayout, localDrawable);
    }
    if ((l & 0xB0) != 0L) {
      ListBindingAdapters.setMarginRes(rootLayout, m);
    }
    if ((l & 0x90) != 0L) {
      BindingAdapters.setText(title, str);
    }
    if ((l & 0x91) != 0L) {
      title.setTextColor(i);
    }
    if ((l & 0x92) != 0L) {
      ImageBindingAdapter.setTextColorRes(title, j);
    }
  }
  
  public void setListener(TagTextListener paramTagTextListener)
  {
    // The 0x40 bit triggers no view work in executeBindings; the new listener is simply picked up
    // by clickItem on the next click.
    searchHandler = paramTagTextListener;
    synchronized (this)
    {
      dirtyFlags |= 0x40;
    }
    notifyPropertyChanged(69);
    super.requestRebind();
  }
  
  public void setViewModel(CategorySearchTagItemViewModel paramCategorySearchTagItemViewModel)
  {
    // Registering under id 4 before storing means a notification from the view model itself sets
    // 0x10 through onFieldChange, which re-reads all its values.
    updateRegistration(4, paramCategorySearchTagItemViewModel);
    tagViewModel = paramCategorySearchTagItemViewModel;
    synchronized (this)
    {
      dirtyFlags |= 0x10;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Stays true while any bit is set, including the listener-only 0x40, until executeBindings
      // clears them.
      if (dirtyFlags == 0L) {
        return false;
      }
    }
    return true;
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 0x80 instead of ORing is enough, because every mask in executeBindings includes
      // 0x80.
      dirtyFlags = 128L;
    }
    requestRebind();
  }
  
  @Override
  public final void clickItem(int paramInt, View paramView)
  {
    TagTextListener localTagTextListener = searchHandler;
    CategorySearchTagItemViewModel localCategorySearchTagItemViewModel = tagViewModel;
    if ((localTagTextListener != null) && (localCategorySearchTagItemViewModel != null)) {
      localTagTextListener.onTagTextChanged(localCategorySearchTagItemViewModel.getName());
    }
  }
}
