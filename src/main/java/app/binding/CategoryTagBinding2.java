/*
 * Binds a category and tag selection form to two variables. A CreateNovelViewModel (id 135)
 * supplies the displayed state, and a YourNameFragmentView (id 69) receives clicks and is passed
 * to both tag lists. Eleven observables of the list model are registered as local fields 0 to 10,
 * and each change sets the dirty bit 1 << id. Bits 0x800, 0x1000 and 0x2000 mark a new view model,
 * a new list model and a full invalidation. executeBindings snapshots the bits, re-reads only the
 * values whose masks match, then pushes text, visibility, clickability and list items to the
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import app.briderix.YourNameFragmentView;
import app.model3.ListItem2;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.business.articles.model.ChildCategory;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle;
import com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel;

import java.util.List;

public class CategoryTagBinding2 extends ReaderHeaderBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Seven views found by view id rather than by binding tag fill slots 27 to 33 of the
        // bindings array. The ids are used only for this lookup.
        sViewsWithIds.put(2131363534, 27);
        sViewsWithIds.put(2131363492, 28);
        sViewsWithIds.put(2131364244, 29);
        sViewsWithIds.put(2131364247, 30);
        sViewsWithIds.put(2131364021, 31);
        sViewsWithIds.put(2131364622, 32);
        sViewsWithIds.put(2131363490, 33);
    }

    private final LinearLayout rootLayout;
    private final TextView categoryNameText;
    /**
     * Each listener field holds an IndexedClickListener created in the constructor with a fixed
     * id, and clickItem switches on that id. A listener, its id and the view it is attached to in
     * executeBindings must stay paired as set up there.
     */
    private final View.OnClickListener onCategoryClick;
    private final TextView categoryTagText;
    private final View.OnClickListener onFirstIconClick;
    private final ImageView firstTagIcon;
    private final View.OnClickListener onSecondIconClick;
    private final ImageView secondTagIcon;
    private final View.OnClickListener onStyleClick;
    private final RelativeLayout styleContainer;
    private final TextView tagCountText;
    private final TextView styleLabelText;
    private final TextView childCountText;
    private final View.OnClickListener onTagAddClick;
    private final ImageView thirdIcon;
    private final ImageView fourthIcon;
    private final TextView tagNameText;
    private final View.OnClickListener onTagRemoveClick;
    private final ImageView tagFirstIcon;
    private final View.OnClickListener onTagSecondClick;
    private final ImageView tagSecondIcon;
    private final ConstraintLayout tagContainer;
    private final View.OnClickListener onTagFirstClick;

    // dirty flag
    private long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): listViewModel.getStyle()
        flag 1 (0x2L): listViewModel.getTagModelSecond().get()
        flag 2 (0x4L): listViewModel.getTagModel()
        flag 3 (0x8L): listViewModel.getFlag()
        flag 4 (0x10L): listViewModel.getTagList()
        flag 5 (0x20L): listViewModel.getChildCategory()
        flag 6 (0x40L): listViewModel.getCategoryName()
        flag 7 (0x80L): listViewModel.getTagModel().get()
        flag 8 (0x100L): listViewModel.getTagModelSecond()
        flag 9 (0x200L): listViewModel.getSecondFlag()
        flag 10 (0x400L): listViewModel.getTagListSecond()
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): listViewModel
        flag 13 (0x2000L): null
    flag mapping end*/

    public CategoryTagBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 34 slots: 0 to 26 hold the views this class and its superclass bind, and 27 to 33 hold
        // the views listed in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }

    private CategoryTagBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of local observable field ids (0 to 10) used with updateRegistration
        // and onFieldChange. The views passed here are kept by the superclass and used later
        // through inherited fields such as titleText, coverImage and firstList.
        super(bindingComponent, root, 11
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (ImageView) bindings[20]
                , (ImageView) bindings[24]
                , (TextView) bindings[33]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
                , (FrameLayout) bindings[15]
                , (RecyclerView) bindings[18]
                , (FrameLayout) bindings[31]
                , (RecyclerView) bindings[22]
                , (TextView) bindings[5]
                , (TextView) bindings[29]
                , (TextView) bindings[4]
                , (TextView) bindings[12]
                , (TextView) bindings[30]
                , (TextView) bindings[10]
                , (TextView) bindings[23]
                , (TextView) bindings[32]);
        // Clears the tag of every view once mapBindings has located it, for inherited views as
        // well as this class's own.
        this.actionOneText.setTag(null);
        this.actionThreeText.setTag(null);
        this.avatarImage.setTag(null);
        this.categoryNameText = (TextView) bindings[1];
        this.categoryNameText.setTag(null);
        this.categoryTagText = (TextView) bindings[11];
        this.categoryTagText.setTag(null);
        this.childCountText = (TextView) bindings[21];
        this.childCountText.setTag(null);
        this.coverImage.setTag(null);
        this.dateText.setTag(null);
        this.firstFrame.setTag(null);
        this.firstList.setTag(null);
        this.firstTagIcon = (ImageView) bindings[13];
        this.firstTagIcon.setTag(null);
        this.fourthIcon = (ImageView) bindings[3];
        this.fourthIcon.setTag(null);
        this.ratingText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondList.setTag(null);
        this.secondTagIcon = (ImageView) bindings[14];
        this.secondTagIcon.setTag(null);
        this.secondFrame.setTag(null);
        this.styleContainer = (RelativeLayout) bindings[16];
        this.styleContainer.setTag(null);
        this.styleLabelText = (TextView) bindings[2];
        this.styleLabelText.setTag(null);
        this.subtitleText.setTag(null);
        this.tagContainer = (ConstraintLayout) bindings[9];
        this.tagContainer.setTag(null);
        this.tagCountText = (TextView) bindings[17];
        this.tagCountText.setTag(null);
        this.tagFirstIcon = (ImageView) bindings[7];
        this.tagFirstIcon.setTag(null);
        this.tagNameText = (TextView) bindings[6];
        this.tagNameText.setTag(null);
        this.tagSecondIcon = (ImageView) bindings[8];
        this.tagSecondIcon.setTag(null);
        this.thirdIcon = (ImageView) bindings[26];
        this.thirdIcon.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // Ids 1 to 8 are each given to exactly one listener. In clickItem, ids 1 and 7 lead to the
        // same view model call.
        this.onTagSecondClick = new IndexedClickListener(this, 3);
        this.onTagFirstClick = new IndexedClickListener(this, 7);
        this.onTagAddClick = new IndexedClickListener(this, 8);
        this.onFirstIconClick = new IndexedClickListener(this, 4);
        this.onStyleClick = new IndexedClickListener(this, 1);
        this.onSecondIconClick = new IndexedClickListener(this, 5);
        this.onTagRemoveClick = new IndexedClickListener(this, 2);
        this.onCategoryClick = new IndexedClickListener(this, 6);
        // Ends with a full invalidation, so the first executeBindings runs every block, including
        // the one-time setup under bit 0x2000.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 8192 is 0x2000. It replaces any pending bits, but every mask in executeBindings
                // includes 0x2000, so all values are re-read and every view is updated anyway.
                dirtyFlags = 8192;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including one set by an observable between two binding passes.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 69 and 135 are the only accepted variable ids. Anything else returns false and changes
        // nothing. A value of the wrong type throws ClassCastException at the cast.
        if (69 == variableId) {
            this.bindViewModel((app.briderix.YourNameFragmentView) variable);
        }
        else if (135 == variableId) {
            this.bindListViewModel((com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void bindViewModel(@Nullable app.briderix.YourNameFragmentView ViewModel) {
        // Stored in a superclass field that executeBindings and clickItem read. Bit 0x800 appears
        // only in the masks of the two setItems blocks, so a new fragment view re-supplies both
        // lists but leaves texts and visibility alone.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void bindListViewModel(@Nullable com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel ListViewModel) {
        // Bit 0x1000 is part of every mask, so a new list model re-reads and re-registers all
        // eleven observables. Passing null clears every shown value to null, false or a count of
        // zero.
        this.listViewModel = ListViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the observable to the type registered under that id in executeBindings
        // and sets bit 1 << localFieldId; for example, field 4 sets 0x10. Returning true asks the
        // base class for a rebind, while false means the notification is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeCategoryStyle((androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle>) object, fieldId);
            case 1 :
                return onChangeTagModelSecond((com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel) object, fieldId);
            case 2 :
                return onChangeTagViewModel((androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel>) object, fieldId);
            case 3 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeTagList((androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>>) object, fieldId);
            case 5 :
                return onChangeChildCategory((androidx.databinding.ObservableField<com.dorvoza.readawrite.business.articles.model.ChildCategory>) object, fieldId);
            case 6 :
                return onChangeCategoryName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeTagModel((com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel) object, fieldId);
            case 8 :
                return onChangeTagLiveData((androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel>) object, fieldId);
            case 9 :
                return onChangeSecondFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeTagListSecond((androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeCategoryStyle(androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle> CategoryStyle, int fieldId) {
        // A non-zero fieldId means a single named property changed; it is ignored and returns
        // false. Every handler below follows the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagModelSecond(com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel TagModelSecond, int fieldId) {
        // Field 1 watches the second tag object itself, not its holder. A whole-object
        // notification sets 0x2, which re-reads the name shown in categoryTagText and the icon
        // pair that depends on it.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagViewModel(androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel> TagViewModel, int fieldId) {
        // Field 2 is the holder returned by getFirstTag(). Putting a different tag into it sets
        // 0x4, and the 0x3084 block then moves field 7 onto the new tag.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean Flag, int fieldId) {
        // Field 3 is isChildCategorySet(). Its bit 0x8 drives only actionOneText's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagList(androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>> TagList, int fieldId) {
        // Field 4 is the first tag list from w7(). Bit 0x10 refreshes the items, the count text
        // and the empty or non-empty views.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChildCategory(androidx.databinding.ObservableField<com.dorvoza.readawrite.business.articles.model.ChildCategory> ChildCategory, int fieldId) {
        // Field 5 is the child category holder. Only its getCategoryName2() is shown.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCategoryName(androidx.databinding.ObservableField<java.lang.String> CategoryName, int fieldId) {
        // Field 6 is the string holder from r8(), shown in titleText.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagModel(com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel TagModel, int fieldId) {
        // Field 7 is the first tag object itself. As with field 1, a change reported under a
        // property id does not refresh tagNameText; only a whole-object notification does.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagLiveData(androidx.databinding.ObservableField<com.dorvoza.readawrite.ui.reader.detail.viewmodel.TagViewModel> TagLiveData, int fieldId) {
        // Field 8 is the holder returned by getSecondTag(). It shares mask 0x3102 with field 1, so
        // swapping the held tag re-registers field 1.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondFlag(androidx.databinding.ObservableBoolean SecondFlag, int fieldId) {
        // Field 9 is isCategoryInvalid(). Its bit 0x200 drives only dateText's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTagListSecond(androidx.databinding.ObservableField<java.util.List<app.model3.ListItem2>> TagListSecond, int fieldId) {
        // Field 10 is the second tag list from a8(), handled like field 4 under masks 0x3c00 and
        // 0x3400.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated sets fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Both variables are read once, so every block in this pass sees the same instances.
        YourNameFragmentView ViewModel = this.viewModel;
        CreateNovelViewModel ListViewModel = this.listViewModel;
        // These defaults are what the views receive when the list model or an observable is null:
        // null text, false flags, null lists and counts of zero.
        boolean ListViewModelGetStyleNotNull = false;
        boolean ListViewModelGetStyleNull = false;
        boolean CategoryStyleStyleFanfic = false;
        String ViewModelTagModelGetName = null;
        boolean ViewModelTagModelNull = false;
        boolean ViewModelTagModelNotNull = false;
        boolean ListViewModelGetFlagGet = false;
        List<ListItem2> ListViewModelGetTagListGetValue = null;
        boolean TagListEmpty = false;
        boolean TagListNotEmpty = false;
        String TagCountTextValue = null;
        String ListViewModelChildCategoryGetValueCategoryName2 = null;
        String ListViewModelCategoryNameGetValue = null;
        String ListViewModelGetTagSelectionTitle = null;
        boolean ListViewModelIsFanficCategory = false;
        String ViewModelTagModelSecondGetName = null;
        boolean TagModelSecondNull = false;
        boolean TagModelSecondNotNull = false;
        boolean ListViewModelGetSecondFlagGet = false;
        List<ListItem2> ListViewModelGetTagListSecondGetValue = null;
        boolean TagListSecondEmpty = false;
        boolean TagListSecondNotEmpty = false;
        String ChildCountTextValue = null;

        // 0x3fff covers all fourteen bits. Each inner mask combines one observable's own bit with
        // 0x1000 (new list model) and 0x2000 (full invalidation).
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Example: with style FANFIC, the flags for styleContainer and firstFrame are true,
            // the flag for styleLabelText is false, and fourthIcon gets true for both visibility
            // and clickability. With a null style, only styleLabelText's flag is true.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<CategoryStyle> ListViewModelGetStyle = null;
                CategoryStyle ListViewModelGetStyleGet = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.getCategoryStyle()
                        ListViewModelGetStyle = ListViewModel.getCategoryStyle();
                    }

                // Registration is renewed on every pass through this block, even with a null
                // holder, so field 0 follows the current holder and a replaced one stops setting
                // bit 0x1.
                updateRegistration(0, ListViewModelGetStyle);
                if (ListViewModelGetStyle != null) {
                    // read ListViewModel.getCategoryStyle().get()
                    ListViewModelGetStyleGet = ListViewModelGetStyle.get();
                }

                // read ListViewModel.getCategoryStyle().get() != null
                ListViewModelGetStyleNotNull = ListViewModelGetStyleGet != null;
                // read ListViewModel.getCategoryStyle().get() == CategoryStyle.FANFIC
                CategoryStyleStyleFanfic = ListViewModelGetStyleGet == CategoryStyle.FANFIC;
                // read ListViewModel.getCategoryStyle().get() == null
                ListViewModelGetStyleNull = ListViewModelGetStyleGet == null;
            }
            // Two levels are watched here: field 2 is the holder and field 7 the tag it holds. A
            // change to either (0x4 or 0x80) re-runs this block, which re-points field 7 at
            // whatever tag the holder now contains.
            if ((dirtyFlags & 0x3084L) != 0) {
                ObservableField<TagViewModel> ListViewModelGetTagModel = null;
                TagViewModel ViewModelTagModel = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.getFirstTag()
                        ListViewModelGetTagModel = ListViewModel.getFirstTag();
                    }

                updateRegistration(2, ListViewModelGetTagModel);
                if (ListViewModelGetTagModel != null) {
                    // read ListViewModel.getFirstTag().get()
                    ViewModelTagModel = ListViewModelGetTagModel.get();
                }
                // Registering the held tag, even when it is null, removes the listener from a tag
                // that was replaced.
                updateRegistration(7, ViewModelTagModel);
                if (ViewModelTagModel != null) {
                    // read ListViewModel.getFirstTag().get().getName()
                    ViewModelTagModelGetName = ViewModelTagModel.getName();
                }
                // Exactly one of these two is true; together they choose whether tagFirstIcon or
                // tagSecondIcon is the active icon.
                ViewModelTagModelNull = ViewModelTagModel == null;
                ViewModelTagModelNotNull = ViewModelTagModel != null;
            }
            // When the list model or the ObservableBoolean is null, the flag stays false.
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableBoolean ListViewModelGetFlag = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.isChildCategorySet()
                        ListViewModelGetFlag = ListViewModel.isChildCategorySet();
                    }

                updateRegistration(3, ListViewModelGetFlag);
                if (ListViewModelGetFlag != null) {
                    // read ListViewModel.isChildCategorySet().get()
                    ListViewModelGetFlagGet = ListViewModelGetFlag.get();
                }
            }
            // This mask also includes 0x800 because the list is passed to setItems with the
            // fragment view. The size and count text, which change only with the list, are
            // computed in the narrower 0x3010 block.
            if ((dirtyFlags & 0x3810L) != 0) {
                ObservableField<List<ListItem2>> ListViewModelGetTagList = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.w7()
                        ListViewModelGetTagList = ListViewModel.w7();
                    }

                updateRegistration(4, ListViewModelGetTagList);
                if (ListViewModelGetTagList != null) {
                    // read ListViewModel.w7().get()
                    ListViewModelGetTagListGetValue = ListViewModelGetTagList.get();
                }

                if ((dirtyFlags & 0x3010L) != 0) {
                    // A null list counts as size 0. Example: three items give TagListEmpty false,
                    // TagListNotEmpty true and a count string formatted with 3. An empty or null
                    // list gives the opposite flags and a string formatted with 0.
                    int ListViewModelGetTagListValueSize = 0;
                    if (ListViewModelGetTagListGetValue != null) {
                        // read ListViewModel.w7().get().size()
                        ListViewModelGetTagListValueSize = ListViewModelGetTagListGetValue.size();
                    }

                    TagListEmpty = ListViewModelGetTagListValueSize == 0;
                    TagCountTextValue = tagCountText.getResources().getString(2131952297, ListViewModelGetTagListValueSize);
                    TagListNotEmpty = ListViewModelGetTagListValueSize > 0;
                }
            }
            // A null holder or a null child category leaves categoryNameText with null text.
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<ChildCategory> ListViewModelGetChildCategory = null;
                ChildCategory ChildCategoryGetValue = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.getChildCategory()
                        ListViewModelGetChildCategory = ListViewModel.getChildCategory();
                    }

                updateRegistration(5, ListViewModelGetChildCategory);
                if (ListViewModelGetChildCategory != null) {
                    // read ListViewModel.getChildCategory().get()
                    ChildCategoryGetValue = ListViewModelGetChildCategory.get();
                }
                if (ChildCategoryGetValue != null) {
                    // read ListViewModel.getChildCategory().get().getCategoryName2()
                    ListViewModelChildCategoryGetValueCategoryName2 = ChildCategoryGetValue.getCategoryName2();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> ListViewModelGetCategoryName = null;

                    // A null list model leaves the holder null; the updateRegistration call below
                    // then stops watching field 6, and titleText gets null.
                    if (ListViewModel != null) {
                        // read ListViewModel.r8()
                        ListViewModelGetCategoryName = ListViewModel.r8();
                    }

                updateRegistration(6, ListViewModelGetCategoryName);
                if (ListViewModelGetCategoryName != null) {
                    // read ListViewModel.r8().get()
                    ListViewModelCategoryNameGetValue = ListViewModelGetCategoryName.get();
                }
            }
            // Y7() and z7() are read as plain values with no observable registered. They refresh
            // only when the list model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0) {

                    if (ListViewModel != null) {
                        // read ListViewModel.Y7()
                        ListViewModelGetTagSelectionTitle = ListViewModel.Y7();

                        // read ListViewModel.z7()
                        ListViewModelIsFanficCategory = ListViewModel.z7();
                    }
            }
            // Mirrors the first-tag block, with field 8 as the holder, field 1 as the held tag and
            // mask 0x3102.
            if ((dirtyFlags & 0x3102L) != 0) {
                ObservableField<TagViewModel> ListViewModelGetTagModelSecond = null;
                TagViewModel TagModelSecond = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.getSecondTag()
                        ListViewModelGetTagModelSecond = ListViewModel.getSecondTag();
                    }

                updateRegistration(8, ListViewModelGetTagModelSecond);
                if (ListViewModelGetTagModelSecond != null) {
                    // read ListViewModel.getSecondTag().get()
                    TagModelSecond = ListViewModelGetTagModelSecond.get();
                }
                // Field 1 is renewed before the null checks, so a cleared second tag also drops
                // the old tag's listener.
                updateRegistration(1, TagModelSecond);
                TagModelSecondNull = TagModelSecond == null;
                TagModelSecondNotNull = TagModelSecond != null;
                if (TagModelSecond != null) {
                    // read ListViewModel.getSecondTag().get().getName()
                    ViewModelTagModelSecondGetName = TagModelSecond.getName();
                }
            }
            // A null list model or holder leaves the flag false.
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableBoolean ListViewModelGetSecondFlag = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.isCategoryInvalid()
                        ListViewModelGetSecondFlag = ListViewModel.isCategoryInvalid();
                    }

                updateRegistration(9, ListViewModelGetSecondFlag);
                if (ListViewModelGetSecondFlag != null) {
                    // read ListViewModel.isCategoryInvalid().get()
                    ListViewModelGetSecondFlagGet = ListViewModelGetSecondFlag.get();
                }
            }
            // Same split as the first list: 0x3c00 includes 0x800 for setItems, while the size and
            // count text are computed under 0x3400.
            if ((dirtyFlags & 0x3c00L) != 0) {
                ObservableField<List<ListItem2>> ListViewModelGetTagListSecond = null;

                    if (ListViewModel != null) {
                        // read ListViewModel.a8()
                        ListViewModelGetTagListSecond = ListViewModel.a8();
                    }

                updateRegistration(10, ListViewModelGetTagListSecond);
                if (ListViewModelGetTagListSecond != null) {
                    // read ListViewModel.a8().get()
                    ListViewModelGetTagListSecondGetValue = ListViewModelGetTagListSecond.get();
                }

                if ((dirtyFlags & 0x3400L) != 0) {
                    // Example: an empty or null second list gives TagListSecondEmpty true, so
                    // secondFrame gets true and secondList false, and the count string is
                    // formatted with 0.
                    int ListBookmarkTagsCollectionSize = 0;
                    if (ListViewModelGetTagListSecondGetValue != null) {
                        // read ListViewModel.a8().get().size()
                        ListBookmarkTagsCollectionSize = ListViewModelGetTagListSecondGetValue.size();
                    }

                    TagListSecondNotEmpty = ListBookmarkTagsCollectionSize > 0;
                    TagListSecondEmpty = ListBookmarkTagsCollectionSize == 0;
                    ChildCountTextValue = childCountText.getResources().getString(2131952309, ListBookmarkTagsCollectionSize);
                }
            }
        }
        // From here on, each mask repeats the one that computed its values, so a view is touched
        // only when its inputs may have changed.
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, ListViewModelCategoryNameGetValue);
        }
        // subtitleText and firstList get opposite flags from the same size, so for any list size
        // one flag is true and the other false.
        if ((dirtyFlags & 0x3010L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.subtitleText, TagListEmpty);
            TextViewBindingAdapter.setText(this.tagCountText, TagCountTextValue);
            ViewBindingAdapters.setVisibleIfTrue(this.firstList, TagListNotEmpty);
        }
        // Runs only on bit 0x2000, that is on the first bind and after invalidateAll. The color
        // filters and the listeners for coverImage (id 6), avatarImage (id 7) and thirdIcon (id 8)
        // do not depend on any variable. actionThreeText gets a resource string formatted with the
        // fixed argument 2.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            this.coverImage.setOnClickListener(this.onCategoryClick);
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            this.avatarImage.setOnClickListener(this.onTagFirstClick);
            ViewBindingAdapters.applyColorFilterImage(this.firstTagIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.secondTagIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.thirdIcon, true);
            this.thirdIcon.setOnClickListener(this.onTagAddClick);
            ViewBindingAdapters.applyColorFilterImage(this.fourthIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.tagFirstIcon, true);
            ViewBindingAdapters.applyColorFilterImage(this.tagSecondIcon, true);
            TextViewBindingAdapter.setText(this.actionThreeText, this.actionThreeText.getResources().getString(2131953933, 2));
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.categoryNameText, ListViewModelChildCategoryGetValueCategoryName2);
        }
        // The second tag chooses between two icons. When it is null, firstTagIcon gets true for
        // visibility and clickability (id 4); when present, secondTagIcon does (id 5). setOnClick
        // also sets each view's clickable state, so the inactive icon does not take clicks.
        if ((dirtyFlags & 0x3102L) != 0) {
            TextViewBindingAdapter.setText(this.categoryTagText, ViewModelTagModelSecondGetName);
            ViewBindingAdapters.setVisibleOrInvisible(this.firstTagIcon, TagModelSecondNull);
            ViewBindingAdapter.setOnClick(this.firstTagIcon, this.onFirstIconClick,
                    TagModelSecondNull);
            ViewBindingAdapters.setVisibleIfTrue(this.secondTagIcon, TagModelSecondNotNull);
            ViewBindingAdapter.setOnClick(this.secondTagIcon, this.onSecondIconClick,
                    TagModelSecondNotNull);
        }
        // fourthIcon is clickable only while a style is set, and its clicks go through id 1.
        if ((dirtyFlags & 0x3001L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.styleContainer, CategoryStyleStyleFanfic);
            ViewBindingAdapters.setVisibleIfTrue(this.styleLabelText, ListViewModelGetStyleNull);
            ViewBindingAdapters.setVisibleOrInvisible(this.fourthIcon, ListViewModelGetStyleNotNull);
            ViewBindingAdapter.setOnClick(this.fourthIcon, this.onStyleClick,
                    ListViewModelGetStyleNotNull);
            ViewBindingAdapters.setVisibleIfTrue(this.firstFrame, CategoryStyleStyleFanfic);
        }
        // Text and both visibility flags come from the same size computed under 0x3400, so they
        // change together.
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.childCountText, ChildCountTextValue);
            ViewBindingAdapters.setVisibleIfTrue(this.secondList, TagListSecondNotEmpty);
            ViewBindingAdapters.setVisibleIfTrue(this.secondFrame, TagListSecondEmpty);
        }
        // Same pairing for the first tag: a null tag makes tagFirstIcon active (id 2), and a
        // present tag makes tagSecondIcon active (id 3).
        if ((dirtyFlags & 0x3084L) != 0) {
            TextViewBindingAdapter.setText(this.tagNameText, ViewModelTagModelGetName);
            ViewBindingAdapters.setVisibleIfTrue(this.tagFirstIcon, ViewModelTagModelNull);
            ViewBindingAdapter.setOnClick(this.tagFirstIcon, this.onTagRemoveClick,
                    ViewModelTagModelNull);
            ViewBindingAdapters.setVisibleOrInvisible(this.tagSecondIcon, ViewModelTagModelNotNull);
            ViewBindingAdapter.setOnClick(this.tagSecondIcon, this.onTagSecondClick,
                    ViewModelTagModelNotNull);
        }
        // tagContainer's visibility follows z7() through setGoneIfTrue, and ratingText shows the
        // Y7() string. Both update only with a new list model or a full invalidation.
        if ((dirtyFlags & 0x3000L) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.tagContainer, ListViewModelIsFanficCategory);
            TextViewBindingAdapter.setText(this.ratingText, ListViewModelGetTagSelectionTitle);
        }
        if ((dirtyFlags & 0x3810L) != 0) {
            // Each list receives the fragment view along with its items, so these two calls rerun
            // when either variable changes.
            ViewBindingAdapters.setItems(this.firstList, ListViewModelGetTagListGetValue, ViewModel);
        }
        if ((dirtyFlags & 0x3c00L) != 0) {
            ViewBindingAdapters.setItems(this.secondList, ListViewModelGetTagListSecondGetValue, ViewModel);
        }
        // dateText's visibility follows the isCategoryInvalid() value, false when the list model
        // is null.
        if ((dirtyFlags & 0x3200L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.dateText, ListViewModelGetSecondFlagGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // actionOneText's visibility follows the isChildCategorySet() value, false when the
            // list model is null.
            ViewBindingAdapters.setVisibleIfTrue(this.actionOneText, ListViewModelGetFlagGet);
        }
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // sourceId is the id given to each IndexedClickListener in the constructor. The ids are 1
        // for fourthIcon, 2 for tagFirstIcon, 3 for tagSecondIcon, 4 for firstTagIcon, 5 for
        // secondTagIcon, 6 for coverImage, 7 for avatarImage and 8 for thirdIcon. The view model
        // is read at click time, so a click before bindViewModel, or after it is set to null, does
        // nothing. Unknown ids are ignored.
        switch(sourceId) {
            case 1: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.openTagPicker();
                }
                break;
            }
            case 2: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.showEmptyState();
                }
                break;
            }
            case 3: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.showLoading();
                }
                break;
            }
            case 4: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.hideProgress();
                }
                break;
            }
            case 5: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.showDiscardDialog();
                }
                break;
            }
            case 6: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.finishActivity();
                }
                break;
            }
            // Id 7 (avatarImage) makes the same call as id 1 (fourthIcon).
            case 7: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.openTagPicker();
                }
                break;
            }
            case 8: {
                YourNameFragmentView viewModel = this.viewModel;
                // viewModel != null
                if (viewModel != null) {
                    viewModel.resetForm();
                }
                break;
            }
            default:
                break;
        }
    }
}
