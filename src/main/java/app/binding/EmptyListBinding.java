/*
 * Binds an ItemGroup to a layout holding an empty-state container and a RecyclerView, feeding the
 * group's item list to the list and setting the container's visibility from whether that list is
 * empty. setModel stores the group, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2;
 * executeBindings acts on either bit. Nothing inside the group is observed, so its changes show
 * only after setModel or invalidateAll.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ListBindingAdapters;
import app.model3.ItemGroup;
import app.model3.ListItem2;

import java.util.List;

public class EmptyListBinding
  extends AbstractListBinding
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // 0x1 = model, 0x2 = full rebind
  private long dirtyFlags = -1L;
  private final LinearLayout emptyContainer;
  private final RecyclerView recyclerView;
  private final LinearLayout rootLayout;
  
  private EmptyListBinding(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject)
  {
    // Zero observable slots, which is why onFieldChange returns false and never marks anything
    // dirty.
    super(paramDataBindingComponent, paramView, 0);
    rootLayout = ((LinearLayout)paramArrayOfObject[0]);
    rootLayout.setTag(null);
    emptyContainer = ((LinearLayout)paramArrayOfObject[1]);
    emptyContainer.setTag(null);
    recyclerView = ((RecyclerView)paramArrayOfObject[2]);
    recyclerView.setTag(null);
    setRootTag(paramView);
    // Sets the full-rebind bit so the first pass applies the initial, possibly null, model.
    invalidateAll();
  }
  
  public EmptyListBinding(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 3, sIncludes, sViewsWithIds));
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    if (135 == paramInt)
    {
      setModel((ItemGroup)paramObject);
      return true;
    }
    return false;
  }
  
  public void setModel(ItemGroup paramItemGroup)
  {
    listModel = paramItemGroup;
    synchronized (this)
    {
      dirtyFlags |= 0x1;
    }
    notifyPropertyChanged(135);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l;
    synchronized (this)
    {
      l = dirtyFlags;
      dirtyFlags = 0L;
    }
    ItemGroup localItemGroup = listModel;
    int i = 0;
    long changed = l & 0x3;
    List<ListItem2> localList;
    if (changed != 0L)
    {
      if (localItemGroup != null) {
        localList = localItemGroup.getItems();
      } else {
        localList = null;
      }
      boolean bool;
      // A null group or null list counts as not empty, so the container keeps visibility 0 and the
      // RecyclerView is given null items.
      if (localList != null) {
        bool = localList.isEmpty();
      } else {
        bool = false;
      }
      if (changed != 0L) {
        // Worked example: a group with zero items gives bool true and i = 8, hiding the container;
        // one or more items leave i at 0.
        if (bool) {
          l |= 0x8;
        } else {
          l |= 0x4;
        }
      }
      // 8 == View.GONE
      if (bool) {
        i = 8;
      }
    }
    else
    {
      localList = null;
    }
    // Visibility and items are pushed together whenever the model bit or the full-rebind bit was
    // captured.
    if ((l & 0x3) != 0L)
    {
      emptyContainer.setVisibility(i);
      ViewBindingAdapters.setItems(recyclerView, localList, (Object) null);
    }
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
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
      // Assigns 0x2 rather than ORing, since 0x2 alone satisfies the 0x3 mask in executeBindings.
      dirtyFlags = 2L;
    }
    requestRebind();
  }
}
