/*
 * Binds a row to a DonateGroupItem. It shows the item's name, quantity text, amount text and
 * image, colors two texts from its iconRes ObservableInt, and hides parts of the row for summary
 * items or a missing item. The item is registered as an observable in slot 1, and
 * onChangeItemViewModel maps its property ids to separate dirty bits, so executeBindings calls
 * again only the getters behind each changed property. The ObservableInt is registered in slot 0
 * on each pass that reads it. A tap on the content layout goes through IndexedClickListener to
 * clickItem, which passes the current item to the ButtonViewModel handler's initState.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import adapters.TextAdapter;
import app.ui.listener.IndexedClickListener;
import donate.callback.ButtonViewModel;
import app.binding.adapters.ViewBindingAdapters;
import app.state.DonateGroupItem;

public class ReaderRowBinding extends ImageTextBinding5 implements IndexedClickListener.ClickHandler {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * action_layout carries no binding tag, so it is looked up by id into slot 8, the last of the
   * nine slots mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
      sViewsWithIds.put(R.id.action_layout, 8);
  }
    private final RelativeLayout rootLayout;
    private final RelativeLayout contentLayout;
    private final LinearLayout actionLayout;
    private final TextView titleView;
    private final ImageView thumbnailView;
    private final TextView subtitleView;
    private final View.OnClickListener clickListener;

  /**
   * Bit 0x1 is the iconRes value, 0x2 a new item or its fieldId 0, 0x4 the handler, 0x8 the
   * quantity text, 0x10 the image URL, 0x20 the amount text, 0x40 the name and 0x80 a full
   * refresh. Higher bits are set only on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

    public ReaderRowBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

    private ReaderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass gets slot 4 as its image, slot 7 as its label and slot 8 as a
        // LinearLayout. Slot 2 is a separate LinearLayout kept here as actionLayout.
        // localFieldCount 2 reserves slot 0 for iconRes and slot 1 for the item.
        super(bindingComponent, root, 2, (ImageView) bindings[4], (TextView) bindings[7], (LinearLayout) bindings[8]);
    this.image.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.contentLayout = (RelativeLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.actionLayout = (LinearLayout) bindings[2];
    this.actionLayout.setTag(null);
    this.titleView = (TextView) bindings[3];
    this.titleView.setTag(null);
    this.thumbnailView = (ImageView) bindings[5];
    this.thumbnailView.setTag(null);
    this.subtitleView = (TextView) bindings[6];
    this.subtitleView.setTag(null);
    this.label.setTag(null);
    setRootTag(root);
        clickListener = new IndexedClickListener(this, 1);
    invalidateAll();
  }

    @Override
  public void invalidateAll() {
    synchronized(this) {
        // Every view mask below contains 0x80, so this value alone refreshes everything.
        mDirtyFlags = 128;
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
          // Id 69 sets the handler and 135 sets the item. Other ids return false, and a value of
          // the wrong type makes the cast throw ClassCastException.
          if (69 == variableId) {
                setHandler((ButtonViewModel) variable);
        }
        else if (135 == variableId) {
                setItem((DonateGroupItem) variable);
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
                // Slot 0 is the iconRes ObservableInt and slot 1 is the DonateGroupItem registered
                // in setItem.
                return onChangeCountField((ObservableInt) object, fieldId);
            case 1 :
                return onChangeItemViewModel((DonateGroupItem) object, fieldId);
        }
        return false;
  }
    private boolean onChangeCountField(ObservableInt CountField, int fieldId) {
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x1L;
          }
          return true;
        }
        return false;
  }
        private boolean onChangeItemViewModel(DonateGroupItem ItemViewModel, int fieldId) {
        // fieldId 0 sets 0x2, which every data mask contains. Ids 89, 26, 125 and 79 set the bits
        // guarding the quantity text, image URL, amount text and name. Quantity, scale and summary
        // state have no bit of their own, so they refresh only on 0x2 or 0x80.
        if (fieldId == 0) {
          synchronized(this) {
                    mDirtyFlags |= 0x2L;
          }
          return true;
        }
                else if (fieldId == 89) {
          synchronized(this) {
                    mDirtyFlags |= 0x8L;
          }
          return true;
        }
                else if (fieldId == 26) {
          synchronized(this) {
                    mDirtyFlags |= 0x10L;
          }
          return true;
        }
                else if (fieldId == 125) {
          synchronized(this) {
                    mDirtyFlags |= 0x20L;
          }
          return true;
        }
                else if (fieldId == 79) {
          synchronized(this) {
                    mDirtyFlags |= 0x40L;
          }
          return true;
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
    int androidxDatabindingViewDataBindingSafeUnboxIconResK;
            String itemAmountText;
            String itemQuantityText;
                  String itemImageUrl;
                  float androidxDatabindingViewDataBindingSafeUnboxScale = 0;
                  boolean itemIsSummary;
          DonateGroupItem itemViewModel = this.model;
              int androidxDatabindingViewDataBindingSafeUnboxQuantity = 0;
            String itemName;
                  boolean androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4;
                  int contentLayoutAndroidViewViewVISIBLEItemViewModelIsNullContentLayoutAndroidViewViewGONE;
            int thumbnailViewAndroidViewViewGONEAndroidxDatabindingViewDataBindingSafeUnboxIsSummaryThumbnailViewAndroidViewViewVISIBLE;
          // 0xfb is every bit except the handler's 0x4, so setting only the handler skips all
          // work.
          if ((dirtyFlags & 0xfbL) != 0) {
                        // iconRes is re-registered whenever the item changes, so slot 0 follows
                        // the new item's ObservableInt. A null item or a null field gives 0.
                        if ((dirtyFlags & 0x83L) != 0) {
                ObservableInt iconRes;
                                        if (itemViewModel != null) {
                                  iconRes = itemViewModel.getIconRes();
                }
                else {
                                  iconRes = null;
                }
                            updateRegistration(0, iconRes);

                                if (iconRes != null) {
                                  androidxDatabindingViewDataBindingSafeUnboxIconResK = iconRes.get();
                }
                else {
                                  androidxDatabindingViewDataBindingSafeUnboxIconResK = 0;
                }
            }
            else {
                androidxDatabindingViewDataBindingSafeUnboxIconResK = 0;
            }
            // Each text getter runs only when its own bit, the item bit or the refresh bit is set.
            // Otherwise the value stays null, and the matching view mask is clear too, so that
            // view is not touched.
            itemQuantityText = (dirtyFlags & 0x8aL) != 0 && itemViewModel != null ? itemViewModel.getQuantityText() : null;
                        // Quantity, scale and summary state form the 0x82 group. With a null item,
                        // quantity and scale stay 0 and summary is false.
                        if ((dirtyFlags & 0x82L) != 0) {
                boolean androidxDatabindingViewDataBindingSafeUnboxIsSummary;
                if(itemViewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxQuantity = itemViewModel.getQuantity();
                    androidxDatabindingViewDataBindingSafeUnboxScale = itemViewModel.getScale();
                    androidxDatabindingViewDataBindingSafeUnboxIsSummary = itemViewModel.isSummary();
                }
                else {
                    androidxDatabindingViewDataBindingSafeUnboxIsSummary = false;
                }
                            // Bits 0x100 through 0x2000 record branch choices on the local copy
                            // only. Of these, only 0x800 is read later.
                            if ((dirtyFlags & 0x82L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxIsSummary) {
                                    dirtyFlags |= 0x2000L;
                }
                else {
                                    dirtyFlags |= 0x1000L;
                }
            }
            boolean androidxDatabindingViewModelIsNullItemViewModel = itemViewModel == null;
                            if ((dirtyFlags & 0x82L) != 0) {
                        if(androidxDatabindingViewModelIsNullItemViewModel) {
                                    dirtyFlags |= 0x200L;
                }
                else {
                                    dirtyFlags |= 0x100L;
                }
            }
            // The test is quantity at most 3: 3 gives true and 4 gives false.
            androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4 = androidxDatabindingViewDataBindingSafeUnboxQuantity <= 3;
                            // Summary items hide the thumbnail, and a null item hides the whole
                            // content layout.
                            thumbnailViewAndroidViewViewGONEAndroidxDatabindingViewDataBindingSafeUnboxIsSummaryThumbnailViewAndroidViewViewVISIBLE = androidxDatabindingViewDataBindingSafeUnboxIsSummary ? View.GONE: View.VISIBLE;
                  contentLayoutAndroidViewViewVISIBLEItemViewModelIsNullContentLayoutAndroidViewViewGONE = androidxDatabindingViewModelIsNullItemViewModel ? View.GONE: View.VISIBLE;
                            if ((dirtyFlags & 0x82L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4) {
                                    dirtyFlags |= 0x800L;
                }
                else {
                                    dirtyFlags |= 0x400L;
                }
            }
          }
            else {
                androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4 = false;
                // These fallbacks are never applied, because every view that reads them sits
                // behind the same 0x82 test.
                contentLayoutAndroidViewViewVISIBLEItemViewModelIsNullContentLayoutAndroidViewViewGONE = 0;
                thumbnailViewAndroidViewViewGONEAndroidxDatabindingViewDataBindingSafeUnboxIsSummaryThumbnailViewAndroidViewViewVISIBLE = 0;
            }
            itemAmountText = (dirtyFlags & 0xa2L) != 0 && itemViewModel != null ? itemViewModel.getAmountText() : null;
            itemImageUrl = (dirtyFlags & 0x92L) != 0 && itemViewModel != null ? itemViewModel.imageUrl() : null;
            itemName = (dirtyFlags & 0xc2L) != 0 && itemViewModel != null ? itemViewModel.getName() : null;
          }
          else {
            itemImageUrl = null;
            itemQuantityText = null;
            itemAmountText = null;
            itemName = null;
            androidxDatabindingViewDataBindingSafeUnboxIconResK = 0;
            androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4 = false;
            contentLayoutAndroidViewViewVISIBLEItemViewModelIsNullContentLayoutAndroidViewViewGONE = 0;
            androidxDatabindingViewDataBindingSafeUnboxScale = 0;
            thumbnailViewAndroidViewViewGONEAndroidxDatabindingViewDataBindingSafeUnboxIsSummaryThumbnailViewAndroidViewViewVISIBLE = 0;
          }

        // The action layout is visible only when quantity is at most 3 and the item is not a
        // summary. Quantity 2 with no summary sets 0x800 and gives true. Quantity 5 sets 0x400 and
        // the value stays false.
        boolean androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4AndroidxDatabindingViewDataBindingSafeUnboxIsSummary = false;
        if ((dirtyFlags & 0x800L) != 0) {

                // A null item counts as not a summary.
                itemIsSummary = itemViewModel != null ? itemViewModel.isSummary() : false;
            androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4AndroidxDatabindingViewDataBindingSafeUnboxIsSummary = !itemIsSummary;
          }
                // Forces false unless the 0x82 group was recomputed with quantity at most 3.
                if ((dirtyFlags & 0x82L) == 0 || !androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4) {
            androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4AndroidxDatabindingViewDataBindingSafeUnboxIsSummary = false;
          }
        if ((dirtyFlags & 0x92L) != 0) {
            ViewBindingAdapters.loadImage(this.image, itemImageUrl);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The item's scale goes to setLayoutWidth; a null item passes 0.
            ViewBindingAdapters.setLayoutWidth(this.contentLayout, androidxDatabindingViewDataBindingSafeUnboxScale);
            this.contentLayout.setVisibility(contentLayoutAndroidViewViewVISIBLEItemViewModelIsNullContentLayoutAndroidViewViewGONE);
            ViewBindingAdapters.setVisible(this.actionLayout, androidxDatabindingViewDataBindingSafeUnboxQuantityLessThan4AndroidxDatabindingViewDataBindingSafeUnboxIsSummary);
            this.thumbnailView.setVisibility(thumbnailViewAndroidViewViewGONEAndroidxDatabindingViewDataBindingSafeUnboxIsSummaryThumbnailViewAndroidViewViewVISIBLE);
        }
        // The listener and the color filters are applied once per full refresh, not on data
        // changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.contentLayout.setOnClickListener(clickListener);
            ViewBindingAdapters.applyColorFilterLinear(this.actionLayout, true);
            ViewBindingAdapters.applyColorFilterText(this.titleView, true);
            ViewBindingAdapters.applyColorFilterImage(this.thumbnailView, true);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            // titleView here is this class's own field and shows the quantity text. The item's
            // name goes to the superclass label below.
            TextAdapter.setText(this.titleView, itemQuantityText);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            TextAdapter.setText(this.subtitleView, itemAmountText);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The iconRes integer is passed straight to setTextColor for both subtitle and label,
            // and is 0 when absent.
            this.subtitleView.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIconResK);
            this.label.setTextColor(androidxDatabindingViewDataBindingSafeUnboxIconResK);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextAdapter.setText(this.label, itemName);
        }
  }

    /**
     * Stores the handler in the superclass field viewModel, which only clickItem reads. Bit 0x4 is
     * in no view mask, so no view is rebound.
     */
    public void setHandler(ButtonViewModel Handler) {

        this.viewModel = Handler;
        synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(69);
  super.requestRebind();
  }

    public void setItem(DonateGroupItem ViewModel) {
  // Registering before storing moves observation from the previous item to this one, so the new
  // item's property changes reach onChangeItemViewModel.
  updateRegistration(1, ViewModel);

        this.model = ViewModel;
        synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(135);
  super.requestRebind();
  }

        @Override
    public final void clickItem(int index, View view) {
        final ButtonViewModel handlerModel = viewModel;
          final DonateGroupItem viewModelModel = model;

        if (handlerModel != null) {
                // The current item is passed even when null. With no handler the tap is dropped.
                handlerModel.initState(viewModelModel);
        }
    }
}
