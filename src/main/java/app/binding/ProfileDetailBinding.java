/*
 * Binds a profile-editing panel's views to a NewUserDetailViewModel presenter using a dirty-bit
 * scheme. Each observable the presenter exposes is registered under a local field id. When one
 * changes, onFieldChange sets that id's bit in mDirtyFlags, and a later executeBindings pass
 * snapshots and clears the bits, re-reads only the affected observables and pushes their values
 * into this panel's views and seven contained bindings. Bit 17 marks a new presenter, and bit 18,
 * set by invalidateAll, also runs one-time setup of hints, listeners and fixed visibility. Clicks
 * return through four indexed listeners into clickItem, which forwards each to a presenter action.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;
import com.dorvoza.readawrite.ui.view.button.ButtonBindingAdapter;
import com.dorvoza.readawrite.ui.view.button.RawButton;
import app.model3.TapToRetryItem;
import format.BindingAdapters;
import imageloader.ImageLoadCallback;
import app.ui.listener.IndexedClickListener;
import app.comment.event.EventPresenter;
import app.comment.event.NewUserDetailViewModel;
import app.comment.event.UserDetailAction;

/**
 * The class is its own click handler, so the four IndexedClickListener instances built in the
 * constructor all call back into clickItem with their index.
 */
public class ProfileDetailBinding extends PanelBinding implements IndexedClickListener.ClickHandler {

    /**
     * Describes which slots of the 22-entry binding array hold included layouts: the view in slot
     * 1 includes three layouts (slots 15 to 17), and slots 3, 11, 12 and 13 each include one
     * (slots 14, 18, 19 and 20).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding tag to a slot; only the avatar frame is listed, in
     * slot 21, which is the last of the 22.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 22 must match the count passed to mapBindings and cover the highest slot used,
        // 21.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        sIncludes.setIncludes(1,
                new String[]{"user_detail_two_line_item", "user_detail_two_line_edittext_with_error_item", "user_detail_two_line_edittext_with_max_length_item"},
                new int[]{15, 16, 17},
                new int[]{R.layout.user_detail_two_line_item, R.layout.user_detail_two_line_edittext_with_error_item, R.layout.user_detail_two_line_edittext_with_max_length_item});
        sIncludes.setIncludes(3,
                new String[]{"new_profile_image_with_frame"},
                new int[]{14},
                new int[]{R.layout.new_profile_image_with_frame});
        sIncludes.setIncludes(11,
                new String[]{"loading_indicator"},
                new int[]{18},
                new int[]{R.layout.loading_indicator});
        sIncludes.setIncludes(12,
                new String[]{"tap_to_retry"},
                new int[]{19},
                new int[]{R.layout.tap_to_retry});
        // Slots 12 and 13 both include the same retry layout, so two separate bindings of it
        // exist, in slots 19 and 20.
        sIncludes.setIncludes(13,
                new String[]{"tap_to_retry"},
                new int[]{20},
                new int[]{R.layout.tap_to_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_header_avatar_frame, 21);
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with bit 18
     * alone before any pass runs; it is read and written only under the instance lock.
     */
    private long mDirtyFlags = -1L;
    private final RawButton mActionButton;
    private final ArticleHeaderBinding mIncludedDetailItems;
    private final LinearLayout mOptionsContainer;
    private final FrameLayout mRetryFrame;
    private final AbstractSettingItemBinding mRetryItem;
    private final LinearLayout mTopContainer;
    private final FrameLayout mRetryContainer;
    private final TextView mSubtitleText;
    private final AbstractSettingItemBinding mLoadingItem;
    private final LinearLayout mFooterContainer;
    private final TextView mTitleText;
    private final FrameLayout mImageFrame;
    private final ProgressBar mProgressBar;
    private final LoadingProgressBinding2 mImageItem;
    private final RelativeLayout mRootLayout;
    private final ScalableFrameLayout mScalableContainer;
    // click listeners
    private final android.view.View.OnClickListener mOptionsClickListener;
    private final android.view.View.OnClickListener mSaveClickListener;
    private final android.view.View.OnClickListener mCancelClickListener;
    private final android.view.View.OnClickListener mRetryClickListener;

    /**
     * Public entry point: mapBindings walks the root's view tree and fills a 22-slot array in the
     * layout described by sIncludes and sViewsWithIds, which the private constructor then reads by
     * index.
     */
    public ProfileDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed up is the number of local field ids, matching ids 0 through 16 that
        // onFieldChange dispatches; slots 17, 16, 8, 9, 14 and 21 go to the superclass's own
        // fields.
        super(bindingComponent, root, 17
                , (TextInputBindingBase) bindings[17]
                , (BaseTextInputBinding) bindings[16]
                , (RelativeLayout) bindings[8]
                , (TextView) bindings[9]
                , (AvatarImageBinding) bindings[14]
                , (FrameLayout) bindings[21]
        );
        // Each included-layout binding registered as contained here is also refreshed by
        // executeBindingsOn, invalidated by invalidateAll, checked by hasPendingBindings and given
        // the lifecycle owner, so the seven lists must stay in step.
        setContainedBinding(this.headerView);
        setContainedBinding(this.bodyView);
        // Clears the tag that mapBindings used to find each view, so the tags do not linger on the
        // views.
        this.containerLayout.setTag(null);
        this.titleText.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTopContainer = (LinearLayout) bindings[1];
        this.mTopContainer.setTag(null);
        this.mActionButton = (RawButton) bindings[10];
        this.mActionButton.setTag(null);
        this.mIncludedDetailItems = (ArticleHeaderBinding) bindings[15];
        setContainedBinding(this.mIncludedDetailItems);
        this.mImageFrame = (FrameLayout) bindings[11];
        this.mImageFrame.setTag(null);
        this.mImageItem = (LoadingProgressBinding2) bindings[18];
        setContainedBinding(this.mImageItem);
        this.mRetryFrame = (FrameLayout) bindings[12];
        this.mRetryFrame.setTag(null);
        this.mRetryItem = (AbstractSettingItemBinding) bindings[19];
        setContainedBinding(this.mRetryItem);
        this.mRetryContainer = (FrameLayout) bindings[13];
        this.mRetryContainer.setTag(null);
        this.mLoadingItem = (AbstractSettingItemBinding) bindings[20];
        setContainedBinding(this.mLoadingItem);
        this.mOptionsContainer = (LinearLayout) bindings[2];
        this.mOptionsContainer.setTag(null);
        this.mScalableContainer = (ScalableFrameLayout) bindings[3];
        this.mScalableContainer.setTag(null);
        this.mProgressBar = (ProgressBar) bindings[4];
        this.mProgressBar.setTag(null);
        this.mFooterContainer = (LinearLayout) bindings[5];
        this.mFooterContainer.setTag(null);
        this.mTitleText = (TextView) bindings[6];
        this.mTitleText.setTag(null);
        this.mSubtitleText = (TextView) bindings[7];
        this.mSubtitleText.setTag(null);
        setContainedBinding(this.toolbar);
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mOptionsClickListener = new IndexedClickListener(this, 1);
        mSaveClickListener = new IndexedClickListener(this, 2);
        mCancelClickListener = new IndexedClickListener(this, 3);
        mRetryClickListener = new IndexedClickListener(this, 4);
        // Queues the first full pass, which sets the static hints and listeners under bit 18.
        invalidateAll();
    }

    /**
     * Local field 15 (a contained binding): a whole-object change (fieldId 0) sets bit 15 (32768),
     * which no expression in executeBindings tests, so the resulting pass only refreshes contained
     * bindings; other fieldIds return false and request nothing.
     */
    private boolean onChangeViewModelBlock(TextInputBindingBase ViewModelfirstLine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 32768L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 2 sets bit 2 (4), which, like bit 15, is outside the mask at the top of
     * executeBindings and drives no expression here.
     */
    private boolean onChangeViewModelHeader(BaseTextInputBinding ViewModelsecondLine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 6 sets bit 6 (64), likewise outside every expression mask in executeBindings.
     */
    private boolean onChangeViewModelFooter(AvatarImageBinding ViewModelthirdLine, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 64L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 16 sets bit 16 (65536); the pass re-reads getOriginalName under mask 0x70000 and
     * rebinds mTitleText.
     */
    private boolean onChangeViewModelNote(ObservableField<String> ViewModelsubtitle, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 65536L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 7 sets bit 7 (128); the pass re-reads getDisplayName and hands it to headerView
     * as its text observable.
     */
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelheader, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 128L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 0 sets bit 0 (1); the pass re-reads getPasscodeField and sets headerView's text.
     */
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelcaption, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 5 sets bit 5 (32); the pass re-reads getEmail and hands it to bodyView.
     */
    private boolean onChangeViewModelLabel(ObservableField<String> ViewModelsecondLineNote, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 14 sets bit 14 (16384); the pass re-reads the item state's enabled field and
     * updates mRetryContainer's visibility.
     */
    private boolean onChangeViewModelFlag(ObservableField<Boolean> ViewModelpositive, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16384L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 3 sets bit 3 (8); the pass re-reads getGenderLabel into titleText.
     */
    private boolean onChangeViewModelHint(ObservableField<String> ViewModelproblemHintable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 8 sets bit 8 (256); the pass re-reads getCanSave, which gates the action button.
     */
    private boolean onChangeViewModelVisible(ObservableBoolean ViewModelsecondLineHintable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 256L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 4 sets bit 4 (16); the pass re-reads getSubmitting, which feeds both the action
     * button and mImageFrame.
     */
    private boolean onChangeViewModelLoading(ObservableBoolean ViewModelsecondLineEditable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 9 sets bit 9 (512); the pass re-reads getUploadingState and swaps
     * mScalableContainer for mProgressBar.
     */
    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelsecondLineFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 512L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 11 sets bit 11 (2048); getBusy is only re-read when the pass finds submitting
     * false.
     */
    private boolean onChangeViewModelError(ObservableBoolean ViewModelsecondLineSelectable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2048L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 1 sets bit 1 (2); the pass re-reads isVerified and passes it to bodyView as its
     * enabled state.
     */
    private boolean onChangeViewModelEditing(ObservableBoolean ViewModelfirstLineFlag, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 10 sets bit 10 (1024); the pass re-reads getProfileImageUrl into the toolbar's
     * title.
     */
    private boolean onChangeViewModelCaption(ObservableField<String> ViewModelheaderHint, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 1024L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 12 sets bit 12 (4096); the pass re-reads getShowWarning for mRetryFrame's
     * visibility.
     */
    private boolean onChangeViewModelSelected(ObservableBoolean ViewModelfirstLineSelectable, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 4096L;
                }
                return true;
        }
        return false;
    }

    /**
     * Local field 13 sets bit 13 (8192); the pass re-reads getUsername into mIncludedDetailItems
     * and mSubtitleText.
     */
    private boolean onChangeViewModelMessage(ObservableField<String> ViewModelheaderNote, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    mDirtyFlags |= 8192L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelEditing((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelHeader((BaseTextInputBinding) object, fieldId);
            case 3:
                return onChangeViewModelHint((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelFooter((AvatarImageBinding) object, fieldId);
            case 7:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelCaption((ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelError((ObservableBoolean) object, fieldId);
            case 12:
                return onChangeViewModelSelected((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeViewModelMessage((ObservableField<String>) object, fieldId);
            case 14:
                return onChangeViewModelFlag((ObservableField<Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelBlock((TextInputBindingBase) object, fieldId);
            case 16:
                return onChangeViewModelNote((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.toolbar.setLifecycleOwner(lifecycleOwner);
        this.mIncludedDetailItems.setLifecycleOwner(lifecycleOwner);
        this.bodyView.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
        this.mImageItem.setLifecycleOwner(lifecycleOwner);
        this.mRetryItem.setLifecycleOwner(lifecycleOwner);
        this.mLoadingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (135 == variableId) {
            setPresenter((EventPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPresenter(EventPresenter Presenter) {
        this.presenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 131072L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during the pass
        // sets a fresh bit and is handled by the next pass, not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A null presenter is allowed; every read below then falls back to null or false, which
        // clears the views.
        NewUserDetailViewModel Presenter = (NewUserDetailViewModel) this.presenter;
        FrameProfileViewModel frameProfile;
        boolean showRetry;
        boolean loading;
        boolean imageLoading;
        ObservableField<String> bodyInput;
        ObservableBoolean bodyEnabled;
        ImageLoadCallback<Drawable> imageCallback;
        boolean actionEnabled;
        String titleValue;
        String headerTitle;
        TapToRetryItem retryItem;
        String profileTitle;
        ObservableField<String> headerInput;
        Boolean retryItemVisible;
        String displayTitle;
        ObservableBoolean loadingField;
        String detailText;

        // The mask 0x77fbb covers bits 0, 1, 3 to 5, 7 to 14, and 16 to 18; bits 2, 6 and 15 alone
        // skip all reads and go straight to defaults.
        if ((dirtyFlags & 0x77fbbL) != 0L) {
            if ((dirtyFlags & 0x60001L) != 0L) {
                ObservableField<String> headerTitleField;
                if (Presenter != null) {
                    headerTitleField = Presenter.getPasscodeField();
                } else {
                    headerTitleField = null;
                }
                // Registering under id 0 moves the change listener to the current observable, and
                // registering null drops it, so a swapped presenter stops notifying through its
                // old field.
                updateRegistration(0, headerTitleField);
                if (headerTitleField != null) {
                    headerTitle = headerTitleField.get();
                } else {
                    headerTitle = null;
                }
            } else {
                headerTitle = null;
            }
            if ((dirtyFlags & 0x60002L) != 0L) {
                if (Presenter != null) {
                    bodyEnabled = Presenter.isVerified();
                } else {
                    bodyEnabled = null;
                }
                updateRegistration(1, bodyEnabled);
                if (bodyEnabled != null) {
                    bodyEnabled.get();
                }
            } else {
                bodyEnabled = null;
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                ObservableField<String> titleField;
                if (Presenter != null) {
                    titleField = Presenter.getGenderLabel();
                } else {
                    titleField = null;
                }
                updateRegistration(3, titleField);
                if (titleField != null) {
                    titleValue = titleField.get();
                } else {
                    titleValue = null;
                }
            } else {
                titleValue = null;
            }
            // Mask 0x60810 joins submitting (bit 4) and busy (bit 11) because both decide
            // mImageFrame's visibility.
            long loadingFlags = dirtyFlags & 0x60810L;
            if (loadingFlags != 0L) {
                if (Presenter != null) {
                    loadingField = Presenter.getSubmitting();
                } else {
                    loadingField = null;
                }
                updateRegistration(4, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
                // the error flag is only read while not loading
                if (loadingFlags != 0L) {
                    // These two derived bits decide what is read next: 0x400000 when submitting,
                    // 0x200000 when not, and only the latter reads getBusy further down.
                    if (loading) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                loadingField = null;
                loading = false;
            }
            if ((dirtyFlags & 0x60020L) != 0L) {
                if (Presenter != null) {
                    bodyInput = Presenter.getEmail();
                } else {
                    bodyInput = null;
                }
                updateRegistration(5, bodyInput);
                if (bodyInput != null) {
                    bodyInput.get();
                }
            } else {
                bodyInput = null;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                if (Presenter != null) {
                    headerInput = Presenter.getDisplayName();
                } else {
                    headerInput = null;
                }
                updateRegistration(7, headerInput);
                if (headerInput != null) {
                    headerInput.get();
                }
            } else {
                headerInput = null;
            }
            // Mask 0x60110 joins canSave (bit 8) and submitting (bit 4), which together decide
            // whether the action button is enabled.
            long actionFlags = dirtyFlags & 0x60110L;
            if (actionFlags != 0L) {
                ObservableBoolean actionEnabledField;
                if (Presenter != null) {
                    actionEnabledField = Presenter.getCanSave();
                } else {
                    actionEnabledField = null;
                }
                updateRegistration(8, actionEnabledField);
                if (actionEnabledField != null) {
                    actionEnabled = actionEnabledField.get();
                } else {
                    actionEnabled = false;
                }
                // the loading flag is only read while the action is enabled
                if (actionFlags != 0L) {
                    // 0x100000 (can save) triggers a re-read of submitting below; 0x80000 (cannot
                    // save) leaves the button disabled without reading it.
                    if (actionEnabled) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                actionEnabled = false;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                ObservableBoolean imageLoadingField;
                if (Presenter != null) {
                    imageLoadingField = Presenter.getUploadingState();
                } else {
                    imageLoadingField = null;
                }
                updateRegistration(9, imageLoadingField);
                if (imageLoadingField != null) {
                    imageLoading = imageLoadingField.get();
                } else {
                    imageLoading = false;
                }
            } else {
                imageLoading = false;
            }
            // The image helper and load callback are plain values read only on a new presenter or
            // full invalidation; they are not observed, so later changes inside the presenter are
            // not picked up.
            if ((dirtyFlags & 0x60000L) != 0L && Presenter != null) {
                frameProfile = Presenter.getImageHelper();
                imageCallback = Presenter.getImageLoadCallback();
            } else {
                frameProfile = null;
                imageCallback = null;
            }
            if ((dirtyFlags & 0x60400L) != 0L) {
                ObservableField<String> profileTitleField;
                if (Presenter != null) {
                    profileTitleField = Presenter.getProfileImageUrl();
                } else {
                    profileTitleField = null;
                }
                updateRegistration(10, profileTitleField);
                if (profileTitleField != null) {
                    profileTitle = profileTitleField.get();
                } else {
                    profileTitle = null;
                }
            } else {
                profileTitle = null;
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                ObservableBoolean showRetryField;
                if (Presenter != null) {
                    showRetryField = Presenter.getShowWarning();
                } else {
                    showRetryField = null;
                }
                updateRegistration(12, showRetryField);
                if (showRetryField != null) {
                    showRetry = showRetryField.get();
                } else {
                    showRetry = false;
                }
            } else {
                showRetry = false;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                ObservableField<String> detailTextField;
                if (Presenter != null) {
                    detailTextField = Presenter.getUsername();
                } else {
                    detailTextField = null;
                }
                updateRegistration(13, detailTextField);
                if (detailTextField != null) {
                    detailText = detailTextField.get();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }
            if ((dirtyFlags & 0x70000L) != 0L) {
                ObservableField<String> displayTitleField;
                if (Presenter != null) {
                    displayTitleField = Presenter.getOriginalName();
                } else {
                    displayTitleField = null;
                }
                updateRegistration(16, displayTitleField);
                if (displayTitleField != null) {
                    displayTitle = displayTitleField.get();
                } else {
                    displayTitle = null;
                }
            } else {
                displayTitle = null;
            }
            // The item state is a plain value, but its enabled field is observed under id 14, so
            // toggling it re-runs just this branch.
            if ((dirtyFlags & 0x64000L) != 0L) {
                if (Presenter != null) {
                    retryItem = Presenter.getItemState();
                } else {
                    retryItem = null;
                }
                ObservableField<Boolean> retryItemVisibleField;
                if (retryItem != null) {
                    retryItemVisibleField = retryItem.getEnabledField();
                } else {
                    retryItemVisibleField = null;
                }
                updateRegistration(14, retryItemVisibleField);
                if (retryItemVisibleField != null) {
                    retryItemVisible = retryItemVisibleField.get();
                } else {
                    retryItemVisible = null;
                }
            } else {
                retryItem = null;
                retryItemVisible = null;
            }
        } else {
            retryItemVisible = null;
            detailText = null;
            displayTitle = null;
            imageCallback = null;
            retryItem = null;
            headerTitle = null;
            bodyEnabled = null;
            headerInput = null;
            titleValue = null;
            bodyInput = null;
            frameProfile = null;
            actionEnabled = false;
            imageLoading = false;
            loadingField = null;
            showRetry = false;
            profileTitle = null;
            loading = false;
        }

        boolean actionButtonEnabled;
        // Reached only when saving is allowed. Submitting is re-read here because the earlier read
        // ran only when bit 4, 8, 11, 17 or 18 was set.
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (Presenter != null) {
                loadingField = Presenter.getSubmitting();
            }
            updateRegistration(4, loadingField);
            if (loadingField != null) {
                loading = loadingField.get();
            }
            if ((dirtyFlags & 0x60810L) != 0L) {
                if (loading) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // The button is enabled only while no submit is in progress; for example, canSave true
            // and submitting false gives true, and submitting true gives false.
            actionButtonEnabled = !loading;
        } else {
            actionButtonEnabled = false;
        }
        long actionDirtyFlags = dirtyFlags & 0x60110L;
        // A disabled canSave, or no change to its inputs, forces false; the button is only written
        // when actionDirtyFlags is non-zero, so the forced false in the second case is never
        // applied.
        if (actionDirtyFlags == 0L || !actionEnabled) {
            actionButtonEnabled = false;
        }
        boolean error;
        // Busy is read only on the not-submitting path, since a submit in progress already decides
        // the frame's visibility.
        if ((dirtyFlags & 0x200000L) != 0L) {
            ObservableBoolean errorField;
            if (Presenter != null) {
                errorField = Presenter.getBusy();
            } else {
                errorField = null;
            }
            updateRegistration(11, errorField);
            if (errorField != null) {
                error = errorField.get();
            } else {
                error = false;
            }
        } else {
            error = false;
        }
        long loadingDirtyFlags = dirtyFlags & 0x60810L;
        // mImageFrame shows while submitting, or, when not submitting, while busy: submitting
        // false and busy true gives visible, and both false gives hidden.
        boolean imageFrameVisible = loadingDirtyFlags != 0L ? loading ? true : error : false;

        if ((dirtyFlags & 0x60001L) != 0L) {
            this.headerView.setText(headerTitle);
        }
        // On a new presenter or a full invalidation, the presenter itself is handed to three
        // contained bindings and the item state and image values to the others.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.headerView.setCharacter(Presenter);
            this.bodyView.setHandler(Presenter);
            this.mIncludedDetailItems.setHeaderModel(Presenter);
            this.mLoadingItem.setItem(retryItem);
            this.toolbar.setAuthor(frameProfile);
            this.toolbar.setImageSource(imageCallback);
        }
        // Bit 18 is set only by invalidateAll, so these fixed values, string resources and click
        // listeners are applied once per invalidation, not on each observable change.
        if ((dirtyFlags & 0x40000L) != 0L) {
            // The header input is capped at 40 characters.
            this.headerView.setMaxLength(40);
            this.headerView.setHint(getRoot().getResources().getString(2131952655));
            this.headerView.setLimit(UserDetailAction.DisplayName.INSTANCE);
            this.bodyView.setText(getRoot().getResources().getString(2131952887));
            this.bodyView.setHint(getRoot().getResources().getString(2131952707));
            this.bodyView.setCallbacks(UserDetailAction.Email.INSTANCE);
            // Saving goes through mActionButton: containerLayout's click is index 2
            // (requestRefresh) and mActionButton's is index 3 (saveProfile).
            this.containerLayout.setOnClickListener(mSaveClickListener);
            this.mActionButton.setOnClickListener(mCancelClickListener);
            this.mIncludedDetailItems.setSecondText(getRoot().getResources().getString(2131954168));
            this.mIncludedDetailItems.setFooterModel(UserDetailAction.Username.INSTANCE);
            this.mRetryFrame.setOnClickListener(mRetryClickListener);
            this.mOptionsContainer.setOnClickListener(mOptionsClickListener);
            // mOptionsContainer is always shown and mFooterContainer always hidden; neither
            // depends on the presenter.
            ViewBindingAdapters.setVisibleIfTrue(this.mOptionsContainer, Boolean.TRUE);
            ViewBindingAdapters.setVisibleIfTrue(this.mFooterContainer, Boolean.FALSE);
            this.toolbar.setRatio(1.6f);
        }
        if ((dirtyFlags & 0x60080L) != 0L) {
            this.headerView.setTextObservable(headerInput);
        }
        if ((dirtyFlags & 0x60020L) != 0L) {
            this.bodyView.setTextObservable(bodyInput);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            this.bodyView.setEnabledState(bodyEnabled);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            BindingAdapters.bindText(this.titleText, titleValue);
        }
        // Written whenever canSave or submitting may have changed, including the forced-false case
        // from just above.
        if (actionDirtyFlags != 0L) {
            ButtonBindingAdapter.bindEnabled(this.mActionButton, actionButtonEnabled);
        }
        // The username feeds two places, the included detail items and mSubtitleText, from one
        // read.
        if ((dirtyFlags & 0x62000L) != 0L) {
            this.mIncludedDetailItems.setFirstText(detailText);
            BindingAdapters.bindText(this.mSubtitleText, detailText);
        }
        if (loadingDirtyFlags != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mImageFrame, imageFrameVisible);
        }
        if ((dirtyFlags & 0x61000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mRetryFrame, showRetry);
        }
        if ((dirtyFlags & 0x64000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mRetryContainer, retryItemVisible);
        }
        // Uploading swaps the image area for a progress indicator: mScalableContainer is hidden
        // and mProgressBar shown, and both revert together when the flag turns false.
        if ((dirtyFlags & 0x60200L) != 0L) {
            ViewBindingAdapters.setGoneIfTrue(this.mScalableContainer, imageLoading);
            ViewBindingAdapters.setVisibleIfTrue(this.mProgressBar, imageLoading);
        }
        if ((dirtyFlags & 0x70000L) != 0L) {
            BindingAdapters.bindText(this.mTitleText, displayTitle);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            this.toolbar.setTitle(profileTitle);
        }
        // Contained bindings run after this one's own writes, so they see the presenter and values
        // just set on them.
        executeBindingsOn(this.toolbar);
        executeBindingsOn(this.mIncludedDetailItems);
        executeBindingsOn(this.bodyView);
        executeBindingsOn(this.headerView);
        executeBindingsOn(this.mImageItem);
        executeBindingsOn(this.mRetryItem);
        executeBindingsOn(this.mLoadingItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludedDetailItems.hasPendingBindings()) {
            return true;
        }
        if (this.bodyView.hasPendingBindings()) {
            return true;
        }
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        if (this.mImageItem.hasPendingBindings()) {
            return true;
        }
        if (this.mRetryItem.hasPendingBindings()) {
            return true;
        }
        if (this.mLoadingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40000L;
        }
        this.toolbar.invalidateAll();
        this.mIncludedDetailItems.invalidateAll();
        this.bodyView.invalidateAll();
        this.headerView.invalidateAll();
        this.mImageItem.invalidateAll();
        this.mRetryItem.invalidateAll();
        this.mLoadingItem.invalidateAll();
        requestRebind();
    }

    /**
     * Receives the index given to each IndexedClickListener and forwards it to one presenter
     * action; with no presenter the click is ignored, and an unknown index does nothing.
     */
    public final void clickItem(int itemView, View viewModelmessage) {
        NewUserDetailViewModel Presenter = (NewUserDetailViewModel) this.presenter;

        switch (itemView) {
            // Index 1 comes from mOptionsContainer and asks the presenter to handle the profile
            // image action.
            case 1: {
                if (Presenter != null) {
                    Presenter.onUserDetailAction(UserDetailAction.ProfileImage.INSTANCE);
                }
                break;
            }
            // Index 2 comes from containerLayout and asks the presenter to refresh.
            case 2: {
                if (Presenter != null) {
                    Presenter.requestRefresh();
                }
                break;
            }
            // Index 3 comes from mActionButton, whose enabled state is bound to canSave and
            // not-submitting.
            case 3: {
                if (Presenter != null) {
                    Presenter.saveProfile();
                }
                break;
            }
            // Index 4 comes from mRetryFrame, which is shown only while getShowWarning is true.
            case 4: {
                if (Presenter != null) {
                    Presenter.restoreView();
                }
                break;
            }
        }
    }

}
