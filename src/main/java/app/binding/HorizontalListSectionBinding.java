/*
 * Keeps a layout built around a horizontal RecyclerView, several text and image views and three
 * included layouts in step with a HomeRecyclerViewHorizontalWithTitleAdapterItem and a ReadingView
 * callback. setItem, setCallback, invalidateAll and the observable change handlers only set bits
 * in dirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-reads just the item properties whose bits are set, and pushes the results to the
 * views and the included bindings. Taps on six views go through IndexedClickListener into
 * clickItem, which hands the item's type to the callback.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;
import common.CommonBindingAdapters;
import app.binding.adapters.ConsentTextProvider;
import app.binding.adapters.HomeRecyclerViewHorizontalWithTitleAdapterItem;
import app.binding.adapters.ContainerSizeItem;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ReadingView;
import app.store.home.ItemSelectionListener;
import app.model3.TapToRetryItem;
import com.dorvoza.readawrite.ui.view.HorizontalRecyclerView;

public class HorizontalListSectionBinding extends SectionListBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * The views in binding slots 12, 13 and 14 each host one included layout, and mapBindings puts
     * the bindings of those layouts into slots 15, 16 and 17; 19 is the length of the bindings
     * array, slots 0 through 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Finds one view by its resource id instead of by a binding tag and places it in slot 18,
     * which the constructor passes to the superclass as the Barrier.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        INCLUDES.setIncludes(12, new String[]{"loading_section"}, new int[]{15}, new int[]{2131558890});
        INCLUDES.setIncludes(13, new String[]{"tap_to_retry"}, new int[]{16}, new int[]{2131559511});
        INCLUDES.setIncludes(14, new String[]{"require_consent_layout"}, new int[]{17}, new int[]{2131559473});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131364030, 18);
    }


    /**
     * Bits 0x1 to 0x1000 mark a change in the item observable registered under local field 0 to 12
     * (field n sets 1<<n), 0x2000 a new callback, 0x4000 a new item and 0x8000 a full
     * invalidation. executeBindings ORs higher bits (0x10000 and up) only into its local copy, to
     * choose which dependent values to compute. Every access holds the lock on this object.
     */
    private long dirtyFlags;
    private final LinearLayout rootLayout29;
    private final FrameLayout sectionContainer;
    private final LinearTextBinding4 loadingSection;
    private final FrameLayout retryContainer;
    private final PresenterBinding consentSection;
    /**
     * Each listener calls back into clickItem with the id given at construction, and that id alone
     * picks the action.
     */
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener backClickListener;
    private final View.OnClickListener refreshClickListener;
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener moreClickListener;
    private final View.OnClickListener pageClickListener;

    private HorizontalListSectionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 13 is the number of observable local fields, matching cases 0 to 12 of
        // onFieldChange. The casts fix which slot of the mapped array feeds each superclass view
        // field, so a change to the layout's slot order means changing these indices too.
        super(bindingComponent, view, 13, (ImageView) bindings[6], (ImageView) bindings[3], (FrameLayout) bindings[12], (View) bindings[9], (LinearLayout) bindings[1], (HorizontalRecyclerView) bindings[11], (AbstractSettingItemBinding) bindings[16], (FrameLayout) bindings[13], (Barrier) bindings[18], (FrameLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[4], (ConstraintLayout) bindings[2]);
        // -1 sets every bit; invalidateAll at the end replaces it with 0x8000 alone, which passes
        // each test in executeBindings that includes that bit, so the first pass binds every view.
        this.dirtyFlags = -1;
        // mapBindings has already used these tags to fill the slots, so they are cleared from the
        // views.
        this.coverImage.setTag(null);
        this.iconImage.setTag(null);
        this.container.setTag(null);
        this.divider.setTag(null);
        this.rootLayout29 = (LinearLayout) bindings[0];
        this.rootLayout29.setTag(null);
        this.sectionContainer = (FrameLayout) bindings[10];
        this.sectionContainer.setTag(null);
        this.loadingSection = (LinearTextBinding4) bindings[15];
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        setContainedBinding(this.loadingSection);
        this.retryContainer = (FrameLayout) bindings[14];
        this.retryContainer.setTag(null);
        this.consentSection = (PresenterBinding) bindings[17];
        setContainedBinding(this.consentSection);
        this.tagLayout.setTag(null);
        this.genreList.setTag(null);
        // bannerView, from slot 16, is an included binding as well and is registered the same way.
        setContainedBinding(this.bannerView);
        this.bannerContainer.setTag(null);
        this.footerContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(view);
        // Ids 1 to 6 select the cases in clickItem: 1, 4, 5 and 6 call onItemSelected, 2 calls
        // bindItem and 3 calls attachView with the tapped view.
        this.shareClickListener = new IndexedClickListener(this, 3);
        this.backClickListener = new IndexedClickListener(this, 4);
        this.refreshClickListener = new IndexedClickListener(this, 6);
        this.sortClickListener = new IndexedClickListener(this, 5);
        this.moreClickListener = new IndexedClickListener(this, 1);
        this.pageClickListener = new IndexedClickListener(this, 2);
        // Sets bit 0x8000 and requests the first pass, which is also the pass that attaches these
        // listeners to their views.
        invalidateAll();
    }

    public HorizontalListSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 19-slot array using INCLUDES and VIEW_IDS
        // before the private constructor casts its entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, INCLUDES, VIEW_IDS));
    }

    /**
     * Each handler ignores property ids other than 0, which data binding uses for a change of the
     * whole observable, and ORs one bit into dirtyFlags. Here local field 4 sets 0x10, a bit left
     * out of the 0xdfef test that opens executeBindings.
     */
    private boolean onTapRetryChanged(AbstractSettingItemBinding abstractSettingItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Local field 1 is the icon drawable; bit 0x2 drives the 0xc002 read and the icon view's image
     * and visibility.
     */
    private boolean onIconChanged(ObservableField<Drawable> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Local field 11 is the divider-hidden observable; bit 0x800 is part of the 0xc900 mask that
     * decides the divider's visibility.
     */
    private boolean onOpenChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x800L;
        }
        return true;
    }

    /**
     * Local field 2 is the placeholder-visible observable; bit 0x4 is part of 0xc185, so a change
     * also recomputes the empty, title and section container state.
     */
    private boolean onSelectedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Local field 7 is the empty-visible observable; bit 0x80 is in both 0xc180 (banner container)
     * and 0xc185 (section container).
     */
    private boolean onLoadingChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Local field 6 is the loading observable; bit 0x40 drives only the tagLayout visibility.
     */
    private boolean onErrorChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Local field 10 is the item spacing; bit 0x400 reapplies the background spacing of
     * sectionContainer.
     */
    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x400L;
        }
        return true;
    }

    /**
     * Local field 8 is the show-title observable; bit 0x100 is in 0xc185 and 0xc900, so it affects
     * both the section container and the divider.
     */
    private boolean onEnabledChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Local field 5 is the show-border observable; bit 0x20 drives the visibility of coverImage.
     */
    private boolean onVisibleChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Local field 0 is the error-visible observable; bit 0x1 is in 0xc001 (retry container) and
     * 0xc185 (section container).
     */
    private boolean onHeaderChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Local field 3 is the visible observable; bit 0x8 drives the 0xc008 tests for footerContainer
     * and titleText.
     */
    private boolean onExpandedChanged(ObservableBoolean observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Local field 12 is the subtitle observable; bit 0x1000 drives the 0xd000 test that sets
     * subtitleText.
     */
    private boolean onTitleChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Local field 9 is the title observable, which executeBindings writes into dateText; bit 0x200
     * drives the 0xc200 tests.
     */
    private boolean onBodyChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration, and each cast must match
        // the type registered in that slot, or a ClassCastException follows.
        switch (localFieldId) {
            case 0:
                return onHeaderChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onIconChanged((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
            case 3:
                return onExpandedChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onTapRetryChanged((AbstractSettingItemBinding) object, fieldId);
            case 5:
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 6:
                return onErrorChanged((ObservableBoolean) object, fieldId);
            case 7:
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 8:
                return onEnabledChanged((ObservableBoolean) object, fieldId);
            case 9:
                return onBodyChanged((ObservableField<String>) object, fieldId);
            case 10:
                return onCountChanged((ObservableInt) object, fieldId);
            case 11:
                return onOpenChanged((ObservableBoolean) object, fieldId);
            case 12:
                return onTitleChanged((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarding the owner lets LiveData used inside the three included bindings follow the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadingSection.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
        this.consentSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object obj) {
        // 69 and 135 are the same ids that setCallback and setItem pass to notifyPropertyChanged.
        // Any other id returns false and leaves all state unchanged, and an object of the wrong
        // type throws ClassCastException.
        if (69 == variableId) {
            setCallback((ReadingView) obj);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((HomeRecyclerViewHorizontalWithTitleAdapterItem) obj);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and causes another pass instead of being
            // lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The item may be null; each read below then falls back to null, false or 0, so the views
        // are bound to an empty state.
        HomeRecyclerViewHorizontalWithTitleAdapterItem item = this.headerBinding;
        ObservableBoolean showTitleField = null;
        boolean showBorder;
        boolean visible;
        boolean emptyVisible;
        TapToRetryItem stateHolder;
        int titleHeight;
        String subtitle;
        ConsentTextProvider spinnerItem;
        boolean hasIcon;
        boolean loading;
        boolean errorVisible;
        boolean dividerNotHidden;
        Drawable icon;
        int itemSpacing;
        boolean isLast;
        boolean isTopMargin;
        boolean placeholderHidden;
        RecyclerView.LayoutManager layoutManager;
        RecyclerView.OnScrollListener scrollListener;
        String title;
        ContainerSizeItem presenter;
        boolean placeholderVisible;
        boolean singleRow;
        int dateTextColor;
        ObservableBoolean emptyVisibleField;
        ObservableBoolean errorVisibleField;
        // 0xdfef covers every low bit except 0x10 and 0x2000, so when only a new callback is
        // pending nothing is re-derived and no view is touched; clickItem reads the callback when
        // a tap happens.
        if ((dirty & 0xdfefL) != 0L) {
            // These plain getters are not observed, so they are re-read only for a new item or a
            // full invalidation (0xc000).
            if ((dirty & 0xc000L) != 0L) {
                Integer seeAllCount;
                if (item != null) {
                    singleRow = item.getSingleRow();
                    isLast = item.isLast();
                    // A new layout manager is requested from the item each time this block runs
                    // and is applied to genreList further down.
                    layoutManager = item.createLayoutManager(this.genreList);
                    spinnerItem = item.getSpinnerItem();
                    isTopMargin = item.isTopMargin();
                    stateHolder = item.getStateHolder();
                    seeAllCount = item.getSeeAllCount();
                    presenter = item.getPresenter();
                    scrollListener = item.getScrollListener();
                    titleHeight = item.getTitleHeight();
                } else {
                    layoutManager = null;
                    spinnerItem = null;
                    stateHolder = null;
                    seeAllCount = null;
                    presenter = null;
                    scrollListener = null;
                    singleRow = false;
                    isLast = false;
                    isTopMargin = false;
                    titleHeight = 0;
                }
                // safeUnbox turns a null count into 0, and the result becomes the text color of
                // dateText.
                dateTextColor = ViewDataBinding.safeUnbox(seeAllCount);
            } else {
                layoutManager = null;
                spinnerItem = null;
                stateHolder = null;
                presenter = null;
                scrollListener = null;
                singleRow = false;
                isLast = false;
                isTopMargin = false;
                dateTextColor = 0;
                titleHeight = 0;
            }
            if ((dirty & 0xc001L) != 0L) {
                if (item != null) {
                    errorVisibleField = item.getErrorVisible();
                } else {
                    errorVisibleField = null;
                }
                // Observes the item's observable under local field 0 and drops any earlier
                // registration in that slot, so later changes return as onFieldChange(0, ...) and
                // bit 0x1; passing null only removes the old registration.
                updateRegistration(0, errorVisibleField);
                if (errorVisibleField != null) {
                    errorVisible = errorVisibleField.get();
                } else {
                    errorVisible = false;
                }
            } else {
                errorVisibleField = null;
                errorVisible = false;
            }
            if ((dirty & 0xc002L) != 0L) {
                ObservableField<Drawable> iconField;
                if (item != null) {
                    iconField = item.getIconDrawable();
                } else {
                    iconField = null;
                }
                updateRegistration(1, iconField);
                if (iconField != null) {
                    icon = iconField.get();
                } else {
                    icon = null;
                }
                // hasIcon is true exactly when the observable holds a drawable, so the icon view
                // is hidden whenever it is empty.
                if (icon != null) {
                    hasIcon = true;
                } else {
                    hasIcon = false;
                }
            } else {
                icon = null;
                hasIcon = false;
            }
            // 0xc185 joins the item, invalidation, error, placeholder, empty and show-title bits,
            // each of them an input to the section container's visibility.
            long placeholderDirty = dirty & 0xc185L;
            if (placeholderDirty != 0L) {
                ObservableBoolean placeholderField;
                if (item != null) {
                    placeholderField = item.getPlaceholderVisible();
                } else {
                    placeholderField = null;
                }
                updateRegistration(2, placeholderField);
                if (placeholderField != null) {
                    placeholderVisible = placeholderField.get();
                } else {
                    placeholderVisible = false;
                }
                placeholderHidden = !placeholderVisible;
                // A hidden placeholder ORs 0x800000 into the local copy, which is the only way the
                // empty-visible read in the second phase runs.
                if (placeholderDirty != 0L) {
                    if (!placeholderVisible) {
                        dirty |= 0x800000L;
                    } else {
                        dirty |= 0x400000L;
                    }
                }
            } else {
                placeholderVisible = false;
                placeholderHidden = false;
            }
            long visibleDirty = dirty & 0xc008L;
            if (visibleDirty != 0L) {
                ObservableBoolean visibleField;
                if (item != null) {
                    visibleField = item.getVisible();
                } else {
                    visibleField = null;
                }
                updateRegistration(3, visibleField);
                if (visibleField != null) {
                    visible = visibleField.get();
                } else {
                    visible = false;
                }
                if (visibleDirty != 0L) {
                    // Visible sets 0x20080000, enabling the scrolled read and its negation. Not
                    // visible sets 0x10040000, which shares no bit with 0x20080000, so scrolled
                    // and notScrolled stay false.
                    if (visible) {
                        dirty |= 0x20080000L;
                    } else {
                        dirty |= 0x10040000L;
                    }
                }
            } else {
                visible = false;
            }
            if ((dirty & 0xc020L) != 0L) {
                ObservableBoolean borderField;
                if (item != null) {
                    borderField = item.getShowBorder();
                } else {
                    borderField = null;
                }
                updateRegistration(5, borderField);
                if (borderField != null) {
                    showBorder = borderField.get();
                } else {
                    showBorder = false;
                }
            } else {
                showBorder = false;
            }
            if ((dirty & 0xc040L) != 0L) {
                ObservableBoolean loadingField;
                if (item != null) {
                    loadingField = item.getLoading();
                } else {
                    loadingField = null;
                }
                updateRegistration(6, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            // 0xc180 covers the item, invalidation, empty-visible (0x80) and show-title (0x100)
            // bits, the inputs of the banner container.
            long emptyDirty = dirty & 0xc180L;
            if (emptyDirty != 0L) {
                if (item != null) {
                    emptyVisibleField = item.getEmptyVisible();
                } else {
                    emptyVisibleField = null;
                }
                updateRegistration(7, emptyVisibleField);
                if (emptyVisibleField != null) {
                    emptyVisible = emptyVisibleField.get();
                } else {
                    emptyVisible = false;
                }
                if (emptyDirty != 0L) {
                    // An empty view that is visible sets 0x20000, which makes the show-title read
                    // in the second phase run for the banner container.
                    if (emptyVisible) {
                        dirty |= 0x20000L;
                    } else {
                        dirty |= 0x10000L;
                    }
                }
            } else {
                emptyVisibleField = null;
                emptyVisible = false;
            }
            if ((dirty & 0xc200L) != 0L) {
                ObservableField<String> titleField;
                if (item != null) {
                    titleField = item.getTitle();
                } else {
                    titleField = null;
                }
                updateRegistration(9, titleField);
                if (titleField != null) {
                    title = titleField.get();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirty & 0xc400L) != 0L) {
                ObservableInt spacingField;
                if (item != null) {
                    spacingField = item.getItemSpacing();
                } else {
                    spacingField = null;
                }
                updateRegistration(10, spacingField);
                if (spacingField != null) {
                    itemSpacing = spacingField.get();
                } else {
                    itemSpacing = 0;
                }
            } else {
                itemSpacing = 0;
            }
            long dividerDirty = dirty & 0xc900L;
            if (dividerDirty != 0L) {
                ObservableBoolean dividerHiddenField;
                if (item != null) {
                    dividerHiddenField = item.getDividerHidden();
                } else {
                    dividerHiddenField = null;
                }
                updateRegistration(11, dividerHiddenField);
                boolean dividerHidden;
                if (dividerHiddenField != null) {
                    dividerHidden = dividerHiddenField.get();
                } else {
                    dividerHidden = false;
                }
                dividerNotHidden = !dividerHidden;
                if (dividerDirty != 0L) {
                    // A hidden divider sets 0x1000000, which triggers the show-title read below,
                    // since the divider's visibility then depends on the title.
                    if (!dividerHidden) {
                        dirty |= 0x2000000L;
                    } else {
                        dirty |= 0x1000000L;
                    }
                }
            } else {
                dividerNotHidden = false;
            }
            if ((dirty & 0xd000L) != 0L) {
                ObservableField<String> subtitleField;
                if (item != null) {
                    subtitleField = item.getSubtitle();
                } else {
                    subtitleField = null;
                }
                updateRegistration(12, subtitleField);
                if (subtitleField != null) {
                    subtitle = subtitleField.get();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            spinnerItem = null;
            presenter = null;
            scrollListener = null;
            icon = null;
            layoutManager = null;
            stateHolder = null;
            emptyVisibleField = null;
            errorVisibleField = null;
            title = null;
            subtitle = null;
            itemSpacing = 0;
            dateTextColor = 0;
            dividerNotHidden = false;
            singleRow = false;
            isLast = false;
            placeholderVisible = false;
            errorVisible = false;
            placeholderHidden = false;
            isTopMargin = false;
            loading = false;
            visible = false;
            showBorder = false;
            hasIcon = false;
            emptyVisible = false;
            titleHeight = 0;
        }
        // From here the values that depend on a first-phase result are read only when a branch bit
        // set above calls for them.
        boolean scrolled;
        boolean notScrolled;
        // Example: visible true and item.isScrolled() true give scrolled true and notScrolled
        // false, so titleText is shown and footerContainer hidden.
        if ((dirty & 0x20080000L) != 0L) {
            if (item != null) {
                scrolled = item.isScrolled();
            } else {
                scrolled = false;
            }
            if ((dirty & 0x80000L) != 0L) {
                notScrolled = !scrolled;
            } else {
                notScrolled = false;
            }
        } else {
            scrolled = false;
            notScrolled = false;
        }
        boolean emptyHidden;
        // Runs only when the placeholder is hidden; the empty observable is fetched again under
        // slot 7 and emptyHidden becomes its negation.
        if ((dirty & 0x800000L) != 0L) {
            if (item != null) {
                emptyVisibleField = item.getEmptyVisible();
            }
            updateRegistration(7, emptyVisibleField);
            if (emptyVisibleField != null) {
                emptyVisible = emptyVisibleField.get();
            }
            if ((dirty & 0xc180L) != 0L) {
                if (emptyVisible) {
                    dirty |= 0x20000L;
                } else {
                    dirty |= 0x10000L;
                }
            }
            emptyHidden = !emptyVisible;
        } else {
            emptyHidden = false;
        }
        boolean titleHidden;
        boolean titleShown;
        // Runs only when the divider is marked hidden; it is then shown exactly when the title is
        // hidden, so the show-title value must be known.
        if ((dirty & 0x1000000L) != 0L) {
            if (item != null) {
                showTitleField = item.getShowTitle();
            }
            updateRegistration(8, showTitleField);
            if (showTitleField != null) {
                titleShown = showTitleField.get();
            } else {
                titleShown = false;
            }
            titleHidden = !titleShown;
        } else {
            titleShown = false;
            titleHidden = false;
        }
        // Both flags are forced false when the section is not visible, so neither footerContainer
        // nor titleText appears.
        if ((dirty & 0xc008L) != 0L) {
            if (!visible) {
                notScrolled = false;
            }
            if (!visible) {
                scrolled = false;
            }
        } else {
            scrolled = false;
            notScrolled = false;
        }
        // emptyHidden stays true only when both the placeholder and the empty view are hidden.
        // Example: placeholderVisible false and emptyVisible false give emptyHidden true and bit
        // 134217728 (0x8000000); any other combination sets 67108864 (0x4000000).
        long placeholderDirty = dirty & 0xc185L;
        if (placeholderDirty != 0L) {
            if (!placeholderHidden) {
                emptyHidden = false;
            }
            if (placeholderDirty != 0L) {
                dirty |= emptyHidden ? 134217728L : 67108864L;
            }
        } else {
            emptyHidden = false;
        }
        // The divider shows when it is not marked hidden, or when it is hidden and the title is
        // not shown. Example: dividerHidden true and showTitle false give titleHidden true, so the
        // divider is visible.
        boolean dividerVisible = (dirty & 0xc900L) != 0L ? dividerNotHidden ? true : titleHidden : false;
        // 0x8020000 joins 0x8000000 (placeholder and empty hidden) and 0x20000 (empty visible);
        // show-title is needed in both cases, for the section container and for the banner
        // container.
        if ((dirty & 0x8020000L) != 0L) {
            ObservableBoolean titleField = item != null ? item.getShowTitle() : showTitleField;
            updateRegistration(8, titleField);
            if (titleField != null) {
                titleShown = titleField.get();
            }
        }
        boolean bannerVisible;
        // The banner container is visible only when the empty view is visible and the title is
        // shown.
        if ((dirty & 0xc180L) != 0L && emptyVisible) {
            bannerVisible = titleShown;
        } else {
            bannerVisible = false;
        }
        // From here on titleShown also requires the empty and placeholder views to be hidden.
        long titleDirty = dirty & 0xc185L;
        // Example: showTitle true but the empty view visible gives emptyHidden false, so
        // titleShown becomes false and bit 1048576 (0x100000) is set; titleShown true sets 2097152
        // (0x200000), which enables the error read below.
        if (titleDirty != 0L) {
            if (!emptyHidden) {
                titleShown = false;
            }
            if (titleDirty != 0L) {
                dirty |= titleShown ? 2097152L : 1048576L;
            }
        } else {
            titleShown = false;
        }
        boolean errorHidden;
        // The error observable is read here only when the title is shown over hidden placeholder
        // and empty views.
        if ((dirty & 0x200000L) != 0L) {
            if (item != null) {
                errorVisibleField = item.getErrorVisible();
            }
            updateRegistration(0, errorVisibleField);
            if (errorVisibleField != null) {
                errorVisible = errorVisibleField.get();
            }
            errorHidden = !errorVisible;
        } else {
            errorHidden = false;
        }
        long containerDirty = dirty & 0xc185L;
        // Example: placeholder hidden, empty hidden, showTitle true and errorVisible false leave
        // errorHidden true, so sectionContainer is shown; with errorVisible true it is hidden and
        // retryContainer is shown instead.
        if (containerDirty == 0L || !titleShown) {
            errorHidden = false;
        }
        // A full rebind wires the click listeners once.
        if ((dirty & 0x8000L) != 0L) {
            // Only bit 0x8000 reaches this block and only invalidateAll sets it, so setItem alone
            // does not attach listeners again; they read the current item at tap time in any case.
            this.coverImage.setOnClickListener(this.shareClickListener);
            ImageBindingAdapter.expandTouchArea(this.coverImage, 20);
            this.bannerContainer.setOnClickListener(this.refreshClickListener);
            this.footerContainer.setOnClickListener(this.backClickListener);
            this.titleText.setOnClickListener(this.sortClickListener);
            this.subtitleText.setOnClickListener(this.pageClickListener);
            this.dateText.setOnClickListener(this.moreClickListener);
        }
        if ((dirty & 0xc020L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.coverImage, showBorder);
        }
        if ((dirty & 0xc002L) != 0L) {
            ImageBindingAdapter.setImageDrawable(this.iconImage, icon);
            ViewBindingAdapters.setVisibleIfTrue(this.iconImage, hasIcon);
        }
        if ((dirty & 0xc004L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.container, placeholderVisible);
        }
        if ((dirty & 0xc900L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.divider, dividerVisible);
        }
        if ((dirty & 0xc400L) != 0L) {
            BackgroundBindingAdapter.setBackgroundSpacing(this.sectionContainer, itemSpacing);
        }
        if (containerDirty != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.sectionContainer, errorHidden);
        }
        if ((dirty & 0xc001L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.retryContainer, errorVisible);
        }
        // Every value here comes from a plain getter, so this block runs only for a new item or a
        // full invalidation.
        if ((dirty & 0xc000L) != 0L) {
            this.consentSection.bindPresenter(spinnerItem);
            ImageBindingAdapter.setLayoutManager(this.genreList, layoutManager);
            ImageBindingAdapter.setEndlessWrapScrollListener(this.genreList, scrollListener);
            ViewBindingAdapters.setAdapterWithOffset(this.genreList, presenter);
            this.genreList.setEnableHorizontalScroll(isLast);
            this.bannerView.setItem(stateHolder);
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, singleRow);
            this.dateText.setTextColor(dateTextColor);
            BindingAdapters.setTextHeight(this.dateText, titleHeight);
            ViewBindingAdapters.setVisibleIfTrue(this.rootLayout, isTopMargin);
        }
        if ((dirty & 0xc040L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.tagLayout, loading);
        }
        if ((dirty & 0xc180L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.bannerContainer, bannerVisible);
        }
        if ((dirty & 0xc008L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.footerContainer, notScrolled);
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, scrolled);
        }
        if ((dirty & 0xd000L) != 0L) {
            BindingAdapters.setText(this.subtitleText, subtitle);
        }
        if ((dirty & 0xc200L) != 0L) {
            BindingAdapters.setText(this.dateText, title);
        }
        // Each included binding then applies its own pending changes after this binding has pushed
        // its values.
        ViewDataBinding.executeBindingsOn(this.loadingSection);
        ViewDataBinding.executeBindingsOn(this.bannerView);
        ViewDataBinding.executeBindingsOn(this.consentSection);
    }

    /**
     * The callback lands in the superclass field sectionBinding. Bit 0x2000 is in no mask tested
     * by executeBindings, so no view changes; the value matters only in clickItem.
     */
    public void setCallback(@Nullable ReadingView viewHolder) {
        this.sectionBinding = viewHolder;
        synchronized (this) {
            this.dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work while this binding or any of the three included bindings still has
        // unapplied changes.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.loadingSection.hasPendingBindings()) {
            return true;
        }
        if (this.bannerView.hasPendingBindings()) {
            return true;
        }
        if (this.consentSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 is in every 0xc000-based test, so a new item re-reads all its properties and
     * moves each observable registration to the new item's observables.
     */
    public void setItem(@Nullable HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem) {
        this.headerBinding = homeRecyclerViewHorizontalWithTitleAdapterItem;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Plain assignment drops the other pending bits, because 0x8000 by itself already passes
        // each per-item test; the included bindings are invalidated as well.
        synchronized (this) {
            this.dirtyFlags = 0x8000L;
        }
        this.loadingSection.invalidateAll();
        this.bannerView.invalidateAll();
        this.consentSection.invalidateAll();
        requestRebind();
    }

    /**
     * Nothing happens when the callback or the item is null; otherwise the item's type goes to the
     * callback. In case 6 the callback is held in an ItemSelectionListener variable, so
     * ReadingView is usable as that type.
     */
    @Override
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                ReadingView actions4 = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem = this.headerBinding;
                if (actions4 == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem != null) {
                    actions4.onItemSelected(homeRecyclerViewHorizontalWithTitleAdapterItem.getType());
                    return;
                }
                return;
            case 2:
                ReadingView adapter = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem2 = this.headerBinding;
                if (adapter == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem2 != null) {
                    adapter.bindItem(homeRecyclerViewHorizontalWithTitleAdapterItem2.getType());
                    return;
                }
                return;
            case 3:
                ReadingView adapter2 = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem3 = this.headerBinding;
                if (adapter2 == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem3 != null) {
                    adapter2.attachView(view, homeRecyclerViewHorizontalWithTitleAdapterItem3.getType());
                    return;
                }
                return;
            case 4:
                ReadingView actions3 = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem4 = this.headerBinding;
                if (actions3 == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem4 != null) {
                    actions3.onItemSelected(homeRecyclerViewHorizontalWithTitleAdapterItem4.getType());
                    return;
                }
                return;
            case 5:
                ReadingView actions2 = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem5 = this.headerBinding;
                if (actions2 == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem5 != null) {
                    actions2.onItemSelected(homeRecyclerViewHorizontalWithTitleAdapterItem5.getType());
                    return;
                }
                return;
            case 6:
                ItemSelectionListener adapter3 = this.sectionBinding;
                HomeRecyclerViewHorizontalWithTitleAdapterItem homeRecyclerViewHorizontalWithTitleAdapterItem6 = this.headerBinding;
                if (adapter3 == null) {
                    return;
                }
                if (homeRecyclerViewHorizontalWithTitleAdapterItem6 != null) {
                    adapter3.onItemSelected(homeRecyclerViewHorizontalWithTitleAdapterItem6.getType());
                    return;
                }
                return;
            default:
                return;
        }
    }
}
