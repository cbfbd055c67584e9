/*
 * Binds a novel-creation form to a CreateNovelViewModel and sends its clicks to a
 * YourNameFragmentView. One long of dirty bits records what changed: an observable registered in
 * slot n sets bit 1<<n through onFieldChange, setViewModel sets 0x8000, setCreateNovelModel sets
 * 0x10000 and invalidateAll sets 0x20000. executeBindings takes and clears those bits,
 * re-registers and reads only the observables whose masks match, then writes the results into
 * views. Two inverse listeners copy typed title and synopsis text back into the model, and
 * IndexedClickListeners route each click to clickItem by index. Reads and writes of the dirty bits
 * inside methods are synchronized on the binding.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.kyleduo.switchbutton.SwitchButton;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.articles.model.ChildCategory;
import com.dorvoza.readawrite.ui.createnovel.CreateNovelViewModel;
import com.dorvoza.readawrite.ui.createnovel.YourNameContent;
import com.dorvoza.readawrite.ui.view.ExpandableTextView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import format.BindingAdapters;
import app.briderix.YourNameFragmentView;
import app.chatnovel.social.ActionHandler;
import app.model3.ListItem2;
import app.model3.ImageItem;
import bindingadapters.ImageAdapters;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;

import java.util.List;

public class CreateNovelSettingsBinding2 extends NovelFormBinding implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id-only view gets a fixed slot from 34 to 55 in the array that mapBindings fills;
        // the constructor casts those slots by position, so a slot number here and its cast there
        // must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 34);
        sViewsWithIds.put(R.id.scrollViewContent, 35);
        sViewsWithIds.put(R.id.space, 36);
        sViewsWithIds.put(R.id.step_separator_1, 37);
        sViewsWithIds.put(R.id.space2, 38);
        sViewsWithIds.put(R.id.step_text_1, 39);
        sViewsWithIds.put(R.id.step_text_2, 40);
        sViewsWithIds.put(R.id.step_image_1, 41);
        sViewsWithIds.put(R.id.step_text_3, 42);
        sViewsWithIds.put(R.id.step_text_4, 43);
        sViewsWithIds.put(R.id.step_separator_2, 44);
        sViewsWithIds.put(R.id.step_image_2, 45);
        sViewsWithIds.put(R.id.step_text_5, 46);
        sViewsWithIds.put(R.id.step_separator_3, 47);
        sViewsWithIds.put(R.id.step_text_6, 48);
        sViewsWithIds.put(R.id.space3, 49);
        sViewsWithIds.put(R.id.space4, 50);
        sViewsWithIds.put(R.id.section_3, 51);
        sViewsWithIds.put(R.id.section_2, 52);
        sViewsWithIds.put(R.id.section_1, 53);
        sViewsWithIds.put(R.id.section_0, 54);
        sViewsWithIds.put(R.id.bottom_more, 55);
    }

    private final FrameLayout layoutPrivacyHint;
    private final RelativeLayout layoutPrivacyDetail;
    private final ImageView imageAction;
    private final ImageView imageAddCover;
    private final ImageView imageDelete;
    private final ImageView imageSave;
    private final RelativeLayout layoutSwitchRow;
    /**
     * Each listener wraps this binding and a fixed index, and a click calls clickItem with that
     * index, which is how one handler serves all sixteen views.
     */
    private final View.OnClickListener listenerAction;
    private final View.OnClickListener listenerAddCover;
    private final View.OnClickListener listenerCategory;
    private final View.OnClickListener listenerCover;
    private final View.OnClickListener listenerDelete;
    private final View.OnClickListener listenerDescription;
    private final View.OnClickListener listenerHint;
    private final View.OnClickListener listenerNotice;
    private final View.OnClickListener listenerPrivacy;
    private final View.OnClickListener listenerRow;
    private final View.OnClickListener listenerSave;
    private final View.OnClickListener listenerSubmit;
    private final View.OnClickListener listenerSwitchRow;
    private final View.OnClickListener listenerTag;
    private final View.OnClickListener listenerTitleEdit;
    private final View.OnClickListener listenerToggle;
    private final ProgressBar progressLoading;
    private final RelativeLayout rootLayout20;
    private final SwitchButton switchToggle;
    private final TextView textSummary;
    private final TextView textSwitchLabel;

    /**
     * Inverse half of the two-way title binding: it reads the current titleInput text and stores
     * it in the model's title field, dropping it when either the model or the field is null. If
     * that field is the one registered in slot 0, the set marks bit 1 and schedules a rebind of
     * the title and its count.
     */
    private InverseBindingListener titleChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String titleTextValue = BindingAdapters.getText(titleInput);
            CreateNovelViewModel viewModel = CreateNovelSettingsBinding2.this.createNovelModel;
            if (viewModel != null) {
                ObservableField<String> titleText = viewModel.getTitleText();
                if (titleText != null) {
                    titleText.set(titleTextValue);
                }
            }
        }
    };

    /**
     * Same pattern for the synopsis: descriptionInput text goes into getSynopsis(), which,
     * registered in slot 14, marks bit 16384 and refreshes the synopsis and its counter.
     */
    private InverseBindingListener descriptionChangeCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String descriptionTextValue = BindingAdapters.getText(descriptionInput);
            CreateNovelViewModel viewModel = CreateNovelSettingsBinding2.this.createNovelModel;
            if (viewModel != null) {
                ObservableField<String> description = viewModel.getSynopsis();
                if (description != null) {
                    description.set(descriptionTextValue);
                }
            }
        }
    };

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x20000.
     * Bits 0 to 14 belong to observable slots, 0x8000 and 0x10000 to the two variables, and
     * 0x20000 to a full refresh.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree and returns a 56-entry array of views, indexed by
     * the layout's binding slots and by sViewsWithIds.
     */
    public CreateNovelSettingsBinding2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 56, sIncludes, sViewsWithIds));
    }

    private CreateNovelSettingsBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // The 15 passed as local field count matches slots 0 to 14 used by updateRegistration and
        // onFieldChange; the array indexes given here must line up with the layout's views or the
        // casts fail at runtime.
        super(dataBindingComponent, view, 15, (ImageView) objArr[2], (ConstraintLayout) objArr[1], (TextView) objArr[3], (Barrier) objArr[50], (ImageView) objArr[32], (TextView) objArr[31], (LinearLayout) objArr[49], (AppCompatEditText) objArr[6], (RawButton) objArr[55], (TextView) objArr[43], (TextView) objArr[13], (ImageView) objArr[4], (TextView) objArr[8], (EditText) objArr[15], (View) objArr[54], (View) objArr[52], (View) objArr[53], (View) objArr[51], (ExpandableTextView) objArr[48], (TextView) objArr[37], (TextView) objArr[16], (TextView) objArr[7], (TextView) objArr[39], (TextView) objArr[46], (TextView) objArr[44], (TextView) objArr[41], (RawButton) objArr[33], (TextView) objArr[45], (NestedScrollView) objArr[34], (ConstraintLayout) objArr[35], (TextView) objArr[11], (TextView) objArr[9], (TextView) objArr[36], (TextView) objArr[38], (ImageView) objArr[28], (TextView) objArr[27], (TextView) objArr[26], (TextView) objArr[47], (ImageView) objArr[30], (TextView) objArr[29], (FrameLayout) objArr[42], (TextView) objArr[40], (LinearLayout) objArr[17], (TextView) objArr[23]);
        // Clearing each view's tag removes the marker mapBindings used to find it, so no binding
        // marker remains on the view.
        this.backImage.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.closeImage.setTag(null);
        this.headerText.setTag(null);
        this.titleInput.setTag(null);
        this.hintText.setTag(null);
        this.infoImage.setTag(null);
        this.counterText.setTag(null);
        this.descriptionInput.setTag(null);
        this.tagText2.setTag(null);
        this.tagText3.setTag(null);
        // Views used only by this class come from array slots the superclass call did not take.
        this.rootLayout20 = (RelativeLayout) objArr[0];
        this.rootLayout20.setTag(null);
        this.imageAction = (ImageView) objArr[10];
        this.imageAction.setTag(null);
        this.imageAddCover = (ImageView) objArr[12];
        this.imageAddCover.setTag(null);
        this.imageDelete = (ImageView) objArr[14];
        this.imageDelete.setTag(null);
        this.textSwitchLabel = (TextView) objArr[18];
        this.textSwitchLabel.setTag(null);
        this.layoutSwitchRow = (RelativeLayout) objArr[19];
        this.layoutSwitchRow.setTag(null);
        this.switchToggle = (SwitchButton) objArr[20];
        this.switchToggle.setTag(null);
        this.layoutPrivacyHint = (FrameLayout) objArr[21];
        this.layoutPrivacyHint.setTag(null);
        this.layoutPrivacyDetail = (RelativeLayout) objArr[22];
        this.layoutPrivacyDetail.setTag(null);
        this.textSummary = (TextView) objArr[24];
        this.textSummary.setTag(null);
        this.imageSave = (ImageView) objArr[25];
        this.imageSave.setTag(null);
        this.progressLoading = (ProgressBar) objArr[5];
        this.progressLoading.setTag(null);
        this.cancelButton.setTag(null);
        this.stepText1.setTag(null);
        this.stepText2.setTag(null);
        this.stepImage1.setTag(null);
        this.stepText5.setTag(null);
        this.stepText6.setTag(null);
        this.stepImage2.setTag(null);
        this.stepText8.setTag(null);
        this.bottomLayout.setTag(null);
        this.bottomButtonText.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        // Indexes 1 to 16 here are the cases of clickItem; which view gets which listener is fixed
        // in the 0x20000 section of executeBindings.
        this.listenerCover = new IndexedClickListener(this, 7);
        this.listenerSubmit = new IndexedClickListener(this, 3);
        this.listenerDelete = new IndexedClickListener(this, 8);
        this.listenerAction = new IndexedClickListener(this, 4);
        this.listenerCategory = new IndexedClickListener(this, 5);
        this.listenerTitleEdit = new IndexedClickListener(this, 13);
        this.listenerSwitchRow = new IndexedClickListener(this, 1);
        this.listenerAddCover = new IndexedClickListener(this, 6);
        this.listenerToggle = new IndexedClickListener(this, 2);
        this.listenerDescription = new IndexedClickListener(this, 14);
        this.listenerPrivacy = new IndexedClickListener(this, 11);
        this.listenerNotice = new IndexedClickListener(this, 15);
        this.listenerHint = new IndexedClickListener(this, 16);
        this.listenerTag = new IndexedClickListener(this, 12);
        this.listenerRow = new IndexedClickListener(this, 9);
        this.listenerSave = new IndexedClickListener(this, 10);
        // Sets 0x20000, which every mask in executeBindings includes, so the first pass attaches
        // listeners and fills every view.
        invalidateAll();
    }

    /**
     * Each handler below reacts only to property id 0 and then sets the bit 1<<slot for its slot;
     * any other id returns false and marks nothing. This one serves slot 4, the image model, so
     * 1<<4 gives bit 16.
     */
    private boolean onChangeProgressState(ObservableField<ImageItem> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeCategory(ObservableField<ChildCategory> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Serves slot 3, the v7() observable that drives the switch label, switch state and privacy
     * views: bit 8.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        return true;
    }

    /**
     * Serves slot 12, the r8() category text field: bit 4096, which is 1<<12.
     */
    private boolean onChangeSummaryText(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096L;
        }
        return true;
    }

    /**
     * Serves slot 6, y8(): bit 64, which feeds the info image visibility.
     */
    private boolean onChangePrivacyFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * Serves slot 7, which also holds y8(): bit 128, which hides or shows backImage and titleText.
     */
    private boolean onChangeCoverFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Serves slot 2, the A8() state that drives the progress bar and the info image: bit 4.
     */
    private boolean onChangeSwitchFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Serves slot 13, E8(): bit 8192, which toggles counterText.
     */
    private boolean onChangeHintFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192L;
        }
        return true;
    }

    /**
     * Serves slot 11, G8(): bit 2048, which toggles imageAction and stepText2.
     */
    private boolean onChangeNoticeFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048L;
        }
        return true;
    }

    private boolean onChangeDescriptionText(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384L;
        }
        return true;
    }

    private boolean onChangeTitleText(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        return true;
    }

    /**
     * Serves slot 9, the author name field: bit 512, which rewrites stepText2's text.
     */
    private boolean onChangeTagText(ObservableField<String> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512L;
        }
        return true;
    }

    private boolean onChangeAvailableFlag(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeItemList(ObservableField<List<ListItem2>> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        return true;
    }

    /**
     * Slot 10 is LiveData, registered through updateLiveDataRegistration; a change marks bit 1024
     * and rebuilds the summary and count texts.
     */
    private boolean onChangeYourNameList(LiveData<List<YourNameContent>> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024L;
        }
        return true;
    }

    /**
     * Dispatches by slot number, the same index given to updateRegistration in executeBindings, so
     * slot n always lands on the handler that sets 1<<n. The casts are raw, so an object of
     * another type in a slot would throw ClassCastException. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeTitleText((ObservableField) obj, i2);
            case 1:
                return onChangeCategory((ObservableField) obj, i2);
            case 2:
                return onChangeSwitchFlag((ObservableBoolean) obj, i2);
            case 3:
                return onChangeVisibleFlag((ObservableBoolean) obj, i2);
            case 4:
                return onChangeProgressState((ObservableField) obj, i2);
            case 5:
                return onChangeAvailableFlag((ObservableBoolean) obj, i2);
            case 6:
                return onChangePrivacyFlag((ObservableBoolean) obj, i2);
            case 7:
                return onChangeCoverFlag((ObservableBoolean) obj, i2);
            case 8:
                return onChangeItemList((ObservableField) obj, i2);
            case 9:
                return onChangeTagText((ObservableField) obj, i2);
            case 10:
                return onChangeYourNameList((LiveData) obj, i2);
            case 11:
                return onChangeNoticeFlag((ObservableBoolean) obj, i2);
            case 12:
                return onChangeSummaryText((ObservableField) obj, i2);
            case 13:
                return onChangeHintFlag((ObservableBoolean) obj, i2);
            case 14:
                return onChangeDescriptionText((ObservableField) obj, i2);
            default:
                return false;
        }
    }

    /**
     * Variable id 69 sets the click target and 135 the model; any other id returns false so the
     * caller knows it was not handled. A value of the wrong type throws ClassCastException from
     * the cast.
     */
    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        if (69 == i) {
            setViewModel((YourNameFragmentView) obj);
        } else if (135 != i) {
            return false;
        } else {
            setCreateNovelModel((CreateNovelViewModel) obj);
        }
        return true;
    }

    /**
     * Its bit 0x8000 lies outside every mask tested in executeBindings, so setting it changes no
     * view; clickItem reads this field at click time instead.
     */
    @Override // app.binding.NovelFormBinding
    public void setViewModel(@Nullable YourNameFragmentView yourNameFragmentView) {
        this.viewModel = yourNameFragmentView;
        synchronized (this) {
            this.mDirtyFlags |= 32768L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x10000 is in every 0x3xxxx mask, so a new model (or null) makes the next pass re-read
     * and re-register all fifteen observables and rewrite their views. Listener wiring is not
     * repeated, since that section tests 0x20000 alone.
     */
    @Override // app.binding.NovelFormBinding
    public void setCreateNovelModel(@Nullable CreateNovelViewModel createNovelViewModel) {
        this.createNovelModel = createNovelViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 65536L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        // Work happens on a local copy of the bits; branch bits above 0x20000 are added only to
        // this copy and never stored back.
        long dirtyFlags;
        // Take the pending dirty bits and clear them for the next pass
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once into a local so the whole pass uses the same model.
        CreateNovelViewModel viewModel = this.createNovelModel;
        boolean processingState;
        boolean isDraft;
        boolean isReadable;
        String switchLabelText;
        String yourNamesText;
        int progressVisibility;
        String authorName;
        String synopsis;
        String titleTextValue;
        boolean isProcessing;
        boolean isYourNameEnabled;
        String yourNameCountText;
        boolean isBottomLayoutVisible;
        boolean isSubmitting;
        String titleCountText;
        String synopsisCountText;
        boolean categoryTextEmpty;
        String categoryName2;
        boolean isSaveMode;
        boolean isChildCategorySet;
        int categoryNameMissing;
        ObservableBoolean submittingState;
        ImageItem imageModel;
        String categoryText;
        String tagCountText;
        // 0x37fff covers slots 0 to 14 plus 0x10000 and 0x20000. When none is set, every value
        // takes its default in the else branch and the later view writes, gated by the same bits,
        // are skipped.
        if ((dirtyFlags & 0x37fffL) != 0L) {
            // Create and edit mode are read only when the model changed or everything is
            // refreshed; with a null model both are false, hiding bottomLayout and keeping the
            // non-edit cancel text.
            long modelFlags = dirtyFlags & 0x30000L;
            if (modelFlags != 0L) {
                if (viewModel != null) {
                    isBottomLayoutVisible = viewModel.isCreateNew();
                    isSaveMode = viewModel.isEditNovel();
                } else {
                    isBottomLayoutVisible = false;
                    isSaveMode = false;
                }
                // Marks which cancel-text path applies; 0x40000000, meaning not editing, is tested
                // later to choose the text by n8().
                if (modelFlags != 0L) {
                    if (isSaveMode) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }
            } else {
                isBottomLayoutVisible = false;
                isSaveMode = false;
            }
            // Example: a title of "Draft" gives length 5, formatted into a string resource for
            // tagText3; a null field or value gives 0.
            if ((dirtyFlags & 0x30001L) != 0L) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getTitleText();
                } else {
                    titleField = null;
                }
                // Points slot 0 at the current title field so its later edits arrive as
                // onFieldChange(0, ...); a new model's field replaces the old registration.
                updateRegistration(0, titleField);
                if (titleField != null) {
                    titleTextValue = titleField.get();
                } else {
                    titleTextValue = null;
                }
                int titleLength = titleTextValue != null ? titleTextValue.length() : 0;
                titleCountText = this.tagText3.getResources().getString(2131952430, Integer.valueOf(titleLength));
            } else {
                titleCountText = null;
                titleTextValue = null;
            }
            long categoryFlags = dirtyFlags & 0x30002L;
            if (categoryFlags != 0L) {
                ObservableField<ChildCategory> category;
                if (viewModel != null) {
                    category = viewModel.getChildCategory();
                } else {
                    category = null;
                }
                updateRegistration(1, category);
                ChildCategory childCategory;
                if (category != null) {
                    childCategory = category.get();
                } else {
                    childCategory = null;
                }
                if (childCategory != null) {
                    categoryName2 = childCategory.getCategoryName2();
                } else {
                    categoryName2 = null;
                }
                // A null category field, null category or null name all end here with the missing
                // flag 1, which later swaps a fallback string resource into stepText1.
                if (categoryName2 == null) {
                    categoryNameMissing = 1;
                } else {
                    categoryNameMissing = 0;
                }
                if (categoryFlags != 0L) {
                    dirtyFlags |= categoryNameMissing != 0 ? 8388608L : 4194304L;
                }
            } else {
                categoryName2 = null;
                categoryNameMissing = 0;
            }
            long submittingFlags = dirtyFlags & 0x30004L;
            if (submittingFlags != 0L) {
                if (viewModel != null) {
                    // Slot 2 holds A8(); its value drives the progress bar here and is read again
                    // below when computing info visibility.
                    submittingState = viewModel.A8();
                } else {
                    submittingState = null;
                }
                updateRegistration(2, submittingState);
                if (submittingState != null) {
                    isSubmitting = submittingState.get();
                } else {
                    isSubmitting = false;
                }
                if (submittingFlags != 0L) {
                    if (isSubmitting) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Standard View constants: 8 is GONE and 0 is VISIBLE, so the progress bar shows
                // only while A8() is true.
                if (!isSubmitting) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                submittingState = null;
                isSubmitting = false;
                progressVisibility = 0;
            }
            long yourNameEnabledFlags = dirtyFlags & 0x30008L;
            if (yourNameEnabledFlags != 0L) {
                ObservableBoolean yourNameEnabled;
                if (viewModel != null) {
                    yourNameEnabled = viewModel.v7();
                } else {
                    yourNameEnabled = null;
                }
                updateRegistration(3, yourNameEnabled);
                if (yourNameEnabled != null) {
                    isYourNameEnabled = yourNameEnabled.get();
                } else {
                    isYourNameEnabled = false;
                }
                if (yourNameEnabledFlags != 0L) {
                    dirtyFlags |= isYourNameEnabled ? 134217728L : 67108864L;
                }
                // One of two string resources is chosen by the flag; the same flag also sets the
                // switch and shows or hides the privacy hint and detail.
                switchLabelText = this.textSwitchLabel.getResources().getString(isYourNameEnabled ? 2131951705 : 2131952876);
            } else {
                isYourNameEnabled = false;
                switchLabelText = null;
            }
            if ((dirtyFlags & 0x30010L) != 0L) {
                ObservableField<ImageItem> model;
                if (viewModel != null) {
                    model = viewModel.getImageModel();
                } else {
                    model = null;
                }
                updateRegistration(4, model);
                if (model != null) {
                    imageModel = model.get();
                } else {
                    imageModel = null;
                }
            } else {
                imageModel = null;
            }
            // Slot 5 feeds stepText5's visibility; a null model or field means hidden.
            if ((dirtyFlags & 0x30020L) != 0L) {
                ObservableBoolean childCategorySet;
                if (viewModel != null) {
                    childCategorySet = viewModel.R7();
                } else {
                    childCategorySet = null;
                }
                updateRegistration(5, childCategorySet);
                if (childCategorySet != null) {
                    isChildCategorySet = childCategorySet.get();
                } else {
                    isChildCategorySet = false;
                }
            } else {
                isChildCategorySet = false;
            }
            // The mask covers slot 6's 0x40 and also slot 2's 0x4, so a change in either
            // recomputes the info image. A true value sets 0x20000000, which makes the pass read
            // A8() again below.
            long processingFlags = dirtyFlags & 0x30044L;
            if (processingFlags != 0L) {
                ObservableBoolean processing;
                if (viewModel != null) {
                    processing = viewModel.y8();
                } else {
                    processing = null;
                }
                updateRegistration(6, processing);
                if (processing != null) {
                    isProcessing = processing.get();
                } else {
                    isProcessing = false;
                }
                if (processingFlags != 0L) {
                    if (isProcessing) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            } else {
                isProcessing = false;
            }
            // Slot 7 registers the same y8() observable as slot 6, here feeding processingState,
            // which hides backImage and titleText.
            if ((dirtyFlags & 0x30080L) != 0L) {
                ObservableBoolean processing;
                if (viewModel != null) {
                    processing = viewModel.y8();
                } else {
                    processing = null;
                }
                updateRegistration(7, processing);
                if (processing != null) {
                    processingState = processing.get();
                } else {
                    processingState = false;
                }
            } else {
                processingState = false;
            }
            if ((dirtyFlags & 0x30100L) != 0L) {
                ObservableField<List<ListItem2>> items;
                if (viewModel != null) {
                    items = viewModel.a8();
                } else {
                    items = null;
                }
                updateRegistration(8, items);
                List<ListItem2> list;
                if (items != null) {
                    list = items.get();
                } else {
                    list = null;
                }
                // Example: three items give 3, formatted into a string resource shown on
                // stepText8; a null list counts as 0.
                int itemCount = list != null ? list.size() : 0;
                tagCountText = this.stepText8.getResources().getString(2131952309, Integer.valueOf(itemCount));
            } else {
                tagCountText = null;
            }
            if ((dirtyFlags & 0x30200L) != 0L) {
                ObservableField<String> author;
                if (viewModel != null) {
                    author = viewModel.getAuthorName();
                } else {
                    author = null;
                }
                updateRegistration(9, author);
                if (author != null) {
                    authorName = author.get();
                } else {
                    authorName = null;
                }
            } else {
                authorName = null;
            }
            // Its current value, possibly null, is turned into the summary text by b8 and the
            // count text by d8; with a null model both stay null.
            if ((dirtyFlags & 0x30400L) != 0L) {
                LiveData<List<YourNameContent>> liveData;
                if (viewModel != null) {
                    liveData = viewModel.getYourNameContents();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                List<YourNameContent> value;
                if (liveData != null) {
                    value = liveData.getValue();
                } else {
                    value = null;
                }
                if (viewModel != null) {
                    yourNamesText = viewModel.b8(value);
                    yourNameCountText = viewModel.d8(value);
                } else {
                    yourNameCountText = null;
                    yourNamesText = null;
                }
            } else {
                yourNameCountText = null;
                yourNamesText = null;
            }
            if ((dirtyFlags & 0x30800L) != 0L) {
                ObservableBoolean draft;
                if (viewModel != null) {
                    draft = viewModel.G8();
                } else {
                    draft = null;
                }
                updateRegistration(11, draft);
                if (draft != null) {
                    isDraft = draft.get();
                } else {
                    isDraft = false;
                }
            } else {
                isDraft = false;
            }
            long categoryTextFlags = dirtyFlags & 0x31000L;
            if (categoryTextFlags != 0L) {
                ObservableField<String> categoryTextField;
                if (viewModel != null) {
                    categoryTextField = viewModel.r8();
                } else {
                    categoryTextField = null;
                }
                updateRegistration(12, categoryTextField);
                if (categoryTextField != null) {
                    categoryText = categoryTextField.get();
                } else {
                    categoryText = null;
                }
                // TextUtils.isEmpty treats null and "" alike, so either one makes hintText show
                // the fallback string resource.
                categoryTextEmpty = TextUtils.isEmpty(categoryText);
                if (categoryTextFlags != 0L) {
                    dirtyFlags |= categoryTextEmpty ? 33554432L : 16777216L;
                }
            } else {
                categoryText = null;
                categoryTextEmpty = false;
            }
            if ((dirtyFlags & 0x32000L) != 0L) {
                ObservableBoolean readable;
                if (viewModel != null) {
                    readable = viewModel.E8();
                } else {
                    readable = null;
                }
                updateRegistration(13, readable);
                if (readable != null) {
                    isReadable = readable.get();
                } else {
                    isReadable = false;
                }
            } else {
                isReadable = false;
            }
            if ((dirtyFlags & 0x34000L) != 0L) {
                ObservableField<String> description;
                if (viewModel != null) {
                    description = viewModel.getSynopsis();
                } else {
                    description = null;
                }
                updateRegistration(14, description);
                if (description != null) {
                    synopsis = description.get();
                } else {
                    synopsis = null;
                }
                int length;
                if (synopsis != null) {
                    length = synopsis.length();
                } else {
                    length = 0;
                }
                // Example: a 37-character synopsis gives "37/200", and a null synopsis gives
                // "0/200".
                synopsisCountText = length + "/200";
            } else {
                synopsis = null;
                synopsisCountText = null;
            }
        } else {
            categoryText = null;
            synopsis = null;
            synopsisCountText = null;
            isYourNameEnabled = false;
            tagCountText = null;
            categoryTextEmpty = false;
            imageModel = null;
            titleCountText = null;
            titleTextValue = null;
            categoryName2 = null;
            categoryNameMissing = 0;
            submittingState = null;
            yourNameCountText = null;
            authorName = null;
            isSubmitting = false;
            isChildCategorySet = false;
            isProcessing = false;
            processingState = false;
            isBottomLayoutVisible = false;
            isSaveMode = false;
            isDraft = false;
            isReadable = false;
            switchLabelText = null;
            yourNamesText = null;
            progressVisibility = 0;
        }
        boolean showInfo;
        // Runs only when y8() was true in this pass. It re-reads A8() and re-registers slot 2, and
        // showInfo becomes its inverse, so the info image shows only while y8() is true and A8()
        // is false.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            if (viewModel != null) {
                submittingState = viewModel.A8();
            }
            updateRegistration(2, submittingState);
            if (submittingState != null) {
                isSubmitting = submittingState.get();
            }
            if ((dirtyFlags & 0x30004L) != 0L) {
                if (isSubmitting) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
            showInfo = !isSubmitting;
        } else {
            showInfo = false;
        }
        // Set above only when the model bits were checked and isEditNovel() was false; n8() then
        // picks between two cancel-text resources, and a null model picks the false one.
        long chatTypeFlags = dirtyFlags & 0x40000000L;
        String cancelText;
        if (chatTypeFlags != 0L) {
            boolean isChatType;
            if (viewModel != null) {
                isChatType = viewModel.n8();
            } else {
                isChatType = false;
            }
            if (chatTypeFlags != 0L) {
                dirtyFlags |= isChatType ? 8589934592L : 4294967296L;
            }
            Resources resources;
            int textId;
            if (isChatType) {
                resources = this.cancelButton.getResources();
                textId = 2131951677;
            } else {
                resources = this.cancelButton.getResources();
                textId = 2131952364;
            }
            cancelText = resources.getString(textId);
        } else {
            cancelText = null;
        }
        // Bits 0x30002 gate the category text: the fallback resource when the name is missing,
        // otherwise the name itself, and null when it is not being rebound.
        String categoryDisplayText = (dirtyFlags & 0x30002L) != 0L ? categoryNameMissing != 0 ? this.stepText1.getResources().getString(2131953772) : categoryName2 : null;
        String categoryHintText = (dirtyFlags & 0x31000L) != 0L ? categoryTextEmpty ? this.hintText.getResources().getString(2131953772) : categoryText : null;
        // Example: y8() true and A8() false give showInfo true and visibility 0; y8() false forces
        // 8 (GONE) whatever A8() holds.
        long infoFlags = dirtyFlags & 0x30044L;
        int infoVisibility;
        if (infoFlags != 0L) {
            if (!isProcessing) {
                showInfo = false;
            }
            if (infoFlags != 0L) {
                dirtyFlags |= showInfo ? 2097152L : 1048576L;
            }
            infoVisibility = showInfo ? 0 : 8;
        } else {
            infoVisibility = 0;
        }
        // Edit mode overrides the cancel text with a third resource; otherwise the n8()-based text
        // stays. Without a model change or full refresh the text is cleared, but it is then also
        // not written.
        long cancelFlags = dirtyFlags & 0x30000L;
        if (cancelFlags != 0L) {
            if (isSaveMode) {
                cancelText = this.cancelButton.getResources().getString(2131951694);
            }
        } else {
            cancelText = null;
        }
        // A true y8() value hides both backImage and titleText; false shows them.
        if ((dirtyFlags & 0x30080L) != 0L) {
            ViewAdapters.setHiddenIfTrue(this.backImage, processingState);
            ViewAdapters.setHiddenIfTrue(this.titleText, processingState);
        }
        // Only a full refresh (0x20000) attaches listeners and text watchers, so replacing the
        // model keeps the existing ones. Which view triggers which clickItem case is fixed here,
        // for example imageSave to 10.
        if ((dirtyFlags & 0x20000L) != 0L) {
            this.rootLayout.setOnClickListener(this.listenerSwitchRow);
            this.closeImage.setOnClickListener(this.listenerHint);
            this.headerText.setOnClickListener(this.listenerNotice);
            // Only the after-change callback is given, so each edit calls titleChangeCallback,
            // which writes the text back to the model.
            BindingAdapters.bindTextWatcher(this.titleInput, null, null, null, this.titleChangeCallback);
            this.hintText.setOnClickListener(this.listenerCover);
            this.counterText.setOnClickListener(this.listenerToggle);
            BindingAdapters.bindTextWatcher(this.descriptionInput, null, null, null, this.descriptionChangeCallback);
            this.imageAction.setOnClickListener(this.listenerAction);
            this.imageAddCover.setOnClickListener(this.listenerAddCover);
            this.imageDelete.setOnClickListener(this.listenerDelete);
            this.layoutSwitchRow.setOnClickListener(this.listenerRow);
            ViewBindingAdapters.applyColorFilterImage(this.imageSave, true);
            this.imageSave.setOnClickListener(this.listenerSave);
            this.stepText1.setOnClickListener(this.listenerCategory);
            this.stepText2.setOnClickListener(this.listenerSubmit);
            this.stepImage1.setOnClickListener(this.listenerTag);
            this.stepText6.setOnClickListener(this.listenerPrivacy);
            this.stepImage2.setOnClickListener(this.listenerDescription);
            this.stepText8.setOnClickListener(this.listenerTitleEdit);
        }
        // The title is written back into titleInput on every title change, including changes that
        // titleChangeCallback itself started.
        if ((dirtyFlags & 0x30001L) != 0L) {
            BindingAdapters.setText(this.titleInput, titleTextValue);
            BindingAdapters.setText(this.tagText3, titleCountText);
        }
        if ((dirtyFlags & 0x31000L) != 0L) {
            BindingAdapters.setText(this.hintText, categoryHintText);
        }
        if ((dirtyFlags & 0x30044L) != 0L) {
            this.infoImage.setVisibility(infoVisibility);
        }
        // The image is reloaded from the current ImageItem whenever slot 4 or the model changes; a
        // null item is passed through as is.
        if ((dirtyFlags & 0x30010L) != 0L) {
            app.binding.adapters.ImageBindingAdapter.setImage(this.infoImage, imageModel, null, null, null, false, null);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.counterText, isReadable);
        }
        if ((dirtyFlags & 0x34000L) != 0L) {
            BindingAdapters.setText(this.descriptionInput, synopsis);
            BindingAdapters.setText(this.tagText2, synopsisCountText);
        }
        // The G8() draft flag shows or hides both imageAction and stepText2; stepText2's text is
        // the author name set further down.
        if ((dirtyFlags & 0x30800L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.imageAction, isDraft);
            ViewBindingAdapters.setVisibleIfTrue(this.stepText2, isDraft);
        }
        // The v7() flag sets the label text, the switch state and both privacy views in one step,
        // so they always agree after a pass.
        if ((dirtyFlags & 0x30008L) != 0L) {
            BindingAdapters.setText(this.textSwitchLabel, switchLabelText);
            this.switchToggle.setCheckedImmediately(isYourNameEnabled);
            ViewBindingAdapters.setVisibleIfTrue(this.layoutPrivacyHint, isYourNameEnabled);
            ViewBindingAdapters.setVisibleIfTrue(this.layoutPrivacyDetail, isYourNameEnabled);
        }
        // Both texts come from the same LiveData value, through b8 and d8.
        if ((dirtyFlags & 0x30400L) != 0L) {
            BindingAdapters.setText(this.textSummary, yourNamesText);
            BindingAdapters.setText(this.bottomButtonText, yourNameCountText);
        }
        // Uses the GONE or VISIBLE value computed from A8() above.
        if ((dirtyFlags & 0x30004L) != 0L) {
            this.progressLoading.setVisibility(progressVisibility);
        }
        // cancelFlags is 0x30000, so the cancel text and bottomLayout visibility change only with
        // the model or a full refresh, not with any single observable.
        if (cancelFlags != 0L) {
            this.cancelButton.setRawButtonText(cancelText);
            ViewBindingAdapters.setVisibleIfTrue(this.bottomLayout, isBottomLayoutVisible);
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            BindingAdapters.setText(this.stepText1, categoryDisplayText);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            BindingAdapters.setText(this.stepText2, authorName);
        }
        // The R7() flag shows stepText5 only when true.
        if ((dirtyFlags & 0x30020L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.stepText5, isChildCategorySet);
        }
        if ((dirtyFlags & 0x30100L) != 0L) {
            BindingAdapters.setText(this.stepText8, tagCountText);
        }
    }

    /**
     * True while any bit is set, including 0x8000 from setViewModel, even though that bit alone
     * changes no view.
     */
    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized (this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 << 10 is 131072, which is 0x20000, the full-refresh bit included in every mask
            // in executeBindings. It replaces any pending bits, and 0x20000 alone already reruns
            // every section.
            this.mDirtyFlags = 128 << 10;
        }
        requestRebind();
    }

    /**
     * The index comes from the IndexedClickListener the view was given in the constructor. All
     * cases but 10 call the YourNameFragmentView and do nothing when it is null; case 10 calls
     * i8() on the model instead.
     */
    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int i, View view) {
        switch (i) {
            // Index 1 comes from rootLayout and index 2 from counterText.
            case 1: {
                YourNameFragmentView handler = this.viewModel;
                if (handler != null) {
                    handler.onRootClick();
                }
                break;
            }
            case 2: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.onCounterClick();
                }
                break;
            }
            // Index 3 comes from stepText2 and index 4 from imageAction; both only hide the
            // keyboard.
            case 3: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.hideKeyboard();
                }
                break;
            }
            case 4: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.hideKeyboard();
                }
                break;
            }
            // Index 5 comes from stepText1 and index 6 from imageAddCover; both show the empty
            // state.
            case 5: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.showEmptyState();
                }
                break;
            }
            case 6: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.showEmptyState();
                }
                break;
            }
            // Index 7 comes from hintText and index 8 from imageDelete; both request focus.
            case 7: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.requestFocus();
                }
                break;
            }
            case 8: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.requestFocus();
                }
                break;
            }
            // Index 9 comes from layoutSwitchRow.
            case 9: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.clearFocus();
                }
                break;
            }
            // Index 10 comes from imageSave, the only click routed to the model; a null model
            // ignores it.
            case 10: {
                CreateNovelViewModel novelModel = this.createNovelModel;
                if (novelModel != null) {
                    novelModel.i8();
                }
                break;
            }
            // Index 11 comes from stepText6 and index 12 from stepImage1; both finish the
            // activity.
            case 11: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.finishActivity();
                }
                break;
            }
            case 12: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.finishActivity();
                }
                break;
            }
            // Index 13 comes from stepText8 and index 14 from stepImage2; both open the tag
            // picker.
            case 13: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.openTagPicker();
                }
                break;
            }
            case 14: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.openTagPicker();
                }
                break;
            }
            // Index 15 comes from headerText and index 16 from closeImage; both navigate back.
            case 15: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.navigateBack();
                }
                break;
            }
            case 16: {
                YourNameFragmentView yourNameFragment = this.viewModel;
                if (yourNameFragment != null) {
                    yourNameFragment.navigateBack();
                }
                break;
            }
            default:
                break;
        }
    }
}
