/*
 * Binds a titled horizontal list section to a LunarWriteRecyclerViewWithTitleAdapterItem and an
 * ArticleHomeView listener, and nests two included layouts, a loading section and a tap-to-retry
 * block. setItem, setListener and the per-slot change callbacks only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, re-registers the item's
 * observables in their slots, reads their values and writes only the views tied to the set bits.
 * Bit 1024, set by invalidateAll, runs one-time setup and forces every block. Clicks on
 * subtitleView and footerContainer come back through clickItem with ids 1 and 2 and are forwarded
 * to the listener.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import android.text.SpannedString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ContainerSizeItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import format.BindingAdapters;
import app.store.home2.ArticleHomeView;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.store.home.lunarwrite.viewmodel.LunarWriteRecyclerViewWithTitleAdapterItem;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;
import app.model3.TapToRetryItem;

public class LunarWriteItemBinding extends TitledSectionBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes the two included layouts: the view at binding index 8 hosts loading_section, whose
     * binding lands at index 10, and the view at index 9 hosts tap_to_retry at index 11; the 12 is
     * the size of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsArray;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(12);
        includedLayouts.setIncludes(8, new String[] {"loading_section"}, new int[] {10}, new int[] {R.layout.loading_section});
        includedLayouts.setIncludes(9, new String[] {"tap_to_retry"}, new int[] {11}, new int[] {R.layout.tap_to_retry});
        // Null means no views are looked up by resource id, so every bound view is found through
        // its binding tag.
        viewIdsArray = null;
    }
    // One bit per observable or variable that changed since the last binding pass.
    private long dirtyFlags;
    private final LinearLayout rootLayout;
    private final FrameLayout retryContainer;
    /**
     * Binding of the included loading_section layout, taken from bindings[10]; its lifecycle
     * owner, pending state, invalidation and execution are all driven from this class.
     */
    private final LinearTextBinding4 loadingSectionBinding;
    /**
     * Both listeners call back into clickItem; this one carries id 1 and the next carries id 2,
     * which are the cases clickItem switches on.
     */
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener actionClickListener;

    public LunarWriteItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includedLayouts, viewIdsArray));
    }


    /**
     * Each of these callbacks handles one registered slot: fieldId 0 means the whole observable
     * changed, which marks that slot's bit; any other fieldId returns false so no rebind is
     * scheduled.
     */
    private boolean onLoadingSectionChanged(AbstractSettingItemBinding LoadingSection, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onSecondaryVisibleChanged(ObservableBoolean ToggleVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onPrimaryVisibleChanged(ObservableBoolean TabletDisplay, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onEmptyFlagChanged(ObservableBoolean EmptyFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 128;
        }
        return true;
    }

    private boolean onRetryVisibleChanged(ObservableBoolean RetryVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 64;
        }
        return true;
    }

    private boolean onLoadingFlagChanged(ObservableBoolean LoadingFlag, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 1 holds the item's subtitle, so a change here sets bit 2 and only the titleLabel block
     * in executeBindings needs to rerun.
     */
    private boolean onTitleChanged(ObservableField<String> PrimaryHidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onSpannedTitleChanged(ObservableField<SpannedString> SpannedTextHidden, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            dirtyFlags |= 4;
        }
        return true;
    }



    /**
     * Maps a local slot number to the bit its callback sets: slots 0 to 7 give bits 1, 2, 4, 8,
     * 16, 32, 64 and 128. The slot numbers must match those passed to updateRegistration in
     * executeBindings, or a change would mark the wrong views dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPrimaryVisibleChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onTitleChanged((ObservableField) object, fieldId);
            case 2:
                return onSpannedTitleChanged((ObservableField) object, fieldId);
            case 3:
                return onSecondaryVisibleChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onLoadingFlagChanged((ObservableBoolean) object, fieldId);
            case 5:
                return onLoadingSectionChanged((AbstractSettingItemBinding) object, fieldId);
            case 6:
                return onRetryVisibleChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onEmptyFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    

    /**
     * The included bindings do not pick up the owner on their own, so it is handed to both of them
     * here.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingSectionBinding.setLifecycleOwner(lifecycleOwner);
        this.loadingBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns true only for the two variable ids this layout knows, 69 for the listener and 135
     * for the item; any other id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean retValue;
        retValue = true;
        if (69 == variableId) {
            setListener((ArticleHomeView) variable);
        } else if (135 == variableId) {
            setItem((LunarWriteRecyclerViewWithTitleAdapterItem) variable);
        } else {
            retValue = false;
        }
        return retValue;
    }

    /**
     * Snapshots and clears dirtyFlags under the lock, so a change that arrives mid-pass sets fresh
     * bits and gets its own later pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long bindingMapFlags;
        synchronized(this) {
            bindingMapFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so that every block in this pass sees the same item, even if
        // setItem runs concurrently.
        LunarWriteRecyclerViewWithTitleAdapterItem articleItem = this.titleAdapterItem;
        float listRows = 0.0F;
        int titleCategory;
        int gridHeight;
        RecyclerView.LayoutManager itemLayout;
        ContainerSizeItem itemHeaderExtras;
        TapToRetryItem TapToRetryItem;
        boolean isPrimaryLabel;
        boolean isTitleVisible;
        String SecondaryTextValue;
        boolean isHeading;
        boolean isFooter;
        boolean gridSpacing;
        boolean gridParent = false;
        boolean isSecondaryLabel;
        SpannedString titleText;
        // 1759 is every bit except 32 (the loading-section slot) and 256 (the listener); neither
        // of those needs any value from the item, so a pass caused only by them skips all item
        // reads.
        if ((bindingMapFlags & 1759) != 0) {
            // 1536 is bits 1024 and 512, so the plain item properties are read only when the item
            // itself was replaced or everything was invalidated. If only bit 2 is set, these
            // locals stay null or 0 and only the titleLabel block writes to a view.
            if ((bindingMapFlags & 1536) != 0 && articleItem != null) {
                titleCategory = articleItem.getPadding();
                gridHeight = articleItem.getMaxLines();
                listRows = articleItem.getRatio();
                itemLayout = articleItem.createLayoutManager(this.itemList);
                itemHeaderExtras = articleItem.getBinding();
                TapToRetryItem = articleItem.getClickHandler();
            } else {
                itemLayout = null;
                itemHeaderExtras = null;
                TapToRetryItem = null;
                titleCategory = 0;
                gridHeight = 0;
            }

            if ((bindingMapFlags & 1537) != 0) {
                ObservableBoolean ToggleVisible = null;
                if (articleItem != null) {
                    ToggleVisible = articleItem.getShowMore();
                }
                // Attaches a listener to the current observable in slot 0 and detaches it from the
                // one registered before, so a swapped item stops driving this view. With a null
                // item, null is registered, which clears the slot.
                updateRegistration(0, ToggleVisible);
                if (ToggleVisible != null) {
                    isPrimaryLabel = ToggleVisible.get();
                } else {
                    isPrimaryLabel = false;
                }
            } else {
                isPrimaryLabel = false;
            }

            if ((bindingMapFlags & 1538) != 0) {
                ObservableField<String> TabletDisplay = null;
                if (articleItem != null) {
                    TabletDisplay = articleItem.getSubtitle();
                }
                updateRegistration(1, TabletDisplay);
                if (TabletDisplay != null) {
                    SecondaryTextValue = TabletDisplay.get();
                } else {
                    SecondaryTextValue = null;
                }
                // titleLabel is shown only when the subtitle string is non-null; an empty string
                // still counts as visible.
                isTitleVisible = SecondaryTextValue != null;
            } else {
                isTitleVisible = false;
                SecondaryTextValue = null;
            }

            if ((bindingMapFlags & 1540) != 0) {
                ObservableField<SpannedString> EmptyFlag = null;
                if (articleItem != null) {
                    EmptyFlag = articleItem.getTitleText();
                }
                updateRegistration(2, EmptyFlag);
                if (EmptyFlag != null) {
                    titleText = EmptyFlag.get();
                } else {
                    titleText = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so a missing title and an empty
                // title both pass true to setGone for rootView below.
                isSecondaryLabel = TextUtils.isEmpty(titleText);
            } else {
                isSecondaryLabel = false;
                titleText = null;
            }

            if ((bindingMapFlags & 1544) != 0) {
                ObservableBoolean ToggleVisible = null;
                if (articleItem != null) {
                    ToggleVisible = articleItem.getVisible();
                }
                updateRegistration(3, ToggleVisible);
                if (ToggleVisible != null) {
                    isHeading = ToggleVisible.get();
                } else {
                    isHeading = false;
                }
            } else {
                isHeading = false;
            }

            if ((bindingMapFlags & 1552) != 0) {
                ObservableBoolean LoadingFlag = null;
                if (articleItem != null) {
                    LoadingFlag = articleItem.getShowHeader();
                }
                updateRegistration(4, LoadingFlag);
                if (LoadingFlag != null) {
                    isFooter = LoadingFlag.get();
                } else {
                    isFooter = false;
                }
            } else {
                isFooter = false;
            }

            if ((bindingMapFlags & 1600) != 0) {
                ObservableBoolean RetryVisible = null;
                if (articleItem != null) {
                    RetryVisible = articleItem.getRefreshing();
                }
                updateRegistration(6, RetryVisible);
                if (RetryVisible != null) {
                    gridSpacing = RetryVisible.get();
                } else {
                    gridSpacing = false;
                }
            } else {
                gridSpacing = false;
            }

            // Unlike the other flags, gridParent gets its false default at its declaration, so no
            // else branch is needed here.
            if ((bindingMapFlags & 1664) != 0) {
                ObservableBoolean RetryVisible = null;
                if (articleItem != null) {
                    RetryVisible = articleItem.getShowDivider();
                }
                updateRegistration(7, RetryVisible);
                if (RetryVisible != null) {
                    gridParent = RetryVisible.get();
                }
            }
        } else {
            gridSpacing = false;
            titleCategory = 0;
            gridHeight = 0;
            gridParent = false;
            SecondaryTextValue = null;
            isTitleVisible = false;
            isFooter = false;
            isPrimaryLabel = false;
            titleText = null;
            TapToRetryItem = null;
            itemHeaderExtras = null;
            itemLayout = null;
            isSecondaryLabel = false;
            isHeading = false;
        }
        // Each write block tests the same mask as the read block that produced its values, so a
        // view is touched only when its source bit, the item bit 512 or the invalidate bit 1024 is
        // set.
        if ((bindingMapFlags & 1538) != 0) {
            BindingAdapters.setText(this.titleLabel, SecondaryTextValue);
            ViewBindingAdapter.setVisible(this.titleLabel, isTitleVisible);
        }
        if ((bindingMapFlags & 1544) != 0) {
            ViewBindingAdapter.setVisible(this.bodyContainer, isHeading);
        }
        if ((bindingMapFlags & 1600) != 0) {
            ViewBindingAdapter.setVisible(this.retryContainer, gridSpacing);
        }
        if ((bindingMapFlags & 1664) != 0) {
            ViewBindingAdapter.setVisible(this.tagContainer, gridParent);
        }
        // Applies the item's static layout values in one go: spacing from getPadding, adapter and
        // layout manager for itemList, the retry item for the included tap_to_retry binding, and
        // text size and max lines for counterView.
        if ((bindingMapFlags & 1536) != 0) {
            ViewBindingAdapter.setItemSpacing(this.itemList, titleCategory);
            ViewBindingAdapters.setAdapterWithOffset(this.itemList, itemHeaderExtras);
            ImageBindingAdapter.setLayoutManager(this.itemList, itemLayout);
            this.loadingBinding.setItem(TapToRetryItem);
            BindingAdapters.setTextSize(this.counterView, listRows);
            this.counterView.setMaxLines(gridHeight);
        }
        // Bit 1024 is set only by invalidateAll, which the constructor calls, so this setup runs
        // on the first pass and again only after a full invalidation.
        if ((bindingMapFlags & 1024) != 0) {
            // setNestedScrollingEnabled needs API 21; on older builds the list keeps its default.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.itemList.setNestedScrollingEnabled(false);
            }
            this.footerContainer.setOnClickListener(this.actionClickListener);
            this.subtitleView.setOnClickListener(itemClickListener);
        }
        if ((bindingMapFlags & 1537) != 0) {
            ViewBindingAdapter.setVisible(this.footerContainer, isPrimaryLabel);
        }
        if ((bindingMapFlags & 1552) != 0) {
            ViewBindingAdapter.setVisible(this.subtitleView, isFooter);
        }
        // Runs after the 1536 block, so counterView's text is set once its text size and max lines
        // are already in place.
        if ((bindingMapFlags & 1540) != 0) {
            BindingAdapters.setText(this.counterView, titleText);
            ViewBindingAdapter.setGone(this.rootView, isSecondaryLabel);
        }

        // Gives the included bindings their own binding pass after this layout's views are
        // updated; they keep their own dirty state.
        executeBindingsOn(this.loadingSectionBinding);
        executeBindingsOn(this.loadingBinding);
    }

    /**
     * Bit 256 is outside every read mask, so changing only the listener rebinds no views;
     * clickItem reads titleModel at click time.
     */
    public void setListener(ArticleHomeView listener) {
        this.titleModel = listener;
        synchronized(this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 512 is part of every mask, so replacing the item rereads all its properties and
     * re-registers all seven observable slots.
     */
    public void setItem(LunarWriteRecyclerViewWithTitleAdapterItem Item) {
        this.titleAdapterItem = Item;
        synchronized(this) {
            this.dirtyFlags |= 512;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Pending work in either included binding counts as well, so a caller waiting for this layout
     * also waits for its children.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingSectionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets dirtyFlags to exactly 1024 and relies on that bit being in every mask to refresh all
     * views; the included bindings are invalidated separately.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1024;
        }
        this.loadingSectionBinding.invalidateAll();
        this.loadingBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reads the listener and item fields at click time rather than at binding time, so the latest
     * values set through setListener and setItem are used.
     */
    @Override
    public final void clickItem(int id, View view) {
        ArticleHomeView listener;
        LunarWriteRecyclerViewWithTitleAdapterItem Item;
        boolean result = false;
        switch (id) {
            // Id 1 comes from subtitleView; it needs only the listener, and the item is passed to
            // addSection as is, null included.
            case 1:
                listener = this.titleModel;
                Item = this.titleAdapterItem;
                if (listener != null) {
                    listener.addSection(Item);
                    break;
                }
                break;
            // Id 2 comes from footerContainer; it calls the listener only when both listener and
            // item are set, because getLayoutConfig is read from the item.
            case 2:
                listener = this.titleModel;
                Item = this.titleAdapterItem;
                if (listener == null || Item == null) {
                    result = true;
                }
                if (!result) {
                    listener.onItemSelected(Item.getLayoutConfig());
                    break;
                }
                break;
        }
    }

    
    /**
     * Picks views out of the bindings array by index; the 8 passed to the superclass matches the
     * eight local slots handled in onFieldChange.
     */
    private LunarWriteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8, (TextView) bindings[3], (FrameLayout) bindings[8], (LinearLayout) bindings[1], (HorizontalRecyclerView) bindings[7], (AbstractSettingItemBinding) bindings[11], (FrameLayout) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[2]);
        // Starts with every bit set; invalidateAll at the end then replaces this with 1024, which
        // still triggers every block on the first pass.
        this.dirtyFlags = -1;
        // Clearing the tags drops the markers mapBindings used to locate these views, so they
        // cannot be mapped a second time.
        this.titleLabel.setTag(null);
        this.bodyContainer.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.retryContainer = (FrameLayout) bindings[6];
        this.retryContainer.setTag(null);
        this.loadingSectionBinding = (LinearTextBinding4) bindings[10];
        // Registers the included binding as a child, so its rebinds and pending state run through
        // this binding.
        setContainedBinding(this.loadingSectionBinding);
        this.tagContainer.setTag(null);
        this.itemList.setTag(null);
        setContainedBinding(this.loadingBinding);
        this.footerContainer.setTag(null);
        this.subtitleView.setTag(null);
        this.counterView.setTag(null);
        this.rootView.setTag(null);
        setRootTag(root);
        // Built after all view fields are set, since the setup pass started by invalidateAll
        // attaches these listeners to footerContainer and subtitleView.
        this.itemClickListener = new IndexedClickListener(this, 1);
        this.actionClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

}
