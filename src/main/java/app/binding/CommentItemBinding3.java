/*
 * Binds one comment row: it takes a CommentItemViewModel (the state) and a CommentItemListener,
 * and keeps the row's views and three included child bindings in step with them. Changes to the
 * state and to its observable fields arrive in onFieldChange, which sets a bit in dirtyFlags and
 * returns true to schedule a rebind. executeBindings then takes and clears those bits, reads only
 * the values whose bits are set, re-points observation at the current model's observables, and
 * writes only the views those bits affect. Clicks on six views come back through clickItem with a
 * fixed index and go to the listener along with the current state.
 */
package app.binding;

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
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.writecomment.CommentItemListener;
import app.article.list2.CommentItemViewModel;
import app.article.list2.SegmentState;

import com.google.android.material.imageview.ShapeableImageView;
import com.dorvoza.readawrite.ui.FrameProfileViewModel;
import com.dorvoza.readawrite.ui.view.ScalableFrameLayout;

public class CommentItemBinding3 extends ReaderPanelBinding2 implements IndexedClickListener.ClickHandler {

    /**
     * Describes the three included layouts: the parent view slot, the binding slot each one fills
     * and its layout resource.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that are looked up but have no expressions of their
     * own; the ids are used as they stand.
     */
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // 32 matches the slot count passed to mapBindings in the public constructor. Slots 0–18
        // hold bound views, 19–21 the included bindings and 22–31 the plain id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(32);
        // The badge include sits in parent slot 8 and becomes binding slot 19, which the
        // constructor casts to ContainerBinding4.
        sIncludes.setIncludes(8, new String[]{"top_donate_badge"}, new int[]{19}, new int[]{2131559522});
        // Slot 20 becomes the AvatarImageBinding that the superclass stores as avatarItem.
        sIncludes.setIncludes(11, new String[]{"new_profile_image_with_frame"}, new int[]{20}, new int[]{2131558963});
        // Slot 21 becomes the TitleLabelBinding kept in scoreLabelContainer.
        sIncludes.setIncludes(17, new String[]{"comment_user_badge"}, new int[]{21}, new int[]{2131558546});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362371, 22);
        sViewsWithIds.put(2131362370, 23);
        sViewsWithIds.put(2131363456, 24);
        sViewsWithIds.put(2131363454, 25);
        sViewsWithIds.put(2131362364, 26);
        sViewsWithIds.put(2131364486, 27);
        sViewsWithIds.put(2131362357, 28);
        sViewsWithIds.put(2131362019, 29);
        sViewsWithIds.put(2131362005, 30);
        sViewsWithIds.put(2131362017, 31);
    }

    // Each bit marks a binding expression that has to be evaluated again.
    private long dirtyFlags = -1L;
    /**
     * Views and child bindings that this class holds itself rather than the superclass, taken from
     * slots 11, 14, 15, 21 and 19.
     */
    private final ScalableFrameLayout profileImageFrame;
    private final TextView infoText;
    private final ImageView statusIcon;
    private final TitleLabelBinding scoreLabelContainer;
    private final ContainerBinding4 topDonateBadge;
    /**
     * Each listener is an IndexedClickListener that reports its fixed index to clickItem. The
     * index, not the field name, decides which listener method runs.
     */
    private final View.OnClickListener profileFrameClickListener;
    private final View.OnClickListener infoTextClickListener;
    private final View.OnClickListener scoreLabelClickListener;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnClickListener shareClickListener;

    public CommentItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns a 32-entry array indexed by slot,
        // which the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 is the number of observable slots (0–10) that onFieldChange handles. The casts
        // pass the mapped views to the superclass in the order its constructor expects.
        super(bindingComponent, root, 11,
                (Barrier) bindings[30], (Barrier) bindings[31], (Group) bindings[29], (TextView) bindings[18], (Barrier) bindings[28],
                (Barrier) bindings[26], (Guideline) bindings[23], (Guideline) bindings[22], (View) bindings[7], (Group) bindings[1],
                (Group) bindings[4], (RelativeLayout) bindings[10], (ShapeableImageView) bindings[9], (ImageView) bindings[3],
                (Barrier) bindings[25], (View) bindings[2], (Barrier) bindings[24], (AvatarImageBinding) bindings[20], (ImageView) bindings[12],
                (ConstraintLayout) bindings[0], (TextView) bindings[6], (TextView) bindings[16], (TextView) bindings[5], (View) bindings[27],
                (FrameLayout) bindings[8], (FrameLayout) bindings[17], (LinearLayout) bindings[13]);

        // The lookup tags that mapBindings used to find each view are cleared once the view is
        // stored.
        this.timeText.setTag(null);
        this.divider.setTag(null);
        this.replyGroup.setTag(null);
        this.contentGroup.setTag(null);
        this.rootLayout.setTag(null);
        this.commentImage.setTag(null);
        this.profileImageFrame = (ScalableFrameLayout) bindings[11];
        this.profileImageFrame.setTag(null);
        this.infoText = (TextView) bindings[14];
        this.infoText.setTag(null);
        this.statusIcon = (ImageView) bindings[15];
        this.statusIcon.setTag(null);
        this.scoreLabelContainer = (TitleLabelBinding) bindings[21];
        // Registering the included binding ties it to this one as its parent. The same is done for
        // the badge and the avatar include.
        this.setContainedBinding(this.scoreLabelContainer);
        this.topDonateBadge = (ContainerBinding4) bindings[19];
        this.setContainedBinding(this.topDonateBadge);
        this.moreButton.setTag(null);
        this.spacer.setTag(null);
        this.setContainedBinding(this.avatarItem);
        this.likeIcon.setTag(null);
        this.imageContainer.setTag(null);
        this.nameText.setTag(null);
        this.likeCountText.setTag(null);
        this.commentBody.setTag(null);
        this.replyContainer.setTag(null);
        this.stickerContainer.setTag(null);
        this.actionLayout.setTag(null);
        
        // The root view's tag is set to this binding, so the binding can be found again from the
        // view.
        this.setRootTag(root);
        // Listeners are built once and attached only during a full refresh (bit 0x40000 in
        // executeBindings). Index 5 is profileImageFrame; index 6 infoText; index 3 nameText;
        // index 4 rootLayout; index 1 moreButton; index 2 commentBody.
        this.profileFrameClickListener = new IndexedClickListener(this, 5);
        this.infoTextClickListener = new IndexedClickListener(this, 6);
        this.scoreLabelClickListener = new IndexedClickListener(this, 3);
        this.itemClickListener = new IndexedClickListener(this, 4);
        this.avatarClickListener = new IndexedClickListener(this, 1);
        this.shareClickListener = new IndexedClickListener(this, 2);
        // This replaces the field's initial -1 with the single full-refresh bit and schedules the
        // first executeBindings.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object target, int index2) {
        switch (index) {
            case 0: return isVisibleChanged((ObservableBoolean) target, index2);
            case 1: return owner((LiveData) target, index2);
            case 2: return replyCountChanged((ObservableInt) target, index2);
            case 3: return pinnedChanged((ObservableBoolean) target, index2);
            case 4: return loggedChanged((ObservableBoolean) target, index2);
            case 5: return binding((AvatarImageBinding) target, index2);
            case 6: return likeChanged((ObservableInt) target, index2);
            case 7: return rankChanged((ObservableInt) target, index2);
            case 8: return iconLoaded((ObservableField) target, index2);
            case 9: return visibleChanged((ObservableBoolean) target, index2);
            case 10: return viewModelChanged((CommentItemViewModel) target, index2);
            default: return false;
        }
    }

    /**
     * Handles slot 5 by marking bit 32 for a whole-object change. Every handler below follows the
     * same pattern: only property id 0 counts, and the bit is set under the lock because change
     * callbacks and executeBindings can run on different threads.
     */
    private boolean binding(AvatarImageBinding target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 6 is the model's bgColor field, read by the 0x40440 group that paints imageContainer.
     */
    private boolean likeChanged(ObservableInt target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 1 is the frame-profile LiveData, registered through updateLiveDataRegistration. It
     * decides whether commentImage is shown.
     */
    private boolean owner(LiveData<String> target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 4 is the observable from model.getChecked(), so toggling it recomputes only the 0x41410
     * visibility group.
     */
    private boolean loggedChanged(ObservableBoolean target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 2 is the model's primaryTint, which feeds the background tint of nameText and
     * commentBody.
     */
    private boolean replyCountChanged(ObservableInt target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 9 is the third flag of the model's bindState, which feeds anyActive.
     */
    private boolean visibleChanged(ObservableBoolean target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 3 is the second bindState flag, also used in anyActive.
     */
    private boolean pinnedChanged(ObservableBoolean target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 0 is the first bindState flag.
     */
    private boolean isVisibleChanged(ObservableBoolean target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 8 is the model's background drawable field, applied to actionLayout.
     */
    private boolean iconLoaded(ObservableField<Drawable> target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 7 is the model's secondaryTint, used as infoText's text color.
     */
    private boolean rankChanged(ObservableInt target, int index) {
        if (index != 0)
            return false;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Maps the state's property ids to their own dirty bits, so a single property change refreshes
     * only the views that depend on it. For example, id 87 sets 0x4000, which falls only inside
     * the 0x44400 mask that sets avatarItem's title. Ids that are not listed return false and
     * cause no rebind.
     */
    private boolean viewModelChanged(CommentItemViewModel target, int index) {
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
            }
            return true;
        }
        if (index == 24) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (index == 120) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (index == 87) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (index == 131) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (index == 27) {
            synchronized (this) {
                this.dirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (index == 13) {
            synchronized (this) {
                this.dirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int index, Object target) {
        switch (index) {
            case 69: setViewModel((CommentItemListener) target); return true;
            case 135: setState((CommentItemViewModel) target); return true;
            default: return false;
        }
    }

    @Override
    public void setState(CommentItemViewModel target) {
        // Slot 10 moves observation to the new state, so its property changes reach
        // viewModelChanged; passing null leaves the slot with nothing to observe. Bit 1024 (0x400)
        // appears in every model mask, so replacing the state recomputes everything derived from
        // it.
        updateRegistration(10, target);
        this.mState = target;
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void setViewModel(CommentItemListener target) {
        // The listener is not observed. Bit 2048 sits outside the 0x7f7df mask, so changing only
        // the listener recomputes no view values; clickItem reads the field when a click happens.
        this.mViewModel = target;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public final void clickItem(int button, View view) {

        switch (button) {
            case 1:
                CommentItemListener l = this.mViewModel;
                CommentItemViewModel m =  this.mState;
                if (l != null) {
                    // Index 1 is the only case that passes the clicked view along with the state.
                    l.onMenuClicked(view, m);
                }
                break;

            case 2:
                l = this.mViewModel;
                m = this.mState;
                if (l != null) {
                    l.onExpandClicked(m);
                }
                break;

            case 3:
                l = this.mViewModel;
                m = this.mState;
                if (l != null) {
                    l.onProfileClicked(m);
                }
                break;

            case 4:
                l = this.mViewModel;
                m = this.mState;
                if (l != null && m != null) {
                    l.onItemClicked(m.getLikeCount());
                }
                break;

            case 5:
                l = this.mViewModel;
                m = this.mState;
                if (l != null && m != null) {
                    l.onItemClicked(m.getLikeCount());
                }
                break;

            case 6:
                l = this.mViewModel;
                m = this.mState;
                if (l != null && m != null) {
                    l.onItemClicked(m.getLikeCount());
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared together under the lock. A change that arrives while
        // this pass runs sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CommentItemViewModel model = this.mState;
        String defaultTitle = null;
        boolean checked;
        boolean frameUrlMissing;
        int backgroundColorValue;
        int textColorValue;
        Drawable iconDrawableValue;
        boolean anyActive;
        boolean hiddenByUser;
        String prefixedAuthorName;
        int modeColor;
        SegmentState commentState;
        String badgeText;
        int modeBackground;
        boolean typeThreeCheck;
        boolean likeCountEnabled;
        boolean notPendingAction;
        boolean badgeVisible;
        String handle;
        String modeLabel;
        FrameProfileViewModel frameProfile;
        String createdTimeText;
        int hasRating;
        int widthIsTwo;
        String authorName;
        float dimension;
        int tintColorValue;
        // 0x7f7df covers every dirty bit except 32 and 2048, so this block reads nothing from the
        // model when only those bits are set. Each inner mask combines 0x400 (new state), 0x40000
        // (full refresh) and the bits of the fields it reads.
        if ((dirtyFlags & 0x7f7dfL) != 0L) {
            // From here on, bits above 0x40000 are set only in the local copy. They record which
            // branch a decision took, so later steps compute only the values that branch needs.
            long widthMask = dirtyFlags & 0x42400L;
            if (widthMask != 0L) {
                // A null model counts as width 0. For example, imageWidth 2 sets bit
                // 0x10000000000, and commentBody later shows the raw title; any other width sets
                // 0x8000000000 and shows the formatted title.
                if ((model != null ? model.imageWidth : 0) == 2) {
                    widthIsTwo = 1;
                } else {
                    widthIsTwo = 0;
                }
                if (widthMask != 0L) {
                    if (widthIsTwo != 0) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                widthIsTwo = 0;
            }
            long modeMask = dirtyFlags & 0x40400L;
            if (modeMask != 0L) {
                if (model != null) {
                    handle = model.handle;
                    modeLabel = model.getModeLabel();
                    modeBackground = model.getModeBackground();
                    modeColor = model.getModeColor();
                    likeCountEnabled = model.hasLikeCountEnabled();
                } else {
                    handle = null;
                    modeLabel = null;
                    modeBackground = 0;
                    modeColor = 0;
                    likeCountEnabled = false;
                }
                if (modeMask != 0L) {
                    dirtyFlags |= likeCountEnabled ? 67108864L : 33554432L;
                }
                // likeCountEnabled picks between two dimension resources. The value is used later
                // as stickerContainer's right margin.
                dimension = this.stickerContainer.getResources().getDimension(likeCountEnabled ? 2131166425 : 2131165184);
            } else {
                handle = null;
                modeLabel = null;
                dimension = 0.0F;
                modeBackground = 0;
                modeColor = 0;
                likeCountEnabled = false;
            }
            if ((dirtyFlags & 0x48400L) != 0L && model != null) {
                prefixedAuthorName = model.getPrefixedAuthorName();
            } else {
                prefixedAuthorName = null;
            }
            if ((dirtyFlags & 0x40404L) != 0L) {
                ObservableInt tintColorField;
                if (model != null) {
                    tintColorField = model.primaryTint;
                } else {
                    tintColorField = null;
                }
                // Re-points slot 2 at the current model's primaryTint, so the old model's field
                // stops triggering rebinds. A null model reads as tint 0.
                this.updateRegistration(2, tintColorField);
                if (tintColorField != null) {
                    tintColorValue = tintColorField.get();
                } else {
                    tintColorValue = 0;
                }
            } else {
                tintColorValue = 0;
            }
            // Besides new state and full refresh, the 0x41410 group is driven by the checked
            // observable (16) and by state property 24 (0x1000). It produces the inputs for the
            // timeText, replyGroup, contentGroup, spacer and likeIcon visibility.
            long checkedMask = dirtyFlags & 0x41410L;
            if (checkedMask != 0L) {
                ObservableBoolean checkedField;
                float rating;
                if (model != null) {
                    checkedField = model.getChecked();
                    badgeVisible = model.isBadgeVisible();
                    typeThreeCheck = model.isTypeThreeCheck();
                    rating = model.getRating();
                } else {
                    checkedField = null;
                    badgeVisible = false;
                    typeThreeCheck = false;
                    rating = 0.0F;
                }
                // The checked observable is registered even when it is null, so a model without
                // one leaves slot 4 with nothing to observe.
                this.updateRegistration(4, checkedField);
                if (checkedMask != 0L) {
                    dirtyFlags |= badgeVisible ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 0x41410L) != 0L) {
                    dirtyFlags |= typeThreeCheck ? 268435456L : 134217728L;
                }
                if (checkedField != null) {
                    checked = checkedField.get();
                } else {
                    checked = false;
                }
                if ((dirtyFlags & 0x41410L) != 0L) {
                    if (checked) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // A rating of exactly 0.0 means there is no rating. Bit 0x400000 then lets the
                // like-count check run, and 0x200000 skips it.
                if (rating != 0.0F) {
                    hasRating = 1;
                } else {
                    hasRating = 0;
                }
                if ((dirtyFlags & 0x41410L) != 0L) {
                    if (hasRating != 0) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                }
            } else {
                checked = false;
                hasRating = 0;
                badgeVisible = false;
                typeThreeCheck = false;
            }
            // The 0x41609 group recomputes anyActive whenever any of the three bindState flags
            // (bits 1, 8, 512) changes, besides state changes.
            if ((dirtyFlags & 0x41609L) != 0L) {
                boolean checkedState;
                if (model != null) {
                    hiddenByUser = model.isHiddenByUser();
                    checkedState = model.isChecked();
                    commentState = model.bindState;
                } else {
                    commentState = null;
                    hiddenByUser = false;
                    checkedState = false;
                }
                ObservableBoolean highlightedField;
                ObservableBoolean pinnedField;
                ObservableBoolean visibleField;
                if (commentState != null) {
                    highlightedField = commentState.getIsOne();
                    pinnedField = commentState.getIsTwo();
                    visibleField = commentState.getIsThree();
                } else {
                    highlightedField = null;
                    pinnedField = null;
                    visibleField = null;
                }
                // All three bindState flags are registered on every pass of this group. A null
                // bindState clears the three slots, and its flags read as false.
                this.updateRegistration(0, highlightedField);
                this.updateRegistration(3, pinnedField);
                this.updateRegistration(9, visibleField);
                boolean highlightedValue = highlightedField != null ? highlightedField.get() : false;
                boolean pinnedValue = pinnedField != null ? pinnedField.get() : false;
                boolean visibleValue = visibleField != null ? visibleField.get() : false;
                if (model != null) {
                    // anyActive is delegated to the model, which combines the hidden and checked
                    // state with the three flag values; a null model gives false.
                    anyActive = model.isAnyActive(hiddenByUser, checkedState, visibleValue, pinnedValue, highlightedValue);
                } else {
                    anyActive = false;
                }
            } else {
                commentState = null;
                anyActive = false;
                hiddenByUser = false;
            }
            if ((dirtyFlags & 0x50400L) != 0L && model != null) {
                badgeText = model.getBadgeText();
            } else {
                badgeText = null;
            }
            if ((dirtyFlags & 0x40402L) != 0L) {
                if (model != null) {
                    frameProfile = model.helper;
                } else {
                    frameProfile = null;
                }
                LiveData<String> frameUrl;
                if (frameProfile != null) {
                    // The frame profile's LiveData is observed in slot 1, so a later value change
                    // marks bit 2 and re-evaluates visibility.
                    frameUrl = frameProfile.getProfileText();
                } else {
                    frameUrl = null;
                }
                this.updateLiveDataRegistration(1, frameUrl);
                // A missing LiveData and a LiveData whose value is null both count as missing,
                // which later makes commentImage visible.
                if ((frameUrl != null ? frameUrl.getValue() : null) == null) {
                    frameUrlMissing = true;
                } else {
                    frameUrlMissing = false;
                }
            } else {
                frameProfile = null;
                frameUrlMissing = false;
            }
            long pendingMask = dirtyFlags & 0x41619L;
            if (pendingMask != 0L) {
                boolean pendingAction;
                if (model != null) {
                    pendingAction = model.isPendingAction();
                } else {
                    pendingAction = false;
                }
                notPendingAction = !pendingAction;
                if (pendingMask != 0L) {
                    if (!pendingAction) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                notPendingAction = false;
            }
            if ((dirtyFlags & 0x60400L) != 0L && model != null) {
                createdTimeText = model.getCreatedTimeText();
            } else {
                createdTimeText = null;
            }
            if ((dirtyFlags & 0x40440L) != 0L) {
                ObservableInt backgroundColorField;
                if (model != null) {
                    backgroundColorField = model.bgColor;
                } else {
                    backgroundColorField = null;
                }
                // The model's bgColor is observed in slot 6. A null model gives color 0, which
                // becomes a transparent ColorDrawable.
                this.updateRegistration(6, backgroundColorField);
                if (backgroundColorField != null) {
                    backgroundColorValue = backgroundColorField.get();
                } else {
                    backgroundColorValue = 0;
                }
            } else {
                backgroundColorValue = 0;
            }
            if ((dirtyFlags & 0x44400L) != 0L && model != null) {
                authorName = model.getAuthorName();
            } else {
                authorName = null;
            }
            if ((dirtyFlags & 0x40480L) != 0L) {
                ObservableInt textColorField;
                if (model != null) {
                    textColorField = model.secondaryTint;
                } else {
                    textColorField = null;
                }
                this.updateRegistration(7, textColorField);
                if (textColorField != null) {
                    textColorValue = textColorField.get();
                } else {
                    textColorValue = 0;
                }
            } else {
                textColorValue = 0;
            }
            if ((dirtyFlags & 0x40500L) != 0L) {
                ObservableField<Drawable> iconField;
                if (model != null) {
                    iconField = model.background;
                } else {
                    iconField = null;
                }
                // The background drawable field is observed in slot 8. A null model or an empty
                // field sets a null background on actionLayout.
                this.updateRegistration(8, iconField);
                if (iconField != null) {
                    iconDrawableValue = iconField.get();
                } else {
                    iconDrawableValue = null;
                }
            } else {
                iconDrawableValue = null;
            }
        } else {
            // With none of the model bits dirty, every derived value falls back to its neutral
            // default. Each default is written to a view only under the same mask that computes
            // it, so none of them reach the views.
            createdTimeText = null;
            authorName = null;
            prefixedAuthorName = null;
            commentState = null;
            modeLabel = null;
            frameProfile = null;
            handle = null;
            iconDrawableValue = null;
            badgeText = null;
            anyActive = false;
            textColorValue = 0;
            dimension = 0.0F;
            tintColorValue = 0;
            widthIsTwo = 0;
            hiddenByUser = false;
            modeBackground = 0;
            frameUrlMissing = false;
            hasRating = 0;
            badgeVisible = false;
            backgroundColorValue = 0;
            notPendingAction = false;
            modeColor = 0;
            likeCountEnabled = false;
            checked = false;
            typeThreeCheck = false;
        }
        String title;
        String formattedTitle;
        // 0x18000000000 is the union of both width decisions, so the title is read whenever the
        // width group ran.
        if ((dirtyFlags & 0x18000000000L) != 0L) {
            if (model != null) {
                title = model.getTitle();
            } else {
                title = null;
            }
            // A comment without a title (a chapter's comments) shows no label, not the text "null".
            if ((dirtyFlags & 0x8000000000L) != 0L && title != null) {
                // Inserts the title into a format string resource to build the label.
                formattedTitle = this.commentBody.getResources().getString(2131952871, title);
            } else {
                formattedTitle = null;
            }
        } else {
            formattedTitle = null;
            title = null;
        }
        boolean likesVisible;
        if ((dirtyFlags & 0x400000L) != 0L) {
            // This runs only when a rating exists. The like icon counts as visible when the model
            // says its like count is not zero.
            likesVisible = !(model != null ? model.isLikeCountZero() : false);
        } else {
            likesVisible = false;
        }
        // When only the checked observable changed, the 0x41609 block was skipped and hiddenByUser
        // kept its false default. This reloads it for the unchecked path, which uses it next.
        if ((dirtyFlags & 0x2000000000L) != 0L && model != null) {
            hiddenByUser = model.isHiddenByUser();
        }
        boolean actionsEnabled;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Only reached when no action is pending, so actionsEnabled is true only when nothing
            // is pending and isEnabled() is false.
            actionsEnabled = !(model != null ? model.isEnabled() : false);
        } else {
            actionsEnabled = false;
        }
        boolean notChecked;
        // 0x110000000 is set when badgeVisible or typeThreeCheck is true, the only cases that need
        // !checked here.
        if ((dirtyFlags & 0x110000000L) != 0L) {
            notChecked = !checked;
        } else {
            notChecked = false;
        }
        long checkedFlags = dirtyFlags & 0x41410L;
        boolean typeThreeUnchecked;
        boolean badgeUnchecked;
        boolean checkedOrHidden;
        if (checkedFlags != 0L) {
            // Without a rating, the like icon is hidden no matter what the like count is.
            if (hasRating == 0) {
                likesVisible = false;
            }
            if (typeThreeCheck) {
                // typeThreeUnchecked and badgeUnchecked are the flag AND !checked. For example,
                // badgeVisible true and checked false gives true.
                typeThreeUnchecked = notChecked;
            } else {
                typeThreeUnchecked = false;
            }
            if (badgeVisible) {
                badgeUnchecked = notChecked;
            } else {
                badgeUnchecked = false;
            }
            // replyGroup is shown when the item is checked or hidden by the user.
            checkedOrHidden = checked ? true : hiddenByUser;
            if (checkedFlags != 0L) {
                dirtyFlags |= likesVisible ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 0x41410L) != 0L) {
                dirtyFlags |= typeThreeUnchecked ? 17592186044416L : 8796093022208L;
            }
            if ((dirtyFlags & 0x41410L) != 0L) {
                dirtyFlags |= badgeUnchecked ? 70368744177664L : 35184372088832L;
            }
        } else {
            likesVisible = false;
            typeThreeUnchecked = false;
            badgeUnchecked = false;
            checkedOrHidden = false;
        }
        if ((dirtyFlags & 0x41619L) != 0L) {
            if (!notPendingAction) {
                actionsEnabled = false;
            }
            if ((dirtyFlags & 0x41609L) != 0L) {
                dirtyFlags |= actionsEnabled ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x41410L) != 0L) {
                dirtyFlags |= actionsEnabled ? 17179869184L : 8589934592L;
            }
        } else {
            actionsEnabled = false;
        }
        // titleText is written only under the same 0x42400 mask, so defaultTitle (null) never
        // reaches commentBody.
        String titleText = (dirtyFlags & 0x42400L) != 0L ? widthIsTwo != 0 ? title : formattedTitle : defaultTitle;
        // The divider shows if actions are enabled or the model reports anything active.
        boolean menuVisible = (dirtyFlags & 0x41609L) != 0L ? actionsEnabled ? true : anyActive : false;
        boolean notTypeThree;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            notTypeThree = !typeThreeCheck;
        } else {
            notTypeThree = false;
        }
        boolean notHidden;
        // Bits 0x400000000000 and 0x100000000000 mean badgeUnchecked or typeThreeUnchecked is
        // true, the only cases where notHidden affects the result. hiddenByUser is re-read from
        // the model, and the earlier value is kept when the model is null.
        if ((dirtyFlags & 0x500000000000L) != 0L) {
            if (model != null) {
                hiddenByUser = model.isHiddenByUser();
            }
            notHidden = !hiddenByUser;
        } else {
            notHidden = false;
        }
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            notChecked = !checked;
        }
        long editFlags = dirtyFlags & 0x41410L;
        boolean likesUnchecked;
        boolean typeThreeShown;
        boolean badgeShown;
        if (editFlags != 0L) {
            if (!actionsEnabled) {
                notTypeThree = false;
            }
            if (likesVisible) {
                likesUnchecked = notChecked;
            } else {
                likesUnchecked = false;
            }
            // contentGroup and timeText are shown only when their flag is set, the item is
            // unchecked and the item is not hidden. For example, badgeVisible true, checked false
            // and hidden false shows timeText.
            typeThreeShown = typeThreeUnchecked ? notHidden : false;
            badgeShown = badgeUnchecked ? notHidden : false;
            if (editFlags != 0L) {
                if (notTypeThree) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x41410L) != 0L) {
                if (likesUnchecked) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        } else {
            likesUnchecked = false;
            typeThreeShown = false;
            badgeShown = false;
            notTypeThree = false;
        }
        // Bit 0x40000000000 means likesUnchecked is true, so notHidden must be current before
        // likesShown is computed.
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            if (model != null) {
                hiddenByUser = model.isHiddenByUser();
            }
            notHidden = !hiddenByUser;
        }
        if ((dirtyFlags & 0x100000L) != 0L) {
            notChecked = !checked;
        }
        long likesFlags = dirtyFlags & 0x41410L;
        boolean likesShown;
        if (likesFlags != 0L) {
            // notChecked now means actionsEnabled, not type three and not checked all hold. This
            // drives the spacer.
            if (!notTypeThree) {
                notChecked = false;
            }
            likesShown = likesUnchecked ? notHidden : false;
            if (likesFlags != 0L) {
                if (notChecked) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        } else {
            likesShown = false;
            notChecked = false;
        }
        // When the spacer could show (0x1000000000000), hidden is re-read from the model. A null
        // model falls back to the hiddenByUser already computed.
        boolean markerNotHidden = (dirtyFlags & 0x1000000000000L) != 0L ? !(model != null ? model.isHiddenByUser() : hiddenByUser) : notHidden;
        long bindFlags = dirtyFlags & 0x41410L;
        // spacer shows only when actions are enabled, the item is not type three, not checked and
        // not hidden.
        boolean markerShown = bindFlags != 0L && notChecked ? markerNotHidden : false;
        if ((dirtyFlags & 0x60400L) != 0L) {
            // The time text depends only on property 13 (0x20000), new state or a full refresh.
            TextViewBindingAdapter.setText(this.timeText, createdTimeText);
        }
        if (bindFlags != 0L) {
            // setGoneIfFalse removes a view from layout when its condition is false, while
            // replyGroup uses the separate setVisibleIfTrue adapter.
            ViewBindingAdapters.setGoneIfFalse(this.timeText, badgeShown);
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.replyGroup, checkedOrHidden);
            ViewBindingAdapters.setGoneIfFalse(this.contentGroup, typeThreeShown);
            ViewBindingAdapters.setGoneIfFalse(this.spacer, markerShown);
            ViewBindingAdapters.setGoneIfFalse(this.likeIcon, likesShown);
        }
        if ((dirtyFlags & 0x41609L) != 0L) {
            // The divider and replyContainer share the 0x41609 group, so any bindState flag change
            // refreshes both.
            ViewBindingAdapters.setGoneIfFalse(this.divider, menuVisible);
            ViewBindingAdapters.setGoneIfFalse(this.replyContainer, anyActive);
        }
        // 0x40000 is set only by invalidateAll, so listeners and the avatar ratio are applied on a
        // full refresh and not on ordinary updates.
        if ((0x40000L & dirtyFlags) != 0L) {
            this.rootLayout.setOnClickListener(this.itemClickListener);
            this.profileImageFrame.setOnClickListener(this.profileFrameClickListener);
            this.infoText.setOnClickListener(this.infoTextClickListener);
            this.moreButton.setOnClickListener(this.avatarClickListener);
            this.avatarItem.setRatio(1.26F);
            // On a full refresh the checked group also runs, so likesShown here matches the value
            // computed for this pass.
            if (likesShown) {
                app.binding.adapters.ViewBindingAdapters.setVisibleOrInvisible(this.likeIcon, true);
            }
            this.nameText.setOnClickListener(this.scoreLabelClickListener);
            this.commentBody.setOnClickListener(this.shareClickListener);
        }
        if ((dirtyFlags & 0x40402L) != 0L) {
            // commentImage is visible exactly when the frame LiveData has no value.
            app.binding.adapters.ViewBindingAdapters.setVisibleIfTrue(this.commentImage, frameUrlMissing);
        }
        if ((dirtyFlags & 0x48400L) != 0L) {
            TextViewBindingAdapter.setText(this.infoText, prefixedAuthorName);
        }
        if ((0x40480L & dirtyFlags) != 0L) {
            this.infoText.setTextColor(textColorValue);
        }
        if ((dirtyFlags & 0x40400L) != 0L) {
            // Everything in this block comes from the model itself and does not change per
            // property, so it refreshes only on a new state or a full refresh. The child bindings
            // receive the bindState and the frame profile, and they render them in their own
            // executeBindings.
            ViewBindingAdapters.setGoneIfFalse(this.statusIcon, likeCountEnabled);
            this.scoreLabelContainer.setTitle(modeLabel);
            this.scoreLabelContainer.setMaxCount(modeBackground);
            this.scoreLabelContainer.setMinCount(modeColor);
            this.topDonateBadge.setViewModel(commentState);
            this.avatarItem.setAuthor(frameProfile);
            TextViewBindingAdapter.setText(this.nameText, handle);
            ViewBindingAdapters.setRightMargin(this.stickerContainer, dimension);
        }
        if ((dirtyFlags & 0x44400L) != 0L) {
            this.avatarItem.setTitle(authorName);
        }
        if ((dirtyFlags & 0x40440L) != 0L) {
            // The int color is wrapped as a ColorDrawable, because the background adapter takes a
            // Drawable.
            ViewBindingAdapter.setBackground(this.imageContainer, Converters.convertColorToDrawable(backgroundColorValue));
        }
        if ((dirtyFlags & 0x40404L) != 0L) {
            // The same primaryTint value tints both nameText and commentBody, so they always
            // change together.
            app.binding.adapters.ImageBindingAdapter.setBackgroundTint(this.nameText, tintColorValue);
            app.binding.adapters.ImageBindingAdapter.setBackgroundTint(this.commentBody, tintColorValue);
        }
        if ((dirtyFlags & 0x50400L) != 0L) {
            TextViewBindingAdapter.setText(this.likeCountText, badgeText);
        }
        if ((dirtyFlags & 0x42400L) != 0L) {
            // commentBody shows the raw title when imageWidth is 2 and the formatted title
            // otherwise; a null title leaves it empty.
            TextViewBindingAdapter.setText(this.commentBody, titleText);
        }
        if ((0x40500L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.actionLayout, iconDrawableValue);
        }
        // The child bindings are run at the end of every pass. Each one checks its own dirty
        // state, so values set on them above take effect in this same pass.
        ViewDataBinding.executeBindingsOn(this.topDonateBadge);
        ViewDataBinding.executeBindingsOn(this.avatarItem);
        ViewDataBinding.executeBindingsOn(this.scoreLabelContainer);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner is passed on to all three includes, because LiveData slots in any binding are
        // observed only while a lifecycle owner is set.
        super.setLifecycleOwner(owner);
        this.topDonateBadge.setLifecycleOwner(owner);
        this.avatarItem.setLifecycleOwner(owner);
        this.scoreLabelContainer.setLifecycleOwner(owner);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x40000, rather than OR-ing it in, is enough, because that bit is part of
            // every mask in executeBindings and so recomputes everything.
            this.dirtyFlags = 262144L;
        }

        // The includes are invalidated as well, so a full refresh also redraws their own bound
        // values.
        this.topDonateBadge.invalidateAll();
        this.avatarItem.invalidateAll();
        this.scoreLabelContainer.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any include still has unapplied
        // changes; the lock matches the one used by the writers.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        if (this.topDonateBadge.hasPendingBindings()) {
            return true;
        } else if (this.avatarItem.hasPendingBindings()) {
            return true;
        } else if (this.scoreLabelContainer.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }
}
