/*
 * Binds a search filter screen to two objects: a SearchViewModel that holds the selected category,
 * page type, species, chapter scope and check-box states, and a StoreSearchContract that receives
 * actions needing more than a field write. Each observable on the SearchViewModel is watched in
 * its own slot; a change sets one bit in dirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, re-reads only the affected values and updates only the matching
 * views. User input flows back the other way: check-box toggles write into the same observables,
 * and clicks on rows and buttons reach clickItem, which switches on a per-view number. The
 * constructor must run invalidateAll so the first pass installs every listener and draws every
 * view.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import format.CheckedBindingAdapter;
import app.binding.adapters.ListBindingAdapters;
import app.adapters.ViewAdapters;
import app.search.ChapterScope;
import app.search.StoreSearchContract;
import app.search.SearchViewModel;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.model.Category;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Binds the article filter layout to a SearchViewModel (item) and a StoreSearchContract (viewModel).
 * Each UI-affecting input owns one bit in dirtyFlags, and executeBindings redraws only the views
 * whose bits are set.
 */
public class ArticleFilterBinding extends NovelDetailBinding3 implements IndexedClickListener.ClickHandler {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Gives the four views that carry only an id fixed slots 24 to 27 in the array that
     * mapBindings fills; the constructor then reads them by those indices.
     */
    private static final SparseIntArray viewIdsMap = new SparseIntArray();

    static {
        viewIdsMap.put(R.id.genreFilterContainer, 24);
        viewIdsMap.put(R.id.topFilterRow, 25);
        viewIdsMap.put(R.id.imageNextStep, 26);
        viewIdsMap.put(R.id.progressBar, 27);
    }

    /**
     * Collects 28 views into one array, indexed as the private constructor expects, and hands it
     * over.
     */
    public ArticleFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, includedLayouts, viewIdsMap));
    }
    private final RelativeLayout rootLayout19;
    private final ImageView imageView;
    private final TextView textView;
    private final CheckBox checkBox1;
    private final CheckBox checkBox2;
    private final LinearLayout linearLayout;
    private final CheckBox checkBox3;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener9;
    private final View.OnClickListener clickListener10;
    private final View.OnClickListener clickListener11;
    private final View.OnClickListener clickListener12;
    private final View.OnClickListener clickListener13;
    private final View.OnClickListener clickListener14;
    private final View.OnClickListener clickListener15;
    private final View.OnClickListener clickListener16;
    private final View.OnClickListener clickListener17;
    /**
     * Reverse path for checkBox1: when the user toggles it, the new state is copied into the
     * item's onlyCompleted observable. The item is read at call time, so a swapped item gets the
     * write; a null item or a null observable drops the toggle without error.
     */
    private InverseBindingListener checkListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = checkBox1.isChecked();
            SearchViewModel vm = item;
            if (vm != null) {
                ObservableBoolean vmListener = vm.getOnlyCompleted();
                if (vmListener != null) {
                    vmListener.set(newValue);
                }
            }
        }
    };
    /**
     * Same reverse path for checkBox2, writing into includeFree.
     */
    private InverseBindingListener checkListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = checkBox2.isChecked();
            SearchViewModel vm = item;
            if (vm != null) {
                ObservableBoolean vmListener = vm.getIncludeFree();
                if (vmListener != null) {
                    vmListener.set(newValue);
                }
            }
        }
    };
    /**
     * Same reverse path for checkBox3, writing into includePromoted.
     */
    private InverseBindingListener checkListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean newValue = checkBox3.isChecked();
            SearchViewModel vm = item;
            if (vm != null) {
                ObservableBoolean vmListener = vm.getIncludePromoted();
                if (vmListener != null) {
                    vmListener.set(newValue);
                }
            }
        }
    };
    /**
     * Pending-work bits: 0x1 to 0x80 match the eight watched observables in slot order, 0x100 is a
     * new viewModel, 0x200 a new item and 0x400 a full rebind. Starting at -1 makes
     * hasPendingBindings true until the first pass, and the constructor overwrites it through
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    /**
     * Unpacks the view array: views passed to the superclass become its named fields, the rest are
     * kept here. The 8 passed to super is the number of observable slots used with
     * updateRegistration, ids 0 to 7.
     */
    private ArticleFilterBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] bindings) {
        super(bindingComponent, root, 8
        , (android.widget.RelativeLayout) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.LinearLayout) bindings[24]
        , (android.widget.LinearLayout) bindings[16]
        , (android.widget.ProgressBar) bindings[27]
        , (android.widget.LinearLayout) bindings[18]
        , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[23]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[25]
        , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[22]
        );
        // Clearing the tags removes the markers used to locate the views, so the views start with
        // no leftover tag.
        this.titleText.setTag(null);
        this.secondRow.setTag(null);
        this.rootLayout19 = (RelativeLayout) bindings[0];
        this.rootLayout19.setTag(null);
        this.imageView = (ImageView) bindings[12];
        this.imageView.setTag(null);
        this.textView = (TextView) bindings[15];
        this.textView.setTag(null);
        this.checkBox1 = (CheckBox) bindings[17];
        this.checkBox1.setTag(null);
        this.checkBox2 = (CheckBox) bindings[19];
        this.checkBox2.setTag(null);
        this.linearLayout = (LinearLayout) bindings[20];
        this.linearLayout.setTag(null);
        this.checkBox3 = (CheckBox) bindings[21];
        this.checkBox3.setTag(null);
        this.buttonRow.setTag(null);
        this.primaryButton.setTag(null);
        this.detailText1.setTag(null);
        this.detailText2.setTag(null);
        this.detailText3.setTag(null);
        this.detailText4.setTag(null);
        this.detailText5.setTag(null);
        this.detailText6.setTag(null);
        this.detailText7.setTag(null);
        this.detailText8.setTag(null);
        this.detailText9.setTag(null);
        this.detailText10.setTag(null);
        this.detailText11.setTag(null);
        this.detailText12.setTag(null);
        this.secondaryButton.setTag(null);
        this.setRootTag(root);
        // Each listener carries the number that clickItem switches on; which view gets which
        // listener is fixed in the 0x400 block of executeBindings, for example primaryButton gets
        // clickListener1 and so number 17, which clears the filter.
        this.clickListener1 = new IndexedClickListener(this, 17);
        this.clickListener2 = new IndexedClickListener(this, 5);
        this.clickListener3 = new IndexedClickListener(this, 6);
        this.clickListener4 = new IndexedClickListener(this, 15);
        this.clickListener5 = new IndexedClickListener(this, 3);
        this.clickListener6 = new IndexedClickListener(this, 16);
        this.clickListener7 = new IndexedClickListener(this, 4);
        this.clickListener8 = new IndexedClickListener(this, 13);
        this.clickListener9 = new IndexedClickListener(this, 1);
        this.clickListener10 = new IndexedClickListener(this, 9);
        this.clickListener11 = new IndexedClickListener(this, 2);
        this.clickListener12 = new IndexedClickListener(this, 14);
        this.clickListener13 = new IndexedClickListener(this, 10);
        this.clickListener14 = new IndexedClickListener(this, 11);
        this.clickListener15 = new IndexedClickListener(this, 7);
        this.clickListener16 = new IndexedClickListener(this, 12);
        this.clickListener17 = new IndexedClickListener(this, 8);
        // Sets the full-rebind bit so the first executeBindings installs listeners and reads every
        // value.
        this.invalidateAll();
    }

    /**
     * Called when a watched observable fires; localFieldId is the slot passed to
     * updateRegistration. Returning true marks the change as needing a rebind, while an unknown
     * slot returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCategory((ObservableField<Category>) object, fieldId);
            case 1 :
                return onChangePageType((ObservableField<PageType>) object, fieldId);
            case 2 :
                return onChangeCheckedState1((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeChapterMode((ObservableField<ChapterScope>) object, fieldId);
            case 4 :
                return onChangeCheckedState4((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSpecies((ObservableField<ArticleSpecies>) object, fieldId);
            case 6 :
                return onChangeCheckedState2((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeCheckedState3((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A plain set on an ObservableField or ObservableBoolean notifies with field id 0, so only
     * that id sets the bit; other ids return false. Bit 0x1 makes the next pass re-read the
     * category and redraw detailText3's category name.
     */
    private boolean onChangeCategory(ObservableField<Category> CategoryInstance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass re-read the page type, re-activate the four page-type options
     * and re-decide whether the chat and fiction options are hidden.
     */
    private boolean onChangePageType(ObservableField<PageType> PageTypeInstance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds isFilterActive, whatever the method name suggests; bit 0x4 only redraws
     * primaryButton's visibility.
     */
    private boolean onChangeCheckedState1(ObservableBoolean CheckedState1Instance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x8 re-reads the chapter scope and re-activates its three options.
     */
    private boolean onChangeChapterMode(ObservableField<ChapterScope> ChapterModeInstance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds includePromoted; bit 0x10 redraws checkBox3.
     */
    private boolean onChangeCheckedState4(ObservableBoolean CheckedState4Instance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Bit 0x20 re-reads the species and re-activates its three options.
     */
    private boolean onChangeSpecies(ObservableField<ArticleSpecies> SpeciesInstance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds onlyCompleted; bit 0x40 redraws checkBox1.
     */
    private boolean onChangeCheckedState2(ObservableBoolean CheckedState2Instance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds includeFree; bit 0x80 redraws checkBox2.
     */
    private boolean onChangeCheckedState3(ObservableBoolean CheckedState3Instance, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, yet 0x400 is part of every mask tested in executeBindings, so
        // one bit is enough to refresh every view.
        synchronized(this) {
                dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, means views are out of date.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes the two known variable ids to their typed setters; any other id is left alone and
     * false is returned so the caller knows it was not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (85 == variableId) {
            setViewModel((StoreSearchContract) variable);
        }
        else if (135 == variableId) {
            setItem((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(StoreSearchContract ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    @Override
    public void setItem(SearchViewModel Item) {
        this.item = Item;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the shared flags under the lock, so changes arriving mid-pass set
        // fresh bits and schedule another pass rather than being lost. Bits above 0x400 are only
        // ever set on this local copy, to gate the comparisons further down.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SearchViewModel itemValue = item;
        Category itemCategory;
        boolean speciesHidden;
        PageType itemPageType;
        boolean hasPageType;
        boolean primaryButtonVisible;
        ChapterScope itemChapterMode;
        boolean hasChapterMode;
        boolean pageTypeHidden;
        int buttonType;
        boolean thirdChecked;
        ArticleSpecies itemSpecies;
        boolean hasSpecies;
        boolean firstChecked;
        boolean secondChecked;
        // 0x6ff is every value bit plus 0x200 and 0x400, leaving out 0x100; when none of them is
        // set, the else branch gives every value its default.
        if ((0x6ffL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x601L) != 0L) {
                ObservableField<Category> categoryField;
                if (itemValue != null) {
                    categoryField = itemValue.getCategory();
                } else {
                    categoryField = null;
                }
                // Registering slot 0 on the current field makes a later set on it call
                // onChangeCategory. A null field drops any earlier registration in that slot, and
                // the category then reads as null.
                updateRegistration(0, categoryField);
                if (categoryField != null) {
                    itemCategory = categoryField.get();
                } else {
                    itemCategory = null;
                }
            } else {
                itemCategory = null;
            }
            long pageTypeFlags = dirtyFlags & 0x602L;
            if (pageTypeFlags != 0L) {
                ObservableField<PageType> pageTypeField;
                if (itemValue != null) {
                    pageTypeField = itemValue.getPageType();
                    speciesHidden = false;
                } else {
                    pageTypeField = null;
                    speciesHidden = false;
                }
                // The page type's registration is refreshed on every pass that enters this block.
                updateRegistration(1, pageTypeField);
                if (pageTypeFlags != 0L) {
                    // speciesHidden is false on both paths above, so this always adds 0x8000000,
                    // one of the two bits that let the cartoon check below run.
                    dirtyFlags |= speciesHidden ? 268435456L : 134217728L;
                }
                if (pageTypeField != null) {
                    itemPageType = pageTypeField.get();
                } else {
                    itemPageType = null;
                }
                hasPageType = itemPageType != null;
                if ((dirtyFlags & 0x602L) != 0L) {
                    // A non-null page type adds 0x40000000, 0x1000000, 0x4000 and 0x1000, the
                    // gates for the ORIGINAL, FANFIC, CARTOON and ALL checks below. A null one
                    // adds only bits that no later check reads, so every page-type option ends up
                    // inactive.
                    dirtyFlags |= hasPageType ? 1090539520L : 545269760L;
                }
            } else {
                itemPageType = null;
                hasPageType = false;
                speciesHidden = false;
            }
            if ((dirtyFlags & 0x604L) != 0L) {
                ObservableBoolean primaryButtonField;
                if (itemValue != null) {
                    primaryButtonField = itemValue.isFilterActive();
                } else {
                    primaryButtonField = null;
                }
                // Slot 2 watches isFilterActive; a null item or field leaves primaryButton hidden.
                updateRegistration(2, primaryButtonField);
                if (primaryButtonField != null) {
                    primaryButtonVisible = primaryButtonField.get();
                } else {
                    primaryButtonVisible = false;
                }
            } else {
                primaryButtonVisible = false;
            }
            long chapterModeFlags = dirtyFlags & 0x608L;
            if (chapterModeFlags != 0L) {
                ObservableField<ChapterScope> chapterModeField;
                if (itemValue != null) {
                    chapterModeField = itemValue.getChapterType();
                } else {
                    chapterModeField = null;
                }
                updateRegistration(3, chapterModeField);
                if (chapterModeField != null) {
                    itemChapterMode = chapterModeField.get();
                } else {
                    itemChapterMode = null;
                }
                hasChapterMode = itemChapterMode != null;
                if (chapterModeFlags != 0L) {
                    // A non-null scope adds 0x100000000, 0x400000 and 0x10000, the gates for the
                    // MULTI_CHAPTER, SINGLE_CHAPTER and ALL comparisons; a null scope opens none
                    // of them.
                    dirtyFlags |= hasChapterMode ? 4299227136L : 2149613568L;
                }
            } else {
                itemChapterMode = null;
                hasChapterMode = false;
            }
            // Runs only for a new item or a full rebind. The theme value becomes the drawable that
            // all three check boxes use, with 0 when there is no item. pageTypeHidden is false on
            // both paths, so the views it controls are never hidden.
            if ((dirtyFlags & 0x600L) != 0L && itemValue != null) {
                pageTypeHidden = false;
                buttonType = itemValue.getThemeAttrValue();
            } else {
                pageTypeHidden = false;
                buttonType = 0;
            }
            if ((dirtyFlags & 0x610L) != 0L) {
                ObservableBoolean thirdCheckedField;
                if (itemValue != null) {
                    thirdCheckedField = itemValue.getIncludePromoted();
                } else {
                    thirdCheckedField = null;
                }
                // Slot 4 follows includePromoted; a missing item or field shows checkBox3
                // unchecked.
                updateRegistration(4, thirdCheckedField);
                if (thirdCheckedField != null) {
                    thirdChecked = thirdCheckedField.get();
                } else {
                    thirdChecked = false;
                }
            } else {
                thirdChecked = false;
            }
            long speciesFlags = dirtyFlags & 0x620L;
            if (speciesFlags != 0L) {
                ObservableField<ArticleSpecies> speciesField;
                if (itemValue != null) {
                    speciesField = itemValue.getArticleSpecies();
                } else {
                    speciesField = null;
                }
                updateRegistration(5, speciesField);
                if (speciesField != null) {
                    itemSpecies = speciesField.get();
                } else {
                    itemSpecies = null;
                }
                hasSpecies = itemSpecies != null;
                if (speciesFlags != 0L) {
                    // A non-null species adds 0x4000000, 0x100000 and 0x40000, the gates for the
                    // FICTION, CHAT and ALL comparisons below.
                    dirtyFlags |= hasSpecies ? 68419584L : 34209792L;
                }
            } else {
                itemSpecies = null;
                hasSpecies = false;
            }
            if ((dirtyFlags & 0x640L) != 0L) {
                ObservableBoolean firstCheckedField;
                if (itemValue != null) {
                    firstCheckedField = itemValue.getOnlyCompleted();
                } else {
                    firstCheckedField = null;
                }
                // Slot 6 follows onlyCompleted, which checkBox1 shows.
                updateRegistration(6, firstCheckedField);
                if (firstCheckedField != null) {
                    firstChecked = firstCheckedField.get();
                } else {
                    firstChecked = false;
                }
            } else {
                firstChecked = false;
            }
            if ((dirtyFlags & 0x680L) != 0L) {
                ObservableBoolean secondCheckedField;
                if (itemValue != null) {
                    secondCheckedField = itemValue.getIncludeFree();
                } else {
                    secondCheckedField = null;
                }
                // Slot 7 follows includeFree, which checkBox2 shows.
                updateRegistration(7, secondCheckedField);
                if (secondCheckedField != null) {
                    secondChecked = secondCheckedField.get();
                } else {
                    secondChecked = false;
                }
            } else {
                secondChecked = false;
            }
        } else {
            // Nothing value-related is dirty, so defaults are used and none of the later value
            // blocks run.
            secondChecked = false;
            firstChecked = false;
            itemCategory = null;
            itemPageType = null;
            primaryButtonVisible = false;
            hasPageType = false;
            itemChapterMode = null;
            hasChapterMode = false;
            itemSpecies = null;
            hasSpecies = false;
            thirdChecked = false;
            speciesHidden = false;
            pageTypeHidden = false;
            buttonType = 0;
        }
        // Each option is active only when its gate bit was set above and the current value
        // matches. For example, choosing CHAT with a non-null species sets 0x100000, so
        // speciesChat is true while speciesAll and speciesFiction stay false.
        boolean speciesAll = (dirtyFlags & 0x40000L) != 0L && itemSpecies == ArticleSpecies.ALL;
        boolean speciesChat;
        if ((dirtyFlags & 0x100000L) != 0L && itemSpecies == ArticleSpecies.CHAT) {
            speciesChat = true;
        } else {
            speciesChat = false;
        }
        // ORIGINAL and ALL are compared to a single instance, while CARTOON and FANFIC are matched
        // by type with instanceof, so any instance of those types counts.
        boolean pageTypeOriginal = (dirtyFlags & 0x40000000L) != 0L && itemPageType == PageType.ORIGINAL.INSTANCE;
        boolean speciesFiction = (dirtyFlags & 0x4000000L) != 0L && itemSpecies == ArticleSpecies.FICTION;
        boolean singleChapter = (dirtyFlags & 0x400000L) != 0L && itemChapterMode == ChapterScope.SINGLE_CHAPTER;
        boolean multiChapter = (dirtyFlags & 0x100000000L) != 0L && itemChapterMode == ChapterScope.MULTI_CHAPTER;
        boolean allChapters = (dirtyFlags & 0x10000L) != 0L && itemChapterMode == ChapterScope.ALL;
        // first holds whether the page type is a cartoon; later also set when species are hidden
        boolean cartoonSelected;
        if ((dirtyFlags & 0x8004000L) != 0L) {
            cartoonSelected = itemPageType instanceof PageType.CARTOON;
        } else {
            cartoonSelected = false;
        }
        boolean pageTypeAll = (dirtyFlags & 0x1000L) != 0L && itemPageType == PageType.ALL.INSTANCE;
        boolean pageTypeFanfic = (dirtyFlags & 0x1000000L) != 0L ? itemPageType instanceof PageType.FANFIC : false;
        long pageTypeFlags = dirtyFlags & 0x602L;
        boolean cartoonActive;
        // Falls back to false when there is no page type, so no page-type option stays lit.
        // cartoonActive keeps the type match for detailText2's highlight, while cartoonSelected
        // goes on to hide the chat and fiction options.
        if (pageTypeFlags != 0L) {
            if (!hasPageType) {
                pageTypeAll = false;
            }
            cartoonActive = hasPageType ? cartoonSelected : false;
            if (!hasPageType) {
                pageTypeFanfic = false;
            }
            if (speciesHidden) {
                cartoonSelected = true;
            }
            if (!hasPageType) {
                pageTypeOriginal = false;
            }
        } else {
            // Page type not dirty: its views are not touched, so these values go unused.
            pageTypeAll = false;
            pageTypeFanfic = false;
            cartoonActive = false;
            cartoonSelected = false;
            pageTypeOriginal = false;
        }
        long chapterModeFlags = dirtyFlags & 0x608L;
        // A missing chapter scope clears all three highlights.
        if (chapterModeFlags != 0L) {
            if (!hasChapterMode) {
                allChapters = false;
            }
            if (!hasChapterMode) {
                singleChapter = false;
            }
            if (!hasChapterMode) {
                multiChapter = false;
            }
        } else {
            singleChapter = false;
            multiChapter = false;
            allChapters = false;
        }
        long speciesFlags = 0x620L & dirtyFlags;
        boolean fictionActive;
        // A missing species clears all three highlights.
        if (speciesFlags != 0L) {
            if (!hasSpecies) {
                speciesAll = false;
            }
            if (!hasSpecies) {
                speciesChat = false;
            }
            fictionActive = hasSpecies ? speciesFiction : false;
        } else {
            speciesAll = false;
            speciesChat = false;
            fictionActive = false;
        }
        // Only a full rebind installs click listeners, the reverse check-box listeners and the
        // fixed visibility; none of them depend on data, so one install holds until the next
        // invalidateAll.
        if ((dirtyFlags & 0x400L) != 0L) {
            Boolean visible = Boolean.TRUE;
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, visible);
            this.secondRow.setOnClickListener(this.clickListener8);
            this.imageView.setOnClickListener(this.clickListener10);
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, visible);
            this.textView.setOnClickListener(this.clickListener16);
            // Passing the listener hands the box's user toggles to checkListener1, so the item's
            // observable follows the box.
            CheckedBindingAdapter.setCheckedChanged(this.checkBox1, null, this.checkListener1);
            CheckedBindingAdapter.setCheckedChanged(this.checkBox2, null, this.checkListener2);
            ViewBindingAdapters.setVisibleIfTrue(this.linearLayout, visible);
            this.linearLayout.setOnClickListener(this.clickListener4);
            CheckedBindingAdapter.setCheckedChanged(this.checkBox3, null, this.checkListener3);
            this.buttonRow.setOnClickListener(this.clickListener12);
            this.primaryButton.setOnClickListener(this.clickListener1);
            this.detailText1.setOnClickListener(this.clickListener9);
            this.detailText2.setOnClickListener(this.clickListener7);
            this.detailText3.setOnClickListener(this.clickListener17);
            ViewBindingAdapters.setVisibleIfTrue(this.detailText3, visible);
            this.detailText4.setOnClickListener(this.clickListener5);
            this.detailText5.setOnClickListener(this.clickListener13);
            this.detailText6.setOnClickListener(this.clickListener11);
            this.detailText7.setOnClickListener(this.clickListener14);
            this.detailText8.setOnClickListener(this.clickListener2);
            this.detailText9.setOnClickListener(this.clickListener15);
            this.detailText10.setOnClickListener(this.clickListener3);
            this.secondaryButton.setOnClickListener(this.clickListener6);
        }
        // Exactly one chapter option is lit when a scope is set: textView for MULTI_CHAPTER,
        // detailText5 for ALL, detailText7 for SINGLE_CHAPTER.
        if (chapterModeFlags != 0L) {
            ListBindingAdapters.setActivated(this.textView, multiChapter);
            ListBindingAdapters.setActivated(this.detailText5, allChapters);
            ListBindingAdapters.setActivated(this.detailText7, singleChapter);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // Only a new item or a full rebind changes the theme value, so the check-box drawables
            // are reset only then.
            ImageBindingAdapter.setButtonDrawableRes(this.checkBox1, buttonType);
            ImageBindingAdapter.setButtonDrawableRes(this.checkBox2, buttonType);
            ImageBindingAdapter.setButtonDrawableRes(this.checkBox3, buttonType);
            ViewBindingAdapters.setGoneIfTrue(this.detailText1, pageTypeHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText2, pageTypeHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText4, pageTypeHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText6, pageTypeHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText8, speciesHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText11, pageTypeHidden);
            ViewBindingAdapters.setGoneIfTrue(this.detailText12, speciesHidden);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            // Each box is redrawn only when its own slot bit, the item bit or the full-rebind bit
            // is set, so a change in one box leaves the other two alone.
            CheckedBindingAdapter.setChecked(this.checkBox1, firstChecked);
        }
        if ((0x680L & dirtyFlags) != 0L) {
            CheckedBindingAdapter.setChecked(this.checkBox2, secondChecked);
        }
        if ((0x610L & dirtyFlags) != 0L) {
            CheckedBindingAdapter.setChecked(this.checkBox3, thirdChecked);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            // primaryButton, which clears the filter, is shown only while isFilterActive is true.
            ViewBindingAdapters.setVisibleIfTrue(this.primaryButton, primaryButtonVisible);
        }
        if (pageTypeFlags != 0L) {
            ListBindingAdapters.setActivated(this.detailText1, pageTypeAll);
            ListBindingAdapters.setActivated(this.detailText2, cartoonActive);
            ListBindingAdapters.setActivated(this.detailText4, pageTypeFanfic);
            ListBindingAdapters.setActivated(this.detailText6, pageTypeOriginal);
            // With a cartoon page type the chat and fiction species options are removed from the
            // layout, and they return when another type is chosen.
            ViewBindingAdapters.setGoneIfTrue(this.detailText9, cartoonSelected);
            ViewBindingAdapters.setGoneIfTrue(this.detailText10, cartoonSelected);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            // The category's display name goes to the same view whose click loads the category
            // list.
            ImageBindingAdapter.setCategoryName(this.detailText3, itemCategory);
        }
        if (speciesFlags != 0L) {
            // detailText8 lights for ALL, detailText9 for CHAT and detailText10 for FICTION.
            ListBindingAdapters.setActivated(this.detailText8, speciesAll);
            ListBindingAdapters.setActivated(this.detailText9, speciesChat);
            ListBindingAdapters.setActivated(this.detailText10, fictionActive);
        }
    }

    /**
     * Receives the number stored in each IndexedClickListener. Cases that only choose a value
     * write into the item, whose observable then fires and triggers a rebind. Cases that need more
     * call the viewModel. When the needed object is null the click does nothing.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        switch(sourceId) {
                case 1: {
                    SearchViewModel itemValue = item;
                    // Setting the page type fires slot 1, which sets bit 0x2; the next pass then
                    // moves the highlight to detailText1.
                    PageType itemPageType = PageType.ALL.INSTANCE;
                    if (((itemValue) != null)) {
                            itemValue.setPageType(itemPageType);
                    }
                    break;
                }
                case 2: {
                    SearchViewModel itemValue1 = item;
                    PageType itemPageType1 = PageType.ORIGINAL.INSTANCE;
                    if (((itemValue1) != null)) {
                            itemValue1.setPageType(itemPageType1);
                    }
                    break;
                }
                case 3: {
                    StoreSearchContract vm      = viewModel;
                    SearchViewModel itemValue2 = item;
                    if (vm != null) {
                        // Choosing fanfic or cartoon goes through the viewModel with the current
                        // item rather than a direct setPageType.
                        vm.selectFanfic(itemValue2);
                    }
                    break;
                }
                case 4: {
                    StoreSearchContract vm      = viewModel;
                    SearchViewModel itemValue3 = item;
                    if (vm != null) {
                        vm.selectCartoon(itemValue3);
                    }
                    break;
                }
                case 5: {
                    SearchViewModel itemValue4 = item;
                    ArticleSpecies itemSpecies = ArticleSpecies.ALL;
                    if (((itemValue4) != null)) {
                            itemValue4.setArticleSpecies(itemSpecies);
                    }
                    break;
                }
                case 6: {
                    SearchViewModel itemValue5 = item;
                    ArticleSpecies itemSpecies1 = ArticleSpecies.FICTION;
                    if (((itemValue5) != null)) {
                            itemValue5.setArticleSpecies(itemSpecies1);
                    }
                    break;
                }
                case 7: {
                    SearchViewModel itemValue6 = item;
                    ArticleSpecies itemSpecies2 = ArticleSpecies.CHAT;
                    if (((itemValue6) != null)) {
                            itemValue6.setArticleSpecies(itemSpecies2);
                    }
                    break;
                }
                case 8: {
                    StoreSearchContract vm      = viewModel;
                    SearchViewModel itemValue7 = item;
                    if (vm != null) {
                        // Clicks on imageView and on the category text in detailText3 both ask the
                        // viewModel to load categories for the current item.
                        vm.loadCategories(itemValue7);
                    }
                    break;
                }
                case 9: {
                    StoreSearchContract vm      = viewModel;
                    SearchViewModel itemValue8 = item;
                    if (vm != null) {
                        vm.loadCategories(itemValue8);
                    }
                    break;
                }
                case 10: {
                    SearchViewModel itemValue9 = item;
                    ChapterScope itemChapterMode = ChapterScope.ALL;
                    if (((itemValue9) != null)) {
                            // Writes the chapter scope; the resulting slot 3 change moves the
                            // highlight among textView, detailText5 and detailText7.
                            itemValue9.setChapterType(itemChapterMode);
                    }
                    break;
                }
                case 11: {
                    SearchViewModel itemValue10 = item;
                    ChapterScope itemChapterMode1 = ChapterScope.SINGLE_CHAPTER;
                    if (((itemValue10) != null)) {
                            itemValue10.setChapterType(itemChapterMode1);
                    }
                    break;
                }
                case 12: {
                    SearchViewModel itemValue11 = item;
                    ChapterScope itemChapterMode2 = ChapterScope.MULTI_CHAPTER;
                    if (((itemValue11) != null)) {
                            itemValue11.setChapterType(itemChapterMode2);
                    }
                    break;
                }
                case 13: {
                    StoreSearchContract vm       = viewModel;
                    SearchViewModel itemValue12 = item;
                    if ((vm != null)) {
                             // Row clicks pass the box's stored value to the viewModel and do not
                             // flip it; only a toggle on the box itself changes the value, through
                             // its reverse listener. Needs both viewModel and item.
                             if (((itemValue12) != null)) {
                                    ObservableBoolean boolCheckedState1 = itemValue12.getOnlyCompleted();
                                    if (((boolCheckedState1) != null)) {
                                            boolean itemCheckedState1Get = boolCheckedState1.get();
                                            vm.updateEnabled(itemCheckedState1Get);
                                    }
                            }
                    }
                    break;
                }
                case 14: {
                    StoreSearchContract vm       = viewModel;
                    SearchViewModel itemValue13 = item;
                    if ((vm != null)) {
                             if (((itemValue13) != null)) {
                                    ObservableBoolean boolCheckedState2 = itemValue13.getIncludeFree();
                                    if (((boolCheckedState2) != null)) {
                                            boolean itemCheckedState2Get = boolCheckedState2.get();
                                            // Same pattern for the includeFree row.
                                            vm.updateLoading(itemCheckedState2Get);
                                    }
                            }
                    }
                    break;
                }
                case 15: {
                    StoreSearchContract vm       = viewModel;
                    SearchViewModel itemValue14 = item;
                    if ((vm != null)) {
                             if (((itemValue14) != null)) {
                                    ObservableBoolean boolCheckedState3 = itemValue14.getIncludePromoted();
                                    if (((boolCheckedState3) != null)) {
                                            boolean itemCheckedState3Get = boolCheckedState3.get();
                                            // Same pattern for the includePromoted row.
                                            vm.updatePinned(itemCheckedState3Get);
                                    }
                            }
                    }
                    break;
                }
                case 16: {
                    StoreSearchContract vm       = viewModel;
                    if (vm != null) {
                        // Triggered by secondaryButton; the item is not needed.
                        vm.onDismiss();
                    }
                    break;
                }
                case 17: {
                    StoreSearchContract vm       = viewModel;
                    if (vm != null) {
                        // Triggered by primaryButton, which is visible only while the filter is
                        // active.
                        vm.onClear();
                    }
                    break;
                }
            }
    }
}
