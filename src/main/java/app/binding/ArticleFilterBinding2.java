/*
 * Drives a search filter form from a SearchViewModel. Three option groups (article species, page
 * type and chapter scope) show which choice is selected, two checkboxes mirror two boolean flags,
 * and a button reflects whether a filter is active. Six observable fields are registered under
 * local ids 0 to 5, and a change in field n sets dirty bit 1 << n. Replacing the view model sets
 * 0x40, and a full invalidation sets 0x80. executeBindings re-reads only the fields whose bit, or
 * 0x40 or 0x80, is set, and touches only the views that depend on them.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ListBindingAdapters;
import app.adapters.AppearanceBindingAdapter;
import format.CheckedBindingAdapter;
import app.search.ChapterScope;
import app.search.SearchViewModel;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.business.articles.model.ArticleSpecies;
import com.dorvoza.readawrite.business.articles.store.model.PageType;
import com.dorvoza.readawrite.ui.view.button.RawButton;

/**
 * Filter form binding: each click listener carries an integer id that clickItem maps to one
 * SearchViewModel setter, and two checkboxes write their state back through inverse listeners.
 */
public class ArticleFilterBinding2 extends ScrollFormBaseBinding implements IndexedClickListener.ClickHandler  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 16 to 21 are filled by looking these resource ids up; the remaining slots come
        // from views that carry binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362427, 16);
        sViewsWithIds.put(2131362416, 17);
        sViewsWithIds.put(2131364237, 18);
        sViewsWithIds.put(2131364239, 19);
        sViewsWithIds.put(2131362149, 20);
        sViewsWithIds.put(2131364618, 21);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final CheckBox freeCheckBox;
    @Nullable
    private final CheckBox paidCheckBox;
    // listeners
    @Nullable
    private final View.OnClickListener fictionSpeciesClickListener;
    @Nullable
    private final View.OnClickListener togglePaidClickListener;
    @Nullable
    private final View.OnClickListener allChapterClickListener;
    @Nullable
    private final View.OnClickListener chatSpeciesClickListener;
    @Nullable
    private final View.OnClickListener singleChapterClickListener;
    @Nullable
    private final View.OnClickListener allPageTypeClickListener;
    @Nullable
    private final View.OnClickListener multiChapterClickListener;
    @Nullable
    private final View.OnClickListener toggleFreeClickListener;
    @Nullable
    private final View.OnClickListener allSpeciesClickListener;
    @Nullable
    private final View.OnClickListener originalPageTypeClickListener;
    // state variables
    private long mDirtyFlags = ~0L;

    public ArticleFilterBinding2(@Nullable DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        // 22 is the bindings array size, indices 0 through 21; 21 is the highest slot listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ArticleFilterBinding2(DataBindingComponent bindingComponent,
                                  View root,
                                  Object[] bindings) {
        // Reserves six local fields, matching the registration ids 0 to 5 used in executeBindings
        // and onFieldChange.
        super(bindingComponent, root, 6, (RelativeLayout) bindings[20],
            (NestedScrollView) bindings[17],
            (LinearLayout) bindings[16],
            (LinearLayout) bindings[11],
            (LinearLayout) bindings[13],
            (RawButton) bindings[15],
            (TextView) bindings[5],
            (TextView) bindings[7],
            (TextView) bindings[8],
            (TextView) bindings[6],
            (TextView) bindings[9],
            (TextView) bindings[2],
            (TextView) bindings[4],
            (TextView) bindings[3],
            (TextView) bindings[1],
            (TextView) bindings[18],
            (TextView) bindings[19],
            (RawButton) bindings[21]
        );
        this.headerLayout.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // titleText, freeCheckBox and paidCheckBox are kept in this class rather than the base,
        // taken from slots 10, 12 and 14.
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.freeCheckBox = (CheckBox) bindings[12];
        this.freeCheckBox.setTag(null);
        this.paidCheckBox = (CheckBox) bindings[14];
        this.paidCheckBox.setTag(null);
        this.footerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.authorView.setTag(null);
        this.descriptionView.setTag(null);
        this.infoView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.tagView.setTag(null);
        this.dateView.setTag(null);
        this.ratingView.setTag(null);
        this.priceView.setTag(null);
        setRootTag(root);
        // listeners
        fictionSpeciesClickListener = new IndexedClickListener(this, 2);
        togglePaidClickListener = new IndexedClickListener(this, 10);
        allChapterClickListener = new IndexedClickListener(this, 6);
        chatSpeciesClickListener = new IndexedClickListener(this, 3);
        singleChapterClickListener = new IndexedClickListener(this, 7);
        allPageTypeClickListener = new IndexedClickListener(this, 4);
        multiChapterClickListener = new IndexedClickListener(this, 8);
        toggleFreeClickListener = new IndexedClickListener(this, 9);
        allSpeciesClickListener = new IndexedClickListener(this, 1);
        originalPageTypeClickListener = new IndexedClickListener(this, 5);
        // Runs last, after every listener field is assigned, because the 0x80 pass attaches them.
        // The two InverseBindingListener fields are initialized before this constructor body runs,
        // so they are ready as well.
        invalidateAll();
    }

    /**
     * Does nothing when the view model or its field is null. In that case the box keeps the user's
     * state until a pass covering mask 0xc2 sets it from the model again.
     */
    private InverseBindingListener freeCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the check state back to scrollViewModel.onlyCompleted
            boolean checked = freeCheckBox.isChecked();
            SearchViewModel scrollViewModel = ArticleFilterBinding2.this.scrollViewModel;
            if (scrollViewModel != null) {
                ObservableBoolean onlyCompleted = scrollViewModel.getOnlyCompleted();
                if (onlyCompleted != null) {
                    onlyCompleted.set(checked);
                }
            }
        }
    };

    /**
     * Mirrors the listener above for paidCheckBox and includeFree, which the 0xe0 block reads back
     * into the box.
     */
    private InverseBindingListener paidCheckListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the check state back to scrollViewModel.includeFree
            boolean checked = paidCheckBox.isChecked();
            SearchViewModel scrollViewModel = ArticleFilterBinding2.this.scrollViewModel;
            if (scrollViewModel != null) {
                ObservableBoolean includeFree = scrollViewModel.getIncludeFree();
                if (includeFree != null) {
                    includeFree.set(checked);
                }
            }
        }
    };
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every mask tested in executeBindings (0xc1, 0xc2, 0xc4, 0xc8, 0xc0,
            // 0xd0, 0xe0) and alone gates listener attachment. Assigning it forces a full pass,
            // and no bits are lost, because 0x80 already covers them all.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 135 is the id setViewModel sends to notifyPropertyChanged; other ids return false and
        // change nothing.
        if (135 == variableId) {
            setViewModel((SearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable SearchViewModel viewModel) {
        this.scrollViewModel = viewModel;
        synchronized(this) {
            // 0x40 is in every field mask but not in the listener block. Swapping the view model
            // therefore re-reads and re-registers all six fields and reloads the checkbox
            // drawable, without re-attaching click listeners.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. Each handler sets bit 1 << id (0
        // gives 0x1, 5 gives 0x20), which the masks in executeBindings test.
        switch (localFieldId) {
            case 0 :
                return onSpeciesChanged((ObservableField<ArticleSpecies>) object, fieldId);
            case 1 :
                return onFreeFlagChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onPageTypeChanged((ObservableField<PageType>) object, fieldId);
            case 3 :
                return onFilterFlagChanged((ObservableBoolean) object, fieldId);
            case 4 :
                return onChapterTypeChanged((ObservableField<ChapterScope>) object, fieldId);
            case 5 :
                return onPaidFlagChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onSpeciesChanged(ObservableField<ArticleSpecies> scrollViewModelArticleSpecies, int fieldId) {
        // ObservableField and ObservableBoolean report their own value change with field id 0.
        // Returning true makes the library schedule a rebind; any other id returns false and is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFreeFlagChanged(ObservableBoolean scrollViewModelOnlyCompleted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPageTypeChanged(ObservableField<PageType> scrollViewModelPageType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onFilterFlagChanged(ObservableBoolean scrollViewModelFilterActive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChapterTypeChanged(ObservableField<ChapterScope> scrollViewModelChapterType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onPaidFlagChanged(ObservableBoolean scrollViewModelIncludeFree, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving mid-pass sets a
            // fresh bit for another pass instead of being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel scrollViewModel = this.scrollViewModel;
        ArticleSpecies species;
        boolean hasSpecies;
        boolean onlyCompleted;
        PageType pageType;
        boolean hasPageType;
        boolean filterActive;
        int checkBoxResId;
        ChapterScope chapterType;
        boolean hasChapterType;
        boolean includeFree;
        // 0xff spans bits 0x1 to 0x80. When none is set, every value keeps the default from the
        // else branch and no view is touched.
        if ((dirtyFlags & 0xffL) != 0) {
            // Example: if only the species field changed, dirtyFlags is 0x1, and 0x1 & 0xc1 is
            // nonzero. Only this read and the species visibility updates then run.
            long speciesDirty = dirtyFlags & 0xc1L;
            if (speciesDirty != 0) {
                ObservableField<ArticleSpecies> speciesField;
                if (scrollViewModel != null) {
                    speciesField = scrollViewModel.getArticleSpecies();
                } else {
                    speciesField = null;
                }
                // Registering under id 0 replaces the observer held in that slot, so the current
                // model's field is watched instead of the old one. A null field leaves the slot
                // unregistered.
                updateRegistration(0, speciesField);
                if (speciesField != null) {
                    species = speciesField.get();
                } else {
                    species = null;
                }
                hasSpecies = species != null;
                // marks which species comparisons are evaluated below
                if (speciesDirty != 0) {
                    // Bits above 0x80 live only in this local copy and never reach mDirtyFlags.
                    // With a species present, 8429568 is 0x80A000, setting 0x2000, 0x8000 and
                    // 0x800000, which enable the ALL, CHAT and FICTION tests below. Otherwise
                    // 4214784 (0x405000) sets bits no test reads, so all three flags stay false.
                    dirtyFlags |= hasSpecies ? 8429568L : 4214784L;
                }
            } else {
                species = null;
                hasSpecies = false;
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                ObservableBoolean onlyCompletedField;
                if (scrollViewModel != null) {
                    onlyCompletedField = scrollViewModel.getOnlyCompleted();
                } else {
                    onlyCompletedField = null;
                }
                updateRegistration(1, onlyCompletedField);
                if (onlyCompletedField != null) {
                    // A missing field reads as false, so the box is shown unchecked.
                    onlyCompleted = onlyCompletedField.get();
                } else {
                    onlyCompleted = false;
                }
            } else {
                onlyCompleted = false;
            }
            long pageTypeDirty = dirtyFlags & 0xc4L;
            if (pageTypeDirty != 0) {
                ObservableField<PageType> pageTypeField;
                if (scrollViewModel != null) {
                    pageTypeField = scrollViewModel.getPageType();
                } else {
                    pageTypeField = null;
                }
                updateRegistration(2, pageTypeField);
                if (pageTypeField != null) {
                    pageType = pageTypeField.get();
                } else {
                    pageType = null;
                }
                hasPageType = pageType != null;
                // marks which page type comparisons are evaluated below
                if (pageTypeDirty != 0) {
                    // 2621952 is 0x280200, enabling the ALL (0x200), FANFIC (0x80000) and ORIGINAL
                    // (0x200000) tests; 1310976 is 0x140100, whose bits those tests ignore.
                    dirtyFlags |= hasPageType ? 2621952L : 1310976L;
                }
            } else {
                pageType = null;
                hasPageType = false;
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                ObservableBoolean filterActiveField;
                if (scrollViewModel != null) {
                    filterActiveField = scrollViewModel.isFilterActive();
                } else {
                    filterActiveField = null;
                }
                updateRegistration(3, filterActiveField);
                if (filterActiveField != null) {
                    filterActive = filterActiveField.get();
                } else {
                    filterActive = false;
                }
            } else {
                filterActive = false;
            }
            // No observable backs this value, so it is fetched only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0L) != 0 && scrollViewModel != null) {
                checkBoxResId = scrollViewModel.getThemeAttrValue();
            } else {
                checkBoxResId = 0;
            }
            long chapterDirty = dirtyFlags & 0xd0L;
            if (chapterDirty != 0) {
                ObservableField<ChapterScope> chapterTypeField;
                if (scrollViewModel != null) {
                    chapterTypeField = scrollViewModel.getChapterType();
                } else {
                    chapterTypeField = null;
                }
                updateRegistration(4, chapterTypeField);
                if (chapterTypeField != null) {
                    chapterType = chapterTypeField.get();
                } else {
                    chapterType = null;
                }
                hasChapterType = chapterType != null;
                // marks which chapter type comparisons are evaluated below
                if (chapterDirty != 0) {
                    // 33687552 is 0x2020800, enabling the ALL (0x800), SINGLE_CHAPTER (0x20000)
                    // and MULTI_CHAPTER (0x2000000) tests; 16843776 is 0x1010400, bits no test
                    // reads.
                    dirtyFlags |= hasChapterType ? 33687552L : 16843776L;
                }
            } else {
                chapterType = null;
                hasChapterType = false;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                ObservableBoolean includeFreeField;
                if (scrollViewModel != null) {
                    includeFreeField = scrollViewModel.getIncludeFree();
                } else {
                    includeFreeField = null;
                }
                updateRegistration(5, includeFreeField);
                if (includeFreeField != null) {
                    includeFree = includeFreeField.get();
                } else {
                    includeFree = false;
                }
            } else {
                includeFree = false;
            }
        } else {
            includeFree = false;
            species = null;
            hasSpecies = false;
            onlyCompleted = false;
            pageType = null;
            hasPageType = false;
            filterActive = false;
            chapterType = null;
            hasChapterType = false;
            checkBoxResId = 0;
        }
        // Each flag needs both its enabling bit and a matching value. For species FICTION,
        // 0x800000 is set and fictionSelected is true, while allSpeciesSelected and chatSelected
        // are false.
        boolean originalSelected = (dirtyFlags & 0x200000L) != 0 && pageType == PageType.ORIGINAL.INSTANCE;
        boolean fictionSelected = (dirtyFlags & 0x800000L) != 0 && species == ArticleSpecies.FICTION;
        boolean singleChapterSelected = (dirtyFlags & 0x20000L) != 0 && chapterType == ChapterScope.SINGLE_CHAPTER;
        boolean multiChapterSelected = (dirtyFlags & 0x2000000L) != 0 && chapterType == ChapterScope.MULTI_CHAPTER;
        boolean allChapterSelected = (dirtyFlags & 0x800L) != 0 && chapterType == ChapterScope.ALL;
        boolean allSpeciesSelected = (dirtyFlags & 0x2000L) != 0 && species == ArticleSpecies.ALL;
        boolean chatSelected = (dirtyFlags & 0x8000L) != 0 && species == ArticleSpecies.CHAT;
        boolean allPageTypeSelected = (dirtyFlags & 0x200L) != 0 && pageType == PageType.ALL.INSTANCE;
        // pageType is compared with the ALL and ORIGINAL singletons by identity but with FANFIC by
        // type, so any FANFIC instance matches.
        boolean fanficSelected = (dirtyFlags & 0x80000L) != 0 && pageType instanceof PageType.FANFIC;
        long pageTypeDirty = dirtyFlags & 0xc4L;
        // Forces a group's flags false when its value is null or the group did not change; in the
        // unchanged case that group's visibility updates are skipped as well.
        if (pageTypeDirty != 0) {
            if (!hasPageType) {
                allPageTypeSelected = false;
                fanficSelected = false;
                originalSelected = false;
            }
        } else {
            fanficSelected = false;
            originalSelected = false;
            allPageTypeSelected = false;
        }
        long chapterDirty = dirtyFlags & 0xd0L;
        if (chapterDirty != 0) {
            if (!hasChapterType) {
                allChapterSelected = false;
                singleChapterSelected = false;
                multiChapterSelected = false;
            }
        } else {
            singleChapterSelected = false;
            multiChapterSelected = false;
            allChapterSelected = false;
        }
        long speciesDirty = dirtyFlags & 0xc1L;
        if (speciesDirty != 0) {
            if (!hasSpecies) {
                allSpeciesSelected = false;
                chatSelected = false;
                fictionSelected = false;
            }
        } else {
            chatSelected = false;
            allSpeciesSelected = false;
            fictionSelected = false;
        }
        // setViewModel never sets 0x80, so this block runs only after invalidateAll, starting with
        // the constructor. Besides the option views, headerLayout toggles onlyCompleted,
        // footerLayout toggles includeFree and titleText selects multi-chapter.
        if ((dirtyFlags & 0x80L) != 0) {
            headerLayout.setOnClickListener(toggleFreeClickListener);
            titleText.setOnClickListener(multiChapterClickListener);
            CheckedBindingAdapter.setListeners(freeCheckBox, null, freeCheckListener);
            CheckedBindingAdapter.setListeners(paidCheckBox, null, paidCheckListener);
            footerLayout.setOnClickListener(togglePaidClickListener);
            authorView.setOnClickListener(allPageTypeClickListener);
            infoView.setOnClickListener(allChapterClickListener);
            titleView.setOnClickListener(originalPageTypeClickListener);
            subtitleView.setOnClickListener(singleChapterClickListener);
            tagView.setOnClickListener(allSpeciesClickListener);
            ListBindingAdapters.setActivated(tagView, Boolean.TRUE);
            dateView.setOnClickListener(chatSpeciesClickListener);
            ListBindingAdapters.setActivated(dateView, Boolean.TRUE);
            ratingView.setOnClickListener(fictionSpeciesClickListener);
            ListBindingAdapters.setActivated(ratingView, Boolean.TRUE);
            ListBindingAdapters.setActivated(priceView, Boolean.TRUE);
        }
        // Each view gets its own group's flag, so only the option matching the current value is
        // passed true. For SINGLE_CHAPTER, subtitleView gets true while titleText and infoView get
        // false; a null chapterType gives all three false.
        if (chapterDirty != 0) {
            AppearanceBindingAdapter.setVisibleBoolean(titleText, multiChapterSelected);
            AppearanceBindingAdapter.setVisibleBoolean(infoView, allChapterSelected);
            AppearanceBindingAdapter.setVisibleBoolean(subtitleView, singleChapterSelected);
        }
        // Both boxes get the same resource, which is 0 while no view model is set.
        if ((dirtyFlags & 0xc0L) != 0) {
            ImageBindingAdapter.setButtonDrawableRes(freeCheckBox, checkBoxResId);
            ImageBindingAdapter.setButtonDrawableRes(paidCheckBox, checkBoxResId);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            CheckedBindingAdapter.setChecked(freeCheckBox, onlyCompleted);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            CheckedBindingAdapter.setChecked(paidCheckBox, includeFree);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // filterActive is false when the view model or its field is null.
            ListBindingAdapters.setActivated(actionButton, filterActive);
        }
        if (pageTypeDirty != 0) {
            AppearanceBindingAdapter.setVisibleBoolean(authorView, allPageTypeSelected);
            AppearanceBindingAdapter.setVisibleBoolean(descriptionView, fanficSelected);
            AppearanceBindingAdapter.setVisibleBoolean(titleView, originalSelected);
        }
        if (speciesDirty != 0) {
            AppearanceBindingAdapter.setVisibleBoolean(tagView, allSpeciesSelected);
            AppearanceBindingAdapter.setVisibleBoolean(dateView, chatSelected);
            AppearanceBindingAdapter.setVisibleBoolean(ratingView, fictionSelected);
        }
    }

    private void allSpecies(SearchViewModel scrollViewModel) {
        scrollViewModel.setArticleSpecies(ArticleSpecies.ALL);
    }

    private void fictionSpecies(SearchViewModel scrollViewModel) {
        scrollViewModel.setArticleSpecies(ArticleSpecies.FICTION);
    }

    private void chatSpecies(SearchViewModel scrollViewModel) {
        scrollViewModel.setArticleSpecies(ArticleSpecies.CHAT);
    }

    private void allPageType(SearchViewModel scrollViewModel) {
        scrollViewModel.setPageType(PageType.ALL.INSTANCE);
    }

    private void originalPageType(SearchViewModel scrollViewModel) {
        scrollViewModel.setPageType(PageType.ORIGINAL.INSTANCE);
    }

    private void allChapter(SearchViewModel scrollViewModel) {
        scrollViewModel.setChapterType(ChapterScope.ALL);
    }

    private void singleChapter(SearchViewModel scrollViewModel) {
        scrollViewModel.setChapterType(ChapterScope.SINGLE_CHAPTER);
    }

    private void multiChapter(SearchViewModel scrollViewModel) {
        scrollViewModel.setChapterType(ChapterScope.MULTI_CHAPTER);
    }

    /**
     * Passes the negated current value to the setter, so true becomes false. Nothing happens if
     * getOnlyCompleted() returns null.
     */
    private void toggleFree(SearchViewModel scrollViewModel) {
        ObservableBoolean onlyCompleted = scrollViewModel.getOnlyCompleted();
        if (onlyCompleted != null) {
            scrollViewModel.setOnlyCompleted(!onlyCompleted.get());
        }
    }

    private void togglePaid(SearchViewModel scrollViewModel) {
        ObservableBoolean includeFree = scrollViewModel.getIncludeFree();
        if (includeFree != null) {
            scrollViewModel.setIncludeFree(!includeFree.get());
        }
    }

    // itemPos is the id each IndexedClickListener was created with
    @Override
    public final void clickItem(int itemPos, View something) {
        // Each case copies the view model into a local before checking it, so a click with no view
        // model set does nothing. An unknown id reaches default and is ignored.
        switch(itemPos) {
            case 1: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    allSpecies(scrollViewModel);
                }
                break;
            }
            case 2: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    fictionSpecies(scrollViewModel);
                }
                break;
            }
            case 3: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    chatSpecies(scrollViewModel);
                }
                break;
            }
            case 4: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    allPageType(scrollViewModel);
                }
                break;
            }
            case 5: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    originalPageType(scrollViewModel);
                }
                break;
            }
            case 6: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    allChapter(scrollViewModel);
                }
                break;
            }
            case 7: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    singleChapter(scrollViewModel);
                }
                break;
            }
            case 8: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    multiChapter(scrollViewModel);
                }
                break;
            }
            case 9: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    toggleFree(scrollViewModel);
                }
                break;
            }
            case 10: {
                SearchViewModel scrollViewModel = this.scrollViewModel;

                if (scrollViewModel != null) {
                    togglePaid(scrollViewModel);
                }
                break;
            }
            default:
                 break;
        }
    }
}
