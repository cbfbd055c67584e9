/*
 * Binds a paragraph comment row to a CommentEmojiItem and a CommentInParagraphPresenter. It shows
 * the item's quoted content in titleView and uses the emoji state LiveData to toggle an error
 * frame, an empty-state frame and a row of five icon-and-count pairs, which it fills from the
 * emoji count LiveData. It styles timeText with the placeholder drawable and color of the item's
 * TapToRetryItem. Each setter and observable callback ORs a bit into dirtyFlags, and
 * executeBindings reads only what the set bits require. A click on moreFrame reaches clickItem,
 * which asks the presenter to load emoji data.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import format.BackgroundBindingAdapter;
import format.TextBindingAdapter;
import app.model3.TapToRetryItem;
import app.paragraphcomment.CommentEmojiItem;
import app.paragraphcomment.CommentInParagraphPresenter;
import app.paragraphcomment.EmojiState;
import app.ui.listener.IndexedClickListener;
import app.binding.adapters.ImageBindingAdapter;
import reading.ReadingBindingAdapter;

import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.commentinparagraph.EmojiCount;

import java.util.List;

public class EmojiCommentBinding extends BaseCommentBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final FrameLayout actionFrame;
    @NonNull
    private final FrameLayout moreFrame;
    @NonNull
    private final ImageView avatarImage;
    @NonNull
    private final ImageView flagIcon;
    @NonNull
    private final ImageView likeIcon;
    @NonNull
    private final ImageView pinIcon;
    @NonNull
    private final ImageView replyIcon;
    @NonNull
    private final LinearLayout emojiRoot;
    @NonNull
    private final LinearLayout repliesLayout;
    @NonNull
    private final TextView flagText;
    @NonNull
    private final TextView likeCountText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView pinText;
    @NonNull
    private final TextView replyCountText;
    @NonNull
    private final TextView timeText;
    // listeners
    private final View.OnClickListener clickListener;
    // values
    private long dirtyFlags = -1;

    public EmojiCommentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots with no includes and no id lookups: every bound view carries a binding tag,
        // with the root in slot 0 and titleView in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private EmojiCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4
                , (TextView) bindings[1]
        );
        emojiRoot = (LinearLayout) bindings[0];
        emojiRoot.setTag(null);
        avatarImage = (ImageView) bindings[10];
        avatarImage.setTag(null);
        nameText = (TextView) bindings[11];
        nameText.setTag(null);
        likeIcon = (ImageView) bindings[12];
        likeIcon.setTag(null);
        likeCountText = (TextView) bindings[13];
        likeCountText.setTag(null);
        replyIcon = (ImageView) bindings[14];
        replyIcon.setTag(null);
        replyCountText = (TextView) bindings[15];
        replyCountText.setTag(null);
        moreFrame = (FrameLayout) bindings[2];
        moreFrame.setTag(null);
        timeText = (TextView) bindings[3];
        timeText.setTag(null);
        actionFrame = (FrameLayout) bindings[4];
        actionFrame.setTag(null);
        repliesLayout = (LinearLayout) bindings[5];
        repliesLayout.setTag(null);
        pinIcon = (ImageView) bindings[6];
        pinIcon.setTag(null);
        pinText = (TextView) bindings[7];
        pinText.setTag(null);
        flagIcon = (ImageView) bindings[8];
        flagIcon.setTag(null);
        flagText = (TextView) bindings[9];
        flagText.setTag(null);
        titleView.setTag(null);
        setRootTag(root);

        // The 1 is handed back to clickItem as the position, which it ignores because this is the
        // only listener.
        clickListener = new IndexedClickListener(this, 1);

        invalidateAll();
    }

    //============================================================================
    // Methods
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An unknown id returns false. Known ids are cast without a check, so an object of the
        // wrong type throws ClassCastException.
        if (69 == variableId) {
            setCommentModel((CommentInParagraphPresenter) variable);
        } else if (135 == variableId) {
            setEmojiModel((CommentEmojiItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void clickItem(int position, @NonNull View view) {
        // Without a presenter the click does nothing. moreFrame, which carries this listener, is
        // visible only while the state is EmojiState.Error.
        if (itemListener != null)
            itemListener.loadEmojiData();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // There are no included bindings, so only this binding's flags decide.
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 is 0x40, which every mask tested in executeBindings includes except the derived
            // 0x100. Assigning it therefore makes earlier bits redundant.
            dirtyFlags = 64;
        }
        requestRebind();
    }

    //============================================================================
    // Methods
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields match the registration slots: 0 the emoji state, 1 the placeholder
        // drawable, 2 the placeholder color and 3 the emoji count list.
        switch (localFieldId) {
            case 0:
                return onCommentChanged((LiveData<EmojiState>) object, fieldId);
            case 1:
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onCountChanged((ObservableInt) object, fieldId);
            case 3:
                return onEmojiListChanged((LiveData<List<EmojiCount>>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared under the lock, so a change during this pass schedules a
        // new one instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        LiveData<EmojiState> commentObservable = null;
        EmojiState emojiState = null;
        boolean emojiEmpty = false, emojiError = false;
        ObservableField<Drawable> drawableObservable = null;
        Drawable drawable = null;
        ObservableInt observableColor = null;
        int color = 0;
        LiveData<List<EmojiCount>> countObservable = null;
        List<EmojiCount> countList = null;
        String emojiIcon0 = null;
        String emojiIcon1 = null;
        String emojiIcon2 = null;
        String emojiIcon3 = null;
        String emojiIcon4 = null;
        String emojiCount0 = null;
        String emojiCount1 = null;
        String emojiCount2 = null;
        String emojiCount3 = null;
        String emojiCount4 = null;

        CommentEmojiItem emojiModel = this.itemViewModel;
        TapToRetryItem retryItem = null;

        boolean visibleAction = false;
        String styledComment = null;

        boolean visibleEmoji = false;

        // 0x6f is every source bit except 0x10. A new presenter alone changes no view, since only
        // clickItem reads it.
        if ((dirtyFlags & 0x6fL) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                if (emojiModel != null) {
                    styledComment = emojiModel.getQuotedContent();
                }
            }

            // 0x69 joins state changes (0x1) and count changes (0x8) with invalidation and a new
            // item, because the emoji row's visibility depends on both.
            if ((dirtyFlags & 0x69L) != 0) {
                if (emojiModel != null) {
                    commentObservable = emojiModel.getStateEmoji();
                }
                updateLiveDataRegistration(0, commentObservable);
                if (commentObservable != null) {
                    emojiState = commentObservable.getValue();
                }
                // Empty and Error are tested only when the state itself may have changed (0x61). A
                // count change alone leaves both false, and the frames they drive are not touched
                // then.
                if ((dirtyFlags & 0x61L) != 0) {
                    emojiEmpty = emojiState instanceof EmojiState.Empty;
                    emojiError = emojiState instanceof EmojiState.Error;
                }
                // A null state, whether LiveData holds no value yet or there is no item, makes
                // visibleAction true.
                visibleAction = (emojiState == null);
                if ((dirtyFlags & 0x69L) != 0) {
                    if (visibleAction) {
                        // Bits 0x100 and 0x80 go into the local copy only, so they steer just the
                        // rest of this pass. 0x100 triggers the count-list check below.
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
            }

            if ((dirtyFlags & 0x66L) != 0) {
                if (emojiModel != null) {
                    retryItem = emojiModel.getViewModel();
                }
                // Drawable and color are registered in separate slots (1 and 2), so a change to
                // one does not reload the other.
                if ((dirtyFlags & 0x62L) != 0) {
                    if (retryItem != null) {
                        drawableObservable = retryItem.placeholderImage;
                    }
                    updateRegistration(1, drawableObservable);
                    if (drawableObservable != null) {
                        drawable = drawableObservable.get();
                    }
                }
                if ((dirtyFlags & 0x64L) != 0) {
                    if (retryItem != null) {
                        observableColor = retryItem.placeholderColor;
                    }
                    updateRegistration(2, observableColor);
                    if (observableColor != null) {
                        color = observableColor.get();
                    }
                }
            }

            if ((dirtyFlags & 0x68L) != 0) {
                if (emojiModel != null) {
                    countObservable = emojiModel.getEmojiCounts();
                }
                updateLiveDataRegistration(3, countObservable);
                if (countObservable != null) {
                    countList = countObservable.getValue();
                }
                // Each of the five slots gets a name and a count text by index from the same list.
                // The views below show slot 0 in the pin pair, 1 in the flag pair, 2 in avatar and
                // name, 3 in the like pair and 4 in the reply pair.
                if (emojiModel != null) {
                    emojiIcon0 = emojiModel.findEmojiName(countList, 0);
                    emojiIcon1 = emojiModel.findEmojiName(countList, 1);
                    emojiIcon2 = emojiModel.findEmojiName(countList, 2);
                    emojiIcon3 = emojiModel.findEmojiName(countList, 3);
                    emojiIcon4 = emojiModel.findEmojiName(countList, 4);

                    emojiCount0 = emojiModel.getCountText(countList, 0);
                    emojiCount1 = emojiModel.getCountText(countList, 1);
                    emojiCount2 = emojiModel.getCountText(countList, 2);
                    emojiCount3 = emojiModel.getCountText(countList, 3);
                    emojiCount4 = emojiModel.getCountText(countList, 4);
                }
            }
        }

        // Runs only when the state was null in this pass. The list is registered again in slot 3,
        // so count changes keep updating visibility. For example, a null state with two counts
        // gives visibleEmoji true and the row shows.
        if ((dirtyFlags & 0x100L) != 0) {
            if (emojiModel != null) {
                countObservable = emojiModel.getEmojiCounts();
            }
            updateLiveDataRegistration(3, countObservable);
            if (countObservable != null) {
                countList = countObservable.getValue();
            }
            // A null list counts as hidden (false), as does an empty one. For example, null and an
            // empty list both give visibleEmoji false.
            visibleEmoji = !(countList == null ? true : countList.isEmpty());
        }

        if ((dirtyFlags & 0x69L) != 0) {
            // Any non-null state hides the emoji row. With state Empty, 0x100 is not set, so
            // visibleEmoji stays false and the row hides even when counts exist.
            visibleEmoji &= visibleAction;
        }

        if ((dirtyFlags & 0x68L) != 0) {
            // Names and count texts are passed to the adapters unchanged, including null ones.
            ImageBindingAdapter.loadImageUrl(avatarImage, emojiIcon2);
            TextBindingAdapter.setText(nameText, emojiCount2);

            ImageBindingAdapter.loadImageUrl(likeIcon, emojiIcon3);
            TextBindingAdapter.setText(likeCountText, emojiCount3);

            ImageBindingAdapter.loadImageUrl(replyIcon, emojiIcon4);
            TextBindingAdapter.setText(replyCountText, emojiCount4);

            ImageBindingAdapter.loadImageUrl(pinIcon, emojiIcon0);
            TextBindingAdapter.setText(pinText, emojiCount0);

            ImageBindingAdapter.loadImageUrl(flagIcon, emojiIcon1);
            TextBindingAdapter.setText(flagText, emojiCount1);
        }

        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on a full invalidation, since the listener object never changes.
            moreFrame.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Error shows moreFrame and Empty shows actionFrame; a null state hides both.
            ViewBindingAdapters.setVisibleIfTrue(moreFrame, emojiError);
            ViewBindingAdapters.setVisibleIfTrue(actionFrame, emojiEmpty);
        }

        if ((dirtyFlags & 0x62L) != 0) {
            BackgroundBindingAdapter.setBackground(timeText, drawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // With no retry item the color stays 0, a fully transparent color int, so the time
            // text is drawn transparent.
            timeText.setTextColor(color);
        }
        if ((dirtyFlags & 0x69L) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(repliesLayout, visibleEmoji);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            TextBindingAdapter.setText(titleView, styledComment);
        }
    }

    //============================================================================
    // Methods
    public void setCommentModel(@Nullable CommentInParagraphPresenter commentModel) {
        // Sets 0x10, which no view-update mask contains, so the rebind changes nothing on screen.
        // clickItem reads the new presenter directly.
        this.itemListener = commentModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setEmojiModel(@Nullable CommentEmojiItem emojiModel) {
        // 0x20 is part of every item-derived mask, so a new item re-reads all values and
        // re-registers all four observables.
        this.itemViewModel = emojiModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    //============================================================================
    // Methods
    private boolean onCommentChanged(LiveData<EmojiState> observable, int fieldId) {
        // Only fieldId 0, a change of the whole value, sets the bit. Other ids return false and
        // cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onDrawableChanged(ObservableField<Drawable> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onCountChanged(ObservableInt observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onEmojiListChanged(LiveData<List<EmojiCount>> observable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
}
