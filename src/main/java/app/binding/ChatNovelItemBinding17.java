/*
 * Binds one reply row of a chat-novel editor to a CreateChatSocialSubCommentItemViewModel: two
 * EditTexts, a label, a tappable area, a progress bar, an image inside a frame that hosts an
 * included layout, and a second icon. Observable members of the view model are registered under
 * local ids 0 to 6. Each change sets a bit in dirtyFlags and requests a rebind, and
 * executeBindings then writes only the values whose bits are set. Text typed into the EditTexts
 * flows back into the view model through two inverse listeners, and taps on the area and the icon
 * reach the presenter through clickItem.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import format.BindingAdapters;
import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatSocialSubCommentItemViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ResourceUtils;
import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import com.dorvoza.readawrite.R;
import imageloader.ImageLoadCallback;

public class ChatNovelItemBinding17 extends EditTextLayoutBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray excludes;

    static {
        // The included layout sits inside the view at index 4 (frameView), and its binding object
        // is stored at slot 9 of the ten-slot array that mapBindings fills.
        includes.setIncludes(4, new String[]{"chat_novel_no_image_oval"}, new int[]{9}, new int[]{R.layout.chat_novel_no_image_oval});
        excludes = null;
    }

    private final LinearLayout rootLayout;
    private final TextView labelView;
    private final RelativeLayout clickArea;
    private final FrameLayout frameView;
    private final EmptyStateBinding3 includedBinding;
    private final ProgressBar progressBar;
    private final ImageView imageView2;
    /**
     * Both listeners forward taps to clickItem, with 1 for clickArea and 2 for imageView2. They
     * are created once here and attached only on a full rebind.
     */
    private final View.OnClickListener firstClickListener;
    private final View.OnClickListener secondClickListener;
    /**
     * Two-way path for editTitle: when its text changes, the text is written into the view model's
     * name field. If there is no view model or no field, the edit is dropped without error.
     * Setting the field fires onChangeTitle, which marks bit 64 for the next pass.
     */
    private InverseBindingListener titleListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String va = BindingAdapters.getText(editTitle);
            CreateChatSocialSubCommentItemViewModel mChoiceHandler = ChatNovelItemBinding17.this.mChoiceHandler;
            ObservableField<String> contentField;
            if (mChoiceHandler != null) {
                contentField = mChoiceHandler.getNameField();
                if (contentField != null) {
                    contentField.set(va);
                }
            }
        }
    };
    /**
     * Same two-way path as titleListener, but from editContent into the description field, which
     * is watched under bit 16.
     */
    private InverseBindingListener bodyListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String va = BindingAdapters.getText(editContent);
            CreateChatSocialSubCommentItemViewModel mChoiceHandler = ChatNovelItemBinding17.this.mChoiceHandler;
            ObservableField<String> contentField;
            if (mChoiceHandler != null) {
                contentField = mChoiceHandler.getDescriptionField();
                if (contentField != null) {
                    contentField.set(va);
                }
            }
        }
    };
    /**
     * Bit map for the pending work. Bits 1, 2, 4, 8, 16, 32 and 64 cover observables 0 to 6. Bit
     * 128 is the presenter, 256 the view model and 512 a full invalidation. Bits 1024/2048 record
     * the title flag as false/true within a pass, and 4096/8192 do the same for the content flag.
     * The value starts with every bit set until the constructor's invalidateAll replaces it with
     * 512.
     */
    private long dirtyFlags = -1L;

    public ChatNovelItemBinding17(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and fills ten slots, which the private constructor
        // casts to the concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, excludes));
    }

    private ChatNovelItemBinding17(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 8, 6 and 3 become the superclass's editTitle, editContent and imageView, which
        // this class reads later. Seven is the number of observable local ids handled in
        // onFieldChange.
        super(bindingComponent, root, 7, (EditText) bindings[8], (EditText) bindings[6], (ImageView) bindings[3]);
        this.editTitle.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelView = (TextView) bindings[1];
        this.labelView.setTag(null);
        this.clickArea = (RelativeLayout) bindings[2];
        this.clickArea.setTag(null);
        this.frameView = (FrameLayout) bindings[4];
        this.frameView.setTag(null);
        this.includedBinding = (EmptyStateBinding3) bindings[9];
        // Registering the included binding ties it to this one, so it is rebound and checked for
        // pending work together with this binding.
        setContainedBinding(this.includedBinding);
        this.progressBar = (ProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.imageView2 = (ImageView) bindings[7];
        this.imageView2.setTag(null);
        this.editContent.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        this.firstClickListener = new IndexedClickListener(this, 1);
        this.secondClickListener = new IndexedClickListener(this, 2);
        // Must run last, after every field above is assigned, because it touches includedBinding
        // and schedules a pass that reads all the views.
        invalidateAll();
    }

    /**
     * Each onChange* method reacts only to fieldId 0, the whole-object change, and returns false
     * for other ids. The bit it sets decides which block of executeBindings runs again.
     */
    private boolean onChangeImageItem(ObservableField<ImageItem> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    private boolean onChangeContentText(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> observableField, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    private boolean onChangeTitleIcon(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    private boolean onChangeContentIcon(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    private boolean onChangeFrame(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    private boolean onChangeLoading(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the first argument of updateRegistration in executeBindings. For
        // example, id 4 is the description field, so a change there sets bit 16.
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitleIcon((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeImageItem((ObservableField) object, fieldId);
            case 3:
                return onChangeContentIcon((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeContentText((ObservableField) object, fieldId);
            case 5:
                return onChangeFrame((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeTitle((ObservableField) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that lifecycle-aware data in the included layout observes the same owner.
        this.includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 sets the presenter and id 135 sets the view model. Any other id is rejected with
        // false so callers know the variable does not belong to this layout.
        if (69 == variableId) {
            setPresenter((ChatNovelSocialPostView) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((CreateChatSocialSubCommentItemViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        // The flags are copied and cleared under the lock. A change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CreateChatSocialSubCommentItemViewModel viewModel = this.mChoiceHandler;
        ImageItem imageItem;
        boolean loading;
        boolean titleVisible;
        boolean clickable;
        boolean contentVisible;
        boolean frameVisible;
        boolean imageVisible;
        String titleText;
        int titleTextRes;
        String labelText;
        int contentTextRes;
        ImageLoadCallback<Drawable> callback;
        String contentText;
        // 895 is 512 + 256 + 127, which means a full invalidation, a new view model, or any of the
        // seven observables. If none of these is set, every value falls to its null/false/0
        // default and none of their blocks below runs.
        if ((895 & dirtyFlags2) != 0) {
            if ((dirtyFlags2 & 772) != 0) {
                ObservableField<ImageItem> imageItemField;
                if (viewModel != null) {
                    callback = viewModel.getImageTarget();
                    imageItemField = viewModel.getSubCommentItems();
                } else {
                    callback = null;
                    imageItemField = null;
                }
                // Each block re-registers its observable under a fixed local id, so a replaced
                // view model moves the listener to the new object. A null source leaves the value
                // at null or false.
                updateRegistration(2, imageItemField);
                if (imageItemField != null) {
                    imageItem = imageItemField.get();
                } else {
                    imageItem = null;
                }
            } else {
                callback = null;
                imageItem = null;
            }
            if ((dirtyFlags2 & 769) != 0) {
                ObservableBoolean loadingField;
                if (viewModel != null) {
                    loadingField = viewModel.getEditableFlag();
                } else {
                    loadingField = null;
                }
                updateRegistration(0, loadingField);
                if (loadingField != null) {
                    loading = loadingField.get();
                } else {
                    loading = false;
                }
            } else {
                loading = false;
            }
            if ((dirtyFlags2 & 770) != 0) {
                ObservableBoolean titleIcon;
                if (viewModel != null) {
                    titleIcon = viewModel.getLoadingFlag();
                } else {
                    titleIcon = null;
                }
                updateRegistration(1, titleIcon);
                if (titleIcon != null) {
                    titleVisible = titleIcon.get();
                } else {
                    titleVisible = false;
                }
                // The branch is recorded as an extra bit for the drawable step. For example, with
                // dirty = 512 and getLoadingFlag() true, bit 2048 is added, which later selects
                // the foreground attribute.
                if ((dirtyFlags2 & 770) != 0) {
                    if (titleVisible) {
                        dirtyFlags2 |= 2048;
                    } else {
                        dirtyFlags2 |= 1024;
                    }
                }
            } else {
                titleVisible = false;
            }
            // 768 is 256 + 512, so these four plain getters are read only when the view model is
            // replaced or everything is invalidated. They are not observables, so changing them
            // later updates nothing.
            if ((dirtyFlags2 & 768) != 0 && viewModel != null) {
                titleTextRes = viewModel.getReplyCount();
                clickable = viewModel.getCanHasImage();
                labelText = viewModel.getKey();
                contentTextRes = viewModel.getLikeCount();
            } else {
                titleTextRes = 0;
                clickable = false;
                labelText = null;
                contentTextRes = 0;
            }
            if ((dirtyFlags2 & 776) != 0) {
                ObservableBoolean contentIcon;
                if (viewModel != null) {
                    contentIcon = viewModel.getUploadingFlag();
                } else {
                    contentIcon = null;
                }
                updateRegistration(3, contentIcon);
                if (contentIcon != null) {
                    contentVisible = contentIcon.get();
                } else {
                    contentVisible = false;
                }
                // Like the title flag: true adds 8192 and false adds 4096. Together with the title
                // bits, this decides which of the two attribute getters run below.
                if ((dirtyFlags2 & 776) != 0) {
                    if (contentVisible) {
                        dirtyFlags2 |= 8192;
                    } else {
                        dirtyFlags2 |= 4096;
                    }
                }
            } else {
                contentVisible = false;
            }
            if ((dirtyFlags2 & 784) != 0) {
                ObservableField<String> contentField;
                if (viewModel != null) {
                    contentField = viewModel.getDescriptionField();
                } else {
                    contentField = null;
                }
                updateRegistration(4, contentField);
                if (contentField != null) {
                    contentText = contentField.get();
                } else {
                    contentText = null;
                }
            } else {
                contentText = null;
            }
            if ((dirtyFlags2 & 800) != 0) {
                ObservableBoolean frameVisibleField;
                if (viewModel != null) {
                    frameVisibleField = viewModel.getSubmittingFlag();
                } else {
                    frameVisibleField = null;
                }
                updateRegistration(5, frameVisibleField);
                if (frameVisibleField != null) {
                    frameVisible = frameVisibleField.get();
                } else {
                    frameVisible = false;
                }
                // The frame and the image swap visibility. A true submitting flag shows frameView
                // and hides imageView.
                imageVisible = !frameVisible;
            } else {
                frameVisible = false;
                imageVisible = false;
            }
            if ((dirtyFlags2 & 832) != 0) {
                ObservableField<String> titleField;
                if (viewModel != null) {
                    titleField = viewModel.getNameField();
                } else {
                    titleField = null;
                }
                updateRegistration(6, titleField);
                if (titleField != null) {
                    titleText = titleField.get();
                } else {
                    titleText = null;
                }
            } else {
                titleText = null;
            }
        } else {
            contentText = null;
            imageItem = null;
            contentVisible = false;
            titleVisible = false;
            callback = null;
            loading = false;
            frameVisible = false;
            imageVisible = false;
            titleText = null;
            titleTextRes = 0;
            clickable = false;
            labelText = null;
            contentTextRes = 0;
        }
        int defaultColor;
        // 10240 = 8192 + 2048, meaning at least one flag was true. For example, title true and
        // content false gives 2048 | 4096, so both attributes are fetched, the title drawable uses
        // the foreground one and the content drawable uses the background one.
        if ((10240 & dirtyFlags2) != 0 && viewModel != null) {
            defaultColor = viewModel.getForegroundAttrRes();
        } else {
            defaultColor = 0;
        }
        int selectedColor;
        if ((5120 & dirtyFlags2) != 0 && viewModel != null) {
            selectedColor = viewModel.getBackgroundAttrRes();
        } else {
            selectedColor = 0;
        }
        Drawable titleDrawable;
        if ((770 & dirtyFlags2) != 0) {
            // With no view model, both attributes stay 0 and that id is passed to
            // ResourceUtils.getDrawable as is.
            titleDrawable = ResourceUtils.getDrawable(getRoot().getContext(), titleVisible ? defaultColor : selectedColor);
        } else {
            titleDrawable = null;
        }
        Drawable contentDrawable;
        if ((776 & dirtyFlags2) != 0) {
            contentDrawable = ResourceUtils.getDrawable(getRoot().getContext(), contentVisible ? defaultColor : selectedColor);
        } else {
            contentDrawable = null;
        }
        if ((dirtyFlags2 & 776) != 0) {
            // The drawable chosen from the uploading flag goes on editTitle. The one chosen from
            // getLoadingFlag is applied to editContent further down.
            BackgroundBindingAdapter.setBackgroundDrawable(this.editTitle, contentDrawable);
        }
        if ((dirtyFlags2 & 768) != 0) {
            // The two numbers are the reply's length limits (name, text), no string ids.
            BindingAdapters.setMaxLength(this.editTitle, titleTextRes);
            BindingAdapters.setText(this.labelView, labelText);
            ViewBindingAdapters.setVisibleIfTrue(this.clickArea, clickable);
            BindingAdapters.setMaxLength(this.editContent, contentTextRes);
        }
        if ((832 & dirtyFlags2) != 0) {
            BindingAdapters.setText(this.editTitle, titleText);
        }
        // Wiring done only on full invalidation: text watchers carrying the inverse listeners,
        // both click listeners, and color filters on the two images. Later passes leave this in
        // place.
        if ((dirtyFlags2 & 512) != 0) {
            BindingAdapters.setTextWatcher(this.editTitle, null, null, null, this.titleListener);
            this.clickArea.setOnClickListener(this.firstClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.imageView2, true);
            this.imageView2.setOnClickListener(this.secondClickListener);
            BindingAdapters.setTextWatcher(this.editContent, null, null, null, this.bodyListener);
            ViewBindingAdapters.applyColorFilterImage(this.imageView, true);
        }
        if ((dirtyFlags2 & 800) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.frameView, frameVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, imageVisible);
        }
        if ((dirtyFlags2 & 769) != 0) {
            // The progress bar follows getEditableFlag, registered as local id 0.
            ViewBindingAdapters.setVisibleIfTrue(this.progressBar, loading);
        }
        if ((dirtyFlags2 & 770) != 0) {
            BackgroundBindingAdapter.setBackgroundDrawable(this.editContent, titleDrawable);
        }
        if ((dirtyFlags2 & 784) != 0) {
            BindingAdapters.setText(this.editContent, contentText);
        }
        if ((dirtyFlags2 & 772) != 0) {
            // The image loads with the view model's callback. Both values are null when there is
            // no view model.
            app.binding.adapters.ImageBindingAdapter.setImage(this.imageView, imageItem, null, null, callback, false, null);
        }
        // The included binding's own pending changes are applied in the same pass, after this
        // binding's views.
        executeBindingsOn(this.includedBinding);
    }

    public void setPresenter(ChatNovelSocialPostView value) {
        this.mItemHandler = value;
        synchronized (this) {
            // No block in executeBindings tests bit 128. clickItem reads mItemHandler at tap time,
            // so the new presenter takes effect on the next tap.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(CreateChatSocialSubCommentItemViewModel value) {
        this.mChoiceHandler = value;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if any local bit is set or if the included binding still has changes
            // to apply.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: only 512 is kept, and since every view mask contains 512,
            // the next pass rewrites all views and recomputes the derived bits.
            this.dirtyFlags = 512;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int position, View view) {
        CreateChatSocialSubCommentItemViewModel choiceHandler;
        // Position 1 comes from clickArea and calls onReplyCharacterClick, and position 2 comes
        // from imageView2 and calls onReplyRemoved. Both pass the current view model, which may be
        // null, and do nothing when no presenter is set.
        switch (position) {
            case 1:
                ChatNovelSocialPostView choiceHandler2 = this.mItemHandler;
                CreateChatSocialSubCommentItemViewModel viewModel = this.mChoiceHandler;
                if (choiceHandler2 != null) {
                    choiceHandler2.onReplyCharacterClick(viewModel);
                    return;
                }
                return;
            case 2:
                ChatNovelSocialPostView choiceHandler3 = this.mItemHandler;
                choiceHandler = this.mChoiceHandler;
                if (choiceHandler3 != null) {
                    choiceHandler3.onReplyRemoved(choiceHandler);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
