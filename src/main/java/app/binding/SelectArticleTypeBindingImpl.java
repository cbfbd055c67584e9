/*
 * Binds a dialog layout for choosing article type, category style, chapter type and language to a
 * SelectCreateNovelDialogViewModel. Clicks on the option views reach clickItem through numbered
 * IndexedClickListener instances, and clickItem forwards each number to one view-model setter or
 * action. Changes to seven observed LiveData or StateFlow fields come in through onFieldChange,
 * which sets one bit each in mDirtyFlags; setViewModel and invalidateAll set two higher bits.
 * executeBindings then takes and clears those bits under the instance lock and refreshes only the
 * views whose masks match, reading current values straight from the view model.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import checkable.CheckedAdapter;
import app.ui.listener.IndexedClickListener;
import kotlinx.coroutines.flow.StateFlow;
import app.briderix.SelectCreateNovelDialogViewModel;

import com.dorvoza.readawrite.BR;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle;
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.utils.Language;

/**
 * Implements ClickHandler itself so all thirteen click listeners share one dispatch method; the
 * view fields written in executeBindings, such as submitButton and titleText, are inherited from
 * ProductDetailBinding2.
 */
public class SelectArticleTypeBindingImpl extends ProductDetailBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps ids of views that only need a field reference to slots 16 to 21 of the 22-entry
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleSeparator, 16);
        sViewsWithIds.put(R.id.titleTitle, 17);
        sViewsWithIds.put(R.id.titleEndBarrier, 18);
        sViewsWithIds.put(R.id.titleHelpButton, 19);
        sViewsWithIds.put(R.id.mainGuide, 20);
        sViewsWithIds.put(R.id.mainGuide2, 21);
    }
    // views
    @NonNull
    private final RelativeLayout mRootLayout;
    /**
     * Kept in this class rather than the superclass; its click runs onConfirmAction through source
     * 10, and its checked state follows the view model's confirm flag.
     */
    @NonNull
    private final CheckBox mCheckBox;
    /**
     * Click source 11, which also calls onConfirmAction.
     */
    @NonNull
    private final TextView mTitleView;
    // listeners
    private final View.OnClickListener mFanficStyleListener;
    /**
     * Each listener is built once in the constructor and attached once, in the full-refresh pass
     * of executeBindings; because clickItem reads mViewModel at click time, replacing the view
     * model needs no new listeners.
     */
    private final View.OnClickListener mOriginalStyleListener;
    private final View.OnClickListener mArticleTypeEnglishListener;
    private final View.OnClickListener mArticleTypeFictionListener;
    private final View.OnClickListener mSaveListener;
    private final View.OnClickListener mArticleTypeChatListener;
    private final View.OnClickListener mInfoClearListener;
    private final View.OnClickListener mRefreshListener;
    private final View.OnClickListener mSingleChapterListener;
    private final View.OnClickListener mArticleTypeSpanishListener;
    private final View.OnClickListener mMultiChapterListener;
    private final View.OnClickListener mInfoResetListener;
    private final View.OnClickListener mInfoToggleListener;
    // dirty flags
    private long mDirtyFlags = -1;

    /**
     * Collects the 22 views of the inflated layout into an array indexed by binding slot, then
     * hands it to the private constructor.
     */
    public SelectArticleTypeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private SelectArticleTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observable local fields, matching ids 0 to 6 in onFieldChange;
        // the other arguments pass array slots to the superclass view fields in its parameter
        // order.
        super(bindingComponent, root, 7
                , (androidx.constraintlayout.widget.Barrier) bindings[20]
                , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[15]
                , (androidx.core.widget.NestedScrollView) bindings[16]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[11]
                , (com.dorvoza.readawrite.ui.view.button.RawButton) bindings[14]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (androidx.constraintlayout.widget.Barrier) bindings[18]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
        );
        // Clears the tags the bound views carried for index mapping, so nothing from inflation is
        // left in them.
        this.submitButton.setTag(null);
        this.actionLayout.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mCheckBox = (android.widget.CheckBox) bindings[12];
        this.mCheckBox.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[13];
        this.mTitleView.setTag(null);
        this.cancelButton.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.discountText.setTag(null);
        this.dateText.setTag(null);
        this.authorText.setTag(null);
        this.summaryText.setTag(null);
        this.tagText.setTag(null);
        this.countText.setTag(null);
        this.infoText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mFanficStyleListener = new IndexedClickListener(this, 4);
        // The number each listener is built with picks its case in clickItem, not its field name;
        // for example mInfoToggleListener carries 9, which calls onConfirmAction, and
        // mRefreshListener carries 12, which calls emitResetEvent.
        mOriginalStyleListener = new IndexedClickListener(this, 3);
        mArticleTypeEnglishListener = new IndexedClickListener(this, 7);
        mArticleTypeFictionListener = new IndexedClickListener(this, 1);
        mSaveListener = new IndexedClickListener(this, 13);
        mArticleTypeChatListener = new IndexedClickListener(this, 2);
        mInfoClearListener = new IndexedClickListener(this, 11);
        mRefreshListener = new IndexedClickListener(this, 12);
        mSingleChapterListener = new IndexedClickListener(this, 5);
        mArticleTypeSpanishListener = new IndexedClickListener(this, 8);
        mMultiChapterListener = new IndexedClickListener(this, 6);
        mInfoResetListener = new IndexedClickListener(this, 10);
        mInfoToggleListener = new IndexedClickListener(this, 9);
        // Sets the 0x100 bit and requests a rebind, so the first executeBindings pass attaches the
        // listeners and fills every view.
        invalidateAll();
    }

    /**
     * Only variable id 135 is accepted, the same id setViewModel reports through
     * notifyPropertyChanged; any other id returns false and changes nothing. A value that is not a
     * SelectCreateNovelDialogViewModel fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setViewModel((SelectCreateNovelDialogViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x80, which every refresh mask in executeBindings contains, so a new view model (or
     * null) rebuilds all bound values except the one-time listener setup; the property
     * notification reaches callbacks registered on this binding.
     */
    @Override
    public void setViewModel(@Nullable SelectCreateNovelDialogViewModel viewModel) {
        this.mViewModel = viewModel;
        // The same lock guards every read and write of mDirtyFlags, so a bit set here cannot be
        // lost between executeBindings reading the field and clearing it.
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * True while any dirty bit remains, including the all-ones starting value before the
     * constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs 0x100; no pending work is lost because every mask checked in
     * executeBindings includes 0x100, so the next pass refreshes all views and reattaches the
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reads mViewModel at click time and does nothing when it is null or when sourceId falls
     * outside 1 to 13. Sources 1 to 8 each store one choice (article type, category style, chapter
     * type, language); sources 9, 10 and 11 all call onConfirmAction, 12 calls emitResetEvent and
     * 13 calls submit.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SelectCreateNovelDialogViewModel viewModel = this.mViewModel;



        // For example a tap on dateText, which carries listener 1, passes ArticleType.Fiction to
        // setArticleType.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setArticleType(com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType.Fiction.INSTANCE);
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setArticleType(com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType.Chat.INSTANCE);
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setCategoryStyle(com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle.ORIGINAL);
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setCategoryStyle(com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle.FANFIC);
                }
                break;
            }
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setChapterType(com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ChapterType.SingleChapter.INSTANCE);
                }
                break;
            }
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setChapterType(com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ChapterType.MultiChapter.INSTANCE);
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setLanguage(Language.English.INSTANCE);
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setLanguage(Language.Spanish.INSTANCE);
                }
                break;
            }
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmAction();
                }
                break;
            }
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmAction();
                }
                break;
            }
            case 11: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onConfirmAction();
                }
                break;
            }
            case 12: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.emitResetEvent();
                }
                break;
            }
            case 13: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.submit();
                }
                break;
            }
        }
    }

    /**
     * Routes a change from the observable registered under localFieldId to its handler; the ids
     * match those passed to the registration calls in executeBindings. The bits set are 0x1 for
     * article type (id 0), 0x2 for category style (1), 0x4 for the option-enabled flow (2), 0x8
     * for the save-enabled flow (3), 0x10 for chapter type (4), 0x20 for language (5) and 0x40 for
     * the checked flag (6); an unknown id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeArticleType((androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType>) object, fieldId);
            case 1 :
                return onChangeCategoryStyle((androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle>) object, fieldId);
            case 2 :
                return onChangeOptionEnabled((StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeSaveEnabled((StateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeChapterType((androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ChapterType>) object, fieldId);
            case 5 :
                return onChangeLanguage((androidx.lifecycle.LiveData<Language>) object, fieldId);
            case 6 :
                return onChangeCheckedFlag((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all) marks the binding dirty, and returning true tells the
     * base class a rebind is needed; the other six handlers follow this pattern with their own
     * bit.
     */
    private boolean onChangeArticleType(androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ArticleType> ViewModelArticleType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 feeds both the style selection marks and the cancelButton enabled state.
     */
    private boolean onChangeCategoryStyle(androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle> ViewModelCategoryStyle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds both the chapter selection marks and the cancelButton enabled state.
     */
    private boolean onChangeChapterType(androidx.lifecycle.LiveData<com.dorvoza.readawrite.ui.mynovel.SelectArticleType.ChapterType> ViewModelChapterType, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 only drives the checked state of mCheckBox.
     */
    private boolean onChangeCheckedFlag(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelCheckedFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 only drives the visibility of actionLayout.
     */
    private boolean onChangeSaveEnabled(StateFlow<java.lang.Boolean> ViewModelSaveEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 only drives the visibility of summaryText.
     */
    private boolean onChangeOptionEnabled(StateFlow<java.lang.Boolean> ViewModelOptionEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 drives the English and Spanish views, subtitleText and tagText.
     */
    private boolean onChangeLanguage(androidx.lifecycle.LiveData<Language> ViewModelLanguage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots the dirty bits and clears the field under the lock, so a change arriving during
     * this pass sets fresh bits and schedules another pass instead of being wiped. Bits 0x1 to
     * 0x80 mark the inputs and 0x100 a full refresh; each block runs when its mask shares a bit
     * with the snapshot, e.g. 0x193 covers article type, style, chapter type, view model and full
     * refresh. Bits above 0x100 are only added to the local copy to record whether a value was
     * null, and never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectCreateNovelDialogViewModel viewModel = this.mViewModel;
        // Defaults for values whose block is skipped; a skipped block's views are not touched
        // either, because each write below uses the same mask as the read that feeds it.
        boolean viewModelMultiChapterVisible = false;
        boolean viewModelFictionVisible = false;
        boolean viewModelChatVisible = false;
        SelectArticleType.ArticleType viewModelArticleTypeValue = null;
        CategoryStyle viewModelCategoryStyleValue = null;
        SelectArticleType.ChapterType viewModelChapterTypeValue = null;
        boolean viewModelArticleTypeValueNotNull = false;
        boolean viewModelCategoryStyleValueNotNull = false;
        boolean viewModelChapterTypeValueNotNull = false;
        boolean viewModelIsSelectionCompleted = false;
        java.lang.Boolean viewModelOptionEnabledGetValue = null;
        java.lang.Boolean viewModelSaveEnabledGetValue = null;
        Language viewModelLanguageValue = null;
        boolean viewModelLanguageValueNotNull = false;
        boolean viewModelCheckedFlagValue = false;

        // 0x1ff is the union of every input bit, so this guard only fails for an empty snapshot.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // These getters are not observed, so a change to them shows only after setViewModel or
            // invalidateAll; with a null view model all three stay false and the matching views
            // get false.
            if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                viewModelMultiChapterVisible = viewModel.getCanShowCreateOption();
                viewModelFictionVisible = viewModel.isValid();
                viewModelChatVisible = viewModel.getCanShowGroup();
            }

            // All three selections are read together because isSelectionComplete needs each of
            // them; e.g. a snapshot of just 0x1 still re-reads the style and chapter type values.
            if ((dirtyFlags & 0x193L) != 0) {
                androidx.lifecycle.LiveData<SelectArticleType.ArticleType> viewModelArticleType = null;
                androidx.lifecycle.LiveData<CategoryStyle> viewModelCategoryStyle = null;
                androidx.lifecycle.LiveData<SelectArticleType.ChapterType> viewModelChapterType = null;

                if (viewModel != null) {
                    // read viewModel.articleType, viewModel.categoryStyle, viewModel.chapterType
                    viewModelArticleType = viewModel.getArticleType();
                    viewModelCategoryStyle = viewModel.getCategoryStyle();
                    viewModelChapterType = viewModel.getChapterType();
                }
                // Registers the current LiveData objects under local ids 0, 1 and 4 so their later
                // changes arrive in onFieldChange; repeating this on every pass keeps the observer
                // on whichever LiveData the view model now returns.
                updateLiveDataRegistration(0, viewModelArticleType);
                updateLiveDataRegistration(1, viewModelCategoryStyle);
                updateLiveDataRegistration(4, viewModelChapterType);

                if (viewModelArticleType != null) {
                    viewModelArticleTypeValue = viewModelArticleType.getValue();
                }
                if (viewModelCategoryStyle != null) {
                    viewModelCategoryStyleValue = viewModelCategoryStyle.getValue();
                }
                if (viewModelChapterType != null) {
                    viewModelChapterTypeValue = viewModelChapterType.getValue();
                }

                // the comparison flags below are only set when the value is present
                if ((dirtyFlags & 0x181L) != 0) {
                    // Records in local bits whether a value exists: 0x400 gates the Chat check and
                    // 0x400000 the Fiction check further down, so a null article type leaves both
                    // marks false.
                    viewModelArticleTypeValueNotNull = viewModelArticleTypeValue != null;
                    if (viewModelArticleTypeValueNotNull) {
                            dirtyFlags |= 0x400400L;
                    }
                    else {
                            dirtyFlags |= 0x200200L;
                    }
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    // Same scheme for the style: 0x1000 gates the Fanfic check and 0x1000000 the
                    // Original check.
                    viewModelCategoryStyleValueNotNull = viewModelCategoryStyleValue != null;
                    if (viewModelCategoryStyleValueNotNull) {
                            dirtyFlags |= 0x1001000L;
                    }
                    else {
                            dirtyFlags |= 0x800800L;
                    }
                }
                if ((dirtyFlags & 0x190L) != 0) {
                    // Same scheme for the chapter type: 0x4000 gates the MultiChapter check and
                    // 0x10000 the SingleChapter check.
                    viewModelChapterTypeValueNotNull = viewModelChapterTypeValue != null;
                    if (viewModelChapterTypeValueNotNull) {
                            dirtyFlags |= 0x14000L;
                    }
                    else {
                            dirtyFlags |= 0xa000L;
                    }
                }

                // read viewModel.isSelectionComplete(categoryStyle, articleType, chapterType)
                viewModelIsSelectionCompleted = ((viewModel) != (null)) ? viewModel.isSelectionComplete(viewModelCategoryStyleValue, viewModelArticleTypeValue, viewModelChapterTypeValue) : false;
            }

            // The option-enabled flow is registered under local id 2 through the StateFlow helper;
            // when there is no flow its value stays null and is passed on as is.
            if ((dirtyFlags & 0x184L) != 0) {
                StateFlow<java.lang.Boolean> viewModelOptionEnabled = null;
                if (viewModel != null) {
                    viewModelOptionEnabled = viewModel.getGroupEnabledState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelOptionEnabled);
                if (viewModelOptionEnabled != null) {
                    viewModelOptionEnabledGetValue = viewModelOptionEnabled.getValue();
                }
            }

            // The save-enabled flow goes under local id 3; its value decides whether actionLayout
            // shows.
            if ((dirtyFlags & 0x188L) != 0) {
                StateFlow<java.lang.Boolean> viewModelSaveEnabled = null;
                if (viewModel != null) {
                    viewModelSaveEnabled = viewModel.getGroupWritingState();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelSaveEnabled);
                if (viewModelSaveEnabled != null) {
                    viewModelSaveEnabledGetValue = viewModelSaveEnabled.getValue();
                }
            }

            // Language is registered under id 5; 0x40000 gates the English check and 0x100000 the
            // Spanish check below.
            if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData<Language> viewModelLanguage = null;
                if (viewModel != null) {
                    // read viewModel.language
                    viewModelLanguage = viewModel.getLanguage();
                }
                updateLiveDataRegistration(5, viewModelLanguage);

                if (viewModelLanguage != null) {
                    // read viewModel.language.value
                    viewModelLanguageValue = viewModelLanguage.getValue();
                }
                // Example: a language of English adds 0x140000, so the English check compares true
                // and the Spanish one false; a null language adds only the null-case bits and both
                // stay false.
                viewModelLanguageValueNotNull = viewModelLanguageValue != null;
                if (viewModelLanguageValueNotNull) {
                        dirtyFlags |= 0x140000L;
                }
                else {
                        dirtyFlags |= 0xa0000L;
                }
            }

            // The checked flag goes through safeUnbox, so a null LiveData or a null value becomes
            // false for the checkbox.
            if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCheckedFlag = null;
                if (viewModel != null) {
                    // read viewModel.checkedFlag
                    viewModelCheckedFlag = viewModel.getConfirmFlag();
                }
                updateLiveDataRegistration(6, viewModelCheckedFlag);

                // read safeUnbox(viewModel.checkedFlag.value)
                viewModelCheckedFlagValue = ViewDataBinding.safeUnbox(viewModelCheckedFlag != null ? viewModelCheckedFlag.getValue() : null);
            }
        }

        // Each check compares by identity with the shared instance and runs only if its not-null
        // bit was added above.
        boolean viewModelChapterTypeValueIsSingleChapterBoolean = (dirtyFlags & 0x10000L) != 0 && viewModelChapterTypeValue == SelectArticleType.ChapterType.SingleChapter.INSTANCE;
        boolean viewModelCategoryStyleValueIsFanficBoolean = (dirtyFlags & 0x1000L) != 0 && viewModelCategoryStyleValue == CategoryStyle.FANFIC;
        boolean viewModelChapterTypeValueIsMultiChapterBoolean = (dirtyFlags & 0x4000L) != 0 && viewModelChapterTypeValue == SelectArticleType.ChapterType.MultiChapter.INSTANCE;
        boolean viewModelLanguageValueIsSpanishBoolean = (dirtyFlags & 0x100000L) != 0 && viewModelLanguageValue == Language.Spanish.INSTANCE;
        boolean viewModelLanguageValueIsEnglishBoolean = (dirtyFlags & 0x40000L) != 0 && viewModelLanguageValue == Language.English.INSTANCE;
        boolean viewModelCategoryStyleValueIsOriginalBoolean = (dirtyFlags & 0x1000000L) != 0 && viewModelCategoryStyleValue == CategoryStyle.ORIGINAL;
        boolean viewModelArticleTypeValueIsChatBoolean = (dirtyFlags & 0x400L) != 0 && viewModelArticleTypeValue == SelectArticleType.ArticleType.Chat.INSTANCE;
        boolean viewModelArticleTypeValueIsFictionBoolean = (dirtyFlags & 0x400000L) != 0 && viewModelArticleTypeValue == SelectArticleType.ArticleType.Fiction.INSTANCE;

        // Forces the marks to false when the value was null or when this part was not refreshed;
        // in the second case the matching writes below are skipped anyway.
        if ((dirtyFlags & 0x181L) != 0) {
            if (!viewModelArticleTypeValueNotNull) {
                viewModelArticleTypeValueIsChatBoolean = false;
                viewModelArticleTypeValueIsFictionBoolean = false;
            }
        } else {
            viewModelArticleTypeValueIsFictionBoolean = false;
            viewModelArticleTypeValueIsChatBoolean = false;
        }
        if ((dirtyFlags & 0x182L) != 0) {
            if (!viewModelCategoryStyleValueNotNull) {
                viewModelCategoryStyleValueIsFanficBoolean = false;
                viewModelCategoryStyleValueIsOriginalBoolean = false;
            }
        } else {
            viewModelCategoryStyleValueIsOriginalBoolean = false;
            viewModelCategoryStyleValueIsFanficBoolean = false;
        }
        if ((dirtyFlags & 0x190L) != 0) {
            if (!viewModelChapterTypeValueNotNull) {
                viewModelChapterTypeValueIsMultiChapterBoolean = false;
                viewModelChapterTypeValueIsSingleChapterBoolean = false;
            }
        } else {
            viewModelChapterTypeValueIsSingleChapterBoolean = false;
            viewModelChapterTypeValueIsMultiChapterBoolean = false;
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            if (!viewModelLanguageValueNotNull) {
                viewModelLanguageValueIsSpanishBoolean = false;
                viewModelLanguageValueIsEnglishBoolean = false;
            }
        } else {
            viewModelLanguageValueIsSpanishBoolean = false;
            viewModelLanguageValueIsEnglishBoolean = false;
        }

        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            // Runs only on a full refresh: attaches all thirteen listeners and applies fixed
            // visibility and the checkbox color filter, none of which depend on the view model.
            this.submitButton.setOnClickListener(mSaveListener);
            this.actionLayout.setOnClickListener(mInfoToggleListener);
            ViewBindingAdapters.applyColorFilterButton(this.mCheckBox, true);
            this.mCheckBox.setOnClickListener(mInfoResetListener);
            this.mTitleView.setOnClickListener(mInfoClearListener);
            this.cancelButton.setOnClickListener(mRefreshListener);
            this.titleText.setOnClickListener(mArticleTypeChatListener);
            this.subtitleText.setOnClickListener(mArticleTypeEnglishListener);
            // Hides subtitleText here; in the same full pass the language block further down also
            // runs and then sets its visibility from the language.
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, Boolean.FALSE);
            this.priceText.setOnClickListener(mFanficStyleListener);
            ViewBindingAdapters.setVisibleIfTrue(this.priceText, Boolean.TRUE);
            this.discountText.setOnClickListener(mMultiChapterListener);
            this.dateText.setOnClickListener(mArticleTypeFictionListener);
            this.authorText.setOnClickListener(mOriginalStyleListener);
            this.summaryText.setOnClickListener(mSingleChapterListener);
            this.tagText.setOnClickListener(mArticleTypeSpanishListener);
            // Same for tagText; countText has no other binding, so it stays hidden.
            ViewBindingAdapters.setVisibleIfTrue(this.tagText, Boolean.FALSE);
            ViewBindingAdapters.setVisibleIfTrue(this.countText, Boolean.FALSE);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // Refreshed on bit 0x8 or a new view model, from the save-enabled flow value.
            ViewBindingAdapters.setVisibleIfTrue(this.actionLayout, viewModelSaveEnabledGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            CheckedAdapter.setChecked(this.mCheckBox, viewModelCheckedFlagValue);
        }
        if ((dirtyFlags & 0x193L) != 0) {
            // Enabled only when isSelectionComplete accepts the three current selections; false
            // when there is no view model.
            ButtonBindingAdapter.bindEnabled(this.cancelButton, viewModelIsSelectionCompleted);
        }
        // Each option's visibility comes from the view model's show flags; the article-type,
        // style and chapter-type matches mark the chosen option as selected.
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.titleText, viewModelChatVisible);
            // discountText and infoText share the create-option flag, so they show or hide
            // together; dateText follows isValid().
            ViewBindingAdapters.setVisibleIfTrue(this.discountText, viewModelMultiChapterVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.dateText, viewModelFictionVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.infoText, viewModelMultiChapterVisible);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Marks as selected the article-type option that matches the current value; at most
            // one of the two can be true.
            ImageBindingAdapter.setSelectedState(this.titleText, viewModelArticleTypeValueIsChatBoolean);
            ImageBindingAdapter.setSelectedState(this.dateText, viewModelArticleTypeValueIsFictionBoolean);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // These use setVisibleOrGone with the language match, e.g. English shows subtitleText
            // and hides tagText.
            ImageBindingAdapter.setVisibleOrGone(this.subtitleText, viewModelLanguageValueIsEnglishBoolean);
            ImageBindingAdapter.setVisibleOrGone(this.tagText, viewModelLanguageValueIsSpanishBoolean);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ImageBindingAdapter.setSelectedState(this.priceText, viewModelCategoryStyleValueIsFanficBoolean);
            ImageBindingAdapter.setSelectedState(this.authorText, viewModelCategoryStyleValueIsOriginalBoolean);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The chapter-type option matching the current value is marked selected, the other
            // cleared.
            ImageBindingAdapter.setSelectedState(this.discountText, viewModelChapterTypeValueIsMultiChapterBoolean);
            ImageBindingAdapter.setSelectedState(this.summaryText, viewModelChapterTypeValueIsSingleChapterBoolean);
        }
        // The choice blocks above mark the chosen option (selected state), so this alone decides
        // whether the single-chapter option shows.
        if ((dirtyFlags & 0x184L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.summaryText, viewModelOptionEnabledGetValue);
        }
    }
}
