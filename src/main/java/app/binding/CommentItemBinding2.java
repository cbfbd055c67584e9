/*
 * Binds one comment row's views to a CommentItemViewModel and sends its taps to a
 * CommentItemListener. Setters and observable callbacks only OR bits into two long dirty masks and
 * request a rebind. executeBindings later copies and clears both masks under the object lock,
 * recomputes only the values whose bits are set, writes them to the views and then runs five
 * nested bindings. While it computes, each boolean outcome sets further bits that tell later steps
 * which combined visibility values to derive. Nine IndexedClickListener objects, each holding a
 * number, route taps to clickItem, which switches on that number.
 */
package app.binding;

import app.binding.adapters.ImageBindingAdapter;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.Converters;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

import adapters.BackgroundAdapters;
import app.adapters.TextAdapters;
import app.article.list2.CommentItemViewModel;
import app.article.list2.SegmentState;
import bindingadapter.LayoutAdapters;
import app.adapters.ViewAdapters;
import app.writecomment.CommentItemListener;

/**
 * Fields such as titleText, actionBar, chapter and userProfile are declared in
 * ChatNovelDetailBinding, which receives the mapped views through the super call in the private
 * constructor. This class adds the dirty-mask bookkeeping, the bind pass and the click routing.
 */
public class CommentItemBinding2 extends ChatNovelDetailBinding implements IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which host views contain included layouts and which slots of the bindings
     * array receive those layouts' bindings. It is filled once in the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings-array slots for views that are located by id rather than by
     * binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0 to 13 mark a change in the observable registered under the same local field id (bit =
     * 1 << id). Bit 14 marks the listener, bits 15 to 23 mark single view-model properties and bit
     * 24 marks a full refresh. Higher bits are set only inside executeBindings, to record which
     * branch an intermediate result took.
     */
    private long mDirtyFlags;
    /**
     * Holds only branch-result bits set during executeBindings. No setter or change callback
     * touches it, and invalidateAll clears it.
     */
    private long mDirtyFlagsExtra;
    private final ScalableFrameLayout mRoot;
    private final TextView mCommentText;
    private final ImageView mProfileImage;
    /**
     * These two included bindings are private handles. Like the inherited actionBar, statsView and
     * commentSection, they receive the lifecycle owner, invalidation, pending checks and bind
     * passes forwarded from this binding.
     */
    private final TitleLabelBinding mCommentUserBadge;
    private final ContainerBinding4 mTopDonateBadge;
    /**
     * Each callback is an IndexedClickListener built with this binding and a number from 1 to 9. A
     * tap calls clickItem with that number, and the number matches the field's suffix.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;

    static {
        // Four host views, at slots 0, 9, 12 and 19, contain included layouts. The second array
        // gives the slots (27 to 31) where those layouts' bindings are stored. The size 45 matches
        // the slot count passed to mapBindings.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(45);
        includes.setIncludes(0, new String[]{"comment_text", "comment_deleted"}, new int[]{28, 29}, new int[]{2131558545, 2131558534});
        includes.setIncludes(9, new String[]{"top_donate_badge"}, new int[]{27}, new int[]{2131559522});
        includes.setIncludes(12, new String[]{"new_profile_image_with_frame"}, new int[]{30}, new int[]{2131558963});
        includes.setIncludes(19, new String[]{"comment_user_badge"}, new int[]{31}, new int[]{2131558546});
        sIncludes = includes;
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Slots 32 to 44 receive views located by id. The private constructor passes several of
        // them, such as barriers and guidelines, straight to the superclass.
        sparseIntArray.put(2131362371, 32);
        sparseIntArray.put(2131362370, 33);
        sparseIntArray.put(2131363662, 34);
        sparseIntArray.put(2131363663, 35);
        sparseIntArray.put(2131363456, 36);
        sparseIntArray.put(2131363454, 37);
        sparseIntArray.put(2131362364, 38);
        sparseIntArray.put(2131364486, 39);
        sparseIntArray.put(2131362357, 40);
        sparseIntArray.put(2131362019, 41);
        sparseIntArray.put(2131363075, 42);
        sparseIntArray.put(2131361931, 43);
        sparseIntArray.put(2131363805, 44);
        sViewsWithIds = sparseIntArray;
    }

    /**
     * Maps the inflated view tree into a 45-slot array using sIncludes and sViewsWithIds, then
     * hands the array to the private constructor, which casts each slot.
     */
    public CommentItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 45, sIncludes, sViewsWithIds));
    }

    /**
     * Property id 0 stands for a change of the whole object. Any other id is ignored and returns
     * false, so the row is not marked for rebind. Every single-bit handler below follows the same
     * pattern.
     */
    private boolean onChangeCommentText(CommentBaseBinding commentBaseBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeCommentDeleted(ChatNovelItemBinding9 chatNovelItemBinding9, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeProfileImage(AvatarImageBinding avatarImageBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Property id 0 sets bit 8192, the same bit setUserProfile sets, so it recomputes every
     * model-derived value. Each listed property id sets its own bit, which only the expressions
     * reading that property test. For example, id 87 sets 131072, which lies only in mask
     * 0x1022000, so only getImageUrl and commentSection.setTitle run again.
     */
    private boolean onChangeItem(CommentItemViewModel commentItemViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192;
            }
            return true;
        } else if (i == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 32768;
            }
            return true;
        } else if (i == 120) {
            synchronized (this) {
                this.mDirtyFlags |= 65536;
            }
            return true;
        } else if (i == 87) {
            synchronized (this) {
                this.mDirtyFlags |= 131072;
            }
            return true;
        } else if (i == 131) {
            synchronized (this) {
                this.mDirtyFlags |= 262144;
            }
            return true;
        } else if (i == 27) {
            synchronized (this) {
                this.mDirtyFlags |= 524288;
            }
            return true;
        } else if (i == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 1048576;
            }
            return true;
        } else if (i == 67) {
            synchronized (this) {
                this.mDirtyFlags |= 2097152;
            }
            return true;
        } else if (i == 42) {
            synchronized (this) {
                this.mDirtyFlags |= 4194304;
            }
            return true;
        } else if (i != 119) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 8388608;
            }
            return true;
        }
    }

    private boolean onChangeLikeCount(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Receives the helper's profile-text LiveData, registered under local field 1. Its bit 2 falls
     * in mask 0x100a022, which rechecks whether that text is null and therefore whether thumbnail
     * shows.
     */
    private boolean onChangeTitle(LiveData<String> labelData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Receives the hasLikes observable, which executeBindings registers under local field 6. Its
     * bit 64 belongs to mask 0x100a060, so a change reruns the chain that decides dateText's
     * visibility.
     */
    private boolean onChangeSelected(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Receives the checked observable, registered under local field 5. Its bit 32 belongs to mask
     * 0x100a020, so flipping checked reruns the whole visibility chain.
     */
    private boolean onChangeEnabled(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Receives the reply-icon-res observable registered under local field 2. Its bit 4 is tested
     * by mask 0x1002004, which reapplies the text style to subtitleText, authorText and
     * ratingText.
     */
    private boolean onChangeCount(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeVisible(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeExpanded(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Receives the segment state's isThree observable, registered under local field 0. Its bit 1
     * belongs to mask 0x100b011, which recomputes isActionable and isAnyActive.
     */
    private boolean onChangeDeleted(ObservableBoolean observableBoolean, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeDrawable(ObservableField<Drawable> observableField, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeColor(ObservableInt observableInt, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Dispatches on the local field id under which each observable or included binding was
     * registered. Ids 3, 7 and 8 are the included comment-text, profile-image and deleted-comment
     * bindings. No mask in executeBindings tests their bits (8, 128, 256), so they only cause a
     * rebind pass.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeDeleted((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeTitle((LiveData) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeCommentText((CommentBaseBinding) object, fieldId);
            case 4:
                return onChangeExpanded((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 6:
                return onChangeSelected((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeProfileImage((AvatarImageBinding) object, fieldId);
            case 8:
                return onChangeCommentDeleted((ChatNovelItemBinding9) object, fieldId);
            case 9:
                return onChangeLikeCount((ObservableInt) object, fieldId);
            case 10:
                return onChangeColor((ObservableInt) object, fieldId);
            case 11:
                return onChangeDrawable((ObservableField) object, fieldId);
            case 12:
                return onChangeVisible((ObservableBoolean) object, fieldId);
            case 13:
                return onChangeItem((CommentItemViewModel) object, fieldId);
            default:
                return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mTopDonateBadge.setLifecycleOwner(lifecycleOwner);
        this.actionBar.setLifecycleOwner(lifecycleOwner);
        this.statsView.setLifecycleOwner(lifecycleOwner);
        this.commentSection.setLifecycleOwner(lifecycleOwner);
        this.mCommentUserBadge.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (69 == variableId) {
            setChapter((CommentItemListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setUserProfile((CommentItemViewModel) variable);
        }
        return true;
    }

    @Override // databinding.CommentBinding
    public void setChapter(CommentItemListener commentItemListener) {
        this.chapter = commentItemListener;
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override // databinding.CommentBinding
    public void setUserProfile(CommentItemViewModel commentItemViewModel) {
        // Registering under local field 13 moves the property-change subscription from the old
        // model to this one, so its notifyPropertyChanged calls arrive in onChangeItem. Passing
        // null just drops the old subscription.
        updateRegistration(13, commentItemViewModel);
        this.userProfile = commentItemViewModel;
        synchronized (this) {
            // Bit 8192 is part of every model-reading mask, so a new model recomputes all derived
            // values in the next pass.
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    // The dirty bits decide which expressions are re-evaluated and which views are updated.
    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsExtra;
        // Both masks are copied and zeroed inside the lock. A change that arrives during the pass
        // therefore sets fresh bits for the next pass instead of being cleared unseen. The local
        // copies can then gain branch bits without affecting the stored masks.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlagsExtra = this.mDirtyFlagsExtra;
            this.mDirtyFlagsExtra = 0L;
        }
        // Both variables are read once, so the whole pass works on one consistent listener and
        // model even if a setter runs meanwhile.
        CommentItemListener commentItemListener = this.chapter;
        CommentItemViewModel commentItemViewModel = this.userProfile;
        // Stays 0.0 and becomes topContainer's vertical bias when the row is both enabled and of
        // type three.
        float defaultBias = 0.0F;
        boolean ratingInfo;
        boolean typeThree;
        boolean pending;
        boolean notPending;
        boolean enabled;
        boolean neither;
        boolean notReadOnly;
        boolean checked;
        boolean badgeVisible;
        boolean ratingMissing;
        boolean hiddenByUser;
        boolean anyActive;
        Drawable drawable;
        int modeColor;
        boolean likeCountEnabled;
        String ratingProfileIcon;
        String prefixedAuthorName;
        String createdTimeText;
        int secondaryTint;
        String avatarUrl;
        String likesText;
        int wideImage;
        String modeLabel;
        SegmentState bindState;
        int strokeColor;
        int modeBackground;
        String badgeText;
        String likeIconUrl;
        float dimension;
        boolean actionable;
        FrameProfileViewModel itemState;
        ObservableBoolean checkedObservable;
        String handle;
        boolean notChecked;
        int replyIconRes;
        int actionColor;
        // This first stage reads the model and its observables. The gate 0x1ffbe77 leaves out bits
        // 3, 7, 8 and 14, so a pass caused only by an included binding or a new listener drops to
        // the default values in the else branch.
        if ((dirtyFlags & 0x1ffbe77L) != 0L) {
            long wideImageDirty = dirtyFlags & 0x1012000L;
            if (wideImageDirty != 0L) {
                // wideImage is 1 only when imageWidth is 2, and 0 otherwise, including for a null
                // model. The extra bit it sets (0x400000000 when wide, 0x200000000 otherwise)
                // later asks for the title to be read and, in the narrow case, formatted.
                if ((commentItemViewModel != null ? commentItemViewModel.imageWidth : 0) == 2) {
                    wideImage = 1;
                } else {
                    wideImage = 0;
                }
                if (wideImageDirty != 0L) {
                    if (wideImage != 0) {
                        dirtyFlagsExtra |= 0x400000000L;
                    } else {
                        dirtyFlagsExtra |= 0x200000000L;
                    }
                }
            } else {
                wideImage = 0;
            }
            // Mask 0x1002000 means a new model or a full refresh. Properties that have their own
            // bits do not recompute these values.
            long itemDirty = dirtyFlags & 0x1002000L;
            if (itemDirty != 0L) {
                if (commentItemViewModel != null) {
                    handle = commentItemViewModel.handle;
                    ratingProfileIcon = commentItemViewModel.getRatingProfileIcon();
                    modeLabel = commentItemViewModel.getModeLabel();
                    itemState = commentItemViewModel.helper;
                    enabled = commentItemViewModel.isEnabled();
                    modeBackground = commentItemViewModel.getModeBackground();
                    modeColor = commentItemViewModel.getModeColor();
                    likeCountEnabled = commentItemViewModel.hasLikeCountEnabled();
                } else {
                    itemState = null;
                    handle = null;
                    ratingProfileIcon = null;
                    modeLabel = null;
                    enabled = false;
                    modeBackground = 0;
                    modeColor = 0;
                    likeCountEnabled = false;
                }
                if (itemDirty != 0L) {
                    if (enabled) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x1002000L) != 0L) {
                    dirtyFlagsExtra |= likeCountEnabled ? 262144L : 131072L;
                }
                // The bottom container's margin comes from one of two dimension resources, chosen
                // by hasLikeCountEnabled. The same flag decides mProfileImage's visibility.
                if (likeCountEnabled) {
                    dimension = this.bottomContainer.getResources().getDimension(2131166425);
                } else {
                    dimension = this.bottomContainer.getResources().getDimension(2131165184);
                }
            } else {
                enabled = false;
                dimension = 0.0F;
                modeBackground = 0;
                modeColor = 0;
                likeCountEnabled = false;
                itemState = null;
                handle = null;
                ratingProfileIcon = null;
                modeLabel = null;
            }
            if ((dirtyFlags & 0x1042000L) != 0L && commentItemViewModel != null) {
                prefixedAuthorName = commentItemViewModel.getPrefixedAuthorName();
            } else {
                prefixedAuthorName = null;
            }
            if ((dirtyFlags & 0x1202000L) != 0L && commentItemViewModel != null) {
                actionColor = commentItemViewModel.getActionColor();
            } else {
                actionColor = 0;
            }
            if ((dirtyFlags & 0x1002004L) != 0L) {
                ObservableInt replyIconObservable;
                if (commentItemViewModel != null) {
                    replyIconObservable = commentItemViewModel.replyIconRes;
                } else {
                    replyIconObservable = null;
                }
                // Registering under field 2 on every pass keeps the subscription on whichever
                // observable the model currently holds. A later set() on that observable comes
                // back through onChangeCount as bit 4.
                updateRegistration(2, replyIconObservable);
                if (replyIconObservable != null) {
                    replyIconRes = replyIconObservable.get();
                } else {
                    replyIconRes = 0;
                }
            } else {
                replyIconRes = 0;
            }
            // Mask 0x100a020 (checked, property 24, a new model or a full refresh) drives every
            // row-state flag. Each flag read here also records its branch in a dirty bit, so the
            // later combining steps know what to compute.
            long stateDirty = dirtyFlags & 0x100a020L;
            if (stateDirty != 0L) {
                if (commentItemViewModel != null) {
                    ratingMissing = commentItemViewModel.isRatingMissing();
                    ratingInfo = commentItemViewModel.hasRatingInfo();
                    badgeVisible = commentItemViewModel.isBadgeVisible();
                    typeThree = commentItemViewModel.isTypeThreeCheck();
                    pending = commentItemViewModel.isPendingAction();
                } else {
                    ratingMissing = false;
                    ratingInfo = false;
                    badgeVisible = false;
                    typeThree = false;
                    pending = false;
                }
                if (stateDirty != 0L) {
                    long extraBits;
                    // For a missing rating, extra bits 0 and 24 are set (16777217 is 0x1000001),
                    // and bit 0 later causes getRating to be read. Otherwise the top bit of
                    // dirtyFlags and extra bit 23 mark the other branch.
                    if (ratingMissing) {
                        extraBits = 16777217L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                        extraBits = 8388608L;
                    }
                    dirtyFlagsExtra |= extraBits;
                }
                if ((dirtyFlags & 0x100a020L) != 0L) {
                    if (ratingInfo) {
                        dirtyFlags |= 0x40000000000000L;
                        dirtyFlagsExtra |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                        dirtyFlagsExtra |= 0x2000000000L;
                    }
                }
                long stateMask = dirtyFlags & 0x100a020L;
                if (stateMask != 0L) {
                    dirtyFlagsExtra |= badgeVisible ? 4L : 2L;
                }
                if (stateMask != 0L) {
                    dirtyFlags |= typeThree ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x100a020L) != 0L) {
                    if (pending) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                // notPending later limits the highlight, together with not enabled.
                notPending = !pending;
                if ((dirtyFlags & 0x100a020L) != 0L) {
                    if (!pending) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
            } else {
                badgeVisible = false;
                ratingMissing = false;
                typeThree = false;
                ratingInfo = false;
                notPending = false;
                pending = false;
            }
            // Besides the state bits, mask 0x100a022 includes bit 2 (the profile-text LiveData).
            // checked, and the neither flag computed from it, are therefore also recomputed when
            // that text changes.
            long checkedDirty = dirtyFlags & 0x100a022L;
            if (checkedDirty != 0L) {
                if (commentItemViewModel != null) {
                    checkedObservable = commentItemViewModel.getChecked();
                } else {
                    checkedObservable = null;
                }
                // checked is registered as local field 5. When it flips, onChangeEnabled sets bit
                // 32 and the visibility chain below runs again.
                updateRegistration(5, checkedObservable);
                if (checkedObservable != null) {
                    checked = checkedObservable.get();
                } else {
                    checked = false;
                }
                if ((dirtyFlags & 0x100a020L) != 0L) {
                    notChecked = !checked;
                    if ((dirtyFlags & 0x1000100a020L) != 0L) {
                        if (!checked) {
                            dirtyFlagsExtra |= 0x40000000000L;
                        } else {
                            dirtyFlagsExtra |= 0x20000000000L;
                        }
                    }
                } else {
                    notChecked = false;
                }
            } else {
                notChecked = false;
                checked = false;
                checkedObservable = null;
            }
            if ((dirtyFlags & 0x100b033L) != 0L) {
                if (commentItemViewModel != null) {
                    hiddenByUser = commentItemViewModel.isHiddenByUser();
                } else {
                    hiddenByUser = false;
                }
                if (checkedDirty != 0L) {
                    if (commentItemViewModel != null) {
                        // isNeither receives the current checked value and the hidden-by-user
                        // flag. When it returns true, extra bit 0x4000 is set, which later makes
                        // the pass read the helper's profile text. footerGroup is visible exactly
                        // when neither is true.
                        neither = commentItemViewModel.isNeither(checked, hiddenByUser);
                    } else {
                        neither = false;
                    }
                    if (checkedDirty != 0L) {
                        if (neither) {
                            dirtyFlagsExtra |= 0x4000L;
                        } else {
                            dirtyFlagsExtra |= 0x2000L;
                        }
                    }
                } else {
                    neither = false;
                }
            } else {
                hiddenByUser = false;
                neither = false;
            }
            if ((dirtyFlags & 0x1082000L) != 0L && commentItemViewModel != null) {
                createdTimeText = commentItemViewModel.getCreatedTimeText();
            } else {
                createdTimeText = null;
            }
            long readOnlyDirty = dirtyFlags & 0x100a060L;
            if (readOnlyDirty != 0L) {
                boolean readOnly;
                if (commentItemViewModel != null) {
                    readOnly = commentItemViewModel.isReadOnlyType();
                } else {
                    readOnly = false;
                }
                notReadOnly = !readOnly;
                if (readOnlyDirty != 0L) {
                    if (!readOnly) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                if ((dirtyFlags & 0x100a020L) != 0L) {
                    if (!readOnly) {
                        dirtyFlagsExtra |= 0x100000000L;
                    } else {
                        dirtyFlagsExtra |= 0x80000000L;
                    }
                }
            } else {
                notReadOnly = false;
            }
            if ((dirtyFlags & 0x1402000L) != 0L && commentItemViewModel != null) {
                likeIconUrl = commentItemViewModel.getLikeIconUrl();
            } else {
                likeIconUrl = null;
            }
            // Reads the three segment observables from bindState and registers them as local
            // fields 0, 4 and 12. A change in any of them reruns this block and the divider and
            // footerDivider visibilities.
            if ((dirtyFlags & 0x100b011L) != 0L) {
                boolean itemChecked;
                if (commentItemViewModel != null) {
                    itemChecked = commentItemViewModel.isChecked();
                    bindState = commentItemViewModel.bindState;
                } else {
                    itemChecked = false;
                    bindState = null;
                }
                ObservableBoolean isThree;
                ObservableBoolean isTwo;
                ObservableBoolean isOne;
                if (bindState != null) {
                    isThree = bindState.getIsThree();
                    isTwo = bindState.getIsTwo();
                    isOne = bindState.getIsOne();
                } else {
                    isThree = null;
                    isTwo = null;
                    isOne = null;
                }
                updateRegistration(0, isThree);
                updateRegistration(4, isTwo);
                updateRegistration(12, isOne);
                boolean threeValue = isThree != null ? isThree.get() : false;
                boolean twoValue = isTwo != null ? isTwo.get() : false;
                boolean oneValue = isOne != null ? isOne.get() : false;
                if (commentItemViewModel != null) {
                    // A null model leaves both results false, which hides divider and
                    // footerDivider.
                    actionable = commentItemViewModel.isActionable(hiddenByUser, itemChecked, oneValue, twoValue, threeValue);
                    anyActive = commentItemViewModel.isAnyActive(hiddenByUser, itemChecked, oneValue, twoValue, threeValue);
                } else {
                    anyActive = false;
                    actionable = false;
                }
            } else {
                anyActive = false;
                actionable = false;
                bindState = null;
            }
            // Each single-property value is read only when its own bit or the model bit is set.
            // With a null model it stays null.
            badgeText = (dirtyFlags & 0x1102000L) != 0L && commentItemViewModel != null ? commentItemViewModel.getBadgeText() : null;
            if ((dirtyFlags & 0x1002200L) != 0L) {
                ObservableInt secondaryTintObservable;
                if (commentItemViewModel != null) {
                    // The row's background is the theme's background colour (primaryTint, as the reply row reads it);
                    // secondaryTint holds its text colour.
                    secondaryTintObservable = commentItemViewModel.primaryTint;
                } else {
                    secondaryTintObservable = null;
                }
                // The observable is registered as field 9. Near the end of the pass its int value
                // is turned into a drawable for rootLayout's background.
                updateRegistration(9, secondaryTintObservable);
                if (secondaryTintObservable != null) {
                    secondaryTint = secondaryTintObservable.get();
                } else {
                    secondaryTint = 0;
                }
            } else {
                secondaryTint = 0;
            }
            avatarUrl = (dirtyFlags & 0x1022000L) != 0L && commentItemViewModel != null ? commentItemViewModel.getImageUrl() : null;
            likesText = (dirtyFlags & 0x1802000L) != 0L && commentItemViewModel != null ? commentItemViewModel.getLikesText() : null;
            if ((dirtyFlags & 0x1002400L) != 0L) {
                ObservableInt strokeColorObservable;
                if (commentItemViewModel != null) {
                    strokeColorObservable = commentItemViewModel.strokeColor;
                } else {
                    strokeColorObservable = null;
                }
                // Fields 10 and 11 hold strokeColor and the background drawable. Their changes
                // rerun only the matching view writes: mCommentText's text colour and
                // bottomContainer's background.
                updateRegistration(10, strokeColorObservable);
                if (strokeColorObservable != null) {
                    strokeColor = strokeColorObservable.get();
                } else {
                    strokeColor = 0;
                }
            } else {
                strokeColor = 0;
            }
            if ((dirtyFlags & 0x1002800L) != 0L) {
                ObservableField<Drawable> backgroundObservable;
                if (commentItemViewModel != null) {
                    backgroundObservable = commentItemViewModel.background;
                } else {
                    backgroundObservable = null;
                }
                updateRegistration(11, backgroundObservable);
                if (backgroundObservable != null) {
                    drawable = backgroundObservable.get();
                } else {
                    drawable = null;
                }
            } else {
                drawable = null;
            }
        } else {
            likeIconUrl = null;
            ratingProfileIcon = null;
            dimension = 0.0F;
            actionable = false;
            modeLabel = null;
            bindState = null;
            badgeText = null;
            handle = null;
            wideImage = 0;
            hiddenByUser = false;
            anyActive = false;
            modeBackground = 0;
            modeColor = 0;
            likeCountEnabled = false;
            drawable = null;
            itemState = null;
            secondaryTint = 0;
            avatarUrl = null;
            strokeColor = 0;
            likesText = null;
            replyIconRes = 0;
            typeThree = false;
            ratingInfo = false;
            notPending = false;
            pending = false;
            enabled = false;
            checkedObservable = null;
            notChecked = false;
            neither = false;
            notReadOnly = false;
            checked = false;
            badgeVisible = false;
            ratingMissing = false;
            prefixedAuthorName = null;
            actionColor = 0;
            createdTimeText = null;
        }
        // A rating flag counts only when the type is not read-only: showRatingMissing is
        // ratingMissing && !readOnly, and showRatingInfo is ratingInfo && !readOnly.
        long ratingMask = dirtyFlags & 0x100a020L;
        boolean showRatingMissing;
        boolean showRatingInfo;
        if (ratingMask != 0L) {
            if (ratingMissing) {
                showRatingMissing = notReadOnly;
            } else {
                showRatingMissing = false;
            }
            if (ratingInfo) {
                showRatingInfo = notReadOnly;
            } else {
                showRatingInfo = false;
            }
            if (ratingMask != 0L) {
                dirtyFlagsExtra |= showRatingMissing ? 64L : 32L;
            }
            if (ratingMask != 0L) {
                dirtyFlags |= showRatingInfo ? 1073741824L : 536870912L;
            }
        } else {
            showRatingMissing = false;
            showRatingInfo = false;
        }
        boolean showHasLikes;
        int ratingPresent;
        String formattedTitle;
        boolean notEnabled;
        boolean labelMissing;
        String title;
        // This second stage runs only if an earlier branch set one of its trigger bits, such as
        // extra bit 0x4000 from neither or bit 0x1000000000000000 from typeThree. Otherwise all
        // its outputs take their defaults.
        if ((dirtyFlags & 0x5040110000000000L) == 0L && (dirtyFlagsExtra & 0x700004005L) == 0L) {
            showHasLikes = false;
            ratingPresent = 0;
            formattedTitle = null;
            notEnabled = false;
            labelMissing = false;
            title = null;
        } else {
            // The title is read whenever either wideImage branch bit is set. The raw title serves
            // wide rows and the formatted one serves the others.
            if ((dirtyFlagsExtra & 0x600000000L) != 0L) {
                if (commentItemViewModel != null) {
                    title = commentItemViewModel.getTitle();
                } else {
                    title = null;
                }
                if ((dirtyFlagsExtra & 0x200000000L) != 0L && title != null) {
                    // The title (the article's name, which only the user's comment pages give a
                    // comment) is passed as a format argument to the string resource; a comment
                    // without one (a chapter's comments) shows no label, not the text "null".
                    formattedTitle = this.ratingText.getResources().getString(2131952871, title);
                } else {
                    formattedTitle = null;
                }
            } else {
                formattedTitle = null;
                title = null;
            }
            // Branch bits such as 0x10000000000 (pending) and extra 0x4 (badge visible) ask for
            // notChecked here, so checked is read again from the model. Re-registering field 5
            // keeps the subscription on the model's current observable.
            if ((dirtyFlags & 0x1000010000000000L) != 0L || (dirtyFlagsExtra & 0x100000004L) != 0L) {
                if (commentItemViewModel != null) {
                    checkedObservable = commentItemViewModel.getChecked();
                }
                updateRegistration(5, checkedObservable);
                if (checkedObservable != null) {
                    checked = checkedObservable.get();
                }
                notChecked = !checked;
                if ((dirtyFlags & 0x1000100a020L) != 0L) {
                    if (!checked) {
                        dirtyFlagsExtra |= 0x40000000000L;
                    } else {
                        dirtyFlagsExtra |= 0x20000000000L;
                    }
                }
            }
            // hasLikes is read only when the type is not read-only (bit 0x100000000000), and it is
            // registered as field 6. The block after this stage forces it to false for read-only
            // rows, so showHasLikes equals !readOnly && hasLikes.
            if ((dirtyFlags & 0x100000000000L) != 0L) {
                ObservableBoolean hasLikesObservable;
                if (commentItemViewModel != null) {
                    hasLikesObservable = commentItemViewModel.getHasLikes();
                } else {
                    hasLikesObservable = null;
                }
                updateRegistration(6, hasLikesObservable);
                if (hasLikesObservable != null) {
                    showHasLikes = hasLikesObservable.get();
                } else {
                    showHasLikes = false;
                }
            } else {
                showHasLikes = false;
            }
            if ((dirtyFlagsExtra & 0x4000L) != 0L) {
                if (commentItemViewModel != null) {
                    itemState = commentItemViewModel.helper;
                }
                LiveData<String> labelData;
                if (itemState != null) {
                    labelData = itemState.getProfileText();
                } else {
                    labelData = null;
                }
                // The LiveData is registered through updateLiveDataRegistration, so its updates
                // arrive as field 1 only while a lifecycle owner is set. labelMissing is true when
                // the helper, its LiveData or the current value is null.
                updateLiveDataRegistration(1, labelData);
                if ((labelData != null ? labelData.getValue() : null) == null) {
                    labelMissing = true;
                } else {
                    labelMissing = false;
                }
            } else {
                labelMissing = false;
            }
            if ((dirtyFlags & 0x4000000000000000L) != 0L) {
                if (commentItemViewModel != null) {
                    enabled = commentItemViewModel.isEnabled();
                }
                if ((dirtyFlags & 0x1002000L) != 0L) {
                    if (enabled) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                notEnabled = !enabled;
            } else {
                notEnabled = false;
            }
            // ratingPresent becomes 1 only when getRating() is not exactly 0.0. The rating is read
            // only when ratingInfo (bit 0x40000000000000) or ratingMissing (extra bit 1) asks for
            // it, and a null model counts as 0.0.
            if ((dirtyFlags & 0x40000000000000L) == 0L && (dirtyFlagsExtra & 1L) == 0L) {
                ratingPresent = 0;
            } else if ((commentItemViewModel != null ? commentItemViewModel.getRating() : 0.0F) != 0.0F) {
                ratingPresent = 1;
            } else {
                ratingPresent = 0;
            }
        }
        long hasLikesMask = dirtyFlags & 0x100a060L;
        if (hasLikesMask != 0L) {
            if (!notReadOnly) {
                showHasLikes = false;
            }
            if (hasLikesMask != 0L) {
                if (showHasLikes) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        } else {
            showHasLikes = false;
        }
        long flagsMask = dirtyFlags & 0x100a020L;
        int infoRatingPresent;
        boolean typeThreeUnchecked;
        boolean notPendingDisabled;
        boolean badgeUnchecked;
        boolean editableUnchecked;
        // This step pairs the row-state flags. infoRatingPresent is ratingInfo with a non-zero
        // rating, and typeThreeUnchecked is typeThree && !checked. notPendingDisabled is !pending
        // && !enabled, badgeUnchecked is badgeVisible && !checked, and editableUnchecked is
        // !readOnly && !checked.
        if (flagsMask != 0L) {
            if (ratingInfo) {
                infoRatingPresent = ratingPresent;
            } else {
                infoRatingPresent = 0;
            }
            if (typeThree) {
                typeThreeUnchecked = notChecked;
            } else {
                typeThreeUnchecked = false;
            }
            if (notPending) {
                notPendingDisabled = notEnabled;
            } else {
                notPendingDisabled = false;
            }
            // From here on, ratingPresent means ratingMissing together with a non-zero rating, not
            // just a non-zero rating. infoRatingPresent has already taken the earlier meaning.
            if (!ratingMissing) {
                ratingPresent = 0;
            }
            if (badgeVisible) {
                badgeUnchecked = notChecked;
            } else {
                badgeUnchecked = false;
            }
            if (notReadOnly) {
                editableUnchecked = notChecked;
            } else {
                editableUnchecked = false;
            }
            if (flagsMask != 0L) {
                dirtyFlagsExtra |= infoRatingPresent != 0 ? 1024L : 512L;
            }
            if (flagsMask != 0L) {
                if (typeThreeUnchecked) {
                    dirtyFlagsExtra |= 0x100000000000L;
                } else {
                    dirtyFlagsExtra |= 0x80000000000L;
                }
            }
            if (flagsMask != 0L) {
                dirtyFlagsExtra |= notPendingDisabled ? 4096L : 2048L;
            }
            if (flagsMask != 0L) {
                dirtyFlags |= ratingPresent != 0 ? 288230376151711744L : 144115188075855872L;
            }
            long badgeMask = dirtyFlags & 0x100a020L;
            if (badgeMask != 0L) {
                dirtyFlagsExtra |= badgeUnchecked ? 70368744177664L : 35184372088832L;
            }
            if (badgeMask != 0L) {
                dirtyFlagsExtra |= editableUnchecked ? 4194304L : 2097152L;
            }
        } else {
            ratingPresent = 0;
            infoRatingPresent = 0;
            typeThreeUnchecked = false;
            notPendingDisabled = false;
            badgeUnchecked = false;
            editableUnchecked = false;
        }
        // labelMissing survives only when neither is true and a relevant bit is set. thumbnail
        // therefore shows only for a neither row whose profile text is null.
        if ((dirtyFlags & 0x100a022L) == 0L || !neither) {
            labelMissing = false;
        }
        String ratingLabel;
        // Example: a wide row (imageWidth 2) with title "T" puts "T" on ratingText. A narrow row
        // puts the formatted string there, or null when the title is null.
        if ((dirtyFlags & 0x1012000L) != 0L) {
            ratingLabel = wideImage != 0 ? title : formattedTitle;
        } else {
            ratingLabel = null;
        }
        boolean notTypeThree;
        if ((dirtyFlagsExtra & 0x1000L) != 0L) {
            notTypeThree = !typeThree;
        } else {
            notTypeThree = false;
        }
        // Bits 0x4000000 (showHasLikes), 0x40000000 (showRatingInfo) and extra 0x40
        // (showRatingMissing) need notChecked, so checked is refreshed once more.
        if ((dirtyFlags & 0x44000000L) != 0L || (dirtyFlagsExtra & 0x40L) != 0L) {
            ObservableBoolean checkedValue = commentItemViewModel != null ? commentItemViewModel.getChecked() : checkedObservable;
            updateRegistration(5, checkedValue);
            if (checkedValue != null) {
                checked = checkedValue.get();
            }
            notChecked = !checked;
            if ((dirtyFlags & 0x1000100a020L) != 0L) {
                if (!checked) {
                    dirtyFlagsExtra |= 0x40000000000L;
                } else {
                    dirtyFlagsExtra |= 0x20000000000L;
                }
            }
        }
        boolean likeCountNonZero;
        // The value is the negation of isLikeCountZero. It is read only when ratingPresent or
        // infoRatingPresent is non-zero, and a null model yields true.
        if ((dirtyFlags & 0x400000000000000L) == 0L && (dirtyFlagsExtra & 0x400L) == 0L) {
            likeCountNonZero = false;
        } else {
            likeCountNonZero = !(commentItemViewModel != null ? commentItemViewModel.isLikeCountZero() : false);
        }
        boolean notHidden;
        // notHidden is computed only when a branch bit says a later combination needs it.
        // Otherwise it stays false.
        if ((dirtyFlagsExtra & 0x500000400000L) != 0L) {
            if (commentItemViewModel != null) {
                hiddenByUser = commentItemViewModel.isHiddenByUser();
            }
            notHidden = !hiddenByUser;
        } else {
            notHidden = false;
        }
        long likesMask = dirtyFlags & 0x100a060L;
        boolean likesUnchecked;
        if (likesMask != 0L) {
            if (showHasLikes) {
                likesUnchecked = notChecked;
            } else {
                likesUnchecked = false;
            }
            if (likesMask != 0L) {
                dirtyFlagsExtra |= likesUnchecked ? 1048576L : 524288L;
            }
        } else {
            likesUnchecked = false;
        }
        long visibilityMask = dirtyFlags & 0x100a020L;
        boolean infoUnchecked;
        boolean ratingWithLikes;
        boolean missingUnchecked;
        boolean editableVisible;
        boolean typeThreeVisible;
        boolean badgeShown;
        // Each visibility flag is an earlier combination ANDed with !checked and then with
        // !hidden. Example: typeThree true, checked false and hiddenByUser false give
        // typeThreeVisible true, so extraGroup shows. Once checked turns true, bit 32 reruns this
        // chain and extraGroup hides.
        if (visibilityMask != 0L) {
            if (showRatingInfo) {
                infoUnchecked = notChecked;
            } else {
                infoUnchecked = false;
            }
            if (ratingPresent != 0) {
                ratingWithLikes = likeCountNonZero;
            } else {
                ratingWithLikes = false;
            }
            if (showRatingMissing) {
                missingUnchecked = notChecked;
            } else {
                missingUnchecked = false;
            }
            // likeCountNonZero is narrowed to infoRatingPresent only after ratingWithLikes has
            // used its plain value. The narrowed value drives shareIcon.
            if (infoRatingPresent == 0) {
                likeCountNonZero = false;
            }
            // notTypeThree is narrowed to rows that are neither pending nor enabled. The result
            // feeds the highlight view's visibility.
            if (!notPendingDisabled) {
                notTypeThree = false;
            }
            if (editableUnchecked) {
                editableVisible = notHidden;
            } else {
                editableVisible = false;
            }
            typeThreeVisible = typeThreeUnchecked ? notHidden : false;
            badgeShown = badgeUnchecked ? notHidden : false;
            if (visibilityMask != 0L) {
                dirtyFlags |= infoUnchecked ? 4503599627370496L : 2251799813685248L;
            }
            if ((dirtyFlags & 0x100a020L) != 0L) {
                dirtyFlags |= ratingWithLikes ? 1125899906842624L : 562949953421312L;
            }
            if ((dirtyFlags & 0x100a020L) != 0L) {
                if (missingUnchecked) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            long countMask = dirtyFlags & 0x100a020L;
            if (countMask != 0L) {
                dirtyFlagsExtra |= likeCountNonZero ? 65536L : 32768L;
            }
            if (countMask != 0L) {
                dirtyFlags |= notTypeThree ? 268435456L : 134217728L;
            }
            if ((dirtyFlags & 0x100a020L) != 0L) {
                if (editableVisible) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
        } else {
            ratingWithLikes = false;
            likeCountNonZero = false;
            notTypeThree = false;
            editableVisible = false;
            typeThreeVisible = false;
            infoUnchecked = false;
            missingUnchecked = false;
            badgeShown = false;
        }
        // Pairs three narrowed flags with !checked. The results feed likeIcon, shareIcon and
        // highlight.
        long uncheckedMask = dirtyFlags & 0x100a020L;
        boolean notTypeThreeUnchecked;
        boolean ratingLikesUnchecked;
        boolean likesNonZeroUnchecked;
        if (uncheckedMask != 0L) {
            if (notTypeThree) {
                notTypeThreeUnchecked = notChecked;
            } else {
                notTypeThreeUnchecked = false;
            }
            if (ratingWithLikes) {
                ratingLikesUnchecked = notChecked;
            } else {
                ratingLikesUnchecked = false;
            }
            if (likeCountNonZero) {
                likesNonZeroUnchecked = notChecked;
            } else {
                likesNonZeroUnchecked = false;
            }
            if (uncheckedMask != 0L) {
                if (notTypeThreeUnchecked) {
                    dirtyFlagsExtra |= 0x1000000000000L;
                } else {
                    dirtyFlagsExtra |= 0x800000000000L;
                }
            }
            if (uncheckedMask != 0L) {
                dirtyFlags |= ratingLikesUnchecked ? 70368744177664L : 35184372088832L;
            }
            if ((dirtyFlags & 0x100a020L) != 0L) {
                if (likesNonZeroUnchecked) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        } else {
            ratingLikesUnchecked = false;
            likesNonZeroUnchecked = false;
            notTypeThreeUnchecked = false;
        }
        if ((dirtyFlags & 0x10001000000000L) != 0L || (dirtyFlagsExtra & 0x40000100000L) != 0L) {
            if (commentItemViewModel != null) {
                hiddenByUser = commentItemViewModel.isHiddenByUser();
            }
            notHidden = !hiddenByUser;
        }
        // enabled is refreshed when editableVisible asked for it (bit 0x4000000000), so notEnabled
        // is current for editableDisabled below.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            if (commentItemViewModel != null) {
                enabled = commentItemViewModel.isEnabled();
            }
            if ((dirtyFlags & 0x1002000L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            notEnabled = !enabled;
        }
        long hiddenMask = dirtyFlags & 0x100a020L;
        boolean missingVisible;
        boolean editableDisabled;
        boolean infoVisible;
        // missingVisible, editableDisabled and infoVisible carry the chains one step further, with
        // each AND adding !hidden or !enabled.
        if (hiddenMask != 0L) {
            if (missingUnchecked) {
                missingVisible = notHidden;
            } else {
                missingVisible = false;
            }
            if (editableVisible) {
                editableDisabled = notEnabled;
            } else {
                editableDisabled = false;
            }
            if (infoUnchecked) {
                infoVisible = notHidden;
            } else {
                infoVisible = false;
            }
            if (hiddenMask != 0L) {
                if (missingVisible) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
            long enabledMask = dirtyFlags & 0x100a020L;
            if (enabledMask != 0L) {
                if (editableDisabled) {
                    dirtyFlagsExtra |= 0x1000000000L;
                } else {
                    dirtyFlagsExtra |= 0x800000000L;
                }
            }
            if (enabledMask != 0L) {
                dirtyFlags |= infoVisible ? 72057594037927936L : 36028797018963968L;
            }
        } else {
            missingVisible = false;
            editableDisabled = false;
            infoVisible = false;
        }
        long likesVisibleMask = dirtyFlags & 0x100a060L;
        boolean likesVisible;
        if (likesVisibleMask != 0L) {
            if (likesUnchecked) {
                likesVisible = notHidden;
            } else {
                likesVisible = false;
            }
            if (likesVisibleMask != 0L) {
                dirtyFlagsExtra |= likesVisible ? 268435456L : 134217728L;
            }
        } else {
            likesVisible = false;
        }
        boolean uncheckedVisible;
        boolean pendingVisible;
        // uncheckedVisible is !checked && !hidden. pendingVisible also requires pending and
        // controls premiumGroup.
        if ((dirtyFlags & 0x1000100a020L) != 0L) {
            if (notChecked) {
                uncheckedVisible = notHidden;
            } else {
                uncheckedVisible = false;
            }
            long pendingMask = dirtyFlags & 0x100a020L;
            if (pendingMask != 0L) {
                dirtyFlagsExtra |= uncheckedVisible ? 1073741824L : 536870912L;
            }
            if (pendingMask != 0L && pending) {
                pendingVisible = uncheckedVisible;
            } else {
                pendingVisible = false;
            }
        } else {
            uncheckedVisible = false;
            pendingVisible = false;
        }
        // Gives notHidden a fresh value from hiddenByUser before the block below reads it. That
        // block then reuses the variable for the highlight result.
        if ((dirtyFlags & 0x400400000000L) != 0L || (dirtyFlagsExtra & 0x1000000000000L) != 0L) {
            notHidden = !hiddenByUser;
        }
        boolean paragraphPage;
        boolean notParagraphPage;
        // The paragraph-page check runs only for editableDisabled rows (extra bit 0x1000000000).
        // It later keeps separator hidden on paragraph pages.
        if ((dirtyFlagsExtra & 0x1000000000L) != 0L) {
            if (commentItemViewModel != null) {
                paragraphPage = commentItemViewModel.isParagraphPage();
            } else {
                paragraphPage = false;
            }
            notParagraphPage = !paragraphPage;
        } else {
            paragraphPage = false;
            notParagraphPage = false;
        }
        if ((dirtyFlags & 0x100040000000000L) != 0L || (dirtyFlagsExtra & 0x50000000L) != 0L) {
            if (commentItemViewModel != null) {
                enabled = commentItemViewModel.isEnabled();
            }
            if ((dirtyFlags & 0x1002000L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
            notEnabled = !enabled;
        }
        long shownMask = dirtyFlags & 0x100a020L;
        boolean likesNonZeroVisible;
        boolean missingDisabled;
        boolean ratingLikesVisible;
        boolean infoDisabled;
        boolean uncheckedDisabled;
        boolean editableShown;
        if (shownMask != 0L) {
            likesNonZeroVisible = likesNonZeroUnchecked ? notHidden : false;
            if (missingVisible) {
                missingDisabled = notEnabled;
            } else {
                missingDisabled = false;
            }
            ratingLikesVisible = ratingLikesUnchecked ? notHidden : false;
            if (infoVisible) {
                infoDisabled = notEnabled;
            } else {
                infoDisabled = false;
            }
            if (uncheckedVisible) {
                uncheckedDisabled = notEnabled;
            } else {
                uncheckedDisabled = false;
            }
            editableShown = editableDisabled ? notParagraphPage : false;
            // From here on, notHidden holds the highlight result: !typeThree && !pending &&
            // !enabled && !checked && !hidden.
            if (!notTypeThreeUnchecked) {
                notHidden = false;
            }
            if (shownMask != 0L) {
                if (missingDisabled) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
            long disabledMask = dirtyFlags & 0x100a020L;
            if (disabledMask != 0L) {
                dirtyFlagsExtra |= infoDisabled ? 256L : 128L;
            }
            if (disabledMask != 0L) {
                if (uncheckedDisabled) {
                    dirtyFlagsExtra |= 0x4000000L;
                } else {
                    dirtyFlagsExtra |= 0x2000000L;
                }
            }
        } else {
            ratingLikesVisible = false;
            likesNonZeroVisible = false;
            uncheckedDisabled = false;
            missingDisabled = false;
            editableShown = false;
            infoDisabled = false;
            notHidden = false;
        }
        // notEnabled is narrowed to likesVisible rows. dateText ends up visible only when the type
        // is not read-only, hasLikes is true, and the row is unchecked, not hidden, not enabled
        // and not on a paragraph page.
        long dateMask = dirtyFlags & 0x100a060L;
        if (dateMask != 0L) {
            if (!likesVisible) {
                notEnabled = false;
            }
            if (dateMask != 0L) {
                dirtyFlagsExtra |= notEnabled ? 16L : 8L;
            }
        } else {
            notEnabled = false;
        }
        // typeThree is narrowed to enabled rows only after extraGroup's visibility was taken from
        // it, so moving this step earlier would change extraGroup. Bias example: enabled and
        // typeThree both true give 0.0 for topContainer, and any other combination gives 1.0.
        long itemMask = dirtyFlags & 0x1002000L;
        float bias;
        if (itemMask != 0L) {
            if (!enabled) {
                typeThree = false;
            }
            if (itemMask != 0L) {
                if (typeThree) {
                    dirtyFlagsExtra |= 0x10000000000L;
                } else {
                    dirtyFlagsExtra |= 0x8000000000L;
                }
            }
            bias = !typeThree ? 1.0F : defaultBias;
        } else {
            bias = 0.0F;
        }
        // isCanEdit is read only when uncheckedDisabled holds (extra bit 0x4000000), and the
        // result is cleared otherwise. countText therefore shows only for an unchecked, unhidden,
        // not-enabled row whose model says it can edit.
        boolean canEdit = (dirtyFlagsExtra & 0x4000000L) != 0L && commentItemViewModel != null ? commentItemViewModel.isCanEdit() : false;
        if ((dirtyFlags & 0x1000000000000L) != 0L || (dirtyFlagsExtra & 0x110L) != 0L) {
            notParagraphPage = !(commentItemViewModel != null ? commentItemViewModel.isParagraphPage() : paragraphPage);
        }
        long finalMask = dirtyFlags & 0x100a020L;
        boolean missingShown;
        boolean infoShown;
        if (finalMask != 0L) {
            // descriptionText and badgeGroup end with the same conditions: their rating flag,
            // !readOnly, !checked, !hidden, !enabled and not a paragraph page. ratingMissing
            // selects descriptionText and ratingInfo selects badgeGroup.
            missingShown = missingDisabled ? notParagraphPage : false;
            infoShown = infoDisabled ? notParagraphPage : false;
            if (!uncheckedDisabled) {
                canEdit = false;
            }
        } else {
            missingShown = false;
            infoShown = false;
            canEdit = false;
        }
        if (dateMask != 0L) {
            if (!notEnabled) {
                notParagraphPage = false;
            }
        } else {
            notParagraphPage = false;
        }
        // The view writes follow. Each one uses the mask of the values it reads, so a
        // likesText-only change (bit 0x800000) updates just dateText's text.
        if ((dirtyFlags & 0x1102000L) != 0L) {
            TextAdapters.setText(this.titleText, badgeText);
        }
        // titleText shows for badgeVisible && !checked && !hidden. extraGroup and premiumGroup
        // show for typeThree or pending rows under the same conditions. likeIcon shows for
        // ratingMissing with a non-zero rating and likes, and shareIcon for the ratingInfo
        // counterpart.
        if (finalMask != 0L) {
            ViewAdapters.setVisible(this.titleText, badgeShown);
            ViewAdapters.setVisible(this.footerGroup, neither);
            ViewAdapters.setVisible(this.badgeGroup, infoShown);
            ViewAdapters.setVisible(this.extraGroup, typeThreeVisible);
            ViewAdapters.setVisible(this.separator, editableShown);
            ViewAdapters.setVisible(this.highlight, notHidden);
            ViewAdapters.setVisible(this.descriptionText, missingShown);
            ViewAdapters.setVisible(this.premiumGroup, pendingVisible);
            ViewAdapters.setVisible(this.likeIcon, ratingLikesVisible);
            ViewAdapters.setVisible(this.shareIcon, likesNonZeroVisible);
            ViewAdapters.setVisible(this.countText, canEdit);
        }
        // Only a new listener or a full refresh hands it to actionBar. Taps on this row's own
        // views read chapter directly in clickItem.
        if ((0x1004000L & dirtyFlags) != 0L) {
            this.actionBar.setCommentViewModel(commentItemListener);
        }
        // Everything in this block depends only on the model object, so it reruns on a new model
        // or a full refresh, not on single-property changes. The included bindings receive their
        // parts here and bind them in the executeBindingsOn calls at the end.
        if (itemMask != 0L) {
            this.actionBar.setParagraphInfo(commentItemViewModel);
            this.statsView.setItem(commentItemViewModel);
            ViewAdapters.setVisible(this.mProfileImage, likeCountEnabled);
            this.mCommentUserBadge.setTitle(modeLabel);
            this.mCommentUserBadge.setMaxCount(modeBackground);
            this.mCommentUserBadge.setMinCount(modeColor);
            this.mTopDonateBadge.setViewModel(bindState);
            this.commentSection.setAuthor(itemState);
            ViewAdapters.loadImage(this.shareIcon, ratingProfileIcon, 0, null);
            TextAdapters.setText(this.authorText, handle);
            // Applies the bias computed above to topContainer's constraint within rootLayout.
            LayoutAdapters.setConstraintBias(this.topContainer, bias, this.rootLayout);
            ViewAdapters.setMargin(this.bottomContainer, dimension);
        }
        if ((0x100b011L & dirtyFlags) != 0L) {
            ViewAdapters.setVisible(this.divider, actionable);
            ViewAdapters.setVisible(this.footerDivider, anyActive);
        }
        // Bit 0x1000000 is set only by invalidateAll. The click listeners, colour filters, the
        // 10-line limit on subtitleText and commentSection's 1.26 ratio are therefore applied on
        // the first pass, and again only after another invalidateAll.
        if ((0x1000000L & dirtyFlags) != 0L) {
            this.badgeImage.setOnClickListener(this.mCallback8);
            ViewBindingAdapters.applyColorFilterImage(this.badgeImage, true);
            ImageBindingAdapter.setMaxLines(this.subtitleText, 10);
            this.subtitleText.setOnClickListener(this.mCallback4);
            this.mRoot.setOnClickListener(this.mCallback5);
            this.mCommentText.setOnClickListener(this.mCallback6);
            this.arrowImage.setOnClickListener(this.mCallback1);
            this.descriptionText.setOnClickListener(this.mCallback7);
            this.commentSection.setRatio(1.26F);
            ViewBindingAdapters.applyColorFilterImage(this.likeIcon, true);
            this.countText.setOnClickListener(this.mCallback9);
            this.authorText.setOnClickListener(this.mCallback3);
            this.ratingText.setOnClickListener(this.mCallback2);
        }
        if ((0x1402000L & dirtyFlags) != 0L) {
            ViewAdapters.loadImage(this.badgeImage, likeIconUrl, 0, null);
        }
        // Applies the reply-icon-res integer as a text style to three text views together.
        if ((dirtyFlags & 0x1002004L) != 0L) {
            ImageBindingAdapter.applyTextStyle(this.subtitleText, replyIconRes);
            ImageBindingAdapter.applyTextStyle(this.authorText, replyIconRes);
            ImageBindingAdapter.applyTextStyle(this.ratingText, replyIconRes);
        }
        if ((0x1002020L & dirtyFlags) != 0L) {
            ViewAdapters.setVisible(this.subtitleText, checked);
        }
        if ((dirtyFlags & 0x100a022L) != 0L) {
            ViewAdapters.setVisible(this.thumbnail, labelMissing);
        }
        if ((0x1802000L & dirtyFlags) != 0L) {
            TextAdapters.setText(this.dateText, likesText);
        }
        if ((dirtyFlags & 0x1202000L) != 0L) {
            this.dateText.setTextColor(actionColor);
            this.descriptionText.setTextColor(actionColor);
        }
        if (dateMask != 0L) {
            ViewAdapters.setVisible(this.dateText, notParagraphPage);
        }
        if ((dirtyFlags & 0x1042000L) != 0L) {
            TextAdapters.setText(this.mCommentText, prefixedAuthorName);
        }
        if ((0x1002400L & dirtyFlags) != 0L) {
            this.mCommentText.setTextColor(strokeColor);
        }
        if ((0x1022000L & dirtyFlags) != 0L) {
            this.commentSection.setTitle(avatarUrl);
        }
        if ((0x1002200L & dirtyFlags) != 0L) {
            // Converters.convertColorToDrawable wraps the int colour in a ColorDrawable before
            // rootLayout's background is set.
            BackgroundAdapters.setBackground(this.rootLayout, Converters.convertColorToDrawable(secondaryTint));
        }
        if ((dirtyFlags & 0x1082000L) != 0L) {
            TextAdapters.setText(this.tagText, createdTimeText);
        }
        if ((dirtyFlags & 0x1012000L) != 0L) {
            TextAdapters.setText(this.ratingText, ratingLabel);
        }
        if ((0x1002800L & dirtyFlags) != 0L) {
            BackgroundAdapters.setBackground(this.bottomContainer, drawable);
        }
        // The nested bindings run last, after they have received this pass's values, so they show
        // the same model in the same frame.
        ViewDataBinding.executeBindingsOn(this.mTopDonateBadge);
        ViewDataBinding.executeBindingsOn(this.actionBar);
        ViewDataBinding.executeBindingsOn(this.statsView);
        ViewDataBinding.executeBindingsOn(this.commentSection);
        ViewDataBinding.executeBindingsOn(this.mCommentUserBadge);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L || this.mDirtyFlagsExtra != 0L) {
                return true;
            }
        }
        if (this.mTopDonateBadge.hasPendingBindings()) {
            return true;
        }
        if (this.actionBar.hasPendingBindings()) {
            return true;
        }
        if (this.statsView.hasPendingBindings()) {
            return true;
        }
        if (this.commentSection.hasPendingBindings()) {
            return true;
        }
        if (this.mCommentUserBadge.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16777216;
            this.mDirtyFlagsExtra = 0;
        }
        this.mTopDonateBadge.invalidateAll();
        this.actionBar.invalidateAll();
        this.statsView.invalidateAll();
        this.commentSection.invalidateAll();
        this.mCommentUserBadge.invalidateAll();
        requestRebind();
    }

    @Override // listener.ClickCallbacks.ClickCallback
    public final void clickItem(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                CommentItemListener commentItemListener = this.chapter;
                CommentItemViewModel commentItemViewModel = this.userProfile;
                if (commentItemListener != null) {
                    // The tapped view is passed along with the model, which may be null.
                    commentItemListener.onMenuClicked(view, commentItemViewModel);
                    return;
                }
                return;
            case 2:
                CommentItemListener commentItemListener2 = this.chapter;
                CommentItemViewModel commentItemViewModel2 = this.userProfile;
                if (commentItemListener2 != null) {
                    commentItemListener2.onExpandClicked(commentItemViewModel2);
                    return;
                }
                return;
            case 3:
                CommentItemListener commentItemListener3 = this.chapter;
                CommentItemViewModel commentItemViewModel3 = this.userProfile;
                if (commentItemListener3 != null) {
                    commentItemListener3.onProfileClicked(commentItemViewModel3);
                    return;
                }
                return;
            case 4:
                CommentItemListener commentItemListener4 = this.chapter;
                CommentItemViewModel commentItemViewModel4 = this.userProfile;
                if (commentItemListener4 != null) {
                    commentItemListener4.onPinClicked(commentItemViewModel4);
                    return;
                }
                return;
            // Cases 5 and 6 also need a model, because they pass its getLikeCount() instead of the
            // model itself. The other cases pass the model even when it is null.
            case 5:
                CommentItemListener commentItemListener5 = this.chapter;
                CommentItemViewModel commentItemViewModel5 = this.userProfile;
                if (!(commentItemListener5 == null || commentItemViewModel5 == null)) {
                    commentItemListener5.onItemClicked(commentItemViewModel5.getLikeCount());
                    return;
                }
                return;
            case 6:
                CommentItemListener commentItemListener6 = this.chapter;
                CommentItemViewModel commentItemViewModel6 = this.userProfile;
                if (!(commentItemListener6 == null || commentItemViewModel6 == null)) {
                    commentItemListener6.onItemClicked(commentItemViewModel6.getLikeCount());
                    return;
                }
                return;
            case 7:
                CommentItemListener commentItemListener7 = this.chapter;
                CommentItemViewModel commentItemViewModel7 = this.userProfile;
                if (commentItemListener7 != null) {
                    commentItemListener7.onUnlikeClicked(commentItemViewModel7);
                    return;
                }
                return;
            // Passes coverImage, not the tapped badgeImage, along with the model.
            case 8:
                CommentItemListener commentItemListener8 = this.chapter;
                CommentItemViewModel commentItemViewModel8 = this.userProfile;
                if (commentItemListener8 != null) {
                    commentItemListener8.loadAvatar(this.coverImage, commentItemViewModel8);
                    return;
                }
                return;
            case 9:
                CommentItemListener commentItemListener9 = this.chapter;
                CommentItemViewModel commentItemViewModel9 = this.userProfile;
                if (commentItemListener9 != null) {
                    commentItemListener9.onReplyClicked(commentItemViewModel9);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Casts each slot of the mapped array to its view or binding type. The slot numbers must match
     * the layout mapping built by sIncludes and sViewsWithIds.
     */
    private CommentItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 14 is the number of local field ids, 0 to 13, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, view, 14, (ImageView) bindings[43], (Group) bindings[41], (TextView) bindings[20], (Barrier) bindings[40], (Barrier) bindings[38], (Guideline) bindings[33], (Guideline) bindings[32], (CommentBaseBinding) bindings[28], (View) bindings[8], (Group) bindings[1], (ChatNovelItemBinding9) bindings[29], (ImageView) bindings[22], (Group) bindings[23], (TextView) bindings[10], (Group) bindings[5], (RelativeLayout) bindings[42], (ShapeableImageView) bindings[11], (TextView) bindings[24], (View) bindings[25], (ImageView) bindings[4], (Barrier) bindings[37], (View) bindings[3], (Barrier) bindings[36], (TextView) bindings[21], (ImageView) bindings[34], (TextView) bindings[35], (Group) bindings[2], (AvatarImageBinding) bindings[30], (ImageView) bindings[13], (ImageView) bindings[14], (Barrier) bindings[44], (TextView) bindings[26], (ConstraintLayout) bindings[0], (TextView) bindings[7], (TextView) bindings[18], (TextView) bindings[6], (View) bindings[39], (FrameLayout) bindings[9], (FrameLayout) bindings[19], (LinearLayout) bindings[15]);
        // Both masks start fully set, but the invalidateAll call at the end replaces them with bit
        // 24 alone and an empty extra mask.
        this.mDirtyFlags = -1;
        this.mDirtyFlagsExtra = -1;
        // The bound views have their layout tags cleared once mapping is done. setContainedBinding
        // links each included binding to this one, so the included binding's rebind requests go
        // through this binding.
        this.titleText.setTag(null);
        setContainedBinding(this.actionBar);
        this.divider.setTag(null);
        this.footerGroup.setTag(null);
        setContainedBinding(this.statsView);
        this.badgeImage.setTag(null);
        this.badgeGroup.setTag(null);
        this.subtitleText.setTag(null);
        this.extraGroup.setTag(null);
        this.thumbnail.setTag(null);
        this.dateText.setTag(null);
        this.separator.setTag(null);
        this.mRoot = (ScalableFrameLayout) bindings[12];
        this.mRoot.setTag(null);
        this.mCommentText = (TextView) bindings[16];
        this.mCommentText.setTag(null);
        this.mProfileImage = (ImageView) bindings[17];
        this.mProfileImage.setTag(null);
        this.mCommentUserBadge = (TitleLabelBinding) bindings[31];
        setContainedBinding(this.mCommentUserBadge);
        this.mTopDonateBadge = (ContainerBinding4) bindings[27];
        setContainedBinding(this.mTopDonateBadge);
        this.arrowImage.setTag(null);
        this.highlight.setTag(null);
        this.descriptionText.setTag(null);
        this.premiumGroup.setTag(null);
        setContainedBinding(this.commentSection);
        this.likeIcon.setTag(null);
        this.shareIcon.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        this.authorText.setTag(null);
        this.tagText.setTag(null);
        this.ratingText.setTag(null);
        this.footerDivider.setTag(null);
        this.topContainer.setTag(null);
        this.bottomContainer.setTag(null);
        setRootTag(view);
        // The callbacks are created before invalidateAll, so they exist when the first pass
        // attaches them.
        this.mCallback1 = new IndexedClickListener(this, 1);
        this.mCallback4 = new IndexedClickListener(this, 4);
        this.mCallback8 = new IndexedClickListener(this, 8);
        this.mCallback5 = new IndexedClickListener(this, 5);
        this.mCallback9 = new IndexedClickListener(this, 9);
        this.mCallback2 = new IndexedClickListener(this, 2);
        this.mCallback6 = new IndexedClickListener(this, 6);
        this.mCallback3 = new IndexedClickListener(this, 3);
        this.mCallback7 = new IndexedClickListener(this, 7);
        // Schedules the first full pass.
        invalidateAll();
    }
}
