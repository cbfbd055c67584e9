/*
 * Binds a search-content layout to five variables and two observed booleans: it shows or hides
 * three views, attaches a recycler adapter and routes three click listeners. Each setter stores
 * its value, sets one bit in mDirtyFlags under the object lock, notifies its property id and
 * requests a rebind. executeBindings then takes and clears the mask in one locked step and touches
 * only the views whose input bits are set. Changes inside the observed booleans arrive through
 * onFieldChange, which sets their bits the same way, and clickItem sends each click to the filter
 * or sort variable by listener index.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ItemRecyclerAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.search.SearchParamsUpdater;
import app.search.SearchViewModel;
import app.search.SuggestRefresher;
import app.search.TagSearchView;
import app.search.TagSearchViewModel;
import app.ui.listener.IndexedClickListener;

import com.google.android.material.imageview.ShapeableImageView;

public class ContentSwitchBinding extends ListItemBinding13 implements IndexedClickListener.ClickHandler {
   @Nullable
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps four view ids to binding slots 5 to 8 of the nine-slot array that mapBindings returns.
    */
   @Nullable
   private static final SparseIntArray sViewsWithIds;
   @NonNull
   private final LinearLayout rootLayout;
   @NonNull
   private final TextView labelView;
   /**
    * Bits: 1 filter-active observable, 2 empty-flag observable, 4 filter item, 8 sort item, 16
    * enabled state, 32 label item, 64 page item, 128 full rebind. executeBindings adds 512, 2048,
    * 4096 and 8192 only to its local copy.
    */
   private long mDirtyFlags;
   @NonNull
   private final View.OnClickListener mFirstClickListener;
   @NonNull
   private final View.OnClickListener mSecondClickListener;
   @NonNull
   private final View.OnClickListener mThirdClickListener;

   static {
      SparseIntArray ids = new SparseIntArray();
      sViewsWithIds = ids;
      ids.put(2131364004, 5);
      ids.put(2131362839, 6);
      ids.put(2131362092, 7);
      ids.put(2131362825, 8);
   }

   public ContentSwitchBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
   }

   private ContentSwitchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 2, (ShapeableImageView)bindings[7], (ImageView)bindings[8], (RelativeLayout)bindings[2], (ConstraintLayout)bindings[3], (TextView)bindings[6], (ConstraintLayout)bindings[5], (RecyclerView)bindings[1]);
      // -1 marks every bit while the fields are set up; invalidateAll at the end replaces it with
      // the single full-rebind bit 128.
      this.mDirtyFlags = -1L;
      this.mRootLayout.setTag(null);
      this.mContentLayout.setTag(null);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.labelView = (TextView)bindings[4];
      this.labelView.setTag(null);
      this.mRecyclerList.setTag(null);
      setRootTag(root);
      // executeBindings puts index 2 on mRootLayout, 3 on labelView and 1 on mRecyclerList, and
      // clickItem branches on these same indices.
      this.mFirstClickListener = new IndexedClickListener(this, 2);
      this.mSecondClickListener = new IndexedClickListener(this, 3);
      this.mThirdClickListener = new IndexedClickListener(this, 1);
      this.invalidateAll();
   }

   /**
    * Slot 0 watches the label item's filter-active boolean. Field id 0 marks bit 1 so the content
    * layout is re-evaluated; any other field id is ignored.
    */
   private boolean onChangeFirstFlag(ObservableBoolean observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Slot 1 watches the page item's empty flag. Bit 2 re-drives both the label view and the root
    * layout's visibility.
    */
   private boolean onChangeSecondFlag(ObservableBoolean observable, int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }

   /**
    * Routes by registration slot; returning true makes the base class schedule a rebind.
    */
   @Override
   protected boolean onFieldChange(int index, Object object, int fieldId) {
      switch(index) {
      case 0:
         return this.onChangeFirstFlag((ObservableBoolean)object, fieldId);
      case 1:
         return this.onChangeSecondFlag((ObservableBoolean)object, fieldId);
      default:
         return false;
      }
   }

   /**
    * Ids 85, 86, 37, 32 and 135 are handled; any other id returns false without touching state,
    * and a value of the wrong type fails the cast.
    */
   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean handled = true;
      if (85 == variableId) {
         this.setFilterItem((TagSearchView)variable);
      } else if (86 == variableId) {
         this.setSortItem((SearchParamsUpdater)variable);
      } else if (37 == variableId) {
         this.setEnabledState((Boolean)variable);
      } else if (32 == variableId) {
         this.setLabelItem((SearchViewModel)variable);
      } else {
         if (135 != variableId) {
            handled = false;
            return handled;
         }

         this.setPageItem((TagSearchViewModel)variable);
      }

      return handled;
   }

   /**
    * Stores the item, marks bit 32 so the next pass re-reads its filter-active observable, then
    * notifies id 32 and schedules the rebind. The other setters follow this same order with their
    * own bit and id.
    */
   @Override
   public void setLabelItem(@Nullable SearchViewModel LabelItem) {
      this.mLabelItem = LabelItem;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(32);
      super.requestRebind();
   }

   /**
    * Bit 16 reaches only the root layout's visibility, through mask 210.
    */
   @Override
   public void setEnabledState(@Nullable Boolean EnabledState) {
      this.mEnabledState = EnabledState;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(37);
      super.requestRebind();
   }

   /**
    * Bit 4 is in no view mask; the filter item is read only by clickItem for indices 1 and 3.
    */
   @Override
   public void setFilterItem(@Nullable TagSearchView FilterItem) {
      this.mFilterItem = FilterItem;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(85);
      super.requestRebind();
   }

   /**
    * The mask is copied and cleared under the lock, so a setter running during this pass leaves
    * its bit for the next one. Example: after setPageItem and setEnabledState, with an empty flag
    * of false and an enabled value of true, the mask is 80. It matches 210, labelHidden becomes
    * true, 8192 is added and rootVisible takes the enabled value, so mRootLayout shows, labelView
    * hides and the adapter is re-applied.
    */
   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Boolean enabledState = this.mEnabledState;
      SearchViewModel labelItem = this.mLabelItem;
      TagSearchViewModel pageItem = this.mPageItem;
      ObservableBoolean labelVisibleObservable = null;
      boolean contentVisible;
      // Mask 161 is bits 1, 32 and 128. A null label item or observable yields false, which hides
      // the content layout.
      if ((dirtyFlags & 161L) != 0L) {
         ObservableBoolean contentVisibleObservable;
         if (labelItem != null) {
            contentVisibleObservable = labelItem.isFilterActive();
         } else {
            contentVisibleObservable = null;
         }

         // Re-points slot 0 to the current observable, or clears it when null, so later changes to
         // that observable set bit 1.
         this.updateRegistration(0, contentVisibleObservable);
         if (contentVisibleObservable != null) {
            contentVisible = contentVisibleObservable.get();
         } else {
            contentVisible = false;
         }
      } else {
         contentVisible = false;
      }

      // The adapter is fetched only when the page item or a full rebind is dirty (mask 192). A
      // null page item passes null to the recycler.
      ItemRecyclerAdapter adapter = (dirtyFlags & 192L) != 0L && pageItem != null ? pageItem.getAdapter() : null;
      // Marks on the local copy that the empty flag must be read for the label (512, mask 194) and
      // for the root (2048, mask 210). Because 194 lies inside 210, any 194 match adds both bits.
      if ((dirtyFlags & 210L) != 0L) {
         if ((dirtyFlags & 194L) != 0L) {
            dirtyFlags |= 512L;
         }

         if ((dirtyFlags & 210L) != 0L) {
            dirtyFlags |= 2048L;
         }
      }

      boolean labelVisible;
      boolean labelHidden;
      // Reads the empty flag once and registers slot 1 on it. A null page item or flag reads as
      // false, which leaves labelHidden true.
      if ((dirtyFlags & 2560L) != 0L) {
         if (pageItem != null) {
            labelVisibleObservable = pageItem.getEmptyFlag();
         }

         this.updateRegistration(1, labelVisibleObservable);
         if (labelVisibleObservable != null) {
            labelVisible = labelVisibleObservable.get();
         } else {
            labelVisible = false;
         }

         if ((dirtyFlags & 2048L) != 0L) {
            labelHidden = !labelVisible;
         } else {
            labelHidden = false;
         }
      } else {
         labelVisible = false;
         labelHidden = false;
      }

      // Without a 194 match the label view is not written, so its value is reset.
      if ((dirtyFlags & 194L) == 0L) {
         labelVisible = false;
      }

      // Chooses 8192 when the empty flag is false and 4096 otherwise; only 8192 lets the enabled
      // state through.
      long rootDirty = dirtyFlags & 210L;
      if (rootDirty != 0L) {
         if (rootDirty != 0L) {
            if (labelHidden) {
               dirtyFlags |= 8192L;
            } else {
               dirtyFlags |= 4096L;
            }
         }
      } else {
         labelHidden = false;
      }

      // safeUnbox turns a null enabled state into false, so the root layout shows only when the
      // empty flag is false and the enabled state is true.
      boolean rootVisible = (dirtyFlags & 8192L) != 0L ? safeUnbox(enabledState) : false;
      long rootVisibleDirty = 210L & dirtyFlags;
      if (rootVisibleDirty == 0L || !labelHidden) {
         rootVisible = false;
      }

      // Bit 128 comes only from invalidateAll and the constructor, so the listeners and the
      // recycler's unselected state are applied once per full rebind, not on every variable
      // change.
      if ((128L & dirtyFlags) != 0L) {
         this.mRootLayout.setOnClickListener(this.mFirstClickListener);
         this.labelView.setOnClickListener(this.mSecondClickListener);
         this.mRecyclerList.setOnClickListener(this.mThirdClickListener);
         ImageBindingAdapter.setSelected(this.mRecyclerList, false);
      }

      if (rootVisibleDirty != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.mRootLayout, rootVisible);
      }

      if ((161L & dirtyFlags) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.mContentLayout, contentVisible);
      }

      if ((dirtyFlags & 194L) != 0L) {
         ViewBindingAdapters.setVisibleIfTrue(this.labelView, labelVisible);
      }

      if ((dirtyFlags & 192L) != 0L) {
         ViewBindingAdapters.setAdapterWithOffset(this.mRecyclerList, adapter);
      }

   }

   @Override
   public void setSortItem(@Nullable SearchParamsUpdater SortItem) {
      this.mSortItem = SortItem;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(86);
      super.requestRebind();
   }

   @Override
   public void setPageItem(@Nullable TagSearchViewModel PageItem) {
      this.mPageItem = PageItem;
      synchronized(this) {
         this.mDirtyFlags |= 64L;
      }

      this.notifyPropertyChanged(135);
      super.requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Bit 128 is part of every mask in executeBindings, so the next pass recomputes every view.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 128L;
      }

      this.requestRebind();
   }

   /**
    * Position 1 refreshes the filter item through its SuggestRefresher type, 2 clears the sort
    * item's filters and 3 calls hideTagLoading on the filter item. A null target or any other
    * position does nothing.
    */
   @Override
   public final void clickItem(int position, @Nullable View view) {
      if (position != 1) {
         if (position != 2) {
            if (position == 3) {
               TagSearchView filterItem = this.mFilterItem;
               if (filterItem != null) {
                  filterItem.hideTagLoading();
               }
            }
         } else {
            SearchParamsUpdater sortItem = this.mSortItem;
            if (sortItem != null) {
               sortItem.clearFilters();
            }
         }
      } else {
         SuggestRefresher refresher = this.mFilterItem;
         if (refresher != null) {
            refresher.refresh();
         }
      }

   }
}
