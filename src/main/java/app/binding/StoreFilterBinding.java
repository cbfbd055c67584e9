/*
 * Binds a store filter header to a FilterItemViewModel and forwards taps to an
 * ArticleSpeciesActions presenter. Three observable fields of the view model are registered as
 * local fields 0 to 2: the selected sort theme, the article species and the sort order. Each
 * change sets its own dirty bit through onFieldChange, as do the two setters and invalidateAll.
 * executeBindings takes and clears the bits under the lock, reads only the values whose bits are
 * set, then writes those views. Four IndexedClickListener instances, one per tappable view, route
 * taps to clickItem by source id.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.ui.store.ThemeColors;
import com.dorvoza.readawrite.ui.store.searchnew.SortBy;

import app.search.ArticleSpeciesActions;
import app.search.FilterItemViewModel;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewVisibilityAdapter;
import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import format.ColorBindingAdapter;
import storecategory.StoreCategoryStateKt;

public class StoreFilterBinding extends BaseItemBinding4 implements IndexedClickListener.ClickHandler  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // --- views ---
    private final RelativeLayout headerLayout;
    private final ConstraintLayout filterLayout;
    private final ShapeableImageView sortButton;
    private final ImageView sortIcon;
    private final ShapeableImageView allCard;
    private final TextView allLabel;
    private final ShapeableImageView fictionCard;
    private final TextView fictionLabel;
    private final ShapeableImageView chatCard;
    private final TextView chatLabel;
    private final View.OnClickListener sortClickListener;
    private final View.OnClickListener fictionClickListener;
    private final View.OnClickListener chatClickListener;
    private final View.OnClickListener allClickListener;
    /**
     * Bit meanings: 0x1 means the sort theme changed, 0x2 the species changed, 0x4 the sort order
     * changed, 0x8 the presenter was set, 0x10 the view model was set and 0x20 a full rebind. The
     * word starts with all bits set, and the constructor's invalidateAll narrows it to 0x20.
     */
    private long dirtyFlags = -1L;

    public StoreFilterBinding(androidx.databinding.DataBindingComponent component, View rootView) {
        this(component, rootView, androidx.databinding.ViewDataBinding.mapBindings(component, rootView, 14, sIncludes, sViewsWithIds));
    }

    // --- private binding-dispatch helpers ---

    private boolean onChangeSpeciesLiveData(androidx.databinding.ObservableField<ArticleSpecies> observable, int fieldId) {

        // Only fieldId 0 sets the species bit; other field ids return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                // set dirty flag
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSortLiveData(androidx.databinding.ObservableField<SortBy> observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                // set dirty flag
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0 is the ThemeColors field that executeBindings reads from sortSelected, so this
     * sets bit 0x1, which the sort icon block tests.
     */
    private boolean onChangeFilterLiveData(androidx.databinding.ObservableField<ThemeColors> observable, int fieldId) {

        if (fieldId == 0) {
            synchronized (this) {
                // set dirty flag
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // --- onFieldChange dispatch ---

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // These local field ids match the updateRegistration calls in executeBindings: 0 for the
        // sort theme, 1 for the species and 2 for the sort order. The casts rely on that order.
        switch (localFieldId) {
            case 0:
                return onChangeFilterLiveData((androidx.databinding.ObservableField<ThemeColors>) object, fieldId);
            case 1:
                return onChangeSpeciesLiveData((androidx.databinding.ObservableField<ArticleSpecies>) object, fieldId);
            case 2:
                return onChangeSortLiveData((androidx.databinding.ObservableField<SortBy>) object, fieldId);
            default:
                return false;
        }
    }

    // --- setVariable dispatch ---

    @Override
    public boolean setVariable(int variableId, Object value) {

            // Id 69 takes the presenter and 135 the view model; other ids return false, so the
            // caller knows the variable is not part of this layout.
            if (69 == variableId) {

                setFilterHandler((ArticleSpeciesActions) value);
            }
            else if (135 == variableId) {

                setViewModel((FilterItemViewModel) value);
            }
            else {
                return false;
            }
            return true;
    }

    // --- public setters ---

    public void setFilterHandler(ArticleSpeciesActions FilterHandler) {

            // No block in executeBindings tests bit 0x8. The presenter is read only inside
            // clickItem, so setting it changes no view.
            this.itemPresenter = FilterHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setViewModel(FilterItemViewModel ViewModel) {

            // Bit 0x10 is in every read mask, so a new view model re-reads and re-registers all
            // three fields.
            this.itemViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // --- executeBindings ---

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterItemViewModel viewModel = this.itemViewModel;
        int fictionStrokeColor = 0;
        int fictionTextColor = 0;
        int allStrokeColor = 0;
        int chatStrokeColor = 0;
        int chatTextColor = 0;
        int chatBackgroundColor = 0;
        int allBackgroundColor = 0;
        int sortIconRes = 0;
        int fictionBackgroundColor = 0;
        String sortByLabel = null;
        int allTextColor = 0;

        // Mask 0x37 is the union of the three read masks below. Each of them adds the view-model
        // and full-rebind bits to its own field bit: 0x31 for the sort theme, 0x32 for the species
        // and 0x34 for the sort order. Example: a species change alone gives flags 0x2, so only
        // the species colors are recomputed and written.
        if ((dirtyFlags & 0x37L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {
                    androidx.databinding.ObservableField<ThemeColors> sortSelected = null;
                    if (viewModel != null) {
                        // read viewModel.sortSelected
                        sortSelected = viewModel.getSortSelected();
                    }

                    // The registration is renewed on each pass so observation follows the field
                    // the current view model returns; null is passed when there is no view model.
                    this.updateRegistration(0, sortSelected);

                    ThemeColors sortSelectedValue = null;
                    if (sortSelected != null) {
                        sortSelectedValue = sortSelected.get();
                    }

                    // With no view model or no selected value, the icon resource stays 0, and 0 is
                    // still handed to the adapter.
                    if (sortSelectedValue != null) {
                        // read viewModel.sortSelected.get().iconRes
                        sortIconRes = sortSelectedValue.getIconRes();
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    androidx.databinding.ObservableField<ArticleSpecies> articleSpecies = null;
                    if (viewModel != null) {
                        // read viewModel.articleSpecies
                        articleSpecies = viewModel.getArticleSpecies();
                    }

                    this.updateRegistration(1, articleSpecies);

                    ArticleSpecies species = null;
                    if (articleSpecies != null) {
                        species = articleSpecies.get();
                    }

                    // A card counts as selected only when the species equals its constant; a null
                    // species leaves all three flags false, so every card gets the colors for
                    // false. Example: FICTION makes isFiction true, so the fiction card takes the
                    // colors for true while the all and chat cards take those for false.
                    boolean isFiction = species == ArticleSpecies.FICTION;
                    boolean isChat = species == ArticleSpecies.CHAT;
                    boolean isAll = species == ArticleSpecies.ALL;

                    fictionStrokeColor = StoreCategoryStateKt.getStrokeColor(isFiction);
                    fictionTextColor = StoreCategoryStateKt.getTextColor(isFiction);
                    fictionBackgroundColor = StoreCategoryStateKt.getBackgroundColor(isFiction);
                    chatBackgroundColor = StoreCategoryStateKt.getBackgroundColor(isChat);
                    chatTextColor = StoreCategoryStateKt.getTextColor(isChat);
                    chatStrokeColor = StoreCategoryStateKt.getStrokeColor(isChat);
                    allBackgroundColor = StoreCategoryStateKt.getBackgroundColor(isAll);
                    allStrokeColor = StoreCategoryStateKt.getStrokeColor(isAll);
                    allTextColor = StoreCategoryStateKt.getTextColor(isAll);
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    androidx.databinding.ObservableField<SortBy> sortBy = null;
                    if (viewModel != null) {
                        // read viewModel.sortBy
                        sortBy = viewModel.getSortBy();
                    }

                    this.updateRegistration(2, sortBy);

                    SortBy sortByValue = null;
                    if (sortBy != null) {
                        sortByValue = sortBy.get();
                    }

                    // The label comes from getTitle of the current sort; with no sort it stays
                    // null, and null is passed to setText.
                    if (sortByValue != null) {
                        // read viewModel.sortBy.get().label
                        sortByLabel = sortByValue.getTitle();
                    }
                }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            BindingAdapters.setText(this.titleText, sortByLabel);
        }
        // Runs only on a full rebind: it attaches the four click listeners and sets fixed
        // visibility values, none of which depend on the view model.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewVisibilityAdapter.setGone(this.filterLayout, Boolean.FALSE);
            this.sortButton.setOnClickListener(sortClickListener);
            this.allCard.setOnClickListener(allClickListener);
            this.fictionCard.setOnClickListener(fictionClickListener);
            this.chatCard.setOnClickListener(chatClickListener);
            Boolean visible = Boolean.TRUE;
            ViewVisibilityAdapter.setVisible(this.leftLayout, visible);
            ViewVisibilityAdapter.setVisible(this.rightLayout, visible);
            ViewVisibilityAdapter.setVisible(this.bottomLayout, visible);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            ImageBindingAdapter.setIconRes(this.sortIcon, sortIconRes);
        }
        // The three cards are written together because one species change alters all of them. Each
        // card gets a background drawable, a stroke color list and a label text color.
        if ((dirtyFlags & 0x32L) != 0) {

            BackgroundBindingAdapter.setBackground(this.allCard, ColorBindingAdapter.toDrawable(allBackgroundColor));
            this.allCard.setStrokeColor(ColorBindingAdapter.toColorStateList(allStrokeColor));
            this.allLabel.setTextColor(allTextColor);
            BackgroundBindingAdapter.setBackground(this.fictionCard, ColorBindingAdapter.toDrawable(fictionBackgroundColor));
            this.fictionCard.setStrokeColor(ColorBindingAdapter.toColorStateList(fictionStrokeColor));
            this.fictionLabel.setTextColor(fictionTextColor);
            BackgroundBindingAdapter.setBackground(this.chatCard, ColorBindingAdapter.toDrawable(chatBackgroundColor));
            this.chatCard.setStrokeColor(ColorBindingAdapter.toColorStateList(chatStrokeColor));
            this.chatLabel.setTextColor(chatTextColor);
        }
    }

    // --- dirty-flag / pending-bindings ---

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // --- onClick callback ---

    @Override
    public final void clickItem(int sourceId, View view) {
        // Source ids come from the listeners built in the constructor: 1 is all, 2 fiction, 3 chat
        // and 4 the sort button, which calls onNext. Each case reads the presenter at tap time and
        // does nothing when it is null.
        switch(sourceId) {
            case 1: {
                boolean itemPresenterJavaLangObjectNull = false;
                ArticleSpeciesActions itemPresenter = this.itemPresenter;

                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    itemPresenter.onSpecies(ArticleSpecies.ALL);
                }
                break;
            }
            case 2: {
                ArticleSpeciesActions itemPresenter = this.itemPresenter;
                boolean itemPresenterJavaLangObjectNull = false;

                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    itemPresenter.onSpecies(ArticleSpecies.FICTION);
                }
                break;
            }
            case 3: {
                ArticleSpeciesActions itemPresenter = this.itemPresenter;
                boolean itemPresenterJavaLangObjectNull = false;

                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    itemPresenter.onSpecies(ArticleSpecies.CHAT);
                }
                break;
            }
            case 4: {
                boolean itemPresenterJavaLangObjectNull = false;
                ArticleSpeciesActions itemPresenter = this.itemPresenter;

                itemPresenterJavaLangObjectNull = (itemPresenter) != (null);
                if (itemPresenterJavaLangObjectNull) {

                    itemPresenter.onNext();
                }
                break;
            }
        }
    }

    // --- constructor ---

    private StoreFilterBinding(androidx.databinding.DataBindingComponent component, View rootView, Object[] bindings) {
        // mapBindings filled 14 slots. Slot 12, a title text, and the ConstraintLayouts in slots
        // 1, 7 and 4 go to the superclass; the rest are kept here, with slot 0 as the root. The 3
        // is the number of observable local fields registered in executeBindings.
        super(component, rootView, 3, (TextView) bindings[12], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[4]);
        this.titleText.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.filterLayout = (ConstraintLayout) bindings[10];
        this.filterLayout.setTag(null);
        this.sortButton = (ShapeableImageView) bindings[11];
        this.sortButton.setTag(null);
        this.sortIcon = (ImageView) bindings[13];
        this.sortIcon.setTag(null);
        this.allCard = (ShapeableImageView) bindings[2];
        this.allCard.setTag(null);
        this.allLabel = (TextView) bindings[3];
        this.allLabel.setTag(null);
        this.fictionCard = (ShapeableImageView) bindings[5];
        this.fictionCard.setTag(null);
        this.fictionLabel = (TextView) bindings[6];
        this.fictionLabel.setTag(null);
        this.chatCard = (ShapeableImageView) bindings[8];
        this.chatCard.setTag(null);
        this.chatLabel = (TextView) bindings[9];
        this.chatLabel.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.bottomLayout.setTag(null);

            setRootTag(rootView);
            // listeners
            sortClickListener = new IndexedClickListener(this, 4);
            fictionClickListener = new IndexedClickListener(this, 2);
            chatClickListener = new IndexedClickListener(this, 3);
            allClickListener = new IndexedClickListener(this, 1);
        // Called last, so the first bind runs with every view assigned and every listener built.
        invalidateAll();
    }

}
