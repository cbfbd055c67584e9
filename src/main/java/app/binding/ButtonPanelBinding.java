/*
 * Binds an EndOfLastChapterViewModel to a panel of views: a cover image, title and publisher
 * texts, a stats text, two RawButton views and several icons. Fourteen view-model observables
 * (ObservableField, ObservableInt, ObservableBoolean and StateFlow) each own one bit of
 * mDirtyFlags, which onFieldChange sets when that observable reports a change. setViewModel and
 * invalidateAll set the two high bits. executeBindings snapshots and clears the bits, re-reads and
 * re-registers only the observables whose bit or a high bit is set, and then pushes those values
 * into the matching views. Clicks on ten views go through IndexedClickListener into clickItem,
 * which dispatches to view-model actions by index.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import app.model3.ImageItem;
import reader.chapter.EndOfLastChapterViewModel;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Implements ClickHandler so the ten IndexedClickListener instances can call back into clickItem
 * with their index; the bound view fields and mViewModel are inherited from
 * ChatNovelDetailBinding2, not declared here.
 */
public class ButtonPanelBinding extends ChatNovelDetailBinding2 implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps layout view ids to bindings-array slots 12 through 19; those views are handed to the
     * superclass but never read or written by executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits: bit 1 << N for local field N (0 through 13), 0x4000 for a new view
     * model and 0x8000 for a full rebind. It starts at -1, so every bit is set until the
     * constructor's invalidateAll replaces it with 0x8000. Every method that reads or writes it
     * does so inside synchronized (this).
     */
    private long mDirtyFlags = -1;
    /**
     * The root RelativeLayout from bindings slot 0, kept only so its tag can be cleared in the
     * constructor.
     */
    private final RelativeLayout rootLayout12;
    /**
     * One listener per clickable view, each wrapping this binding with a fixed index that
     * clickItem switches on; they are built once in the constructor and attached only in the
     * 0x8000 block of executeBindings.
     */
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363529, 12);
        sViewsWithIds.put(2131364477, 13);
        sViewsWithIds.put(2131364478, 14);
        sViewsWithIds.put(2131362546, 15);
        sViewsWithIds.put(2131361972, 16);
        sViewsWithIds.put(2131363773, 17);
        sViewsWithIds.put(2131364748, 18);
        sViewsWithIds.put(2131363862, 19);
    }

    public ButtonPanelBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 20 view slots: slot 0 is the root layout, 1 to 11 are the bound
        // views, and 12 to 19 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, includes, sViewsWithIds));
    }

    /**
     * Local field 11, the StateFlow from getButtonTint. Bit 0x800 makes executeBindings re-read it
     * and pass it to bindIconTint on retryButton. Only field id 0 sets the bit; returning true
     * lets the base class schedule a rebind, while any other id returns false and is ignored.
     */
    private boolean onChangeLiveCountValue(StateFlow<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 6, the StateFlow from getButtonTintAlt; bit 0x40 refreshes retryButton's text
     * style.
     */
    private boolean onChangeLiveIndexValue(StateFlow<Integer> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, the ObservableBoolean from getAddToShelfEnabled; bit 0x80 refreshes
     * retryButton.setFlat.
     */
    private boolean onChangeFlagObservable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 12, the StateFlow from getFollowLabelValue; bit 0x1000 refreshes retryButton's
     * text.
     */
    private boolean onChangeLiveTextValue(StateFlow<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the StateFlow from getFollowColorValue; bit 0x20 refreshes retryButton's text
     * color state list.
     */
    private boolean onChangeLiveColorValue(StateFlow<ColorStateList> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the ObservableInt from getFollowButtonColorResValue; bit 0x8 refreshes
     * followButton's icon tint.
     */
    private boolean onChangeCountObservable(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the ObservableInt from getButtonVisibility2Value; bit 0x10 refreshes
     * followButton's text style.
     */
    private boolean onChangeIndexObservable(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the ObservableBoolean from getShelfEnabled; bit 0x4 refreshes
     * followButton.setFlat.
     */
    private boolean onChangeEnabledObservable(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, the ObservableField from getFollowButtonTextFieldValue; bit 0x200 refreshes
     * followButton's text.
     */
    private boolean onChangeTextObservable(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13, the ObservableField from getFollowColorFieldValue; bit 0x2000 refreshes
     * followButton's text color state list.
     */
    private boolean onChangeColorObservable(ObservableField<ColorStateList> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10, the ObservableField from getCoverDrawableFieldValue; bit 0x400 refreshes
     * bookmarkIcon's drawable.
     */
    private boolean onChangeDrawableObservable(ObservableField<Drawable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8, the ObservableInt from getCoverTintValue; bit 0x100 refreshes bookmarkIcon's
     * image resource.
     */
    private boolean onChangeVisibilityObservable(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the ObservableField from getFollowLabelFieldValue; bit 0x1 refreshes
     * statsText's text.
     */
    private boolean onChangeTitleObservable(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the ObservableInt from getButtonVisibilityValue; bit 0x2 refreshes
     * statsText's text color.
     */
    private boolean onChangeTextSizeObservable(ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local field id, the slot number passed to updateRegistration or
        // updateStateFlowRegistration in executeBindings, and each id N sets bit 1 << N. The casts
        // rely on each slot holding the type registered for it; ids above 13 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeTextSizeObservable((ObservableInt) object, fieldId);
            case 2 :
                return onChangeEnabledObservable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeCountObservable((ObservableInt) object, fieldId);
            case 4 :
                return onChangeIndexObservable((ObservableInt) object, fieldId);
            case 5 :
                return onChangeLiveColorValue((StateFlow<ColorStateList>) object, fieldId);
            case 6 :
                return onChangeLiveIndexValue((StateFlow<Integer>) object, fieldId);
            case 7 :
                return onChangeFlagObservable((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeVisibilityObservable((ObservableInt) object, fieldId);
            case 9 :
                return onChangeTextObservable((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeDrawableObservable((ObservableField<Drawable>) object, fieldId);
            case 11 :
                return onChangeLiveCountValue((StateFlow<Integer>) object, fieldId);
            case 12 :
                return onChangeLiveTextValue((StateFlow<String>) object, fieldId);
            case 13 :
                return onChangeColorObservable((ObservableField<ColorStateList>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 135 is the only variable id accepted. Any other id returns false so the caller can tell
        // that this layout does not own that variable, and a value for 135 that is not an
        // EndOfLastChapterViewModel throws ClassCastException.
        if (135 == variableId) {
            setViewModel((EndOfLastChapterViewModel) variable);

        } else {

            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EndOfLastChapterViewModel viewModel) {
        // Sets 0x4000, which is part of every mask in executeBindings (0xc000 plus one field bit).
        // A new view model therefore re-reads every getter and moves every observable registration
        // to the new model's fields, while null binds the defaults and drops the registrations.
        // notifyPropertyChanged announces variable id 135, and requestRebind schedules
        // executeBindings.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the pending bits in one locked step, so a change reported while
        // bindings run sets a fresh bit and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Read once so every group below works with the same view model. The locals that follow
        // hold the defaults (0, false or null) that views receive when the view model or an
        // observable is null.
        EndOfLastChapterViewModel viewModel = mViewModel;
        float coverWidth = 0;
        String followLabel = null;
        String statsTextValue = null;
        int statsTextColor = 0;
        String publisherProfile = null;
        Drawable retryIconDrawable = null;
        boolean followFlat = false;
        float articleRatio = 0;
        String articleName = null;
        ImageItem articleCover = null;
        String publisherName = null;
        int retryIconResource = 0;
        Integer retryTextStyle = null;
        Integer retryButtonType = null;
        ColorStateList retryButtonTint = null;
        ColorStateList followButtonTint = null;
        boolean addToShelfProgress = false;
        String followButtonText = null;
        int followButtonType = 0;
        int followTextStyle = 0;
        ObservableField<String> statsTextField = null;
        ObservableInt statsTextColorField = null;
        ObservableBoolean followFlatField = null;
        ObservableInt followButtonTypeField = null;
        ObservableInt followTextStyleField = null;
        StateFlow<ColorStateList> liveButtonTintList = null;
        StateFlow<Integer> liveButtonTintColor = null;
        ObservableBoolean addToShelfProgressField = null;
        ObservableInt retryIconResourceField = null;
        ObservableField<String> followButtonTextField = null;
        ObservableField<Drawable> retryIconDrawableField = null;
        StateFlow<Integer> liveButtonTint = null;
        StateFlow<String> liveButtonText = null;
        ObservableField<ColorStateList> followButtonTintField = null;

        // Skips all reading when none of the low 16 bits is set. Each group below tests its own
        // field bit together with 0xc000 (new view model or full rebind). Example: if only the
        // follow button text field changes, dirtyFlags is 0x200, so only the 0xc200 group
        // re-reads, and later only followButton's text is set.
        if ((dirtyFlags & 0xffffL) != 0) {
            // These six values come from plain getters, not observables, so they refresh only when
            // a view model is set or everything is invalidated, never on a field change.
            if ((dirtyFlags & 0xc000L) != 0) {
                if (viewModel != null) {
                    articleName = viewModel.getArticleName();
                    coverWidth = viewModel.getCoverWidth();
                    articleCover = viewModel.getCoverConfigValue();
                    publisherName = viewModel.getPublisherName();
                    articleRatio = viewModel.getCoverScale();
                    publisherProfile = viewModel.getPublisherImageUrl();
                }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                if (viewModel != null) {
                    statsTextField = viewModel.getFollowLabelFieldValue();
                }
                // Re-registers slot 0 on the field the view model currently returns, replacing any
                // earlier one, so later changes to it reach onFieldChange as local field 0; with a
                // null view model the slot gets null and the old listener is removed.
                updateRegistration(0, statsTextField);

                if (statsTextField != null) {
                    statsTextValue = statsTextField.get();
                }
            }
            if ((dirtyFlags & 0xc002L) != 0) {
                if (viewModel != null) {
                    statsTextColorField = viewModel.getButtonVisibilityValue();
                }
                updateRegistration(1, statsTextColorField);

                if (statsTextColorField != null) {
                    statsTextColor = statsTextColorField.get();
                }
            }
            if ((dirtyFlags & 0xc004L) != 0) {
                if (viewModel != null) {
                    followFlatField = viewModel.getShelfEnabled();
                }
                updateRegistration(2, followFlatField);

                if (followFlatField != null) {
                    followFlat = followFlatField.get();
                }
            }
            if ((dirtyFlags & 0xc008L) != 0) {
                if (viewModel != null) {
                    followButtonTypeField = viewModel.getFollowButtonColorResValue();
                }
                updateRegistration(3, followButtonTypeField);

                if (followButtonTypeField != null) {
                    followButtonType = followButtonTypeField.get();
                }
            }
            if ((dirtyFlags & 0xc010L) != 0) {
                if (viewModel != null) {
                    followTextStyleField = viewModel.getButtonVisibility2Value();
                }
                updateRegistration(4, followTextStyleField);

                if (followTextStyleField != null) {
                    followTextStyle = followTextStyleField.get();
                }
            }
            if ((dirtyFlags & 0xc020L) != 0) {
                if (viewModel != null) {
                    liveButtonTintList = viewModel.getFollowColorValue();
                }
                // StateFlow slots are registered through ViewDataBindingKtx instead of
                // updateRegistration, so emissions on the flow reach onFieldChange as local field
                // 5; the current value is then taken with getValue().
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, liveButtonTintList);

                if (liveButtonTintList != null) {
                    retryButtonTint = liveButtonTintList.getValue();
                }
            }
            if ((dirtyFlags & 0xc040L) != 0) {
                if (viewModel != null) {
                    liveButtonTintColor = viewModel.getButtonTintAlt();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, liveButtonTintColor);

                if (liveButtonTintColor != null) {
                    // retryTextStyle, and retryButtonType below, stay Integer objects, so they
                    // remain null when the view model or the flow is null and are passed to the
                    // adapters that way.
                    retryTextStyle = liveButtonTintColor.getValue();
                }
            }
            if ((dirtyFlags & 0xc080L) != 0) {
                if (viewModel != null) {
                    addToShelfProgressField = viewModel.getAddToShelfEnabled();
                }
                updateRegistration(7, addToShelfProgressField);

                if (addToShelfProgressField != null) {
                    addToShelfProgress = addToShelfProgressField.get();
                }
            }
            if ((dirtyFlags & 0xc100L) != 0) {
                if (viewModel != null) {
                    retryIconResourceField = viewModel.getCoverTintValue();
                }
                updateRegistration(8, retryIconResourceField);

                if (retryIconResourceField != null) {
                    retryIconResource = retryIconResourceField.get();
                }
            }
            if ((dirtyFlags & 0xc200L) != 0) {
                if (viewModel != null) {
                    followButtonTextField = viewModel.getFollowButtonTextFieldValue();
                }
                updateRegistration(9, followButtonTextField);

                if (followButtonTextField != null) {
                    followButtonText = followButtonTextField.get();
                }
            }
            if ((dirtyFlags & 0xc400L) != 0) {
                if (viewModel != null) {
                    retryIconDrawableField = viewModel.getCoverDrawableFieldValue();
                }
                updateRegistration(10, retryIconDrawableField);

                if (retryIconDrawableField != null) {
                    retryIconDrawable = retryIconDrawableField.get();
                }
            }
            if ((dirtyFlags & 0xc800L) != 0) {
                if (viewModel != null) {
                    liveButtonTint = viewModel.getButtonTint();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, liveButtonTint);

                if (liveButtonTint != null) {
                    retryButtonType = liveButtonTint.getValue();
                }
            }
            // 0xd000 is 0xc000 plus the field-12 bit 0x1000; the 0xe000 mask below is 0xc000 plus
            // the field-13 bit 0x2000.
            if ((dirtyFlags & 0xd000L) != 0) {
                if (viewModel != null) {
                    liveButtonText = viewModel.getFollowLabelValue();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 12, liveButtonText);

                if (liveButtonText != null) {
                    // read liveButtonText.getValue()
                    followLabel = liveButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0xe000L) != 0) {
                if (viewModel != null) {
                    followButtonTintField = viewModel.getFollowColorFieldValue();
                }
                updateRegistration(13, followButtonTintField);

                if (followButtonTintField != null) {
                    followButtonTint = followButtonTintField.get();
                }
            }
        }

        // 0x8000 is only set by invalidateAll(), so the static bindings run once per full rebind
        if ((dirtyFlags & 0x8000L) != 0) {
            // These calls use only constants and the prebuilt listeners, so neither observable nor
            // view-model changes repeat them. The index each listener carries decides which
            // clickItem case runs: for example, retryButton gets index 5 and coverImage index 1.
            this.retryButton.setOnClickListener(mCallback5);
            this.coverImage.setOnClickListener(mCallback1);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.coverImage, true);
            this.titleText.setOnClickListener(mCallback2);
            this.shareIcon.setOnClickListener(mCallback10);
            ImageBindingAdapter.expandTouchArea(this.shareIcon, 20);
            app.binding.adapters.ViewBindingAdapters.applyColorFilterImage(this.likeIcon, true);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.likeIcon, Boolean.FALSE);
            this.followButton.setOnClickListener(mCallback9);
            app.binding.adapters.ListBindingAdapters.setEnabledState(this.statsText, true);
            this.statsText.setOnClickListener(mCallback4);
            this.moreIcon.setOnClickListener(mCallback6);
            this.dateText.setOnClickListener(mCallback8);
            this.commentCountText.setOnClickListener(mCallback7);
            this.bookmarkIcon.setOnClickListener(mCallback3);
        }
        // Each write below uses the same mask as the read group that produced its value, so a view
        // is touched only when its source was re-read in this pass.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.retryButton.setRawButtonText(followLabel);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.retryButton, retryButtonTint);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            ButtonBindingAdapter.bindIconTint(this.retryButton, retryButtonType);
        }
        if ((dirtyFlags & 0xc040L) != 0) {
            com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter.setTextStyle(this.retryButton, retryTextStyle);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            this.retryButton.setFlat(addToShelfProgress);
        }
        // Cover width, ratio and image, title, publisher image (into moreIcon) and publisher name
        // (into dateText) all come from the 0xc000 group; with a null view model they receive 0,
        // 0, null, null, null and null.
        if ((dirtyFlags & 0xc000L) != 0) {
            app.binding.adapters.ViewBindingAdapters.setWidthPx(this.coverImage, coverWidth);
            this.coverImage.setRatio(articleRatio);
            ImageBindingAdapter.setImage(this.coverImage, articleCover, null, null, null, false, null);
            TextViewBindingAdapter.setText(this.titleText, articleName);
            app.binding.adapters.ViewBindingAdapters.loadImageWithCallback(this.moreIcon, publisherProfile, null);
            TextViewBindingAdapter.setText(this.dateText, publisherName);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.followButton.setRawButtonText(followButtonText);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            this.followButton.setFlat(followFlat);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            ButtonBindingAdapter.bindTextColorState(this.followButton, followButtonTint);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ButtonBindingAdapter.bindIconTint(this.followButton, followButtonType);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter.setTextStyle(this.followButton, followTextStyle);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            TextViewBindingAdapter.setText(this.statsText, statsTextValue);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            this.statsText.setTextColor(statsTextColor);
        }
        // bookmarkIcon receives both a drawable (mask 0xc400) and an image resource (mask 0xc100).
        // When a view model is set or everything is rebound, both run in this order, drawable
        // first and resource id second, so the resource call is the last one made.
        if ((dirtyFlags & 0xc400L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.bookmarkIcon, retryIconDrawable);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            app.binding.adapters.ListBindingAdapters.setImageResource(this.bookmarkIcon, retryIconResource);
        }
    }
    // callbacks
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        // Dispatches on the index given to each IndexedClickListener. 5 (retryButton) calls
        // onAddToShelfButtonClicked; 1 (coverImage) and 2 (titleText) call onOpenArticleEvent; 9
        // (followButton) calls onRatingButtonClicked; 10 (shareIcon) calls onCloseEventTriggered;
        // 3 (bookmarkIcon) and 4 (statsText) call onClickFollowButton; 6 (moreIcon), 7
        // (commentCountText) and 8 (dateText) call retry. A null view model turns every click into
        // a no-op, and unknown indices are ignored.
        switch(sourceId) {
            case 5: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onAddToShelfButtonClicked();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onOpenArticleEvent();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onRatingButtonClicked();
                }
                break;
            }
            case 10: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onCloseEventTriggered();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onClickFollowButton();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.retry();
                }
                break;
            }
            case 8: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.retry();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onClickFollowButton();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.retry();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                EndOfLastChapterViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                        viewModel.onOpenArticleEvent();
                }
                break;
            }
        }
    }

    private ButtonPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of observable slots, local fields 0 to 13 as routed by onFieldChange;
        // the remaining arguments are the mapped views cast to the types the superclass takes,
        // while slot 0 is kept here as rootLayout12.
        super(bindingComponent, root, 14
            , (RawButton) bindings[5]
            , (ConstraintLayout) bindings[16]
            , (FixRatioImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[11]
            , (TextView) bindings[15]
            , (ImageView) bindings[10]
            , (RawButton) bindings[9]
            , (TextView) bindings[4]
            , (NestedScrollView) bindings[12]
            , (ConstraintLayout) bindings[17]
            , (ImageView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (ImageView) bindings[3]
            , (RecyclerView) bindings[19]
            , (TextView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[18]
            );
        // Clears the tags on the bound views and the root, which carried the markers mapBindings
        // used to locate them.
        this.retryButton.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        this.shareIcon.setTag(null);
        this.likeIcon.setTag(null);
        this.followButton.setTag(null);
        this.statsText.setTag(null);
        this.rootLayout12 = (RelativeLayout) bindings[0];
        this.rootLayout12.setTag(null);
        this.moreIcon.setTag(null);
        this.dateText.setTag(null);
        this.commentCountText.setTag(null);
        this.bookmarkIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new IndexedClickListener(this, 7);
        // Listeners are created after the views are mapped and before invalidateAll, so the first
        // pass, with bit 0x8000 set, has them ready to attach.
        mCallback3 = new IndexedClickListener(this, 3);
        mCallback8 = new IndexedClickListener(this, 8);
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback9 = new IndexedClickListener(this, 9);
        mCallback5 = new IndexedClickListener(this, 5);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback10 = new IndexedClickListener(this, 10);
        mCallback6 = new IndexedClickListener(this, 6);
        mCallback2 = new IndexedClickListener(this, 2);
        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, replacing any pending field bits. Nothing is lost,
                // because 0x8000 passes every mask in executeBindings and forces every group to
                // re-read.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including the initial -1 and the 0x8000 set by
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
