/*
 * Binds a CreateChatNovelSocialPostItemViewModel and a ChatNovelSocialPostView presenter to a post
 * editor item. Six EditTexts are two-way bound to ObservableField<String> fields; the rest covers
 * background, visibility, progress, image and click wiring. Model-to-view, executeBindings reads
 * only the fields whose dirty bits are set and writes them to the inputs, loaders and image views.
 * View-to-model, the inverse listeners, installed as text watchers on a full invalidate, copy each
 * edit back into its field. Clicks pass through IndexedClickListener into clickItem, which calls
 * the presenter by index. Two included layouts get lifecycle, invalidation and execution passed
 * down from this binding.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;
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

import app.chatnovel.social.ChatNovelSocialPostView;
import app.chatnovel.social.CreateChatNovelSocialPostItemViewModel;
import app.model3.ImageItem;
import format.BindingAdapters;
import app.binding.adapters.ResourceUtils;
import app.adapters.ViewAdapters;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialItemModel;
import com.dorvoza.readawrite.ui.view.FixRatioImageView;
import imageloader.ImageLoadCallback;

/**
 * Data binding for a chat novel social post item with editable fields.
 */
public class ChatNovelSocialItemBinding3 extends EditTextItemBinding implements IndexedClickListener.ClickHandler {

    /**
     * 21 binding slots. Slot 3 hosts chat_novel_no_image_oval, with its binding at index 19; slot
     * 12 hosts chat_novel_no_image, with its binding at index 20.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(21);
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts.setIncludes(3, new String[] {"chat_novel_no_image_oval"},
            new int[] {19},
            new int[] {2131558513});
        includedLayouts.setIncludes(12, new String[] {"chat_novel_no_image"},
            new int[] {20},
            new int[] {2131558512});
        // No view is located by id alone, so mapBindings receives a null id map.
        viewsWithIds = null;
    }
    // Inverse Binding Event Handlers
    private InverseBindingListener input1Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs after each edit of input1 and copies the text into userIdField. The model and
            // field are read at the time of the edit, and if either is null the edit is not
            // stored.
            String userId = TextViewBindingAdapter.getTextString(input1);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                ObservableField<String> userIdField = itemModel.getUserIdField();
                if (userIdField != null) {
                    userIdField.set(userId);
                }
            }
        }
    };
    /**
     * Copies text from input2 into the like count field; skipped when model or field is null.
     */
    private InverseBindingListener input2Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String likeCount = TextViewBindingAdapter.getTextString(input2);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                ObservableField<String> likeCountField = itemModel.getLikeCountField();
                if (likeCountField != null) {
                    likeCountField.set(likeCount);
                }
            }
        }
    };
    /**
     * Copies text from input3 into the user name field; skipped when model or field is null.
     */
    private InverseBindingListener input3Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String userName = TextViewBindingAdapter.getTextString(input3);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                ObservableField<String> userNameField = itemModel.getUserNameField();
                if (userNameField != null) {
                    userNameField.set(userName);
                }
            }
        }
    };
    /**
     * Copies text from input4 into the content field; skipped when model or field is null.
     */
    private InverseBindingListener input4Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String content = TextViewBindingAdapter.getTextString(input4);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                ObservableField<String> contentField = itemModel.getContentField();
                if (contentField != null) {
                    contentField.set(content);
                }
            }
        }
    };
    /**
     * Copies text from input5 into the like count value field; skipped when model or field is
     * null.
     */
    private InverseBindingListener input5Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String likeCountValue = TextViewBindingAdapter.getTextString(input5);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                // The text goes to getRepostCountField, the same field executeBindings reads
                // through slot 11 to fill input5.
                ObservableField<String> likeCountFieldValue = itemModel.getRepostCountField();
                if (likeCountFieldValue != null) {
                    likeCountFieldValue.set(likeCountValue);
                }
            }
        }
    };
    /**
     * Copies text from input6 into the reply-to id field; skipped
     * when model or field is null.
     */
    private InverseBindingListener input6Listener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String replyTo = TextViewBindingAdapter.getTextString(input6);
            CreateChatNovelSocialPostItemViewModel itemModel = mModel;
            if (itemModel != null) {
                ObservableField<String> replyToIdField = itemModel.getReplyToIdField();
                if (replyToIdField != null) {
                    replyToIdField.set(replyTo);
                }
            }
        }
    };
    /**
     * Bits 0–15 follow the observable slots in onFieldChange, 0x10000 is the presenter, 0x20000
     * the model and 0x40000 a full invalidate. Bits 0x80000 to 0x400000 are only ever added to the
     * local copy inside executeBindings. The field starts at -1 until the constructor's
     * invalidateAll sets it to 0x40000.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final FrameLayout mboundView12;
    /**
     * Binding of the chat_novel_no_image include in slot 12. It receives setFlagA and setFlagB,
     * plus the lifecycle owner, invalidation and execution.
     */
    @NonNull
    private final ToggleImageTextBinding mboundView20;
    @NonNull
    private final FrameLayout mboundView13;
    @NonNull
    private final ProgressBar mboundView14;
    @NonNull
    private final FrameLayout mboundView15;
    @NonNull
    private final FrameLayout mboundView3;
    /**
     * Binding of the chat_novel_no_image_oval include in slot 3; it only receives the lifecycle
     * owner, invalidation and execution.
     */
    @NonNull
    private final EmptyStateBinding3 mboundView19;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final ProgressBar mboundView5;
    @NonNull
    private final TextView mboundView8;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each listener carries the index that clickItem switches on: 1 is attached to mboundView1, 2
     * to mboundView8, 3 to image and 4 to mboundView15.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public ChatNovelSocialItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 21-slot array from root, including the two include bindings at 19
        // and 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 3, likeCountField. A whole-value change (fieldId 0) sets 0x8, which refreshes input2's
     * text; other property ids return false. The handlers below share this pattern and differ only
     * in the bit they set.
     */
    private boolean onChangeTitleObservable(ObservableField<String> TitleObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, contentImageState: bit 0x100 reloads the image view together with its content-image
     * listener.
     */
    private boolean onChangeImageObservable(ObservableField<ImageItem> ImageObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, contentField: bit 0x10 rewrites input4's text.
     */
    private boolean onChangeStatusObservable(ObservableField<String> StatusObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, contentLengthField: bit 0x2 rewrites mboundView10's text.
     */
    private boolean onChangeNameObservable(ObservableField<String> NameObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, isMuted: bit 0x400 recomputes input4's background.
     */
    private boolean onChangeFollowingFlag(ObservableBoolean FollowingFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, isCommentable: bit 0x8000 recomputes input1's background.
     */
    private boolean onChangeLikedFlag(ObservableBoolean LikedFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, isBlocked: bit 0x200 switches between the image view and the mboundView12 frame.
     */
    private boolean onChangeVisibleFlag(ObservableBoolean VisibleFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, isReposted: bit 0x4 switches between the mboundView3 frame and clearIcon.
     */
    private boolean onChangeEnabledFlag(ObservableBoolean EnabledFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, isContentImageLoading: bit 0x1000 switches between mboundView13 and the
     * mboundView14 progress bar.
     */
    private boolean onChangeBadgeFlag(ObservableBoolean BadgeFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, isImageLoading: bit 0x20 switches between mboundView4 and the mboundView5 progress
     * bar.
     */
    private boolean onChangeCheckedFlag(ObservableBoolean CheckedFlag, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, repostCountField: bit 0x800 rewrites input5's text.
     */
    private boolean onChangeSubtitleObservable(ObservableField<String> SubtitleObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, userNameField: bit 0x40 rewrites input3's text.
     */
    private boolean onChangeDescriptionObservable(ObservableField<String> DescriptionObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, userIdField: bit 0x2000 rewrites input1's text.
     */
    private boolean onChangeFooterObservable(ObservableField<String> FooterObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, imageState: bit 0x4000 reloads clearIcon together with the user-image listener.
     */
    private boolean onChangeIconObservable(ObservableField<ImageItem> IconObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0, replyToIdField: bit 0x1 rewrites input6's text.
     */
    private boolean onChangeHeaderObservableOrTitle(ObservableField<String> HeaderObservableOrTitle, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, postTimeField: bit 0x80 rewrites mboundView8's text.
     */
    private boolean onChangeCaptionObservable(ObservableField<String> CaptionObservable, int localFieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot numbers match the updateRegistration calls in executeBindings. An unknown slot
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderObservableOrTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeNameObservable((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEnabledFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeTitleObservable((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeStatusObservable((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeCheckedFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeDescriptionObservable((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeCaptionObservable((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeImageObservable((ObservableField<ImageItem>) object, fieldId);
            case 9 :
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeFollowingFlag((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeSubtitleObservable((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeBadgeFlag((ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeFooterObservable((ObservableField<String>) object, fieldId);
            case 14 :
                return onChangeIconObservable((ObservableField<ImageItem>) object, fieldId);
            case 15 :
                return onChangeLikedFlag((ObservableBoolean) object, fieldId);
            default :
                return false;
        }
    }

    /**
     * Both includes must follow the same lifecycle as this binding, so the owner is passed to each
     * after the superclass stores it.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView19.setLifecycleOwner(lifecycleOwner);
        mboundView20.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Id 69 selects the presenter and id 135 the item model; any other id returns false without
     * storing anything. A value of the wrong type fails on the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setEventHandler((ChatNovelSocialPostView) variable);
        } else {
            if (135 != variableId) {
                return false;
            }
            setItemModel((CreateChatNovelSocialPostItemViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so changes made during this pass set
        // fresh bits and cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatNovelSocialPostView presenter = mPresenter;
        CreateChatNovelSocialPostItemViewModel itemModel = mModel;
        int itemModelContentMaxLength;
        boolean itemModelImageLoading;
        boolean itemModelImageLoadingNot;
        boolean itemModelShowContentNoImage;
        boolean itemModelContentInvalid;
        boolean itemModelContentLoadingNot;
        boolean itemModelContentLoading;
        boolean itemModelUserIdInvalid;
        boolean itemModelModelCreateMessage;
        ImageLoadCallback<Drawable> itemModelUserImageListener;
        String itemModelUserNameFieldGet;
        ImageItem itemModelContentImageStateGet;
        boolean itemModelShowContentNoImageNot;
        String itemModelUserIdFieldGet;
        ImageItem itemModelUserImageStateGet;
        int itemModelUserNameMaxLength;
        boolean itemModelShowUserNoImage;
        String itemModelLikeCountFieldGet;
        int itemModelUserIdMaxLength;
        boolean itemModelShowUserNoImageNot;
        ImageLoadCallback<Drawable> itemModelContentImageListener;
        String itemModelPostTimeFieldGet;
        String itemModelLikeCountFieldValueGet;
        String itemModelContentFieldGet;
        String itemModelContentLengthFieldGet;
        String itemModelReplyToIdFieldGet;

        // 0x6ffff covers every observable bit plus the model and invalidate bits, but not the
        // presenter bit. A presenter-only change skips all reads and takes the defaults below;
        // after that, only the focus-lost block (mask 0x50000) acts.
        if ((dirtyFlags & 0x6ffffL) != 0L) {
            // Each mask below combines one observable bit with the model bit 0x20000 and the
            // invalidate bit 0x40000. A field is therefore re-read and re-registered when its own
            // value changes, when the model is replaced, or on a full invalidate.
            if ((dirtyFlags & 0x60001L) != 0L) {
                ObservableField<String> itemModelReplyToIdField;
                if (itemModel != null) {
                    itemModelReplyToIdField = itemModel.getReplyToIdField();
                } else {
                    itemModelReplyToIdField = null;
                }
                // With a null model, slot 0 is registered as null, which drops the listener on the
                // previous model's field.
                updateRegistration(0, itemModelReplyToIdField);
                if (itemModelReplyToIdField != null) {
                    itemModelReplyToIdFieldGet = itemModelReplyToIdField.get();
                } else {
                    itemModelReplyToIdFieldGet = null;
                }
            } else {
                itemModelReplyToIdFieldGet = null;
            }
            // The three length limits and isCreateMessage come from plain getters, read only when
            // the model is replaced or invalidated. input1's limit comes from getCommentCount,
            // input3's from getRepostCount and input4's from getLikeCount.
            if ((dirtyFlags & 0x60000L) != 0L) {
                ChatNovelSocialItemModel itemModelModel;
                if (itemModel != null) {
                    itemModelModel = itemModel.getModel();
                    itemModelContentMaxLength = itemModel.getLikeCount();
                    itemModelUserNameMaxLength = itemModel.getRepostCount();
                    itemModelUserIdMaxLength = itemModel.getCommentCount();
                } else {
                    itemModelModel = null;
                    itemModelContentMaxLength = 0;
                    itemModelUserNameMaxLength = 0;
                    itemModelUserIdMaxLength = 0;
                }
                // A null inner model makes isCreateMessage false for setFlagA.
                if (itemModelModel != null) {
                    itemModelModelCreateMessage = itemModelModel.isCreateMessage();
                } else {
                    itemModelModelCreateMessage = false;
                }
            } else {
                itemModelModelCreateMessage = false;
                itemModelContentMaxLength = 0;
                itemModelUserNameMaxLength = 0;
                itemModelUserIdMaxLength = 0;
            }
            if ((dirtyFlags & 0x60002L) != 0L) {
                ObservableField<String> itemModelContentLengthField;
                if (itemModel != null) {
                    itemModelContentLengthField = itemModel.getContentLengthField();
                } else {
                    itemModelContentLengthField = null;
                }
                updateRegistration(1, itemModelContentLengthField);
                if (itemModelContentLengthField != null) {
                    itemModelContentLengthFieldGet = itemModelContentLengthField.get();
                } else {
                    itemModelContentLengthFieldGet = null;
                }
            } else {
                itemModelContentLengthFieldGet = null;
            }
            if ((dirtyFlags & 0x60004L) != 0L) {
                ObservableBoolean itemModelShowUserNoImageFlag;
                if (itemModel != null) {
                    itemModelShowUserNoImageFlag = itemModel.isReposted();
                } else {
                    itemModelShowUserNoImageFlag = null;
                }
                updateRegistration(2, itemModelShowUserNoImageFlag);
                if (itemModelShowUserNoImageFlag != null) {
                    itemModelShowUserNoImage = itemModelShowUserNoImageFlag.get();
                } else {
                    itemModelShowUserNoImage = false;
                }
                // The negation lets mboundView3 and clearIcon always receive opposite booleans.
                itemModelShowUserNoImageNot = !itemModelShowUserNoImage;
            } else {
                itemModelShowUserNoImage = false;
                itemModelShowUserNoImageNot = false;
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                ObservableField<String> itemModelLikeCountField;
                if (itemModel != null) {
                    itemModelLikeCountField = itemModel.getLikeCountField();
                } else {
                    itemModelLikeCountField = null;
                }
                updateRegistration(3, itemModelLikeCountField);
                if (itemModelLikeCountField != null) {
                    itemModelLikeCountFieldGet = itemModelLikeCountField.get();
                } else {
                    itemModelLikeCountFieldGet = null;
                }
            } else {
                itemModelLikeCountFieldGet = null;
            }
            if ((dirtyFlags & 0x60010L) != 0L) {
                ObservableField<String> itemModelContentField;
                if (itemModel != null) {
                    itemModelContentField = itemModel.getContentField();
                } else {
                    itemModelContentField = null;
                }
                updateRegistration(4, itemModelContentField);
                if (itemModelContentField != null) {
                    itemModelContentFieldGet = itemModelContentField.get();
                } else {
                    itemModelContentFieldGet = null;
                }
            } else {
                itemModelContentFieldGet = null;
            }
            if ((dirtyFlags & 0x60020L) != 0L) {
                ObservableBoolean itemModelImageLoadingFlag;
                if (itemModel != null) {
                    itemModelImageLoadingFlag = itemModel.isImageLoading();
                } else {
                    itemModelImageLoadingFlag = null;
                }
                updateRegistration(5, itemModelImageLoadingFlag);
                if (itemModelImageLoadingFlag != null) {
                    itemModelImageLoading = itemModelImageLoadingFlag.get();
                } else {
                    itemModelImageLoading = false;
                }
                itemModelImageLoadingNot = !itemModelImageLoading;
            } else {
                itemModelImageLoading = false;
                itemModelImageLoadingNot = false;
            }
            if ((dirtyFlags & 0x60040L) != 0L) {
                ObservableField<String> itemModelUserNameField;
                if (itemModel != null) {
                    itemModelUserNameField = itemModel.getUserNameField();
                } else {
                    itemModelUserNameField = null;
                }
                updateRegistration(6, itemModelUserNameField);
                if (itemModelUserNameField != null) {
                    itemModelUserNameFieldGet = itemModelUserNameField.get();
                } else {
                    itemModelUserNameFieldGet = null;
                }
            } else {
                itemModelUserNameFieldGet = null;
            }
            // Mask 0x64000 pairs slot 14 with the model and invalidate bits. The listener is a
            // plain getter and is re-read together with the observed image state.
            if ((dirtyFlags & 0x64000L) != 0L) {
                ObservableField<ImageItem> itemModelUserImageState;
                if (itemModel != null) {
                    itemModelUserImageListener = itemModel.getUserImageListener();
                    itemModelUserImageState = itemModel.getImageState();
                } else {
                    itemModelUserImageState = null;
                    itemModelUserImageListener = null;
                }
                updateRegistration(14, itemModelUserImageState);
                if (itemModelUserImageState != null) {
                    itemModelUserImageStateGet = itemModelUserImageState.get();
                } else {
                    itemModelUserImageStateGet = null;
                }
            } else {
                itemModelUserImageStateGet = null;
                itemModelUserImageListener = null;
            }
            if ((dirtyFlags & 0x60080L) != 0L) {
                ObservableField<String> itemModelPostTimeField;
                if (itemModel != null) {
                    itemModelPostTimeField = itemModel.getPostTimeField();
                } else {
                    itemModelPostTimeField = null;
                }
                updateRegistration(7, itemModelPostTimeField);
                if (itemModelPostTimeField != null) {
                    itemModelPostTimeFieldGet = itemModelPostTimeField.get();
                } else {
                    itemModelPostTimeFieldGet = null;
                }
            } else {
                itemModelPostTimeFieldGet = null;
            }
            // The content-image listener is taken from the model in the same step as the observed
            // image state, so the two always come from one model.
            if ((dirtyFlags & 0x60100L) != 0L) {
                ObservableField<ImageItem> itemModelContentImageState;
                if (itemModel != null) {
                    itemModelContentImageState = itemModel.getContentImageState();
                    itemModelContentImageListener = itemModel.getContentImageListener();
                } else {
                    itemModelContentImageState = null;
                    itemModelContentImageListener = null;
                }
                updateRegistration(8, itemModelContentImageState);
                if (itemModelContentImageState != null) {
                    itemModelContentImageStateGet = itemModelContentImageState.get();
                } else {
                    itemModelContentImageStateGet = null;
                }
            } else {
                itemModelContentImageStateGet = null;
                itemModelContentImageListener = null;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                ObservableBoolean itemModelShowContentNoImageFlag;
                if (itemModel != null) {
                    itemModelShowContentNoImageFlag = itemModel.isBlocked();
                } else {
                    itemModelShowContentNoImageFlag = null;
                }
                updateRegistration(9, itemModelShowContentNoImageFlag);
                if (itemModelShowContentNoImageFlag != null) {
                    itemModelShowContentNoImage = itemModelShowContentNoImageFlag.get();
                } else {
                    itemModelShowContentNoImage = false;
                }
                itemModelShowContentNoImageNot = !itemModelShowContentNoImage;
            } else {
                itemModelShowContentNoImage = false;
                itemModelShowContentNoImageNot = false;
            }
            // isMuted selects input4's background: true needs the error resource, false the normal
            // one.
            long contentInvalidFlags = dirtyFlags & 0x60400L;
            if (contentInvalidFlags != 0L) {
                ObservableBoolean itemModelContentInvalidFlag;
                if (itemModel != null) {
                    itemModelContentInvalidFlag = itemModel.isMuted();
                } else {
                    itemModelContentInvalidFlag = null;
                }
                updateRegistration(10, itemModelContentInvalidFlag);
                if (itemModelContentInvalidFlag != null) {
                    itemModelContentInvalid = itemModelContentInvalidFlag.get();
                } else {
                    itemModelContentInvalid = false;
                }
                if (contentInvalidFlags != 0L) {
                    // pick which background resource needs to be read below
                    dirtyFlags |= itemModelContentInvalid ? 4194304L : 2097152L;
                }
            } else {
                itemModelContentInvalid = false;
            }
            if ((dirtyFlags & 0x60800L) != 0L) {
                ObservableField<String> itemModelLikeCountFieldValue;
                if (itemModel != null) {
                    itemModelLikeCountFieldValue = itemModel.getRepostCountField();
                } else {
                    itemModelLikeCountFieldValue = null;
                }
                updateRegistration(11, itemModelLikeCountFieldValue);
                if (itemModelLikeCountFieldValue != null) {
                    itemModelLikeCountFieldValueGet = itemModelLikeCountFieldValue.get();
                } else {
                    itemModelLikeCountFieldValueGet = null;
                }
            } else {
                itemModelLikeCountFieldValueGet = null;
            }
            if ((dirtyFlags & 0x61000L) != 0L) {
                ObservableBoolean itemModelContentLoadingFlag;
                if (itemModel != null) {
                    itemModelContentLoadingFlag = itemModel.isContentImageLoading();
                } else {
                    itemModelContentLoadingFlag = null;
                }
                updateRegistration(12, itemModelContentLoadingFlag);
                if (itemModelContentLoadingFlag != null) {
                    itemModelContentLoading = itemModelContentLoadingFlag.get();
                } else {
                    itemModelContentLoading = false;
                }
                itemModelContentLoadingNot = !itemModelContentLoading;
            } else {
                itemModelContentLoading = false;
                itemModelContentLoadingNot = false;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                ObservableField<String> itemModelUserIdField;
                if (itemModel != null) {
                    itemModelUserIdField = itemModel.getUserIdField();
                } else {
                    itemModelUserIdField = null;
                }
                updateRegistration(13, itemModelUserIdField);
                if (itemModelUserIdField != null) {
                    itemModelUserIdFieldGet = itemModelUserIdField.get();
                } else {
                    itemModelUserIdFieldGet = null;
                }
            } else {
                itemModelUserIdFieldGet = null;
            }
            // isCommentable selects input1's background in the same way, adding 0x100000 when true
            // and 0x80000 when false.
            long userIdInvalidFlags = dirtyFlags & 0x68000L;
            if (userIdInvalidFlags != 0L) {
                ObservableBoolean itemModelUserIdInvalidFlag;
                if (itemModel != null) {
                    itemModelUserIdInvalidFlag = itemModel.isCommentable();
                } else {
                    itemModelUserIdInvalidFlag = null;
                }
                updateRegistration(15, itemModelUserIdInvalidFlag);
                if (itemModelUserIdInvalidFlag != null) {
                    itemModelUserIdInvalid = itemModelUserIdInvalidFlag.get();
                } else {
                    itemModelUserIdInvalid = false;
                }
                if (userIdInvalidFlags != 0L) {
                    // pick which background resource needs to be read below
                    dirtyFlags |= itemModelUserIdInvalid ? 1048576L : 524288L;
                }
            } else {
                itemModelUserIdInvalid = false;
            }
        } else {
            itemModelUserIdInvalid = false;
            itemModelUserNameFieldGet = null;
            itemModelModelCreateMessage = false;
            itemModelContentImageStateGet = null;
            itemModelLikeCountFieldGet = null;
            itemModelUserNameMaxLength = 0;
            itemModelContentImageListener = null;
            itemModelContentMaxLength = 0;
            itemModelUserIdMaxLength = 0;
            itemModelLikeCountFieldValueGet = null;
            itemModelUserIdFieldGet = null;
            itemModelImageLoading = false;
            itemModelShowUserNoImage = false;
            itemModelShowUserNoImageNot = false;
            itemModelShowContentNoImageNot = false;
            itemModelContentFieldGet = null;
            itemModelContentLengthFieldGet = null;
            itemModelPostTimeFieldGet = null;
            itemModelShowContentNoImage = false;
            itemModelImageLoadingNot = false;
            itemModelContentInvalid = false;
            itemModelContentLoading = false;
            itemModelContentLoadingNot = false;
            itemModelUserImageStateGet = null;
            itemModelReplyToIdFieldGet = null;
            itemModelUserImageListener = null;
        }
        // 0x500000 is set when either input needs the error resource. Example: if the model is
        // replaced with isMuted true and isCommentable false, 0x400000 and 0x80000 are added. Then
        // both getActionResId and getContentResId are read, input4 gets the action resource and
        // input1 the content resource.
        int itemModelErrorBackgroundRes;
        if ((dirtyFlags & 0x500000L) != 0L && itemModel != null) {
            itemModelErrorBackgroundRes = itemModel.getActionResId();
        } else {
            itemModelErrorBackgroundRes = 0;
        }
        int itemModelNormalBackgroundRes;
        // 0x280000 is set when either input needs the normal resource; with a null model the id
        // stays 0.
        if ((dirtyFlags & 0x280000L) != 0L && itemModel != null) {
            itemModelNormalBackgroundRes = itemModel.getContentResId();
        } else {
            itemModelNormalBackgroundRes = 0;
        }
        long userIdBackgroundFlags = dirtyFlags & 0x68000L;
        Drawable userIdBackground;
        // The same 0x68000 mask as the isCommentable read above, so the drawable is built exactly
        // when that flag was re-read. A null model leaves the resource id at 0, which is passed to
        // ResourceUtils.getDrawable unchanged.
        if (userIdBackgroundFlags != 0L) {
            int backgroundRes = itemModelUserIdInvalid ? itemModelErrorBackgroundRes : itemModelNormalBackgroundRes;
            userIdBackground = ResourceUtils.getDrawable(getRoot().getContext(), backgroundRes);
        } else {
            userIdBackground = null;
        }
        long contentBackgroundFlags = dirtyFlags & 0x60400L;
        Drawable contentBackground;
        if (contentBackgroundFlags != 0L) {
            int backgroundRes = itemModelContentInvalid ? itemModelErrorBackgroundRes : itemModelNormalBackgroundRes;
            contentBackground = ResourceUtils.getDrawable(getRoot().getContext(), backgroundRes);
        } else {
            contentBackground = null;
        }
        // The background is set before the length limit and text of input1 are updated in this
        // pass.
        if (userIdBackgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.input1, userIdBackground);
        }
        // Length limits are applied before the text assignments further down, so a new limit is
        // already in place when new text is set.
        if ((dirtyFlags & 0x60000L) != 0L) {
            TextViewBindingAdapter.setMaxLength(this.input1, itemModelUserIdMaxLength);
            TextViewBindingAdapter.setMaxLength(this.input3, itemModelUserNameMaxLength);
            TextViewBindingAdapter.setMaxLength(this.input4, itemModelContentMaxLength);
            // setFlagA is set here, before the include is executed at the end of this method, so
            // it takes effect in this same pass.
            this.mboundView20.setFlagA(itemModelModelCreateMessage);
        }
        // The androidx setText adapter returns early when the text is unchanged. Writing back the
        // value that input1Listener just stored therefore does not edit the view again.
        if ((dirtyFlags & 0x62000L) != 0L) {
            TextViewBindingAdapter.setText(this.input1, itemModelUserIdFieldGet);
        }
        // One-time wiring that runs only on invalidateAll: inverse text watchers for all six
        // inputs, click listeners, color filters and setFlagB(false). None of it depends on the
        // model or presenter.
        if ((dirtyFlags & 0x40000L) != 0L) {
            // Only the after-change inverse listener is attached; the before, on and after
            // text-changed slots are passed null.
            TextViewBindingAdapter.setTextWatcher(this.input1, null, null, null, input1Listener);
            TextViewBindingAdapter.setTextWatcher(this.input2, null, null, null, input2Listener);
            ViewBindingAdapters.applyColorFilterImage(this.image, true);
            this.image.setOnClickListener(mCallback3);
            TextViewBindingAdapter.setTextWatcher(this.input3, null, null, null, input3Listener);
            TextViewBindingAdapter.setTextWatcher(this.input4, null, null, null, input4Listener);
            TextViewBindingAdapter.setTextWatcher(this.input5, null, null, null, input5Listener);
            this.mboundView1.setOnClickListener(mCallback1);
            this.mboundView20.setFlagB(false);
            this.mboundView15.setOnClickListener(mCallback4);
            ViewBindingAdapters.applyColorFilterImage(this.mboundView4, true);
            this.mboundView8.setOnClickListener(mCallback2);
            ViewBindingAdapters.applyColorFilterImage(this.clearIcon, true);
            TextViewBindingAdapter.setTextWatcher(this.input6, null, null, null, input6Listener);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            TextViewBindingAdapter.setText(this.input2, itemModelLikeCountFieldGet);
        }
        // Re-run when the presenter changes or on a full invalidate. The current presenter,
        // possibly null, is passed as is for input2, input5 and input6.
        if ((dirtyFlags & 0x50000L) != 0L) {
            ImageBindingAdapter.setFocusLostListener(this.input2, presenter);
            ImageBindingAdapter.setFocusLostListener(this.input5, presenter);
            ImageBindingAdapter.setFocusLostListener(this.input6, presenter);
        }
        // The image view and the mboundView12 frame get opposite booleans from isBlocked.
        if ((dirtyFlags & 0x60200L) != 0L) {
            ViewBindingAdapters.setVisibleOrInvisible(this.image, itemModelShowContentNoImageNot);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView12, itemModelShowContentNoImage);
        }
        // The image adapter receives the ImageItem and the listener; the nulls and false fill its
        // remaining options.
        if ((dirtyFlags & 0x60100L) != 0L) {
            ImageBindingAdapter.setImage(this.image, itemModelContentImageStateGet, null, null, itemModelContentImageListener, false, null);
        }
        if ((dirtyFlags & 0x60040L) != 0L) {
            TextViewBindingAdapter.setText(this.input3, itemModelUserNameFieldGet);
        }
        // The background is set before input4's text and length limit change later in this pass.
        if (contentBackgroundFlags != 0L) {
            ViewBindingAdapter.setBackground(this.input4, contentBackground);
        }
        if ((dirtyFlags & 0x60010L) != 0L) {
            TextViewBindingAdapter.setText(this.input4, itemModelContentFieldGet);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            TextViewBindingAdapter.setText(this.input5, itemModelLikeCountFieldValueGet);
        }
        // Shows contentLengthField; this is a one-way text view with no inverse listener.
        if ((dirtyFlags & 0x60002L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, itemModelContentLengthFieldGet);
        }
        // mboundView13 is shown when the content image is not loading and the mboundView14
        // progress bar when it is.
        if ((dirtyFlags & 0x61000L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView13, itemModelContentLoadingNot);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView14, itemModelContentLoading);
        }
        // mboundView3, which hosts the oval include, gets isReposted, and clearIcon gets its
        // negation.
        if ((dirtyFlags & 0x60004L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView3, itemModelShowUserNoImage);
            ViewBindingAdapters.setVisibleIfTrue(this.clearIcon, itemModelShowUserNoImageNot);
        }
        // mboundView4 is shown when not loading and the mboundView5 progress bar while loading.
        if ((dirtyFlags & 0x60020L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView4, itemModelImageLoadingNot);
            ViewBindingAdapters.setVisibleIfTrue(this.mboundView5, itemModelImageLoading);
        }
        // mboundView8 shows postTimeField and is also the view that fires click index 2.
        if ((dirtyFlags & 0x60080L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, itemModelPostTimeFieldGet);
        }
        // clearIcon also gets a color filter in the invalidate block, and here the user image with
        // its listener.
        if ((dirtyFlags & 0x64000L) != 0L) {
            ImageBindingAdapter.setImage(this.clearIcon, itemModelUserImageStateGet, null, null, itemModelUserImageListener, false, null);
        }
        // input6 is written last; its inverse listener stores edits back into replyToIdField.
        if ((dirtyFlags & 0x60001L) != 0L) {
            TextViewBindingAdapter.setText(this.input6, itemModelReplyToIdFieldGet);
        }
        // The includes run after this binding's values are applied, so setFlagA and setFlagB from
        // this pass are applied in the same frame.
        ViewDataBinding.executeBindingsOn(mboundView19);
        ViewDataBinding.executeBindingsOn(mboundView20);
    }

    /**
     * Reports pending work if any bit of its own is set or either include has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView19.hasPendingBindings()) {
            return true;
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10000 reruns only the focus-lost block. The click paths read mPresenter when clicked,
     * so they pick up a new presenter without rebinding.
     */
    public void setEventHandler(@Nullable ChatNovelSocialPostView _presenter) {
        this.mPresenter = _presenter;
        synchronized(this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x20000 is in every data mask, so replacing the model re-reads every field and moves all
     * sixteen registrations to the new model.
     */
    public void setItemModel(@Nullable CreateChatNovelSocialPostItemViewModel _model) {
        this.mModel = _model;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Assigns 0x40000 rather than ORing, since that bit is in every data mask and also triggers
     * the one-time wiring block.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
        mboundView19.invalidateAll();
        mboundView20.invalidateAll();
        requestRebind();
    }

    // Listener Stub Implementations
    @Override
    public final void clickItem(int variable, View callbackArg_0) {
        // The presenter and model are read when the click happens. A null presenter ignores the
        // click, while a null model is passed to the presenter as is. An index other than 1 to 4
        // does nothing.
        switch (variable) {
            case 1: {
                ChatNovelSocialPostView presenter = mPresenter;
                CreateChatNovelSocialPostItemViewModel itemModel = mModel;
                if (presenter != null) {
                    presenter.onAddCharacterClick(itemModel);
                }
                break;
            }
            case 2: {
                ChatNovelSocialPostView presenter = mPresenter;
                CreateChatNovelSocialPostItemViewModel itemModel = mModel;
                if (presenter != null) {
                    presenter.onTimeClick(itemModel);
                }
                break;
            }
            case 3: {
                ChatNovelSocialPostView presenter = mPresenter;
                CreateChatNovelSocialPostItemViewModel itemModel = mModel;
                if (presenter != null) {
                    presenter.onContentImageClick(itemModel);
                }
                break;
            }
            case 4: {
                ChatNovelSocialPostView presenter = mPresenter;
                CreateChatNovelSocialPostItemViewModel itemModel = mModel;
                if (presenter != null) {
                    presenter.onHeaderImageAdd(itemModel);
                }
                break;
            }
        }
    }

    /**
     * 16 is the number of observable slots handled by onFieldChange. The casts hand the EditTexts,
     * FixRatioImageView and clearIcon from their binding indexes to the superclass in its
     * constructor's order.
     */
    private ChatNovelSocialItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 16
            , (EditText) bindings[6]
            , (EditText) bindings[17]
            , (FixRatioImageView) bindings[11]
            , (EditText) bindings[7]
            , (EditText) bindings[9]
            , (EditText) bindings[16]
            , (ImageView) bindings[2]
            , (EditText) bindings[18]);
        // The binding markers kept in the views' tags are cleared now that each view is held in a
        // field.
        this.input1.setTag(null);
        this.input2.setTag(null);
        this.image.setTag(null);
        this.input3.setTag(null);
        this.input4.setTag(null);
        this.input5.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (FrameLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView20 = (ToggleImageTextBinding) bindings[20];
        // Registers the include as a child binding so the framework tracks it with this one;
        // mboundView19 is registered the same way below.
        setContainedBinding(this.mboundView20);
        this.mboundView13 = (FrameLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (FrameLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView3 = (FrameLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView19 = (EmptyStateBinding3) bindings[19];
        setContainedBinding(this.mboundView19);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.clearIcon.setTag(null);
        this.input6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new IndexedClickListener(this, 4);
        mCallback1 = new IndexedClickListener(this, 1);
        mCallback2 = new IndexedClickListener(this, 2);
        mCallback3 = new IndexedClickListener(this, 3);
        // invalidateAll comes last, so the four click listeners already exist when the first full
        // pass attaches them.
        invalidateAll();
    }
}
