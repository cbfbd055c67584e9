/*
 * Binds one chat-novel letter message row. The constructor maps the root, the side buttons, the
 * frames and four included layouts, and executeBindings copies six observable fields of the bound
 * BaseChatNovelItem into those views. Each observable, the two variables and a full invalidation
 * own one bit of dirtyFlags. Change callbacks and setters set bits and schedule a rebind, and each
 * pass re-reads and re-applies only the parts whose masks meet the snapshot. The mode value
 * chooses between the side buttons, leftIcon and the switch views, and six click listeners route
 * through clickItem to one ItemActionListener method each, passing the current item.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BackgroundBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelLetterMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import app.model3.ImageItem;

public class ChatNovelItemBinding8 extends BaseMediaBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_INDEXES;

    static {
        // mapBindings fills 17 slots. Slots 0-9 are tagged views, slots 10-13 hold the bindings of
        // the includes placed inside container slots 3-6, and slots 14-16 hold the views found
        // only by id listed below.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(17);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        INCLUDES.setIncludes(5, new String[]{"chat_novel_message_content_letter"}, new int[]{12}, new int[]{R.layout.chat_novel_message_content_letter});
        INCLUDES.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_INDEXES = sparseIntArray;
        sparseIntArray.put(R.id.right_layout, 14);
        VIEW_INDEXES.put(R.id.center_layout, 15);
        VIEW_INDEXES.put(R.id.center_top_right, 16);
    }

    private final ImageView leftButton;
    private final CharacterImageBinding characterImageLayout;
    private final ChatItemBinding contentLetterLayout;
    private final FrameLayout contentFrame;
    private final BindingBase switchButtonLayout;
    private final StyledTextBinding characterNameLayout;
    private final ImageView rightButton;
    private final TextView statusText;
    private final View.OnClickListener onLeftClick;
    private final View.OnClickListener onStatusClick;
    private final View.OnClickListener onFrameClick;
    private final View.OnClickListener onRightClick;
    private final View.OnClickListener onMoreClick;
    private final View.OnClickListener onSwitchClick;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 background, 2 mode, 4 avatar, 8 title, 16 text size, 32 font index, 64 presenter,
     * 128 view model, 256 full rebind. Every bit starts set, and the constructor's invalidateAll
     * replaces this with 256.
     */
    private long dirtyFlags = -1L;

    public ChatNovelItemBinding8(DataBindingComponent param, View root) {
        // Resolves all 17 slots from root before the private constructor casts them.
        this(param, root, ViewDataBinding.mapBindings(param, root, 17, INCLUDES, VIEW_INDEXES));
    }

    private ChatNovelItemBinding8(DataBindingComponent param, View param2, Object[] param3) {
        // The 6 is the number of local observable slots, matching registration ids 0-5 in
        // executeBindings and the cases of onFieldChange.
        super(param, param2, 6, (FrameLayout) param3[4], (FrameLayout) param3[3],
                (FrameLayout) param3[16], (RelativeLayout) param3[15], (ImageView) param3[9],
                (FrameLayout) param3[14], (FrameLayout) param3[6], (ImageView) param3[7]);
        // Clears the binding tags that mapBindings used to find these views.
        this.centerFrame.setTag(null);
        this.topFrame.setTag(null);
        this.leftIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) param3[0];
        this.rootLayout.setTag(null);
        this.leftButton = (ImageView) param3[1];
        this.leftButton.setTag(null);
        this.rightButton = (ImageView) param3[2];
        this.rightButton.setTag(null);
        this.characterNameLayout = (StyledTextBinding) param3[10];
        // Registering each include as a contained binding routes its rebind requests through this
        // binding.
        this.setContainedBinding(this.characterNameLayout);
        this.characterImageLayout = (CharacterImageBinding) param3[11];
        this.setContainedBinding(this.characterImageLayout);
        this.contentFrame = (FrameLayout) param3[5];
        this.contentFrame.setTag(null);
        this.contentLetterLayout = (ChatItemBinding) param3[12];
        this.setContainedBinding(this.contentLetterLayout);
        this.switchButtonLayout = (BindingBase) param3[13];
        this.setContainedBinding(this.switchButtonLayout);
        this.statusText = (TextView) param3[8];
        this.statusText.setTag(null);
        this.switchButtonFrame.setTag(null);
        this.rightIcon.setTag(null);
        this.setRootTag(param2);
        // The number given to each listener is the clickItem case it triggers. The listeners are
        // attached in executeBindings on a full rebind.
        this.onSwitchClick = new IndexedClickListener(this, 6);
        this.onRightClick = new IndexedClickListener(this, 2);
        this.onMoreClick = new IndexedClickListener(this, 3);
        this.onFrameClick = new IndexedClickListener(this, 4);
        this.onStatusClick = new IndexedClickListener(this, 5);
        this.onLeftClick = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object obj, int x) {
        switch (index) {
            case 0:
                return this.onChangeImage((ObservableField<Drawable>) obj, x);
            case 1:
                return this.onChangeMode((ObservableInt) obj, x);
            case 2:
                return this.onChangeContentLetter((ObservableField<ImageItem>) obj, x);
            case 3:
                return this.onChangeCharacterName((ObservableField<String>) obj, x);
            case 4:
                return this.onChangeProgress((ObservableFloat) obj, x);
            case 5:
                return this.onChangeStatus((ObservableInt) obj, x);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner param) {
        super.setLifecycleOwner(param);
        this.characterNameLayout.setLifecycleOwner(param);
        this.characterImageLayout.setLifecycleOwner(param);
        this.contentLetterLayout.setLifecycleOwner(param);
        this.switchButtonLayout.setLifecycleOwner(param);
    }

    @Override
    public boolean setVariable(int bindingVariable, Object value) {
        if (69 == bindingVariable) {
            this.setPresenter((ItemActionListener) value);
        } else {
            if (135 != bindingVariable) {
                return false;
            }
            this.setViewModel((BaseChatNovelItem) value);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        // The bits are snapshotted and cleared under the lock, so a notification that arrives
        // mid-pass sets fresh bits and triggers another pass.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseChatNovelItem model = this.itemHandler;
        Drawable imageDrawable = null;
        int fontSize = 0;
        String name = null;
        ImageItem imageItem = null;
        ChatNovelLetterMessageModel messageObj = null;
        float progress = 0.0f;
        boolean status = false;
        int leftButtonVisibility = 0;
        int rightButtonVisibility = 0;
        int rightIconVisibility = 0;
        int leftIconVisibility = 0;
        // 447 is every bit except 64, so a presenter-only change reads nothing. Example: a
        // text-size change sets 16, and 16 & 447 is nonzero, but among the inner masks only 400
        // (256 | 128 | 16) matches.
        if ((dirty & 447L) != 0L) {
            if ((dirty & 385L) != 0L) {
                ObservableField<Drawable> imageField;
                if (model != null) {
                    imageField = model.getBackground();
                } else {
                    imageField = null;
                }
                // Moves the watch from the previous field to this one. A null field, as with no
                // item, only unregisters, so an old item's changes stop reaching this row.
                this.updateRegistration(0, imageField);

                if (imageField != null) {
                    imageDrawable = imageField.get();
                }
            }
            if ((dirty & 386L) != 0L) {
                ObservableInt modeField;
                if (model != null) {
                    modeField = model.getStyleField();
                } else {
                    modeField = null;
                }
                this.updateRegistration(1, modeField);

                // A null item or a null mode field leaves mode at 0. That shows leftIcon and hides
                // both side buttons and the switch views.
                int mode = 0;
                if (modeField != null) {
                    mode = modeField.get();
                }
                boolean isModeTwo = mode == 2;
                boolean isModeThree = mode == 3;
                boolean isNotModeOne = mode != 1;

                if ((dirty & 386L) != 0L) {
                    if (isModeTwo) {
                        dirty |= 1024L;
                    } else {
                        dirty |= 512L;
                    }
                }
                if ((dirty & 386L) != 0L) {
                    if (isModeThree) {
                        dirty |= 65536L;
                    } else {
                        dirty |= 32768L;
                    }
                }
                if ((dirty & 386L) != 0L) {
                    if (isNotModeOne) {
                        dirty |= 20480L;
                    } else {
                        dirty |= 10240L;
                    }
                }

                // The mode decides which side buttons and icons are shown
                leftButtonVisibility = isModeTwo ? View.VISIBLE : View.GONE;
                // Worked case: mode 1 sets leftButton, rightButton and leftIcon GONE and makes
                // switchButtonFrame and rightIcon VISIBLE. Mode 2 shows leftButton in addition to
                // the leftIcon that any mode other than 1 shows.
                rightButtonVisibility = isModeThree ? View.VISIBLE : View.GONE;
                rightIconVisibility = isNotModeOne ? View.GONE : View.VISIBLE;
                leftIconVisibility = isNotModeOne ? View.VISIBLE : View.GONE;
            }
            if ((dirty & 388L) != 0L) {
                ObservableField<ImageItem> imageItemField;
                if (model != null) {
                    imageItemField = model.getAvatarField();
                } else {
                    imageItemField = null;
                }
                this.updateRegistration(2, imageItemField);

                if (imageItemField != null) {
                    imageItem = imageItemField.get();
                }
            }
            if ((dirty & 392L) != 0L) {
                ObservableField<String> nameField;
                if (model != null) {
                    nameField = model.getTitleField();
                } else {
                    nameField = null;
                }
                this.updateRegistration(3, nameField);

                if (nameField != null) {
                    name = nameField.get();
                }
            }
            if ((dirty & 400L) != 0L) {
                ObservableFloat progressField;
                if (model != null) {
                    progressField = model.getTextSizeField();
                } else {
                    progressField = null;
                }
                this.updateRegistration(4, progressField);

                if (progressField != null) {
                    progress = progressField.get();
                }
            }
            // isSelectable and getModel are plain getters, not observables, so changes to them
            // show only after setViewModel (128) or invalidateAll (256).
            if ((dirty & 384L) != 0L) {
                if (model != null) {
                    status = model.isSelectable();

                    ChatNovelMessageModel messageModel = model.getModel();
                    if (messageModel != null) {
                        // The model must be a ChatNovelLetterMessageModel or null; any other
                        // subtype throws ClassCastException.
                        messageObj = (ChatNovelLetterMessageModel) messageModel;
                    }
                }
            }
            if ((dirty & 416L) != 0L) {
                ObservableInt fontField;
                if (model != null) {
                    fontField = model.getFontIndexField();
                } else {
                    fontField = null;
                }
                this.updateRegistration(5, fontField);

                if (fontField != null) {
                    fontSize = fontField.get();
                }
            }
        }
        // Only a full rebind attaches the fixed listeners and color filters and sets the letter
        // include's constant values. Pairs: leftButton 1, rightButton 2, centerFrame 3,
        // contentFrame 4, switchButtonFrame 5, rightIcon 6.
        if ((dirty & 256L) != 0L) {
            this.contentFrame.setOnClickListener(this.onFrameClick);
            ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
            this.leftButton.setOnClickListener(this.onLeftClick);
            this.rightButton.setOnClickListener(this.onRightClick);
            this.centerFrame.setOnClickListener(this.onMoreClick);
            this.contentLetterLayout.setViewStateValue(null);
            this.contentLetterLayout.setFlag(Boolean.TRUE);
            this.switchButtonFrame.setOnClickListener(this.onStatusClick);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
            this.rightIcon.setOnClickListener(this.onSwitchClick);
        }
        if ((dirty & 386L) != 0L) {
            this.leftIcon.setVisibility(leftIconVisibility);
            this.leftButton.setVisibility(leftButtonVisibility);
            this.rightButton.setVisibility(rightButtonVisibility);
            // switchButtonFrame and rightIcon share one value and always flip together, opposite
            // to leftIcon.
            this.switchButtonFrame.setVisibility(rightIconVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirty & 385L) != 0L) {
            BackgroundBindingAdapter.setBackground(this.rootLayout, imageDrawable);
        }
        if ((dirty & 416L) != 0L) {
            // The font index field's value is what reaches the name include's setColor.
            this.characterNameLayout.setColor(fontSize);
        }
        if ((dirty & 392L) != 0L) {
            this.characterNameLayout.setLabel(name);
        }
        if ((dirty & 400L) != 0L) {
            this.characterNameLayout.setFontSize(progress);
        }
        if ((dirty & 388L) != 0L) {
            this.characterImageLayout.setViewModel(imageItem);
        }
        if ((dirty & 384L) != 0L) {
            // A null messageObj is passed through when no item or no model is bound.
            this.contentLetterLayout.setChatViewValue(messageObj);
            ViewBindingAdapters.setVisibleIfTrue(this.statusText, status);
        }
        // Flushes the values just set on the includes within this same pass.
        ViewDataBinding.executeBindingsOn(this.characterNameLayout);
        ViewDataBinding.executeBindingsOn(this.characterImageLayout);
        ViewDataBinding.executeBindingsOn(this.contentLetterLayout);
        ViewDataBinding.executeBindingsOn(this.switchButtonLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.characterNameLayout.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageLayout.hasPendingBindings()) {
            return true;
        }
        if (this.contentLetterLayout.hasPendingBindings()) {
            return true;
        }
        if (this.switchButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing loses nothing, because 256 is inside every mask
            // executeBindings tests.
            this.dirtyFlags = 256L;
        }
        this.characterNameLayout.invalidateAll();
        this.characterImageLayout.invalidateAll();
        this.contentLetterLayout.invalidateAll();
        this.switchButtonLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int clickId, View view) {
        // Each case copies itemModel and itemHandler into locals, so the null check and the call
        // use the same references even if a setter runs meanwhile. With no listener a click does
        // nothing, and a null item is still passed on.
        switch (clickId) {
            case 1: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemOpen(model);
                }
                break;
            }
            case 2: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemMove(model);
                }
                break;
            }
            case 3: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemImageClick(view, model);
                }
                break;
            }
            case 4: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemSelect(model);
                }
                break;
            }
            case 5: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemEdit(model);
                }
                break;
            }
            case 6: {
                ItemActionListener media = this.itemModel;
                BaseChatNovelItem model = this.itemHandler;
                if (media != null) {
                    media.onItemLongClick(view, model);
                }
                break;
            }
        }
    }

    /**
     * Bit 128 lies in every data mask, so the next pass re-reads every observable of the new item
     * and moves all six registrations to it.
     */
    public void setViewModel(BaseChatNovelItem model) {
        this.itemHandler = model;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Bit 64 is tested by no mask in executeBindings, so the rebind updates no view. clickItem
     * reads itemModel on each click, so the new listener applies from the next click.
     */
    public void setPresenter(ItemActionListener model) {
        this.itemModel = model;
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Only field id 0, the whole-object change, marks bit 1. Other property ids return false and
     * schedule nothing.
     */
    private boolean onChangeImage(ObservableField<Drawable> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMode(ObservableInt value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the field from getAvatarField, and marks bit 4.
     */
    private boolean onChangeContentLetter(ObservableField<ImageItem> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCharacterName(ObservableField<String> value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, the float from getTextSizeField, and marks bit 16.
     */
    private boolean onChangeProgress(ObservableFloat value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, the field from getFontIndexField, and marks bit 32.
     */
    private boolean onChangeStatus(ObservableInt value, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }
}
