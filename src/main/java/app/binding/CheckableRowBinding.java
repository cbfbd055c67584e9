/*
 * Binds a selectable row to a ChapterBuyItem: the item's label and whole-number chapter price fill
 * two TextViews, and its selected LiveData drives the CheckBox. Setters and LiveData callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose bits are set. Taps on the row or the
 * CheckBox reach clickItem through IndexedClickListener, which flips the item's selected value;
 * that LiveData change comes back through onFieldChange and re-checks the box.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.dorvoza.readawrite.ui.reader.detail.view.buyallchapter.ChapterBuy;

import format.CheckedBindingAdapter;
import adapters.TextAdapter;
import reader.buyallchapter.ChapterBuyItem;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ViewBindingAdapters;

public class CheckableRowBinding extends CheckBoxRowBinding implements IndexedClickListener.ClickHandler {

  /**
   * Both tables are null, so mapBindings finds no included layouts and no views looked up by id
   * alone.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
            private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

            private final View.OnClickListener selectClickListener;
                  private final View.OnClickListener favoriteClickListener;

  /**
   * Bit 0x1 is the selected LiveData, 0x2 a new handler and 0x4 a full refresh. The value starts
   * at -1 so everything counts as dirty until the constructor's invalidateAll narrows it to 0x4.
   */
  private long mDirtyFlags = -1L;

    public CheckableRowBinding(DataBindingComponent bindingComponent, View root) {
        // Four view slots are mapped: index 0 is the root ConstraintLayout, and 1 to 3 are the
        // CheckBox, title and description handed to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

    private CheckableRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 1 reserves a single observable slot, index 0, which holds the
        // selected LiveData.
        super(bindingComponent, root, 1, (CheckBox) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.checkBox.setTag(null);
    this.titleView.setTag(null);
    this.descriptionView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
        // The index tells clickItem which view was tapped: 1 is attached to the row layout and 2
        // to the CheckBox.
        selectClickListener = new IndexedClickListener(this, 1);
            favoriteClickListener = new IndexedClickListener(this, 2);
    // Schedules the first bind, so listeners and texts are applied even if no variable is ever
    // supplied.
    invalidateAll();
  }

    @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value is assigned rather than OR-ed, which drops earlier bits. 0x4 alone still
        // matches every mask tested in executeBindings (0x7, 0x6 and 0x4), so all views are
        // refreshed.
        mDirtyFlags = 4;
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
  public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
          // Only variable id 135 is accepted, and any other id returns false. A value that is not
          // a ChapterBuyItem makes the cast throw ClassCastException.
          if (135 == variableId) {
                setViewModel((ChapterBuyItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
  }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the selected LiveData registered in executeBindings.
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
  }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<Boolean> Live, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
  }

    @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
    // The flags are copied and cleared under the lock, so a change that arrives during the bind
    // sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
    }
    Boolean live = null;
          ChapterBuyItem handler = this.handler;
              boolean androidxDatabindingViewDataBindingSafeUnboxLive = false;
                      String handlerChapterBuyChapterPriceJavaLangString;
            String handlerLabel = null;
                  // 0x7 covers every input. The label and price branch below is skipped when only
                  // the LiveData bit 0x1 is dirty.
                  if ((dirtyFlags & 0x7L) != 0) {

                        if ((dirtyFlags & 0x6L) != 0) {
                  ChapterBuy handlerChapterBuy;

                      if(handler != null) {
                            handlerLabel = handler.getLabel();
                            handlerChapterBuy = handler.getChapterBuy();
                          }
                      else {
                            handlerLabel = null;
                            handlerChapterBuy = null;
                          }
                            // The price is cast to int, which truncates toward zero: 12.9 becomes
                            // "12". A null handler or a null ChapterBuy gives "0".
                            handlerChapterBuyChapterPriceJavaLangString = String.valueOf((int) (handlerChapterBuy != null ? handlerChapterBuy.getChapterPrice() : 0.0));
          }
                        else {
                            handlerLabel = null;
                            handlerChapterBuyChapterPriceJavaLangString = null;
          }

          LiveData<Boolean> handlerSelected;
                      if(handler != null) {
                        handlerSelected = handler.getSelected();
                      }
                      else {
                        handlerSelected = null;
                      }

        // Re-registering slot 0 switches observation to the new handler's LiveData, or stops it
        // when that LiveData is null.
        updateLiveDataRegistration(0, handlerSelected);

                    // live is always null here, so a missing LiveData and a null value both unbox
                    // to false and leave the box unchecked.
                    androidxDatabindingViewDataBindingSafeUnboxLive = ViewDataBinding.safeUnbox(handlerSelected != null ? handlerSelected.getValue() : live);
          }
                  else {
                    handlerChapterBuyChapterPriceJavaLangString = null;
                  }
        if ((dirtyFlags & 0x7L) != 0) {
            CheckedBindingAdapter.setChecked(this.checkBox, androidxDatabindingViewDataBindingSafeUnboxLive);
        }
        // Only invalidateAll sets bit 0x4, so the listeners and the color filter are applied once
        // per full refresh and not on each data change.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewBindingAdapters.applyColorFilterButton(this.checkBox, true);
            this.checkBox.setOnClickListener(favoriteClickListener);
            this.rootLayout.setOnClickListener(selectClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextAdapter.setText(this.titleView, handlerLabel);
            TextAdapter.setText(this.descriptionView, handlerChapterBuyChapterPriceJavaLangString);
        }
  }

    /**
     * Stores into the superclass field that executeBindings and clickItem read, then notifies
     * property 135. Bit 0x2 falls inside masks 0x7 and 0x6, so the texts, the LiveData
     * registration and the check state are all redone.
     */
    public void setViewModel(ChapterBuyItem Handler) {

        this.handler = Handler;
        synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
  super.requestRebind();
  }

        @Override
    public final void clickItem(int index, View view) {

        // Both indices run the same toggle, so tapping the row and tapping the CheckBox act alike.
        // With no handler or no LiveData the tap does nothing.
        switch(index) {
                        case 1: {
                final ChapterBuyItem itemHandler = handler;

                if (itemHandler != null) {
                    LiveData<Boolean> handlerValue = itemHandler.getSelected();
                    if (handlerValue != null) {
                        // This writes through the item, not the view. The CheckBox changes only
                        // after the LiveData update reaches onChangeLiveData and the next bind
                        // runs.
                        itemHandler.setSelected(!handlerValue.getValue());
                    }
                }
                break;
            }
                        case 2: {
                final ChapterBuyItem handlerhandler = handler;

                if (handlerhandler != null) {
                    LiveData<Boolean> handlerhandlerValue = handlerhandler.getSelected();
                    if (handlerhandlerValue != null) {
                        handlerhandler.setSelected(!handlerhandlerValue.getValue());
                    }
                }
                break;
            }
        }
  }
}
