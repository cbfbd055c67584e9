/*
 * Binds one reply comment row. The item's author, mention, comment text, avatar and reply count go
 * into the views, and two observable booleans on the item decide which of the replies frame,
 * secondary container, reply-count text and thumbnail container are visible. Setters and
 * observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings then
 * snapshots those bits, works out which values to re-read, and applies only the views they affect.
 * The included oval layout is a contained child: this binding forwards pending state,
 * invalidation, lifecycle owner and execution to it, and a tap on the reply-count text reports the
 * current item to the event handler.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import format.TextBindingAdapter;
import imageloader.ImageLoadCallback;
import app.ui.listener.IndexedClickListener;
import app.model3.ImageItem;
import app.chatnovel.social2.CommentExpandListener;
import app.chatnovel.social2.ReplyCommentItem;

/**
 * Binds a reply comment row. Bits: 1 expanded, 2 thumbnail visibility, 4 event handler, 8 replyItem, 16
 * full rebind. Bits 32–1024 are set only locally within executeBindings.
 */
public class ChatNovelCharacterDetailBinding extends CardStatsBinding implements IndexedClickListener.ClickHandler {
    /**
     * Holds 14 slots: 0–9 bound views, 10 the included oval layout, 11–13 views looked up by id
     * only.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    private final FrameLayout secondaryContainer;
    private final FrameLayout thumbnailContainer;
    private final EmptyStateBinding3 noImageOvalBinding;
    private long mDirtyFlags;

    static {
        // The included layout sits inside the view at slot 3, the thumbnail container, and its
        // binding is stored in slot 10 of the mapped array.
        includes.setIncludes(3, new String[]{"chat_novel_no_image_oval"}, new int[]{10}, new int[]{2131558513});
        viewsWithIds = new SparseIntArray();
        // These ids map views with no binding expression to slots 11 to 13, which the constructor
        // passes to the parent as a FrameLayout, a TextView and a LinearLayout.
        viewsWithIds.put(2131363132, 11);
        viewsWithIds.put(2131363904, 12);
        viewsWithIds.put(2131364629, 13);
    }

    public ChatNovelCharacterDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private ChatNovelCharacterDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable fields, matching onFieldChange ids 0 and 1.
        super(bindingComponent, root, 2, (TextView) bindings[5], (TextView) bindings[7], (FrameLayout) bindings[9], (ImageView) bindings[2], (FrameLayout) bindings[11], (TextView) bindings[4], (TextView) bindings[12], (TextView) bindings[6], (LinearLayout) bindings[13], (TextView) bindings[8]);
        // All bits stay set until invalidateAll, at the end of the constructor, narrows them to
        // the full-rebind bit.
        this.mDirtyFlags = -1;
        this.timeText.setTag(null);
        this.replyText.setTag(null);
        this.repliesFrame.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryContainer = (FrameLayout) bindings[1];
        this.secondaryContainer.setTag(null);
        this.thumbnailContainer = (FrameLayout) bindings[3];
        this.thumbnailContainer.setTag(null);
        this.noImageOvalBinding = (EmptyStateBinding3) bindings[10];
        // Marking the oval binding as contained routes its rebind requests through this binding.
        setContainedBinding(this.noImageOvalBinding);
        this.authorText.setTag(null);
        this.likeText.setTag(null);
        this.moreText.setTag(null);
        setRootTag(root);
        // The single listener uses index 1, and clickItem ignores the index, so every tap it
        // delivers is treated as an expand request.
        this.clickListener = new IndexedClickListener(this, 1);
        // This must come last so every view and the child binding exist before the first rebind is
        // requested.
        invalidateAll();
    }

    /**
     * Local field 0 is the expanded observable and 1 is the loading observable, both registered in
     * executeBindings. The object is cast without a check, so those registrations must keep these
     * slot numbers.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object objecta, int mLocalFieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeOvalVisible((ObservableBoolean) objecta, mLocalFieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) objecta, mLocalFieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.noImageOvalBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 69 and 135 match the ids the setters pass to notifyPropertyChanged; any other id
        // returns false and changes nothing.
        if (69 == variableId) {
            setEventHandler((CommentExpandListener) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((ReplyCommentItem) variable);
        }
        return true;
    }

    /**
     * Despite its name, field id 0 is registered to the replyItem's expanded observable in
     * executeBindings.
     */
    private boolean onChangeOvalVisible(ObservableBoolean socialItem_ovalVisible, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * This is registered to replyItem.getLoading in executeBindings. Bit 2 meets only the 26 mask,
     * so it refreshes thumbnailContainer alone.
     */
    private boolean onChangeEnabled(ObservableBoolean replyItem, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts, because its bindings are flushed from this binding's
        // executeBindings.
        if (this.noImageOvalBinding.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is in every mask used below (24, 25, 26, 27), so all views are rebound.
            this.mDirtyFlags = 16;
        }
        // Invalidating the child too makes the next pass rebind the included layout from scratch.
        this.noImageOvalBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        boolean secondaryVisible = false;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The item is read once so the whole pass works from a single item even if setItem runs
        // meanwhile.
        ReplyCommentItem replyItem = this.replyItem;
        boolean roundImage;
        String replyCountLabel;
        boolean thumbnailVisible;
        boolean hasReplies;
        boolean noReplies;
        ImageLoadCallback<Drawable> profileImageCallback;
        ImageItem imageModel;
        String label;
        String replyText;
        String subtitle;
        String title;
        // 27 = 16|8|2|1; the handler bit 4 alone changes no view, since clickItem reads the
        // handler at click time.
        if ((dirtyFlags & 27) != 0) {
            if ((dirtyFlags & 24) != 0) {
                int replyCount;
                if (replyItem != null) {
                    profileImageCallback = replyItem.getAvatarListener();
                    // roundImage is true only when an item exists, and it is passed to the avatar
                    // image loader.
                    roundImage = true;
                    imageModel = replyItem.getImageModel();
                    label = replyItem.getMentionText();
                    replyText = replyItem.getCommentText();
                    replyCount = replyItem.getReplyCount();
                    subtitle = replyItem.getMainAuthorName();
                    title = replyItem.getAuthorName();
                } else {
                    profileImageCallback = null;
                    imageModel = null;
                    label = null;
                    replyText = null;
                    subtitle = null;
                    title = null;
                    roundImage = false;
                    replyCount = 0;
                }
                // With no replyItem the count formats as 0.
                replyCountLabel = this.moreText.getResources().getString(2131953610, Integer.valueOf(replyCount));
            } else {
                profileImageCallback = null;
                replyCountLabel = null;
                imageModel = null;
                label = null;
                replyText = null;
                subtitle = null;
                title = null;
                roundImage = false;
            }
            // Mask 26 covers the loading bit, a new item or a full rebind.
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean thumbnailVisibleField;
                if (replyItem != null) {
                    thumbnailVisibleField = replyItem.getLoading();
                } else {
                    thumbnailVisibleField = null;
                }
                // Re-registering slot 1 moves the observer to the new item's loading field. A null
                // item passes null, which leaves the thumbnail hidden.
                updateRegistration(1, thumbnailVisibleField);
                if (thumbnailVisibleField != null) {
                    thumbnailVisible = thumbnailVisibleField.get();
                } else {
                    thumbnailVisible = false;
                }
            } else {
                thumbnailVisible = false;
            }
            // Only an expanded change, a new item or a full rebind re-reads hasReplies. A pass
            // with only bit 2 leaves hasReplies false, but in that pass only the thumbnail is
            // written.
            if ((dirtyFlags & 25) != 0) {
                if (replyItem != null) {
                    hasReplies = replyItem.getHasReplies();
                } else {
                    hasReplies = false;
                }
                // The local bits record the outcome of hasReplies. 64 means there are replies, and
                // only then is expanded turned into collapsedWithReplies.
                if ((dirtyFlags & 153) != 0) {
                    // Bit 64 or 32 records hasReplies. Mask 153 is already met here, because bit
                    // 1, 8 or 16 had to be set to enter this block.
                    if (hasReplies) {
                        dirtyFlags |= 64;
                    } else {
                        dirtyFlags |= 32;
                    }
                }
                // Bits 1024 and 512 split the same outcome again; together with 64 they gate the
                // expanded read below.
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= hasReplies ? 1024 : 512;
                }
                noReplies = !hasReplies;
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= !hasReplies ? 256 : 128;
                }
            } else {
                hasReplies = false;
                noReplies = false;
            }
        } else {
            label = null;
            replyCountLabel = null;
            replyText = null;
            subtitle = null;
            imageModel = null;
            profileImageCallback = null;
            title = null;
            roundImage = false;
            thumbnailVisible = false;
            hasReplies = false;
            noReplies = false;
        }
        boolean expanded;
        boolean collapsedWithReplies;
        // 1088 = 1024|64, both set only when hasReplies is true, so expanded is read and
        // registered only for rows with replies.
        if ((dirtyFlags & 1088) != 0) {
            ObservableBoolean expandedField = replyItem != null ? replyItem.getExpandedState() : null;
            // Slot 0 is updated only here, so a row without replies does not re-register it during
            // this pass.
            updateRegistration(0, expandedField);
            if (expandedField != null) {
                expanded = expandedField.get();
            } else {
                expanded = false;
            }
            // Bit 64 is set only when there are replies, so collapsedWithReplies is true only when
            // replies exist and are not expanded.
            if ((dirtyFlags & 64) != 0) {
                collapsedWithReplies = !expanded;
            } else {
                collapsedWithReplies = false;
            }
        } else {
            expanded = false;
            collapsedWithReplies = false;
        }
        // expandContainer hides only while the replies are expanded; the reply count shows only while collapsed
        boolean expandContainerVisible;
        // Example for a row with replies that is collapsed: hasReplies true sets 64, 1024 and 128,
        // and expanded reads false. collapsedWithReplies becomes true, so repliesFrame and
        // moreText show and secondaryContainer hides.
        if ((dirtyFlags & 153) != 0) {
            if (!hasReplies) {
                collapsedWithReplies = false;
            }
            // Example: with no replies the container shows. With replies it shows only while not
            // expanded.
            expandContainerVisible = (dirtyFlags & 25) != 0 ? noReplies ? true : collapsedWithReplies : false;
        } else {
            expandContainerVisible = false;
            collapsedWithReplies = false;
        }
        // 25 = 16|8|1. The visibility of all three views depends on the replyItem or the expanded
        // state.
        long itemDirtyFlags = dirtyFlags & 25;
        // Example with replies and expanded true: secondaryVisible becomes true, while
        // collapsedWithReplies and expandContainerVisible are false, so only secondaryContainer
        // shows.
        if (itemDirtyFlags != 0 && hasReplies) {
            // The secondary container shows only when there are replies and they are expanded.
            secondaryVisible = expanded;
        }
        // Texts and the avatar change only with the item or a full rebind, so the nulls left by an
        // expanded-only or loading-only pass are not applied to them.
        if ((dirtyFlags & 24) != 0) {
            TextBindingAdapter.setText(this.timeText, subtitle);
            TextBindingAdapter.setText(this.replyText, replyText);
            app.binding.adapters.ImageBindingAdapter.setImage(this.avatarImage, imageModel, null, roundImage, profileImageCallback, false, null);
            TextBindingAdapter.setText(this.authorText, title);
            TextBindingAdapter.setText(this.likeText, label);
            TextBindingAdapter.setText(this.moreText, replyCountLabel);
        }
        // The three visibilities are written only when bit 1, 8 or 16 is set, so the false
        // defaults from a loading-only pass never reach these views.
        if (itemDirtyFlags != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.repliesFrame, expandContainerVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.secondaryContainer, secondaryVisible);
            ViewBindingAdapters.setVisibleIfTrue(this.moreText, collapsedWithReplies);
        }
        if ((dirtyFlags & 16) != 0) {
            // Applied only on a full rebind, alongside the one-time click listener.
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            this.moreText.setOnClickListener(this.clickListener);
        }
        // The loading observable alone controls the thumbnail container, and a null item or field
        // hides it.
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.thumbnailContainer, thumbnailVisible);
        }
        // The included oval layout is flushed on every pass, after this row's own views.
        ViewDataBinding.executeBindingsOn(this.noImageOvalBinding);
    }

    /**
     * Bit 8 causes every item getter to be re-read and the loading field to be re-registered, and
     * the expanded field as well when the new item has replies.
     */
    public void setItem(ReplyCommentItem replyItem) {
        this.replyItem = replyItem;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Bit 4 is in none of the masks, so this starts a pass that changes no view.
     */
    public void setEventHandler(CommentExpandListener expandListener) {
        this.expandListener = expandListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * The index is ignored. The current item is passed even when it is null, and nothing happens
     * when there is no handler.
     */
    @Override
    public final void clickItem(int index, View view) {
        CommentExpandListener expandListener = this.expandListener;
        ReplyCommentItem replyItem = this.replyItem;
        if (expandListener != null) {
            expandListener.onCommentExpanded(replyItem);
        }
    }
}
