/*
 * Binds the comment-writing box to one WriteCommentBoxViewModel. Setting the view model marks bit
 * 64; executeBindings then re-reads it, registers observers on five LiveData values and one
 * ObservableField, and updates only the views whose bits are set. Each observer change comes back
 * through onFieldChange, which maps its registration slot to a dirty bit, so later passes refresh
 * just the affected views. Seven click listeners, built in the constructor and attached on the
 * full rebind, route taps through clickItem to view-model actions, and an included layout is
 * driven as a child binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.WriteCommentBoxViewModel;
import com.dorvoza.readawrite.ui.view.TouchEventInterceptorLayout;

public class WriteCommentBoxBinding extends WriteCommentBinding5 implements IndexedClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;

    static {
        // 27 is the size of the bindings array. The one include sits inside the view at slot 13,
        // and its binding is stored at slot 17, which the constructor casts to SingleTextBinding.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(27);
        INCLUDES = includes;
        includes.setIncludes(13, new String[] {"recyclerview_item_disable_sticker"}, new int[] {17}, new int[] {2131559231});
        // Maps layout keys to slots 18 to 26, the views that mapBindings finds through this map.
        SparseIntArray viewIds = new SparseIntArray();
        VIEW_IDS = viewIds;
        viewIds.put(2131364737, 18);
        viewIds.put(2131362946, 19);
        viewIds.put(2131362376, 20);
        viewIds.put(2131362355, 21);
        viewIds.put(2131362711, 22);
        viewIds.put(2131364682, 23);
        viewIds.put(2131362108, 24);
        viewIds.put(2131364227, 25);
        viewIds.put(2131364228, 26);
    }

    /**
     * Each listener carries a source id that clickItem switches on. The field number and the id
     * differ; for example, mCallback1 carries 3.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    /**
     * Slot 0 (loading) sets 1, slot 1 (image-or-sticker type) sets 2, slot 2 (rating info) sets 4,
     * slot 3 (submit enabled) sets 8, slot 4 (rating value) sets 16 and slot 5 (sticker picker)
     * sets 32. The -1 start value is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final FrameLayout imageButton2;
    private final SingleTextBinding mboundView17;
    private final FrameLayout mboundView9;
    private final FrameLayout imageButton22;
    private final LinearLayout ratingLayout;
    private final ImageView ratingLayout21;
    private final ConstraintLayout musicCommentBox;
    private final ConstraintLayout rootLayout;

    public WriteCommentBoxBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 27, INCLUDES, VIEW_IDS));
    }

    private boolean onImageOrStickerTypeChanged(LiveData<WriteCommentBoxViewModel.ImageOrStickerType> liveData, int fieldId) {
        // Only fieldId 0 marks the bit. Any other id returns false, so no rebind follows; the same
        // rule holds for each handler below.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
    }

    private boolean onLiveDataFlagOneChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Serves slot 3, the submit-enabled LiveData, and sets bit 8.
     */
    private boolean onLiveDataFlagOnly2Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Serves slot 2, the rating-info LiveData, and sets bit 4.
     */
    private boolean onLiveDataFlagOnly3Changed(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Serves slot 5, the sticker-picker field, and sets bit 32.
     */
    private boolean onLiveDataObservableChanged(ObservableField<String> field, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
                return true;
            }
        }
    }

    /**
     * Serves slot 4, the rating-value LiveData, and sets bit 16.
     */
    private boolean onLiveDataSliderPositionChanged(MutableLiveData<Float> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
                return true;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateRegistration in executeBindings. Each case must therefore match the slot its value
        // was registered under; unknown slots return false.
        switch (localFieldId) {
            case 0:
                return this.onLiveDataFlagOneChanged((LiveData) object, fieldId);
            case 1:
                return this.onImageOrStickerTypeChanged((LiveData) object, fieldId);
            case 2:
                return this.onLiveDataFlagOnly3Changed((LiveData) object, fieldId);
            case 3:
                return this.onLiveDataFlagOnly2Changed((LiveData) object, fieldId);
            case 4:
                return this.onLiveDataSliderPositionChanged((MutableLiveData) object, fieldId);
            case 5:
                return this.onLiveDataObservableChanged((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included binding gets the same owner, which LiveData observation in a binding needs.
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView17.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 135 is accepted. A value of the wrong type fails the cast.
        if (135 == variableId) {
            this.setWriteCommentViewModel((WriteCommentBoxViewModel) variable);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setWriteCommentViewModel(WriteCommentBoxViewModel viewModel) {
        this.writeCommentViewModel = viewModel;
        synchronized (this) {
            // Bit 64 is part of every mask from 192 upward, so the next pass re-reads all
            // view-model values and re-registers every observer against the new model.
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means that a change arriving during the pass
            // sets a new bit for a later pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // bits 0-5: observed fields, 64: view model, 128: full rebind
        WriteCommentBoxViewModel viewModel = this.writeCommentViewModel;
        String hintText;
        boolean replyMode;
        boolean ratingUnavailable;
        boolean notReplyMode;
        Boolean loading;
        boolean stickerSelected;
        Boolean ratingEnabled;
        boolean ratingDisabled;
        Boolean submitEnabled;
        boolean hasRating;
        boolean noRating;
        String stickerPicker;
        // Example: a new loading value sets only bit 1. 255 & 1 is non-zero, but of the masks
        // below only 193 matches, so just the loading value is read and setLoading runs.
        if ((255L & dirtyFlags) != 0L) {
            // Hint text, the rating-hidden flag and the reply flag come from plain getters, so
            // they refresh only on a new view model or a full rebind.
            if ((dirtyFlags & 192L) != 0L) {
                boolean ratingAvailable;
                if (viewModel != null) {
                    hintText = viewModel.getHintText();
                    ratingAvailable = !viewModel.isRatingHidden();
                    replyMode = viewModel.isReplyDialog();
                } else {
                    hintText = null;
                    ratingAvailable = false;
                    replyMode = false;
                }

                ratingUnavailable = !ratingAvailable;
                notReplyMode = !replyMode;
            } else {
                hintText = null;
                ratingUnavailable = false;
                replyMode = false;
                notReplyMode = false;
            }

            if ((dirtyFlags & 193L) != 0L) {
                LiveData<Boolean> loadingLive;
                if (viewModel != null) {
                    loadingLive = viewModel.getLoadingLiveOut();
                } else {
                    loadingLive = null;
                }

                // Registering slot 0 on each pass moves the observer to whatever LiveData the
                // current view model returns. A null value removes the observer.
                this.updateLiveDataRegistration(0, loadingLive);
                if (loadingLive != null) {
                    loading = loadingLive.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }

            if ((dirtyFlags & 194L) != 0L) {
                LiveData<WriteCommentBoxViewModel.ImageOrStickerType> stickerTypeLive;
                if (viewModel != null) {
                    stickerTypeLive = viewModel.getImageOrStickerType();
                } else {
                    stickerTypeLive = null;
                }

                this.updateLiveDataRegistration(1, stickerTypeLive);
                // A null LiveData or a null value counts as not sticker, so bottomPanel is hidden.
                if ((stickerTypeLive != null ? (WriteCommentBoxViewModel.ImageOrStickerType) stickerTypeLive.getValue() : null)
                        == WriteCommentBoxViewModel.ImageOrStickerType.STICKER) {
                    stickerSelected = true;
                } else {
                    stickerSelected = false;
                }
            } else {
                stickerSelected = false;
            }

            if ((dirtyFlags & 196L) != 0L) {
                LiveData<Boolean> ratingEnabledLive;
                if (viewModel != null) {
                    ratingEnabledLive = viewModel.getHasRatingInfoLive();
                } else {
                    ratingEnabledLive = null;
                }

                this.updateLiveDataRegistration(2, ratingEnabledLive);
                if (ratingEnabledLive != null) {
                    ratingEnabled = ratingEnabledLive.getValue();
                } else {
                    ratingEnabled = null;
                }

                // safeUnbox turns null into false, so a missing rating-info value makes
                // ratingDisabled true and shows imageButton22.
                ratingDisabled = !ViewDataBinding.safeUnbox(ratingEnabled);
            } else {
                ratingEnabled = null;
                ratingDisabled = false;
            }

            if ((dirtyFlags & 200L) != 0L) {
                LiveData<Boolean> submitEnabledLive;
                if (viewModel != null) {
                    submitEnabledLive = viewModel.getSubmitEnabledLiveOut();
                } else {
                    submitEnabledLive = null;
                }

                this.updateLiveDataRegistration(3, submitEnabledLive);
                if (submitEnabledLive != null) {
                    submitEnabled = submitEnabledLive.getValue();
                } else {
                    submitEnabled = null;
                }
            } else {
                submitEnabled = null;
            }

            if ((dirtyFlags & 208L) != 0L) {
                LiveData ratingValueLive;
                if (viewModel != null) {
                    ratingValueLive = viewModel.getRatingValue();
                } else {
                    ratingValueLive = null;
                }

                this.updateLiveDataRegistration(4, ratingValueLive);
                // A null rating unboxes to 0. For example, 3.5 gives hasRating true and noRating
                // false, which shows ratingLayout21 and hides ratingLayout.
                float rating = ViewDataBinding.safeUnbox(ratingValueLive != null ? (Float) ratingValueLive.getValue() : null);
                hasRating = rating != 0.0F;
                noRating = rating == 0.0F;
            } else {
                hasRating = false;
                noRating = false;
            }

            if ((dirtyFlags & 224L) != 0L) {
                ObservableField<String> stickerPickerField;
                if (viewModel != null) {
                    stickerPickerField = viewModel.getStickerPicker();
                } else {
                    stickerPickerField = null;
                }

                // Uses updateRegistration rather than the LiveData variant because this value is
                // an ObservableField, which is observed without a lifecycle owner.
                this.updateRegistration(5, stickerPickerField);
                if (stickerPickerField != null) {
                    stickerPicker = stickerPickerField.get();
                } else {
                    stickerPicker = null;
                }
            } else {
                stickerPicker = null;
            }
        } else {
            // With no bit set, no block below runs, so these defaults never reach a view; only the
            // included binding is still executed.
            stickerPicker = null;
            hintText = null;
            ratingUnavailable = false;
            stickerSelected = false;
            submitEnabled = null;
            loading = null;
            ratingEnabled = null;
            hasRating = false;
            ratingDisabled = false;
            replyMode = false;
            notReplyMode = false;
            noRating = false;
        }

        // Mask 192 applies the hint and the three visibility flags taken from the view model's
        // plain getters.
        if ((dirtyFlags & 192L) != 0L) {
            TextBindingAdapter.setText(this.headerText, hintText);
            ViewBindingAdapters.setVisible(this.rootLayout, notReplyMode);
            ViewBindingAdapters.setVisible(this.musicCommentBox, ratingUnavailable);
            ViewBindingAdapters.setVisible(this.commentList, replyMode);
        }

        // The listeners never change after construction, so they are attached only on the full
        // rebind that invalidateAll triggers.
        if ((dirtyFlags & 128L) != 0L) {
            this.imageButton.setOnClickListener(this.mCallback7);
            this.topPanel.setOnClickListener(this.mCallback4);
            this.imageButton2.setOnClickListener(this.mCallback6);
            this.imageButton22.setOnClickListener(this.mCallback1);
            this.sendButton.setOnClickListener(this.mCallback2);
            this.leftPanel.setOnClickListener(this.mCallback3);
            this.rightPanel.setOnClickListener(this.mCallback5);
        }

        if ((dirtyFlags & 194L) != 0L) {
            ViewBindingAdapters.setVisible(this.bottomPanel, stickerSelected);
        }

        if ((dirtyFlags & 200L) != 0L) {
            // Visibility receives the Boolean as read, which is null when the LiveData has no
            // value or the view model is null.
            ViewBindingAdapters.setVisible(this.mboundView9, submitEnabled);
        }

        if ((dirtyFlags & 196L) != 0L) {
            ViewBindingAdapters.setVisible(this.imageButton22, ratingDisabled);
            ViewBindingAdapters.setVisible(this.sendButton, ratingEnabled);
        }

        if ((dirtyFlags & 208L) != 0L) {
            ViewBindingAdapters.setVisible(this.ratingLayout, noRating);
            ViewBindingAdapters.setVisible(this.ratingLayout21, hasRating);
        }

        if ((dirtyFlags & 224L) != 0L) {
            ViewBindingAdapters.loadImage(this.sendButton, stickerPicker, 0, null);
        }

        // Only slot 0 and the view-model or full-rebind bits reach setLoading on leftPanel.
        if ((dirtyFlags & 193L) != 0L) {
            ViewBindingAdapters.setLoading(this.leftPanel, loading);
        }

        // Runs on every pass, even when no flag of this binding is set, so the included layout
        // applies its own pending changes.
        ViewDataBinding.executeBindingsOn(this.mboundView17);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in the included binding also counts as pending here.
        return this.mboundView17.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }

        // Invalidating the child as well makes the first pass, and any later full rebind, redo the
        // included layout.
        this.mboundView17.invalidateAll();
        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        WriteCommentBoxViewModel viewModel;
        // Source ids come from the constructor. Ids 1 (imageButton2) and 2 (imageButton) clear the
        // text, 3 (imageButton22) and 4 (sendButton) toggle the rating, 5 (topPanel) picks the
        // image option, 6 (rightPanel) closes and 7 (leftPanel) cancels. With no view model, a tap
        // does nothing.
        switch (sourceId) {
            case 1:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.clearCommentText();
                }
                break;
            case 2:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.clearCommentText();
                }
                break;
            case 3:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.toggleRating();
                }
                break;
            case 4:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.toggleRating();
                }
                break;
            case 5:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.onImageOrStickerSelected(WriteCommentBoxViewModel.ImageOrStickerType.IMAGE);
                }
                break;
            case 6:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.onClose();
                }
                break;
            case 7:
                viewModel = this.writeCommentViewModel;
                if (viewModel != null) {
                    viewModel.cancelComment();
                }
                break;
            default:
        }
    }

    private WriteCommentBoxBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass receives its public views in its own parameter order. Each slot number
        // here must match the slot that mapBindings filled from the binding tags and VIEW_IDS.
        super(bindingComponent, view, 6, (TextView) bindings[3], (ConstraintLayout) bindings[24],
                (LinearLayout) bindings[21], (ConstraintLayout) bindings[20], (FrameLayout) bindings[13],
                (WebView) bindings[22], (Barrier) bindings[19], (ImageView) bindings[2],
                (RelativeLayout) bindings[11], (RelativeLayout) bindings[15], (ImageView) bindings[8],
                (RelativeLayout) bindings[14], (RelativeLayout) bindings[12], (FrameLayout) bindings[25],
                (TouchEventInterceptorLayout) bindings[26], (RecyclerView) bindings[9], (FrameLayout) bindings[23],
                (ConstraintLayout) bindings[18]);
        this.headerText.setTag(null);
        this.overlayFrame.setTag(null);
        this.imageButton.setTag(null);
        this.topPanel.setTag(null);
        this.bottomPanel.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.imageButton2 = (FrameLayout) bindings[1];
        this.imageButton2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[10];
        this.rootLayout.setTag(null);
        this.mboundView17 = (SingleTextBinding) bindings[17];
        // Links the included binding to this one as its container.
        this.setContainedBinding(this.mboundView17);
        this.mboundView9 = (FrameLayout) bindings[16];
        this.mboundView9.setTag(null);
        this.musicCommentBox = (ConstraintLayout) bindings[4];
        this.musicCommentBox.setTag(null);
        this.imageButton22 = (FrameLayout) bindings[5];
        this.imageButton22.setTag(null);
        this.ratingLayout = (LinearLayout) bindings[6];
        this.ratingLayout.setTag(null);
        this.ratingLayout21 = (ImageView) bindings[7];
        this.ratingLayout21.setTag(null);
        this.sendButton.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        this.commentList.setTag(null);
        this.setRootTag(view);
        // The listeners must exist before invalidateAll, whose full rebind attaches them. Each id
        // here is the one clickItem switches on.
        this.mCallback3 = new IndexedClickListener(this, 7);
        this.mCallback1 = new IndexedClickListener(this, 3);
        this.mCallback2 = new IndexedClickListener(this, 4);
        this.mCallback6 = new IndexedClickListener(this, 1);
        this.mCallback4 = new IndexedClickListener(this, 5);
        this.mCallback7 = new IndexedClickListener(this, 2);
        this.mCallback5 = new IndexedClickListener(this, 6);
        this.invalidateAll();
    }
}
