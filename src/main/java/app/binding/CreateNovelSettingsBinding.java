/*
 * Binds the screen for choosing a novel's format, cartoon style, manga direction and first-page
 * layout to two view models. The constructor maps 41 views from the root, and invalidateAll then
 * schedules the first executeBindings pass. Each pass reads four LiveData values from the type
 * view model, turns each into paired on/off theme attributes, and applies them only to the view
 * groups whose dirty bits are set. Clicks on the option rows go through IndexedClickListener into
 * clickItem, which calls a setter on the type view model. Changes to the observed LiveData come
 * back through onFieldChange as dirty bits and cause another pass. The item view model only
 * decides whether three tip views are shown.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelTypeViewModel;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;

/**
 * Binds the novel/cartoon settings screen to two view models. Each LiveData field gets one dirty
 * bit: format 0x1, cartoon style 0x2, first page 0x4, direction 0x8. The item view model uses
 * 0x10, the type view model 0x20, and 0x40 means full rebind.
 */
public class CreateNovelSettingsBinding extends CreateNovelBinding implements IndexedClickListener.ClickHandler {

    /**
     * Null, because this layout has no included child bindings, so the slot array holds plain
     * views only.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot indices for views that are reached only by id and have no binding
     * expression.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression take the slots above 36. That makes the
        // slot count 41 in the constructor.
        sViewsWithIds = new SparseIntArray();
        // Slots 37 and 39 go to the superclass as text views, and slots 38 and 40 as linear
        // layouts.
        sViewsWithIds.put(2131364393, 37);
        sViewsWithIds.put(2131363268, 38);
        sViewsWithIds.put(2131364394, 39);
        sViewsWithIds.put(2131363269, 40);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Webtoon option row. Its background follows the webtoon flag, and a click runs callback 3,
     * which selects WEBTOON.
     */
    @NonNull
    private final RelativeLayout mboundView11;
    /**
     * Label of the webtoon row, coloured with the webtoon text attribute.
     */
    @NonNull
    private final TextView mboundView14;
    /**
     * Manga option row. Its background follows the manga flag, and a click runs callback 4, which
     * selects MANGA.
     */
    @NonNull
    private final RelativeLayout mboundView15;
    /**
     * Label of the manga row, coloured with the manga text attribute.
     */
    @NonNull
    private final TextView mboundView18;
    /**
     * Left-to-right direction row. It is shown only for manga, and a click runs callback 5.
     */
    @NonNull
    private final RelativeLayout mboundView19;
    /**
     * Label of the left-to-right row.
     */
    @NonNull
    private final TextView mboundView22;
    /**
     * Plain view that has no colour binding. It is shown only when the cartoon style is MANGA.
     */
    @NonNull
    private final View mboundView23;
    /**
     * Right-to-left direction row. It is shown only for manga, and a click runs callback 6.
     */
    @NonNull
    private final RelativeLayout mboundView24;
    /**
     * Label of the right-to-left row.
     */
    @NonNull
    private final TextView mboundView27;
    /**
     * Container with no colour or click binding. Its visibility follows the manga flag only.
     */
    @NonNull
    private final RelativeLayout mboundView28;
    /**
     * Layout whose visibility follows the manga flag only.
     */
    @NonNull
    private final LinearLayout mboundView30;
    /**
     * Single first-page row. Its background follows the SINGLE flag, and a click runs callback 7.
     */
    @NonNull
    private final RelativeLayout mboundView31;
    /**
     * Couple first-page row. Its background follows the COUPLE flag, and a click runs callback 8.
     */
    @NonNull
    private final RelativeLayout mboundView34;
    /**
     * Cartoon option row. Its background follows the cartoon flag, and a click runs callback 1,
     * which sets the kind to CARTOON.
     */
    @NonNull
    private final RelativeLayout mboundView4;
    /**
     * Label of the cartoon row.
     */
    @NonNull
    private final TextView mboundView6;
    /**
     * Novel option row. Its background follows the novel flag, and a click runs callback 2, which
     * sets the kind to NOVEL.
     */
    @NonNull
    private final RelativeLayout mboundView7;
    /**
     * Label of the novel row.
     */
    @NonNull
    private final TextView mboundView9;
    /**
     * Each mCallbackN is built with index N, and clickItem maps that index to one setter. Index 7
     * selects the SINGLE first page.
     */
    @Nullable
    private final View.OnClickListener mCallback7;
    /**
     * Index 8 selects the COUPLE first page. It is attached to the couple row.
     */
    @Nullable
    private final View.OnClickListener mCallback8;
    /**
     * Index 1 sets the kind to CARTOON.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Index 5 sets the manga direction to left-to-right.
     */
    @Nullable
    private final View.OnClickListener mCallback5;
    /**
     * Index 2 sets the kind to NOVEL.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    /**
     * Index 6 sets the manga direction to right-to-left.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    /**
     * Index 3 sets the cartoon style to WEBTOON.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    /**
     * Index 4 sets the cartoon style to MANGA.
     */
    @Nullable
    private final View.OnClickListener mCallback4;

    /**
     * Maps the inflated root into a 41-slot array, one slot per tagged or id-mapped view, and
     * passes that array to the private constructor, which casts each slot.
     */
    public CreateNovelSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 41 must stay one greater than the highest slot index used, 40. Otherwise the casts
        // from bindings[] fail or read null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    /**
     * Sends the views the superclass holds to it by slot, stores the rest as fields and clears
     * their tags. It then creates the eight click callbacks before invalidateAll, so the first
     * full-rebind pass attaches listeners that are not null.
     */
    private CreateNovelSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed LiveData fields. It must match the localFieldId values 0
        // to 3 in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 4
            , (ConstraintLayout) bindings[10]
            , (TextView) bindings[5]
            , (ImageView) bindings[35]
            , (ImageView) bindings[25]
            , (ImageView) bindings[16]
            , (TextView) bindings[8]
            , (ImageView) bindings[32]
            , (ImageView) bindings[20]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[38]
            , (LinearLayout) bindings[40]
            , (LinearLayout) bindings[3]
            , (TextView) bindings[36]
            , (TextView) bindings[26]
            , (TextView) bindings[17]
            , (TextView) bindings[33]
            , (TextView) bindings[21]
            , (TextView) bindings[2]
            , (TextView) bindings[37]
            , (TextView) bindings[39]
            , (TextView) bindings[29]
            , (TextView) bindings[1]
            , (TextView) bindings[13]
            );
        // Clearing the tags leaves the view tags free after mapBindings has read them.
        this.rootLayout.setTag(null);
        this.pageText.setTag(null);
        this.coverEditIcon.setTag(null);
        this.tagIcon.setTag(null);
        this.pageIcon.setTag(null);
        this.titleText.setTag(null);
        this.infoIcon.setTag(null);
        this.coverImage.setTag(null);
        this.noticeIcon.setTag(null);
        // The views that the superclass does not hold are kept here. Each is cast from its own
        // slot, so a slot index that changes in the layout must change here too.
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (RelativeLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (RelativeLayout) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (View) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (RelativeLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (RelativeLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (RelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView34 = (RelativeLayout) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // The remaining superclass views are untagged after the local fields are set.
        this.infoLayout.setTag(null);
        this.genreText.setTag(null);
        this.lengthText.setTag(null);
        this.statusText.setTag(null);
        this.ratingText.setTag(null);
        this.categoryText.setTag(null);
        this.toggleText.setTag(null);
        this.chapterText.setTag(null);
        this.tagText.setTag(null);
        this.remarkText.setTag(null);
        // Tags the root with this binding, so the binding can be looked up again from its root
        // view.
        setRootTag(root);
        // listeners
        mCallback7 = new IndexedClickListener(this, 7);
        mCallback8 = new IndexedClickListener(this, 8);
        // The order of creation does not matter. Only the index passed to each listener decides
        // which clickItem case runs.
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback4 = new IndexedClickListener(this, 4);
        // Marks everything dirty so the first executeBindings pass binds every view.
        invalidateAll();
    }

    /**
     * Schedules a complete pass. hasPendingBindings reports true from here until executeBindings
     * clears the mask.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This sets the flags to 0x40 and does not OR it in. The 0x40 bit is inside every
                // mask tested in executeBindings (0x50, 0x61, 0x62, 0x64, 0x68), so all groups
                // recompute.
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings. The mask is already set, so that pass covers every group.
        requestRebind();
    }

    /**
     * Looks at this binding's own mask only, because this layout has no included bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the mask is zero, which means no setter, LiveData change or
        // invalidateAll is waiting for a pass.
        return false;
    }

    /**
     * Generic setter used with variable ids. Id 21 is the item view model and id 135 is the type
     * view model. A false return tells the caller the id does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setItem((CreateNovelViewModel) variable);
        }
        else if (135 == variableId) {
            setViewModel((CreateNovelTypeViewModel) variable);
        }
        else {
            // An unknown id leaves both view models and the dirty mask unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item view model before raising its bit, so the pass that follows reads the new
     * instance. A null item is allowed and hides the tip views.
     */
    @Override
    public void setItem(@Nullable CreateNovelViewModel ViewModelItem) {
        this.Item = ViewModelItem;
        synchronized(this) {
            // Marking only 0x10 limits the next pass to the isCreateNew tips. The 0x50 mask
            // selects them.
            mDirtyFlags |= 0x10L;
        }
        // Tells property observers of this binding that variable 21 changed, before the rebind is
        // requested.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    /**
     * Stores the type view model and raises 0x20. On the next pass all four LiveData registrations
     * are redone against this instance, or cleared when it is null.
     */
    @Override
    public void setViewModel(@Nullable CreateNovelTypeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marking 0x20 redoes every group that reads the type view model, because 0x20 is in
            // 0x61, 0x62, 0x64 and 0x68. It also re-registers the LiveData observers on the new
            // instance.
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of variable 135, then schedules the pass that re-reads every option
        // group.
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the slot given to
     * updateLiveDataRegistration, and the return value tells the caller whether a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each case index matches the slot passed to updateLiveDataRegistration for that
                // LiveData.
                return onFormatChanged((LiveData<CreateNovelTypeViewModel.ArticleKind>) object, fieldId);
            case 1 :
                return onTypeChanged((LiveData<CreateNovelTypeViewModel.CartoonStyle>) object, fieldId);
            case 2 :
                return onAudienceChanged((LiveData<CreateNovelTypeViewModel.FirstPageType>) object, fieldId);
            case 3 :
                return onDirectionChanged((LiveData<CreateNovelTypeViewModel.MangaDirection>) object, fieldId);
        }
        // A slot outside 0 to 3 is not registered by this binding, so it asks for no rebind.
        return false;
    }
    /**
     * Format LiveData, slot 0. Setting 0x1 makes the next pass redo only the 0x61 group.
     */
    private boolean onFormatChanged(LiveData<CreateNovelTypeViewModel.ArticleKind> ViewModelNovelTypeLiveData, int fieldId) {
        // Only fieldId 0, the whole-value change, marks the field dirty. Any other id returns
        // false and no rebind happens.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Cartoon style LiveData, slot 1. Setting 0x2 selects the 0x62 group, which also drives the
     * manga-only visibility.
     */
    private boolean onTypeChanged(LiveData<CreateNovelTypeViewModel.CartoonStyle> ViewModelCartoonTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * First-page LiveData, slot 2. Setting 0x4 selects the 0x64 group.
     */
    private boolean onAudienceChanged(LiveData<CreateNovelTypeViewModel.FirstPageType> ViewModelFirstPageTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Manga direction LiveData, slot 3. Setting 0x8 selects the 0x68 group.
     */
    private boolean onDirectionChanged(LiveData<CreateNovelTypeViewModel.MangaDirection> ViewModelMangaTypeLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs in two stages. First, each group whose mask bit is set reads its LiveData and works out
     * on/off attributes. Then the views of the same groups are updated, so a group the first stage
     * skipped leaves its views untouched.
     */
    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so changes made during this pass set new
        // bits and cause a later rebind without being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copies both view models into locals, so a setter called during the pass cannot mix two
        // instances in one pass.
        CreateNovelViewModel viewModelItem = Item;
        CreateNovelTypeViewModel viewModel = this.viewModel;
        // The false and zero defaults reach no view. Each value is applied only under the same
        // mask that computes it.
        boolean viewModelItemIsCreateNew = false;
        boolean viewModelIsCartoon = false;
        int viewModelTextColorNovel = 0;
        int viewModelNovelBackground = 0;
        int viewModelTextColorCartoon = 0;
        int viewModelCartoonBackground = 0;
        boolean viewModelIsManga = false;
        boolean viewModelIsWebToon = false;
        int viewModelMangaIcon = 0;
        int viewModelTextColorManga = 0;
        int viewModelMangaBackground = 0;
        int viewModelWebToonIcon = 0;
        int viewModelTextColorWebToon = 0;
        int viewModelWebToonBackground = 0;
        int viewModelCoupleIcon = 0;
        int viewModelCoupleBackground = 0;
        int viewModelTextColorCouple = 0;
        int viewModelSingleIcon = 0;
        int viewModelSingleBackground = 0;
        int viewModelTextColorSingle = 0;
        int viewModelLeftToRightIcon = 0;
        int viewModelLeftToRightBackground = 0;
        int viewModelTextColorLeftToRight = 0;
        int viewModelRightToLeftIcon = 0;
        int viewModelRightToLeftBackground = 0;
        int viewModelTextColorRightToLeft = 0;

        // With a null item, isCreateNew stays false and the tips views are hidden.
        if ((dirtyFlags & 0x50L) != 0) {
            // A null item skips the read, so isCreateNew stays false.
            if (viewModelItem != null) {
                // read viewModelItem.isCreateNew()
                viewModelItemIsCreateNew = viewModelItem.isCreateNew();
            }
        }
        // 0x6f is the union of the four group masks 0x61, 0x62, 0x64 and 0x68. When only the item
        // bit 0x10 is set, this whole block is skipped.
        if ((dirtyFlags & 0x6fL) != 0) {
            // For example, a format change sets 0x1 only. This group and its view block then run,
            // and the style, page and direction groups keep their current look.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<CreateNovelTypeViewModel.ArticleKind> viewModelNovelTypeLiveData = null;
                CreateNovelTypeViewModel.ArticleKind viewModelNovelTypeValue = null;
                if (viewModel != null) {
                    // read viewModel.novelTypeLiveData
                    viewModelNovelTypeLiveData = viewModel.getNovelTypeLiveData();
                }

                // This runs even when the LiveData is null, so the observer on an old instance is
                // dropped when the view model changes.
                updateLiveDataRegistration(0, viewModelNovelTypeLiveData);

                if (viewModelNovelTypeLiveData != null) {
                    // A null view model or an unset value leaves the kind null. Both comparisons
                    // are then false, so neither option is shown as selected.
                    viewModelNovelTypeValue = viewModelNovelTypeLiveData.getValue();
                }

                // The novel and cartoon flags are computed on their own. With the kind NOVEL, the
                // novel row gets the on background and text, and the cartoon row gets the off
                // pair.
                boolean viewModelIsNovel = viewModelNovelTypeValue == CreateNovelTypeViewModel.ArticleKind.NOVEL;
                viewModelIsCartoon = viewModelNovelTypeValue == CreateNovelTypeViewModel.ArticleKind.CARTOON;
                // These ORs add bits to the local copy only, and no later test reads those bits.
                // The displayed values come from the ternaries below.
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsNovel) {
                            dirtyFlags |= 18253611008L;
                    }
                    else {
                            dirtyFlags |= 9126805504L;
                    }
                }
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelIsCartoon) {
                            dirtyFlags |= 281474976710912L;
                    }
                    else {
                            dirtyFlags |= 140737488355456L;
                    }
                }
                // Each pair is a selected and an unselected theme attribute. The same two
                // background and text-colour attributes are used by every option.
                viewModelNovelBackground = viewModelIsNovel ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelTextColorNovel = viewModelIsNovel ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelTextColorCartoon = viewModelIsCartoon ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelCartoonBackground = viewModelIsCartoon ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
            }
            // Cartoon style group. It runs for a style change, a type view model change or a full
            // rebind.
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<CreateNovelTypeViewModel.CartoonStyle> viewModelCartoonTypeLiveData = null;
                CreateNovelTypeViewModel.CartoonStyle viewModelCartoonTypeValue = null;
                if (viewModel != null) {
                    // read viewModel.cartoonTypeLiveData
                    viewModelCartoonTypeLiveData = viewModel.getCartoonTypeLiveData();
                }

                // Slot 1 must match case 1 in onFieldChange, or style changes would reach the
                // wrong handler.
                updateLiveDataRegistration(1, viewModelCartoonTypeLiveData);

                if (viewModelCartoonTypeLiveData != null) {
                    viewModelCartoonTypeValue = viewModelCartoonTypeLiveData.getValue();
                }

                // The MANGA and WEBTOON flags are separate, so a null style hides both the
                // manga-only views and the webtoon view.
                viewModelIsManga = viewModelCartoonTypeValue == CreateNovelTypeViewModel.CartoonStyle.MANGA;
                // With the style WEBTOON, the webtoon row is on, the manga row is off, and every
                // manga-only view is hidden.
                viewModelIsWebToon = viewModelCartoonTypeValue == CreateNovelTypeViewModel.CartoonStyle.WEBTOON;
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsManga) {
                            dirtyFlags |= 4398047821824L;
                    }
                    else {
                            dirtyFlags |= 2199023910912L;
                    }
                }
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelIsWebToon) {
                            dirtyFlags |= 268455936L;
                    }
                    else {
                            dirtyFlags |= 134227968L;
                    }
                }
                // Manga and webtoon each have their own icon attribute pair but share the common
                // background and text attributes.
                viewModelMangaIcon = viewModelIsManga ? com.dorvoza.readawrite.R.attr.view_model_manga_icon_on : com.dorvoza.readawrite.R.attr.view_model_manga_icon_off;
                viewModelTextColorManga = viewModelIsManga ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelMangaBackground = viewModelIsManga ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelWebToonBackground = viewModelIsWebToon ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelWebToonIcon = viewModelIsWebToon ? com.dorvoza.readawrite.R.attr.view_model_web_toon_icon_on : com.dorvoza.readawrite.R.attr.view_model_web_toon_icon_off;
                viewModelTextColorWebToon = viewModelIsWebToon ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
            }
            // First-page group. It is read whenever the type view model or this LiveData changes,
            // even while the manga-only rows are hidden.
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<CreateNovelTypeViewModel.FirstPageType> viewModelFirstPageTypeLiveData = null;
                CreateNovelTypeViewModel.FirstPageType viewModelFirstPageTypeValue = null;
                if (viewModel != null) {
                    // read viewModel.firstPageTypeLiveData
                    viewModelFirstPageTypeLiveData = viewModel.getFirstPageTypeLiveData();
                }

                // Slot 2 must match case 2 in onFieldChange.
                updateLiveDataRegistration(2, viewModelFirstPageTypeLiveData);

                if (viewModelFirstPageTypeLiveData != null) {
                    viewModelFirstPageTypeValue = viewModelFirstPageTypeLiveData.getValue();
                }

                // COUPLE and SINGLE are compared separately, so a null value turns both rows off.
                boolean viewModelIsCouple = viewModelFirstPageTypeValue == CreateNovelTypeViewModel.FirstPageType.COUPLE;
                boolean viewModelIsSingle = viewModelFirstPageTypeValue == CreateNovelTypeViewModel.FirstPageType.SINGLE;
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsCouple) {
                            dirtyFlags |= 1125968643096576L;
                    }
                    else {
                            dirtyFlags |= 562984321548288L;
                    }
                }
                if((dirtyFlags & 0x64L) != 0) {
                    if(viewModelIsSingle) {
                            dirtyFlags |= 71468259999744L;
                    }
                    else {
                            dirtyFlags |= 35734129999872L;
                    }
                }
                // Each first-page row has its own icon pair. The on/off background and text
                // attributes are the same ones the other groups use.
                viewModelCoupleIcon = viewModelIsCouple ? com.dorvoza.readawrite.R.attr.view_model_couple_icon_on : com.dorvoza.readawrite.R.attr.view_model_couple_icon_off;
                viewModelCoupleBackground = viewModelIsCouple ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelTextColorCouple = viewModelIsCouple ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelSingleIcon = viewModelIsSingle ? com.dorvoza.readawrite.R.attr.view_model_single_icon_on : com.dorvoza.readawrite.R.attr.view_model_single_icon_off;
                viewModelSingleBackground = viewModelIsSingle ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelTextColorSingle = viewModelIsSingle ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
            }
            // Manga direction group, selected by the direction bit, the type view model bit or a
            // full rebind.
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<CreateNovelTypeViewModel.MangaDirection> viewModelMangaTypeLiveData = null;
                CreateNovelTypeViewModel.MangaDirection viewModelMangaTypeValue = null;
                if (viewModel != null) {
                    // read viewModel.mangaTypeLiveData
                    viewModelMangaTypeLiveData = viewModel.getMangaTypeLiveData();
                }

                // Slot 3 must match case 3 in onFieldChange.
                updateLiveDataRegistration(3, viewModelMangaTypeLiveData);

                if (viewModelMangaTypeLiveData != null) {
                    viewModelMangaTypeValue = viewModelMangaTypeLiveData.getValue();
                }

                // A null direction turns both direction rows off, with both using the off icons,
                // backgrounds and text attributes.
                boolean viewModelIsLeftToRight = viewModelMangaTypeValue == CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R;
                boolean viewModelIsRightToLeft = viewModelMangaTypeValue == CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L;
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsLeftToRight) {
                            dirtyFlags |= 17596481077248L;
                    }
                    else {
                            dirtyFlags |= 8798240538624L;
                    }
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(viewModelIsRightToLeft) {
                            dirtyFlags |= 274945016832L;
                    }
                    else {
                            dirtyFlags |= 137472508416L;
                    }
                }
                // The left-to-right and right-to-left rows each have their own icon pair, in the
                // same selected/unselected pattern as the other groups.
                viewModelLeftToRightIcon = viewModelIsLeftToRight ? com.dorvoza.readawrite.R.attr.view_model_left_to_right_icon_on : com.dorvoza.readawrite.R.attr.view_model_left_to_right_icon_off;
                viewModelLeftToRightBackground = viewModelIsLeftToRight ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
                viewModelTextColorLeftToRight = viewModelIsLeftToRight ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelTextColorRightToLeft = viewModelIsRightToLeft ? com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list : com.dorvoza.readawrite.R.attr.view_model_text_color_novel_off;
                viewModelRightToLeftIcon = viewModelIsRightToLeft ? com.dorvoza.readawrite.R.attr.view_model_right_to_left_icon_on : com.dorvoza.readawrite.R.attr.view_model_right_to_left_icon_off;
                viewModelRightToLeftBackground = viewModelIsRightToLeft ? com.dorvoza.readawrite.R.attr.view_model_novel_background_on : com.dorvoza.readawrite.R.attr.view_model_novel_background_off;
            }
        }
        // Views are only touched when their group's bit is set, so an unrelated change leaves them
        // alone.
        if ((dirtyFlags & 0x61L) != 0) {
                // rootLayout is shown only when the kind is CARTOON. With NOVEL or a null kind it
                // is hidden, while the novel and cartoon rows still take their on or off
                // attributes.
                ViewBindingAdapters.setVisible(this.rootLayout, viewModelIsCartoon);
                ImageBindingAdapter.setTextColorRes(this.pageText, viewModelTextColorCartoon);
                ImageBindingAdapter.setTextColorRes(this.titleText, viewModelTextColorNovel);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView4, viewModelCartoonBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView6, viewModelTextColorCartoon);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView7, viewModelNovelBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView9, viewModelTextColorNovel);
        }
        // The first-page icons, row backgrounds and labels are updated together, so a row never
        // shows an icon from a different state than its background.
        if ((dirtyFlags & 0x64L) != 0) {
                ImageBindingAdapter.setImageDrawableRes(this.coverEditIcon, viewModelCoupleIcon);
                ImageBindingAdapter.setImageDrawableRes(this.infoIcon, viewModelSingleIcon);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView31, viewModelSingleBackground);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView34, viewModelCoupleBackground);
                ImageBindingAdapter.setTextColorRes(this.genreText, viewModelTextColorCouple);
                ImageBindingAdapter.setTextColorRes(this.ratingText, viewModelTextColorSingle);
        }
        // Besides the two row labels, lengthText follows the right-to-left text colour and
        // categoryText follows the left-to-right one.
        if ((dirtyFlags & 0x68L) != 0) {
                ImageBindingAdapter.setImageDrawableRes(this.tagIcon, viewModelRightToLeftIcon);
                ImageBindingAdapter.setImageDrawableRes(this.coverImage, viewModelLeftToRightIcon);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView19, viewModelLeftToRightBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView22, viewModelTextColorLeftToRight);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView24, viewModelRightToLeftBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView27, viewModelTextColorRightToLeft);
                ImageBindingAdapter.setTextColorRes(this.lengthText, viewModelTextColorRightToLeft);
                ImageBindingAdapter.setTextColorRes(this.categoryText, viewModelTextColorLeftToRight);
        }
        // The style group also sets the manga-only visibility. Choosing WEBTOON hides the
        // direction and first-page controls without resetting their stored values.
        if ((dirtyFlags & 0x62L) != 0) {
                ImageBindingAdapter.setImageDrawableRes(this.pageIcon, viewModelMangaIcon);
                ImageBindingAdapter.setImageDrawableRes(this.noticeIcon, viewModelWebToonIcon);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView11, viewModelWebToonBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView14, viewModelTextColorWebToon);
                ImageBindingAdapter.setBackgroundDrawableRes(this.mboundView15, viewModelMangaBackground);
                ImageBindingAdapter.setTextColorRes(this.mboundView18, viewModelTextColorManga);
                // The direction options, divider, first-page options and direction title are shown
                // only for manga. Their own colours still update through mask 0x68 or 0x64.
                ViewBindingAdapters.setVisible(this.mboundView19, viewModelIsManga);
                ViewBindingAdapters.setVisible(this.mboundView23, viewModelIsManga);
                ViewBindingAdapters.setVisible(this.mboundView24, viewModelIsManga);
                ViewBindingAdapters.setVisible(this.mboundView28, viewModelIsManga);
                ViewBindingAdapters.setVisible(this.mboundView30, viewModelIsManga);
                ImageBindingAdapter.setTextColorRes(this.statusText, viewModelTextColorManga);
                ViewBindingAdapters.setVisible(this.chapterText, viewModelIsManga);
                ImageBindingAdapter.setTextColorRes(this.remarkText, viewModelTextColorWebToon);
        }
        // Click listeners are set only on a full rebind, since the callbacks never change after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {
                // Each row gets the callback whose clickItem case sets that row's choice, for
                // example mboundView11 and index 3 for WEBTOON.
                this.mboundView11.setOnClickListener(mCallback3);
                this.mboundView15.setOnClickListener(mCallback4);
                this.mboundView19.setOnClickListener(mCallback5);
                this.mboundView24.setOnClickListener(mCallback6);
                this.mboundView31.setOnClickListener(mCallback7);
                this.mboundView34.setOnClickListener(mCallback8);
                this.mboundView4.setOnClickListener(mCallback1);
                this.mboundView7.setOnClickListener(mCallback2);
        }
        // 0x50 covers the item bit and the full-rebind bit, so the tips are refreshed on setItem
        // or invalidateAll only.
        if ((dirtyFlags & 0x50L) != 0) {
                ViewBindingAdapters.setVisible(this.infoLayout, viewModelItemIsCreateNew);
                ViewBindingAdapters.setVisible(this.toggleText, viewModelItemIsCreateNew);
                ViewBindingAdapters.setVisible(this.tagText, viewModelItemIsCreateNew);
        }
    }
    // callback impls
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        CreateNovelTypeViewModel viewModel = this.viewModel;
        // The switch goes by the callback index. Each case writes one choice to the type view
        // model, and the view update then waits for the LiveData change to come back through
        // onFieldChange.
        switch(sourceId) {
            case 1: {
                // Clicks before a view model is set do nothing.
                if (viewModel != null) {
                    viewModel.setNovelType(CreateNovelTypeViewModel.ArticleKind.CARTOON);
                }
                break;
            }
            case 2: {
                if (viewModel != null) {
                    viewModel.setNovelType(CreateNovelTypeViewModel.ArticleKind.NOVEL);
                }
                break;
            }
            case 3: {
                if (viewModel != null) {
                    viewModel.setCartoonType(CreateNovelTypeViewModel.CartoonStyle.WEBTOON);
                }
                break;
            }
            case 4: {
                if (viewModel != null) {
                    viewModel.setCartoonType(CreateNovelTypeViewModel.CartoonStyle.MANGA);
                }
                break;
            }
            case 5: {
                if (viewModel != null) {
                    viewModel.setMangaType(CreateNovelTypeViewModel.MangaDirection.MANGA_L_TO_R);
                }
                break;
            }
            case 6: {
                if (viewModel != null) {
                    viewModel.setMangaType(CreateNovelTypeViewModel.MangaDirection.MANGA_R_TO_L);
                }
                break;
            }
            case 7: {
                if (viewModel != null) {
                    viewModel.setFirstPageType(CreateNovelTypeViewModel.FirstPageType.SINGLE);
                }
                break;
            }
            case 8: {
                if (viewModel != null) {
                    viewModel.setFirstPageType(CreateNovelTypeViewModel.FirstPageType.COUPLE);
                }
                break;
            }
            // Any index other than 1 to 8 is ignored, because no listener in this binding is
            // created with such an index.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
