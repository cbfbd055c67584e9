/*
 * Binds a search-filter row of four chips to a FilterItemViewModel; each chip has a text, a shaped
 * background and a tinted icon. Seven ObservableFields occupy local slots 0 to 6, each with its
 * own dirty bit. Setters and field callbacks set bits and request a rebind. executeBindings
 * re-reads a field only when its own bit, the view-model bit 0x100 or the full-refresh bit 0x200
 * is set. Colors come from ThemeColors values, and text comes from species, category name, page
 * type and sort order, with one shared fallback string. Taps on the four chip backgrounds call
 * back into clickItem, which forwards to the ArticleSpeciesActions handler.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.ui.store.ThemeColors;
import com.dorvoza.readawrite.ui.store.searchnew.SortBy;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.search.FilterItemViewModel;
import app.search.ArticleSpeciesActions;

public class StoreSearchItemBinding extends BaseTextBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Both tables are null because this layout has no included layouts and no views mapped only by
     * id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 sortSelected, 2 species, 4 pageTypeSelected, 8 categoryName, 0x10 speciesSelected,
     * 0x20 sortBy, 0x40 pageType, 0x80 handler, 0x100 view model, 0x200 full refresh.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ShapeableImageView mboundView10;
    private final ImageView mboundView12;
    private final ShapeableImageView mboundView13;
    private final ImageView mboundView15;
    private final ShapeableImageView mboundView2;
    private final ImageView mboundView4;
    private final ConstraintLayout mboundView5;
    private final ShapeableImageView mboundView6;
    private final ImageView mboundView8;
    private final ConstraintLayout mboundView9;
    /**
     * Four listeners built in the constructor with source ids 1, 3, 4 and 2, each routed to
     * clickItem.
     */
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;

    public StoreSearchItemBinding(DataBindingComponent bindingComponent, View root) {
        // 16 is the count of bound views, indices 0 to 15, as used by the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    /**
     * Every onChange helper reacts only to fieldId 0 and sets its slot's bit; other ids return
     * false and schedule nothing.
     */
    private boolean onChangeSpecies(ObservableField<ArticleSpecies> species, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStoreItem(ObservableField<ThemeColors> storeItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSearchText(ObservableField<String> searchText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangePageType(ObservableField<PageType> pageType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStoreItemCount(ObservableField<ThemeColors> storeCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeSortBy(ObservableField<SortBy> sort, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeStoreItemPrimary(ObservableField<ThemeColors> storeItemPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers must equal the first argument of the matching updateRegistration call in
        // executeBindings: for example, slot 6 holds the page-type field and sets bit 0x40.
        switch (localFieldId) {
            case 0:
                return onChangeStoreItemPrimary((ObservableField) object, fieldId);
            case 1:
                return onChangeSpecies((ObservableField) object, fieldId);
            case 2:
                return onChangeStoreItemCount((ObservableField) object, fieldId);
            case 3:
                return onChangeSearchText((ObservableField) object, fieldId);
            case 4:
                return onChangeStoreItem((ObservableField) object, fieldId);
            case 5:
                return onChangeSortBy((ObservableField) object, fieldId);
            case 6:
                return onChangePageType((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 69 is the handler and 135 the view model; unknown ids return false.
        if (69 == variableId) {
            setSearchHandler((ArticleSpeciesActions) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setViewModel((FilterItemViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so changes that arrive while binding set new bits and
        // cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FilterItemViewModel viewModel = this.titleHolder;
        int primaryBackground;
        int primaryTextColor;
        String searchFilterTitle;
        int countBackground;
        String searchText;
        boolean hasSearchText;
        int itemBackground;
        int itemTextColor;
        String sortTitle;
        String pageTypeDescription;
        boolean notCartoon;
        int countTextColor;
        boolean noPageTypeDescription;
        // 0x37f covers all seven field bits plus 0x100 and 0x200. A handler-only change (0x80)
        // skips the reads, since clickItem reads the handler at tap time.
        if ((0x37fL & dirtyFlags) != 0L) {
            // Each block's mask is 0x300 plus its own bit, so a new view model or a full refresh
            // re-reads everything, while a single field change re-reads only that field.
            if ((dirtyFlags & 0x301L) != 0L) {
                ObservableField<ThemeColors> storeItemPrimary;
                if (viewModel != null) {
                    storeItemPrimary = viewModel.getSortSelected();
                } else {
                    storeItemPrimary = null;
                }
                // Re-registering listens to the view model's current field, or to nothing when it
                // is null, so later changes set bit 1.
                updateRegistration(0, storeItemPrimary);
                ThemeColors primaryColors;
                if (storeItemPrimary != null) {
                    primaryColors = storeItemPrimary.get();
                } else {
                    primaryColors = null;
                }
                // A null ThemeColors leaves both colors at 0, and the views below receive those
                // zeros.
                if (primaryColors != null) {
                    primaryBackground = primaryColors.getBackgroundRes();
                    primaryTextColor = primaryColors.getTextRes();
                } else {
                    primaryTextColor = 0;
                    primaryBackground = 0;
                }
            } else {
                primaryTextColor = 0;
                primaryBackground = 0;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                ObservableField<ArticleSpecies> speciesField;
                if (viewModel != null) {
                    speciesField = viewModel.getArticleSpecies();
                } else {
                    speciesField = null;
                }
                updateRegistration(1, speciesField);
                ArticleSpecies species;
                if (speciesField != null) {
                    species = speciesField.get();
                } else {
                    species = null;
                }
                if (species != null) {
                    searchFilterTitle = species.getSearchFilterTitle();
                } else {
                    searchFilterTitle = null;
                }
            } else {
                searchFilterTitle = null;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                ObservableField<ThemeColors> storeCount;
                if (viewModel != null) {
                    storeCount = viewModel.getPageTypeSelected();
                } else {
                    storeCount = null;
                }
                updateRegistration(2, storeCount);
                ThemeColors countColors;
                if (storeCount != null) {
                    countColors = storeCount.get();
                } else {
                    countColors = null;
                }
                if (countColors != null) {
                    countBackground = countColors.getBackgroundRes();
                    countTextColor = countColors.getTextRes();
                } else {
                    countTextColor = 0;
                    countBackground = 0;
                }
            } else {
                countTextColor = 0;
                countBackground = 0;
            }
            long searchTextDirty = dirtyFlags & 0x308L;
            if (searchTextDirty != 0L) {
                ObservableField<String> searchTextField;
                if (viewModel != null) {
                    searchTextField = viewModel.getCategoryName();
                } else {
                    searchTextField = null;
                }
                updateRegistration(3, searchTextField);
                if (searchTextField != null) {
                    searchText = searchTextField.get();
                } else {
                    searchText = null;
                }
                // Whether the category name is null decides between the name itself and the
                // fallback string.
                hasSearchText = searchText != null;
                if (searchTextDirty != 0L) {
                    dirtyFlags |= hasSearchText ? 8192L : 4096L;
                }
            } else {
                searchText = null;
                hasSearchText = false;
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                ObservableField<ThemeColors> storeItem;
                if (viewModel != null) {
                    storeItem = viewModel.getSpeciesSelected();
                } else {
                    storeItem = null;
                }
                updateRegistration(4, storeItem);
                ThemeColors itemColors;
                if (storeItem != null) {
                    itemColors = storeItem.get();
                } else {
                    itemColors = null;
                }
                if (itemColors != null) {
                    itemBackground = itemColors.getBackgroundRes();
                    itemTextColor = itemColors.getTextRes();
                } else {
                    itemTextColor = 0;
                    itemBackground = 0;
                }
            } else {
                itemTextColor = 0;
                itemBackground = 0;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                ObservableField<SortBy> sort;
                if (viewModel != null) {
                    sort = viewModel.getSortBy();
                } else {
                    sort = null;
                }
                updateRegistration(5, sort);
                SortBy sortBy;
                if (sort != null) {
                    sortBy = sort.get();
                } else {
                    sortBy = null;
                }
                if (sortBy != null) {
                    sortTitle = sortBy.getTitle();
                } else {
                    sortTitle = null;
                }
            } else {
                sortTitle = null;
            }
            long pageTypeDirty = dirtyFlags & 0x340L;
            if (pageTypeDirty != 0L) {
                ObservableField<PageType> pageTypeField;
                if (viewModel != null) {
                    pageTypeField = viewModel.getPageType();
                } else {
                    pageTypeField = null;
                }
                updateRegistration(6, pageTypeField);
                PageType pageType;
                if (pageTypeField != null) {
                    pageType = pageTypeField.get();
                } else {
                    pageType = null;
                }
                // instanceof is false for null, so a missing page type counts as not cartoon and
                // keeps its chip enabled.
                boolean cartoon = pageType instanceof PageType.CARTOON;
                if (pageType != null) {
                    pageTypeDescription = pageType.getDescription();
                } else {
                    pageTypeDescription = null;
                }
                notCartoon = !cartoon;
                // Example: a page type whose description is null gives noPageTypeDescription true,
                // so the third label shows the fallback string.
                noPageTypeDescription = pageTypeDescription == null;
                if (pageTypeDirty != 0L) {
                    dirtyFlags |= noPageTypeDescription ? 2048L : 1024L;
                }
            } else {
                pageTypeDescription = null;
                noPageTypeDescription = false;
                notCartoon = false;
            }
        } else {
            pageTypeDescription = null;
            sortTitle = null;
            countTextColor = 0;
            primaryTextColor = 0;
            primaryBackground = 0;
            noPageTypeDescription = false;
            searchFilterTitle = null;
            countBackground = 0;
            itemTextColor = 0;
            itemBackground = 0;
            notCartoon = false;
            searchText = null;
            hasSearchText = false;
        }
        // Both labels fall back to the same default string when their value is missing
        long pageTypeFlags = dirtyFlags & 0x340L;
        // With one of 0x40, 0x100 or 0x200 set and a null description, pageTypeLabel is the
        // resource string. With none of them set it is null, and the write below is skipped.
        String pageTypeLabel = pageTypeFlags != 0L ? noPageTypeDescription ? thirdText.getResources().getString(2131953734) : pageTypeDescription : null;
        long searchTextFlags = dirtyFlags & 0x308L;
        // The category name works the same way: null uses the string from secondText's resources,
        // otherwise the name itself is shown.
        String searchLabel = searchTextFlags != 0L ? hasSearchText ? searchText : secondText.getResources().getString(2131953734) : null;
        // The species chip takes its text color and icon tint from the same value, and its
        // background from the background color converted to a drawable.
        if ((0x310L & dirtyFlags) != 0L) {
            firstText.setTextColor(itemTextColor);
            ViewBindingAdapter.setBackground(mboundView10, Converters.convertColorToDrawable(itemBackground));
            ListBindingAdapters.setTint(mboundView12, itemTextColor);
        }
        if ((dirtyFlags & 0x302L) != 0L) {
            TextViewBindingAdapter.setText(firstText, searchFilterTitle);
        }
        // One ThemeColors value styles both the second and the third chip, so their colors always
        // change together.
        if ((dirtyFlags & 0x304L) != 0L) {
            secondText.setTextColor(countTextColor);
            thirdText.setTextColor(countTextColor);
            ViewBindingAdapter.setBackground(mboundView2, Converters.convertColorToDrawable(countBackground));
            ListBindingAdapters.setTint(this.mboundView4, countTextColor);
            ViewBindingAdapter.setBackground(mboundView6, Converters.convertColorToDrawable(countBackground));
            ListBindingAdapters.setTint(mboundView8, countTextColor);
        }
        if (searchTextFlags != 0L) {
            TextViewBindingAdapter.setText(secondText, searchLabel);
        }
        if (pageTypeFlags != 0L) {
            TextViewBindingAdapter.setText(thirdText, pageTypeLabel);
            // The page-type chip container is enabled only when the page type is not a cartoon.
            ViewBindingAdapters.setEnabledRecursive(mboundView9, notCartoon);
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            fourthText.setTextColor(primaryTextColor);
            ViewBindingAdapter.setBackground(mboundView13, Converters.convertColorToDrawable(primaryBackground));
            ListBindingAdapters.setTint(mboundView15, primaryTextColor);
        }
        if ((0x320L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(fourthText, sortTitle);
        }
        // Only a full refresh sets 0x200, so fixed visibility and click listeners are applied
        // once, after the constructor's invalidateAll. mboundView5 is always hidden; mboundView1
        // and mboundView9 are always shown.
        if ((dirtyFlags & 0x200L) != 0L) {
            ConstraintLayout mboundView1 = this.mboundView1;
            Boolean visible = Boolean.TRUE;
            ViewBindingAdapters.setVisibleIfTrue(mboundView1, visible);
            mboundView10.setOnClickListener(mCallback5);
            mboundView13.setOnClickListener(mCallback6);
            mboundView2.setOnClickListener(mCallback4);
            ViewBindingAdapters.setVisibleIfTrue(mboundView5, Boolean.FALSE);
            mboundView6.setOnClickListener(mCallback7);
            ViewBindingAdapters.setVisibleIfTrue(mboundView9, visible);
        }
    }

    /**
     * Stores the handler and sets 0x80; clickItem reads the stored handler at tap time, so this
     * bit causes no view writes.
     */
    public void setSearchHandler(ArticleSpeciesActions searchHandler) {
        this.subtitleHolder = searchHandler;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x100 makes the next pass re-read and re-register all seven fields from the new view
     * model.
     */
    public void setViewModel(FilterItemViewModel viewModel) {
        this.titleHolder = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This layout has no included bindings, so its own flags alone decide.
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: every mask in executeBindings includes 0x200, so this bit
            // alone refreshes all views.
            mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId != 3) {
                    if (sourceId == 4) {
                        ArticleSpeciesActions searchHandler = this.subtitleHolder;
                        if (searchHandler != null) {
                            searchHandler.onNext();
                        }
                    }
                } else {
                    ArticleSpeciesActions searchHandler = this.subtitleHolder;
                    if (searchHandler != null) {
                        searchHandler.onExit();
                    }
                }
            } else {
                ArticleSpeciesActions searchHandler = this.subtitleHolder;
                if (searchHandler != null) {
                    searchHandler.onEdit();
                }
            }
        } else {
            ArticleSpeciesActions searchHandler = this.subtitleHolder;
            if (searchHandler != null) {
                searchHandler.onEdit();
            }
        }
    }

    private StoreSearchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots in onFieldChange; the four texts come from indices
        // 11, 7, 3 and 14.
        super(bindingComponent, root, 7, (TextView) bindings[11], (TextView) bindings[7], (TextView) bindings[3], (TextView) bindings[14]);
        // Clearing each tag drops the marker mapBindings used to find the view.
        firstText.setTag(null);
        secondText.setTag(null);
        thirdText.setTag(null);
        fourthText.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ConstraintLayout) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (ShapeableImageView) bindings[10];
        mboundView10.setTag(null);
        mboundView12 = (ImageView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (ShapeableImageView) bindings[13];
        mboundView13.setTag(null);
        mboundView15 = (ImageView) bindings[15];
        mboundView15.setTag(null);
        mboundView2 = (ShapeableImageView) bindings[2];
        mboundView2.setTag(null);
        mboundView4 = (ImageView) bindings[4];
        mboundView4.setTag(null);
        mboundView5 = (ConstraintLayout) bindings[5];
        mboundView5.setTag(null);
        mboundView6 = (ShapeableImageView) bindings[6];
        mboundView6.setTag(null);
        mboundView8 = (ImageView) bindings[8];
        mboundView8.setTag(null);
        mboundView9 = (ConstraintLayout) bindings[9];
        mboundView9.setTag(null);
        setRootTag(root);
        // The second argument is the source id later passed to clickItem.
        mCallback4 = new IndexedClickListener(this, 1);
        mCallback5 = new IndexedClickListener(this, 3);
        mCallback6 = new IndexedClickListener(this, 4);
        mCallback7 = new IndexedClickListener(this, 2);
        // Requests the first full pass only after every view and listener has been assigned.
        invalidateAll();
    }
}
