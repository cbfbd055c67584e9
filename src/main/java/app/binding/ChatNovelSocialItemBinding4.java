/*
 * Binds one editable social-post row: five text inputs, two images with loading and uploading
 * indicators, highlight backgrounds and three click targets, all fed by a
 * CreateChatNovelSocialPostItemViewModel and a ChatNovelSocialPostView handler. Setting either
 * variable, or any change in a registered view-model observable, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes a snapshot of those bits, re-reads and
 * re-registers only the observables whose bits are set, and writes the results into the views.
 * User edits travel the other way through the inverse listeners, which write the text back into
 * the same view-model fields it is read from. The two included bindings are invalidated, given the
 * lifecycle owner and executed together with this one.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ResourceUtils;
import app.adapters.ViewAdapters;
import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import imageloader.ImageLoadCallback;

/**
 * Extends EditFieldsBinding, which holds the input views, photoView, icon, editViewModel (the
 * handler) and editFormViewModel (the view model); this class assigns and reads them but does not
 * declare them. It implements IndexedClickListener.ClickHandler so that all three click listeners
 * report back into clickItem with their own source id.
 */
public class ChatNovelSocialItemBinding4 extends EditFieldsBinding

implements IndexedClickListener.ClickHandler {

    /**
     * Says which binding slots hold included layouts instead of plain views, so mapBindings builds
     * child bindings for slots 17 and 18.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Left null, so no view is looked up by id alone; every bound view comes from the tag-indexed
     * bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    /**
     * Child binding mapped into slot 18 and included inside mboundView10. executeBindings sets its
     * two flags and then executes it on every pass.
     */
    @NonNull
    private final ToggleImageTextBinding mboundView18;
    @NonNull
    private final FrameLayout mboundView11;
    @NonNull
    private final ProgressBar mboundView12;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final FrameLayout mboundView3;
    /**
     * Child binding mapped into slot 17 and included inside the FrameLayout mboundView3; it is
     * only invalidated, given the lifecycle owner and executed here.
     */
    @NonNull
    private final EmptyStateBinding3 mboundView17;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    private final TextView mboundView8;
    /**
     * Built once in the constructor, but attached to its view only in the full-invalidation pass.
     * The handler is looked up when the click happens, so a later setHandler needs no
     * reattachment.
     */
    @Nullable
    private final View.OnClickListener mCallback120;
    @Nullable
    private final View.OnClickListener mCallback119;
    @Nullable
    private final View.OnClickListener mCallback121;
    /**
     * Slot 0 of the bindings array, the outer layout of the row.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Inverse listener for bodyInput. Whenever the text watcher installed on the first full bind
     * sees an edit, it copies the text into the view model's like count field.
     */
    private InverseBindingListener etBoardtitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The view model is read from the field on each edit, so after setViewModel the edits
            // go to the new model. A null model or a null field drops the edit without error.
            String value = TextViewBindingAdapter.getTextString(bodyInput);
            CreateChatNovelSocialPostItemViewModel viewmodel = editFormViewModel;
            if (viewmodel != null) {

                ObservableField<String> viewModelEditBoardtitleSession = viewmodel.getLikeCountField();
                if (viewModelEditBoardtitleSession != null) {
                    // Setting the field fires bit 2 through the registration in executeBindings,
                    // and the new text is written back to bodyInput.
                    // TextViewBindingAdapter.setText skips text that is unchanged, so this round
                    // trip does not loop.
                    viewModelEditBoardtitleSession.set(value);
                }
            }
        }
    };
    /**
     * Inverse listener for linkInput; it writes into the user name field, the same field
     * executeBindings reads to fill linkInput.
     */
    private InverseBindingListener etBoardsubtitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(linkInput);
            CreateChatNovelSocialPostItemViewModel viewmodel = editFormViewModel;
            if (viewmodel != null) {

                ObservableField<String> viewModelEditBoardSubtitle = viewmodel.getUserNameField();
                if (viewModelEditBoardSubtitle != null) {
                    viewModelEditBoardSubtitle.set(value);
                }
            }
        }
    };
    /**
     * Inverse listener for priceInput; it writes into the content field, which is registered under
     * local id 3.
     */
    private InverseBindingListener etBoardtagandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(priceInput);
            CreateChatNovelSocialPostItemViewModel viewmodel = editFormViewModel;
            if (viewmodel != null) {

                ObservableField<String> viewModelEditBoardTagSession = viewmodel.getContentField();
                if (viewModelEditBoardTagSession != null) {
                    viewModelEditBoardTagSession.set(value);
                }
            }
        }
    };
    /**
     * Inverse listener for tagInput; it writes into the repost count field, which executeBindings
     * reads back as likeCountValueText under local id 11.
     */
    private InverseBindingListener etBoardlinkandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(tagInput);
            CreateChatNovelSocialPostItemViewModel viewmodel = editFormViewModel;
            if (viewmodel != null) {

                ObservableField<String> viewModelEditBoardTagSession = viewmodel.getRepostCountField();
                if (viewModelEditBoardTagSession != null) {
                    viewModelEditBoardTagSession.set(value);
                }
            }
        }
    };
    /**
     * Inverse listener for titleInput; it writes into the user id field, which is registered under
     * local id 13.
     */
    private InverseBindingListener etBoardpriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = TextViewBindingAdapter.getTextString(titleInput);
            CreateChatNovelSocialPostItemViewModel viewmodel = editFormViewModel;
            if (viewmodel != null) {

                ObservableField<String> viewModelEditBoardPriceSession = viewmodel.getUserIdField();
                if (viewModelEditBoardPriceSession != null) {
                    viewModelEditBoardPriceSession.set(value);
                }
            }
        }
    };
    // bits 0-16: observable fields, 17: handler, 18: view model, 19: invalidateAll, higher bits: drawable choices
    private long mDirtyFlags = -1L;

    static {
        // Sized for the same 19 slots that mapBindings receives. Each setIncludes call names the
        // host view index, the slot that receives the child binding and its layout resource: host
        // 3 feeds slot 17 and host 10 feeds slot 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(3, new String[]{"chat_novel_no_image_oval"}, new int[]{17}, new int[]{2131558513});
        sIncludes.setIncludes(10, new String[]{"chat_novel_no_image"}, new int[]{18}, new int[]{2131558512});
        sViewsWithIds = null;
    }

    /**
     * mapBindings walks the inflated root and returns one entry per slot, 0 to 18, which the
     * private constructor then casts to the expected view or binding types.
     */
    public ChatNovelSocialItemBinding4(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 0 to 18 must match the layout's tags exactly; a slot of a different view type fails at
     * the casts below with a ClassCastException.
     */
    private ChatNovelSocialItemBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 17 passed to the base class is the number of observable slots, matching local ids 0
        // to 16 in onFieldChange. Slots 14, 9, 7, 15, 13, 6 and 2 become the base class's
        // bodyInput, photoView, linkInput, priceInput, tagInput, titleInput and icon, in that
        // order.
        super(bindingComponent, root, 17, (EditText) bindings[14], (FixRatioImageView) bindings[9], (EditText) bindings[7], (EditText) bindings[15], (EditText) bindings[13], (EditText) bindings[6], (ImageView) bindings[2]);
        // The tags that mapBindings used to find each view are cleared once the view is held in a
        // field.
        this.bodyInput.setTag(null);
        this.photoView.setTag(null);
        this.linkInput.setTag(null);
        this.priceInput.setTag(null);
        this.tagInput.setTag(null);
        this.titleInput.setTag(null);
        this.icon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView18 = (ToggleImageTextBinding) bindings[18];
        // Registers the included binding as a child of this one, so the parent's lifecycle and
        // rebinds reach it.
        setContainedBinding(this.mboundView18);
        this.mboundView11 = (FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (ProgressBar) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView17 = (EmptyStateBinding3) bindings[17];
        setContainedBinding(this.mboundView17);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // Links the root view to this binding so that the binding can later be found from the
        // view.
        setRootTag(root);
        // The index given to each listener is the sourceId that clickItem switches on. 2 is the
        // action click on mboundView8, 3 is the edit click on photoView, and 1 is the card click
        // on mboundView1.
        this.mCallback120 = new IndexedClickListener(this, 2);
        this.mCallback119 = new IndexedClickListener(this, 3);
        this.mCallback121 = new IndexedClickListener(this, 1);
        // Sets only bit 19, which every mask in executeBindings contains, so the first pass binds
        // everything and also runs the one-time listener setup.
        invalidateAll();
    }

    /**
     * Every onChange method below follows one rule: the local field id n that updateRegistration
     * used maps to dirty bit n. Here id 2 maps to bit 2, whose value is 4. ObservableField and
     * ObservableBoolean report set() with field id 0. Any other id returns false, so no rebind is
     * asked for.
     */
    private boolean onChangeLikeCountField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 7. The content image and its load listener are read again together, and only
     * photoView's image call runs again.
     */
    private boolean onChangeContentImageState(ObservableField<ImageItem> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 7 is owned by the content image state. It triggers a reload of photoView.
                this.mDirtyFlags |= 128;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 3, value 8, which refreshes only priceInput's text.
     */
    private boolean onChangeContentField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 0, value 1. It drives only the text of mboundView16.
     */
    private boolean onChangeContentLengthField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 10, value 1024. Besides the flag itself, this bit makes executeBindings choose
     * between the card drawable bits 21 and 20.
     */
    private boolean onChangeCardHighlighted(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 9, value 512. A change here decides between the action and content background
     * resources for priceInput.
     */
    private boolean onChangeContentFieldHighlighted(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 15, value 32768. It selects whether photoView gets the footer drawable as its
     * background.
     */
    private boolean onChangeContentImageHighlighted(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 16, value 65536. It selects titleInput's background the same way that id 9 does for
     * priceInput.
     */
    private boolean onChangeUserIdFieldHighlighted(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 8, value 256. It toggles photoView between visible and invisible and mboundView10
     * between shown and hidden.
     */
    private boolean onChangeContentLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 1, value 2. It swaps the visibility of mboundView3 and icon.
     */
    private boolean onChangeImageLoading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 12, value 4096. It swaps mboundView11 and the progress bar mboundView12.
     */
    private boolean onChangeContentImageUploading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 4, value 16. It swaps mboundView4 and the progress bar mboundView5.
     */
    private boolean onChangeUserImageUploading(ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 11, value 2048. It refreshes tagInput's text from the repost count field.
     */
    private boolean onChangeLikeCountFieldValue(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 5, value 32. It refreshes linkInput's text.
     */
    private boolean onChangeUserNameField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 13, value 8192. It refreshes titleInput's text.
     */
    private boolean onChangeUserIdField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 14, value 16384. The user image and its listener are read again together for icon.
     */
    private boolean onChangeUserImageState(ObservableField<ImageItem> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Local id 6, value 64. It refreshes mboundView8's text.
     */
    private boolean onChangePostTimeField(ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Dispatches on the local id given to updateRegistration. The casts assume each slot only ever
     * holds the observable type registered for it in executeBindings. Unknown ids return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeContentLengthField((ObservableField) object, fieldId);
            case 1:
                return onChangeImageLoading((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeLikeCountField((ObservableField) object, fieldId);
            case 3:
                return onChangeContentField((ObservableField) object, fieldId);
            case 4:
                return onChangeUserImageUploading((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeUserNameField((ObservableField) object, fieldId);
            case 6:
                return onChangePostTimeField((ObservableField) object, fieldId);
            case 7:
                return onChangeContentImageState((ObservableField) object, fieldId);
            case 8:
                return onChangeContentLoading((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeContentFieldHighlighted((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeCardHighlighted((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeLikeCountFieldValue((ObservableField) object, fieldId);
            case 12:
                return onChangeContentImageUploading((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeUserIdField((ObservableField) object, fieldId);
            case 14:
                return onChangeUserImageState((ObservableField) object, fieldId);
            case 15:
                return onChangeContentImageHighlighted((ObservableBoolean) object, fieldId);
            case 16:
                return onChangeUserIdFieldHighlighted((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Forwards the owner to both included bindings so that they observe with the same lifecycle as
     * this row.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView17.setLifecycleOwner(lifecycleOwner);
        this.mboundView18.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Variable id 69 routes to setHandler and 135 to setViewModel. Any other id returns false to
     * tell the caller this layout has no such variable. A value of the wrong type throws at the
     * cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setHandler((ChatNovelSocialPostView) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((CreateChatNovelSocialPostItemViewModel) variable);
        }
        return true;
    }

    /**
     * Computes every value first and then writes to the views, each step guarded by the dirty bits
     * it depends on.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the bits and clears them under the lock, so a change that arrives during this pass
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once, so the whole pass works with one consistent pair, even if
        // a setter runs on another thread meanwhile.
        ChatNovelSocialPostView handler = this.editViewModel;
        CreateChatNovelSocialPostItemViewModel viewmodel = this.editFormViewModel;
        boolean contentImageVisible;
        boolean contentLoading;
        boolean contentFieldHighlighted;
        boolean contentImageUploading;
        boolean contentImageNotUploading;
        boolean contentImageHighlighted;
        boolean userIdFieldHighlighted;
        String likeCountText;
        ImageLoadCallback<Drawable> userImageListener;
        ImageItem userImage;
        boolean cardHighlighted;
        boolean imageLoading;
        boolean imageNotLoading;
        ImageItem contentImage;
        boolean userImageNotUploading;
        ImageLoadCallback<Drawable> contentImageListener;
        boolean userImageUploading;
        String userNameText;
        int userIdMaxLength;
        String contentText;
        int userNameMaxLength;
        String contentLengthText;
        int contentMaxLength;
        String postTimeText;
        boolean createMessage;
        String likeCountValueText;
        String userIdText;
        // The mask covers bits 0 to 16, 18 and 19 but not 17. When setHandler alone changed
        // things, this block is skipped, every value keeps its default, and only the 0xa0000 step
        // below, the focus listeners, runs.
        if ((dirtyFlags & 0xdffffL) != 0L) {
            // Bits 18 and 19 mean a new view model or a full invalidation. Only then are the model
            // and the three counts read, because they are plain getters with no observable to
            // signal a change.
            if ((dirtyFlags & 0xc0000L) != 0L) {
                ChatNovelSocialItemModel socialItemModel;
                if (viewmodel != null) {
                    socialItemModel = viewmodel.getModel();
                    contentMaxLength = viewmodel.getLikeCount();
                    userNameMaxLength = viewmodel.getRepostCount();
                    userIdMaxLength = viewmodel.getCommentCount();
                } else {
                    socialItemModel = null;
                    contentMaxLength = 0;
                    userNameMaxLength = 0;
                    userIdMaxLength = 0;
                }
                // A null model, or a null view model, gives false, so mboundView18's first flag is
                // cleared.
                createMessage = socialItemModel != null ? socialItemModel.isCreateMessage() : false;
            } else {
                createMessage = false;
                contentMaxLength = 0;
                userNameMaxLength = 0;
                userIdMaxLength = 0;
            }
            // Each mask from here on is one observable's own bit plus bits 18 and 19. For example,
            // 0xc0001 runs for a content length change, a new view model or invalidateAll, but not
            // for a change in the user name.
            if ((dirtyFlags & 0xc0001L) != 0L) {
                ObservableField<String> contentLengthField = viewmodel != null ? viewmodel.getContentLengthField() : null;
                // Re-registering with the current object moves the listener for slot 0 to it. With
                // a null view model, null is registered and the old field stops notifying this
                // binding.
                updateRegistration(0, contentLengthField);
                contentLengthText = contentLengthField != null ? contentLengthField.get() : null;
            } else {
                contentLengthText = null;
            }
            if ((dirtyFlags & 0xc0002L) != 0L) {
                // The loading flag defaults to false when the observable is missing, so
                // mboundView3 is hidden and icon is shown.
                ObservableBoolean imageLoadingObservable = viewmodel != null ? viewmodel.isImageLoading() : null;
                updateRegistration(1, imageLoadingObservable);
                imageLoading = imageLoadingObservable != null ? imageLoadingObservable.get() : false;
                // The negation is kept as its own value because mboundView3 and icon receive
                // opposite visibilities from the same flag.
                imageNotLoading = !imageLoading;
            } else {
                imageLoading = false;
                imageNotLoading = false;
            }
            if ((dirtyFlags & 0xc0004L) != 0L) {
                ObservableField<String> likeCountField = viewmodel != null ? viewmodel.getLikeCountField() : null;
                updateRegistration(2, likeCountField);
                likeCountText = likeCountField != null ? likeCountField.get() : null;
            } else {
                likeCountText = null;
            }
            if ((dirtyFlags & 0xc0008L) != 0L) {
                ObservableField<String> contentField = viewmodel != null ? viewmodel.getContentField() : null;
                updateRegistration(3, contentField);
                contentText = contentField != null ? contentField.get() : null;
            } else {
                contentText = null;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                // The value from isFollowing is stored as userImageUploading and, negated, drives
                // mboundView4 against the progress bar mboundView5.
                ObservableBoolean userImageUploadingObservable = viewmodel != null ? viewmodel.isFollowing() : null;
                updateRegistration(4, userImageUploadingObservable);
                userImageUploading = userImageUploadingObservable != null ? userImageUploadingObservable.get() : false;
                userImageNotUploading = !userImageUploading;
            } else {
                userImageUploading = false;
                userImageNotUploading = false;
            }
            if ((dirtyFlags & 0xc0020L) != 0L) {
                ObservableField<String> userNameField = viewmodel != null ? viewmodel.getUserNameField() : null;
                updateRegistration(5, userNameField);
                userNameText = userNameField != null ? userNameField.get() : null;
            } else {
                userNameText = null;
            }
            // Unlike the text fields, the listener is fetched alongside the observable, so both
            // are passed together to icon's image call below.
            if ((dirtyFlags & 0xc4000L) != 0L) {
                ObservableField<ImageItem> userImageState;
                if (viewmodel != null) {
                    userImageListener = viewmodel.getUserImageListener();
                    userImageState = viewmodel.getImageState();
                } else {
                    userImageState = null;
                    userImageListener = null;
                }
                updateRegistration(14, userImageState);
                userImage = userImageState != null ? userImageState.get() : null;
            } else {
                userImage = null;
                userImageListener = null;
            }
            if ((dirtyFlags & 0xc0040L) != 0L) {
                ObservableField<String> postTimeField = viewmodel != null ? viewmodel.getPostTimeField() : null;
                updateRegistration(6, postTimeField);
                postTimeText = postTimeField != null ? postTimeField.get() : null;
            } else {
                postTimeText = null;
            }
            // Bit 7 also brings a fresh contentImageListener, so the image and its callback always
            // come from the same view model.
            if ((dirtyFlags & 0xc0080L) != 0L) {
                ObservableField<ImageItem> contentImageState;
                if (viewmodel != null) {
                    contentImageState = viewmodel.getContentImageState();
                    contentImageListener = viewmodel.getContentImageListener();
                } else {
                    contentImageState = null;
                    contentImageListener = null;
                }
                updateRegistration(7, contentImageState);
                contentImage = contentImageState != null ? contentImageState.get() : null;
            } else {
                contentImage = null;
                contentImageListener = null;
            }
            if ((dirtyFlags & 0xc0100L) != 0L) {
                ObservableBoolean contentLoadingObservable = viewmodel != null ? viewmodel.isContentImageLoading() : null;
                updateRegistration(8, contentLoadingObservable);
                contentLoading = contentLoadingObservable != null ? contentLoadingObservable.get() : false;
                // When content is loading, photoView is made invisible but keeps its space, while
                // mboundView10 is shown.
                contentImageVisible = !contentLoading;
            } else {
                contentLoading = false;
                contentImageVisible = false;
            }
            // Local bits 26 and 27 are added only to this snapshot and never stored. They pick
            // which background resource is looked up further down.
            long contentFieldHighlightFlags = dirtyFlags & 0xc0200L;
            if (contentFieldHighlightFlags != 0L) {
                ObservableBoolean contentFieldHighlightedObservable = viewmodel != null ? viewmodel.isMuted() : null;
                updateRegistration(9, contentFieldHighlightedObservable);
                contentFieldHighlighted = contentFieldHighlightedObservable != null ? contentFieldHighlightedObservable.get() : false;
                if (contentFieldHighlightFlags != 0L) {
                    // For example, isMuted true adds bit 27 (0x8000000), which falls in the
                    // 0x8800000 check, so getActionResId supplies priceInput's background. False
                    // adds bit 26, and getContentResId is used instead.
                    dirtyFlags |= contentFieldHighlighted ? 134217728L : 67108864L;
                }
            } else {
                contentFieldHighlighted = false;
            }
            // For example, isReposted true adds bit 21, which loads the getTitleResId drawable for
            // mboundView1. False adds bit 20, no drawable is loaded and the card background is set
            // to null.
            long cardHighlightFlags = dirtyFlags & 0xc0400L;
            if (cardHighlightFlags != 0L) {
                ObservableBoolean cardHighlightedObservable = viewmodel != null ? viewmodel.isReposted() : null;
                updateRegistration(10, cardHighlightedObservable);
                cardHighlighted = cardHighlightedObservable != null ? cardHighlightedObservable.get() : false;
                if (cardHighlightFlags != 0L) {
                    if (cardHighlighted) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                cardHighlighted = false;
            }
            if ((dirtyFlags & 0xc0800L) != 0L) {
                ObservableField<String> likeCountFieldValue = viewmodel != null ? viewmodel.getRepostCountField() : null;
                updateRegistration(11, likeCountFieldValue);
                likeCountValueText = likeCountFieldValue != null ? likeCountFieldValue.get() : null;
            } else {
                likeCountValueText = null;
            }
            if ((dirtyFlags & 0xc1000L) != 0L) {
                ObservableBoolean contentImageUploadingObservable = viewmodel != null ? viewmodel.isLiked() : null;
                updateRegistration(12, contentImageUploadingObservable);
                contentImageUploading = contentImageUploadingObservable != null ? contentImageUploadingObservable.get() : false;
                contentImageNotUploading = !contentImageUploading;
            } else {
                contentImageUploading = false;
                contentImageNotUploading = false;
            }
            if ((dirtyFlags & 0xc2000L) != 0L) {
                ObservableField<String> userIdField = viewmodel != null ? viewmodel.getUserIdField() : null;
                updateRegistration(13, userIdField);
                userIdText = userIdField != null ? userIdField.get() : null;
            } else {
                userIdText = null;
            }
            // isBlocked true adds bit 25, which loads the getFooterResId drawable for photoView's
            // background. False adds bit 24, and the background is cleared later in this pass.
            long contentImageHighlightFlags = dirtyFlags & 0xc8000L;
            if (contentImageHighlightFlags != 0L) {
                ObservableBoolean contentImageHighlightedObservable = viewmodel != null ? viewmodel.isBlocked() : null;
                updateRegistration(15, contentImageHighlightedObservable);
                contentImageHighlighted = contentImageHighlightedObservable != null ? contentImageHighlightedObservable.get() : false;
                if (contentImageHighlightFlags != 0L) {
                    dirtyFlags |= contentImageHighlighted ? 33554432L : 16777216L;
                }
            } else {
                contentImageHighlighted = false;
            }
            // isCommentable drives titleInput's background: true adds bit 23, so the action
            // resource is used, and false adds bit 22, so the content resource is used.
            long userIdFieldHighlightFlags = dirtyFlags & 0xd0000L;
            if (userIdFieldHighlightFlags != 0L) {
                ObservableBoolean userIdFieldHighlightedObservable = viewmodel != null ? viewmodel.isCommentable() : null;
                updateRegistration(16, userIdFieldHighlightedObservable);
                userIdFieldHighlighted = userIdFieldHighlightedObservable != null ? userIdFieldHighlightedObservable.get() : false;
                if (userIdFieldHighlightFlags != 0L) {
                    dirtyFlags |= userIdFieldHighlighted ? 8388608L : 4194304L;
                }
            } else {
                userIdFieldHighlighted = false;
            }
        } else {
            // Reached only when the handler bit, or no bit at all, is set. The defaults are never
            // written to views, because every write below is guarded by a mask this path cannot
            // hit.
            cardHighlighted = false;
            userIdFieldHighlighted = false;
            likeCountText = null;
            contentImage = null;
            contentText = null;
            userNameMaxLength = 0;
            contentImageListener = null;
            contentLengthText = null;
            contentMaxLength = 0;
            userNameText = null;
            postTimeText = null;
            imageLoading = false;
            userImageUploading = false;
            userImageNotUploading = false;
            userIdMaxLength = 0;
            imageNotLoading = false;
            contentLoading = false;
            contentImageVisible = false;
            contentFieldHighlighted = false;
            createMessage = false;
            contentImageUploading = false;
            likeCountValueText = null;
            userIdText = null;
            contentImageNotUploading = false;
            contentImageHighlighted = false;
            userImage = null;
            userImageListener = null;
        }
        Drawable cardHighlightDrawable;
        // The drawable is resolved only when the card is highlighted, so a card that is not
        // highlighted does no resource lookup.
        if ((dirtyFlags & 0x200000L) != 0L) {
            int cardHighlightBackgroundRes = viewmodel != null ? viewmodel.getTitleResId() : 0;
            cardHighlightDrawable = ResourceUtils.getDrawable(getRoot().getContext(), cardHighlightBackgroundRes);
        } else {
            cardHighlightDrawable = null;
        }
        Drawable contentImageHighlightDrawable;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            int contentImageHighlightBackgroundRes = viewmodel != null ? viewmodel.getFooterResId() : 0;
            contentImageHighlightDrawable = ResourceUtils.getDrawable(getRoot().getContext(), contentImageHighlightBackgroundRes);
        } else {
            contentImageHighlightDrawable = null;
        }
        int highlightBackgroundRes;
        // The highlight resource is fetched once if either field needs it: bit 23 for titleInput
        // or bit 27 for priceInput. Both fields then share the same int. It stays 0 without a view
        // model.
        if ((dirtyFlags & 0x8800000L) != 0L && viewmodel != null) {
            highlightBackgroundRes = viewmodel.getActionResId();
        } else {
            highlightBackgroundRes = 0;
        }
        int normalBackgroundRes;
        // Likewise for the normal resource, under bit 22 or bit 26. When one field is highlighted
        // and the other is not, both resources are fetched.
        if ((dirtyFlags & 0x4400000L) != 0L && viewmodel != null) {
            normalBackgroundRes = viewmodel.getContentResId();
        } else {
            normalBackgroundRes = 0;
        }
        long cardDirtyFlags = dirtyFlags & 0xc0400L;
        // Null unless the card bits were dirty and the card is highlighted. When dirty but not
        // highlighted, the null is written to mboundView1 and clears its background.
        Drawable cardBackground = cardDirtyFlags != 0L ? !cardHighlighted ? null : cardHighlightDrawable : null;
        long userIdFieldDirtyFlags = dirtyFlags & 0xd0000L;
        Drawable userIdFieldBackground;
        if (userIdFieldDirtyFlags != 0L) {
            // For example, userIdFieldHighlighted true resolves highlightBackgroundRes, which was
            // filled because bit 23 was added above.
            int backgroundRes = userIdFieldHighlighted ? highlightBackgroundRes : normalBackgroundRes;
            userIdFieldBackground = ResourceUtils.getDrawable(getRoot().getContext(), backgroundRes);
        } else {
            userIdFieldBackground = null;
        }
        long contentImageDirtyFlags = dirtyFlags & 0xc8000L;
        // Keeps the footer drawable only when photoView's highlight is both dirty and true. The
        // null then written clears photoView's background.
        if (contentImageDirtyFlags == 0L || !contentImageHighlighted) {
            contentImageHighlightDrawable = null;
        }
        long contentFieldDirtyFlags = dirtyFlags & 0xc0200L;
        Drawable contentFieldBackground;
        if (contentFieldDirtyFlags != 0L) {
            // Mirrors the titleInput choice for priceInput, but is driven by the content field
            // highlight bits 26 and 27.
            int backgroundRes = !contentFieldHighlighted ? normalBackgroundRes : highlightBackgroundRes;
            contentFieldBackground = ResourceUtils.getDrawable(getRoot().getContext(), backgroundRes);
        } else {
            contentFieldBackground = null;
        }
        // Text writes follow their own observable bit plus bits 18 and 19, so an edit in one field
        // does not rewrite the others.
        if ((dirtyFlags & 0xc0004L) != 0L) {
            TextViewBindingAdapter.setText(bodyInput, likeCountText);
        }
        // Runs on a handler change or a full invalidation, so a replaced handler reaches both
        // bodyInput and tagInput.
        if ((dirtyFlags & 0xa0000L) != 0L) {
            ImageBindingAdapter.setFocusLostListener(bodyInput, handler);
            ImageBindingAdapter.setFocusLostListener(tagInput, handler);
        }
        // Bit 19 alone: the watchers, click listeners and outline clipping are installed once, on
        // the first bind and after any invalidateAll, and not on every view model change.
        if ((dirtyFlags & 0x80000L) != 0L) {
            // Each watcher pushes user edits back into the view model through the inverse
            // listeners defined above. Their pairing is bodyInput to the like count field,
            // linkInput to the user name field, priceInput to the content field,
            // tagInput to the like count value field, and titleInput to the user id field.
            TextViewBindingAdapter.setTextWatcher(bodyInput, null, null, null, this.etBoardtitleandroidTextAttrChanged);
            // Clipping photoView, mboundView4 and icon to their outlines is a fixed setting, so it
            // is applied only in this pass.
            ViewAdapters.setClipToOutline(photoView, true);
            photoView.setOnClickListener(this.mCallback119);
            TextViewBindingAdapter.setTextWatcher(linkInput, null, null, null, this.etBoardsubtitleandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(priceInput, null, null, null, this.etBoardtagandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(tagInput, null, null, null, this.etBoardlinkandroidTextAttrChanged);
            this.mboundView1.setOnClickListener(this.mCallback121);
            // The included toggle's second flag is a constant false, so it is set only once.
            mboundView18.setFlagB(false);
            ViewAdapters.setClipToOutline(mboundView4, true);
            mboundView8.setOnClickListener(this.mCallback120);
            TextViewBindingAdapter.setTextWatcher(titleInput, null, null, null, this.etBoardpriceandroidTextAttrChanged);
            ViewAdapters.setClipToOutline(icon, true);
        }
        // The background is written only when the content image highlight bits were dirty, using
        // the value prepared above.
        if (contentImageDirtyFlags != 0L) {
            ViewBindingAdapter.setBackground(photoView, contentImageHighlightDrawable);
        }
        if ((dirtyFlags & 0xc0100L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(photoView, contentImageVisible);
            ViewAdapters.setVisible(mboundView10, contentLoading);
        }
        if ((dirtyFlags & 0xc0080L) != 0L) {
            // Passes the image with its listener from the same view model. The null arguments and
            // false are fixed options for ImageBindingAdapter.setImage.
            ImageBindingAdapter.setImage(photoView, contentImage, null, null, contentImageListener, false, null);
        }
        // Length limits come from getRepostCount, getLikeCount and getCommentCount, and
        // createMessage feeds the included toggle. They change only with a new view model or a
        // full invalidation, because none of them is observable.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            TextViewBindingAdapter.setMaxLength(linkInput, userNameMaxLength);
            TextViewBindingAdapter.setMaxLength(priceInput, contentMaxLength);
            mboundView18.setFlagA(createMessage);
            TextViewBindingAdapter.setMaxLength(titleInput, userIdMaxLength);
        }
        if ((dirtyFlags & 0xc0020L) != 0L) {
            TextViewBindingAdapter.setText(linkInput, userNameText);
        }
        if (contentFieldDirtyFlags != 0L) {
            ViewBindingAdapter.setBackground(priceInput, contentFieldBackground);
        }
        if ((dirtyFlags & 0xc0008L) != 0L) {
            TextViewBindingAdapter.setText(priceInput, contentText);
        }
        // tagInput shows the repost count field, the same field its inverse listener writes.
        if ((0xc0800L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(tagInput, likeCountValueText);
        }
        // Uses the card drawable decided above; a null here removes the card's background.
        if (cardDirtyFlags != 0L) {
            ViewBindingAdapter.setBackground(mboundView1, cardBackground);
        }
        // The two views always receive opposite values from the isLiked observable when the bit is
        // dirty.
        if ((0xc1000L & dirtyFlags) != 0L) {
            ViewAdapters.setVisible(mboundView11, contentImageNotUploading);
            ViewAdapters.setVisible(mboundView12, contentImageUploading);
        }
        if ((dirtyFlags & 0xc0001L) != 0L) {
            TextViewBindingAdapter.setText(mboundView16, contentLengthText);
        }
        // imageLoading shows mboundView3, the view that hosts the included empty-state layout, and
        // hides icon; otherwise the reverse.
        if ((dirtyFlags & 0xc0002L) != 0L) {
            ViewAdapters.setVisible(mboundView3, imageLoading);
            ViewAdapters.setVisible(icon, imageNotLoading);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            ViewAdapters.setVisible(mboundView4, userImageNotUploading);
            ViewAdapters.setVisible(mboundView5, userImageUploading);
        }
        if ((dirtyFlags & 0xc0040L) != 0L) {
            TextViewBindingAdapter.setText(mboundView8, postTimeText);
        }
        // titleInput's background was resolved from the action or content resource, depending on
        // isCommentable.
        if (userIdFieldDirtyFlags != 0L) {
            ViewBindingAdapter.setBackground(titleInput, userIdFieldBackground);
        }
        if ((0xc2000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(titleInput, userIdText);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            // Reloads icon only when the user image state, the view model or a full invalidation
            // changed, using the listener fetched together with it.
            ImageBindingAdapter.setImage(icon, userImage, null, null, userImageListener, false, null);
        }
        // The included bindings are flushed on every pass, so their own pending changes apply with
        // the parent's.
        ViewDataBinding.executeBindingsOn(mboundView17);
        ViewDataBinding.executeBindingsOn(mboundView18);
    }

    /**
     * Pending if this binding has any dirty bit or either included binding has pending work. Only
     * this binding's own check needs the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mboundView17.hasPendingBindings()) {
            return true;
        }
        if (this.mboundView18.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The handler is stored before bit 17 is set, so the pass that follows sees the new value.
     * Only the focus listeners depend on this bit; clicks read the handler at click time.
     */
    public void setHandler(@Nullable ChatNovelSocialPostView handler) {
        this.editViewModel = handler;
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        // Tells observers of this binding that variable 69 changed, then schedules a rebind.
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Assigns bit 19 instead of adding it, which drops any other pending bits. That is harmless,
     * because every mask in executeBindings includes bit 19.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 524288;
        }
        // The children are invalidated too, so a full rebind covers the included layouts.
        this.mboundView17.invalidateAll();
        this.mboundView18.invalidateAll();
        requestRebind();
    }

    /**
     * The view model is stored before bit 18 is set. In the next pass every guarded block runs
     * again, so each observable is re-registered against the new model.
     */
    public void setViewModel(@Nullable CreateChatNovelSocialPostItemViewModel viewModel) {
        this.editFormViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Source id 1 calls onAddCharacterClick, 2 calls onTimeClick and 3 calls onContentImageClick.
     * Each is given the current view model, which may be null. Unknown ids do nothing.
     */
    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        if (sourceId == 1) {
            ChatNovelSocialPostView viewModel = this.editViewModel;
            CreateChatNovelSocialPostItemViewModel viewmodel = this.editFormViewModel;
            // With no handler set, the click is dropped.
            if (viewModel != null) {
                viewModel.onAddCharacterClick(viewmodel);
            }
        } else if (sourceId == 2) {
            ChatNovelSocialPostView viewModel2 = this.editViewModel;
            CreateChatNovelSocialPostItemViewModel viewmodel2 = this.editFormViewModel;
            if (viewModel2 != null) {
                viewModel2.onTimeClick(viewmodel2);
            }
        } else if (sourceId == 3) {
            ChatNovelSocialPostView viewModel3 = this.editViewModel;
            CreateChatNovelSocialPostItemViewModel viewmodel3 = this.editFormViewModel;
            if (viewModel3 != null) {
                viewModel3.onContentImageClick(viewmodel3);
            }
        }
    }
}
