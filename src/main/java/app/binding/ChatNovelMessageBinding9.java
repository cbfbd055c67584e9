/*
 * Binds one chat-novel message row: a ConstraintLayout with two frames, an avatar image, a content
 * container and three included layouts for a character name, a character image and GIF content. An
 * item view model and a presenter arrive through setItem and setPresenter, or through setVariable.
 * Each setter and each observed value change ORs a bit into dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits, re-reads only the observables whose bits are
 * set, and pushes the values into the views and the included bindings. Clicks and long clicks on
 * the frame, avatar and content are routed by index to the presenter, together with the current
 * item.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelGifMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;

public class ChatNovelMessageBinding9 extends TwoFrameBinding implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bit layout: 1 content style, 2 avatar visibility, 4 display name, 8 text color, 16 base font
     * size, 32 font index (local field ids 0 to 5 in that order), 64 presenter, 128 item, 256 full
     * invalidation. Starting at -1 marks everything dirty, but the constructor's invalidateAll
     * replaces that with 256.
     */
    private long dirtyFlags = -1L;
    private final ImageView avatar;
    private final FrameLayout contentContainer;
    private final ChatNovelBindingBase includeContentGif;
    private final CharacterImageBinding includeCharacterImage;
    private final StyledTextBinding includeCharacterName;
    private final View.OnClickListener leftFrameClickListener;
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener avatarClickListener;
    private final View.OnLongClickListener leftFrameLongClickListener;
    private final View.OnLongClickListener contentLongClickListener;
    private final ConstraintLayout root;

    static {
        // Eight views are bound. The includes at binding slots 5, 6 and 7 sit inside the views at
        // slots 1, 2 and 4; slot 4 is the content container.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        includedLayouts.setIncludes(4, new String[]{"chat_novel_message_content_gif"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_gif});
        // No view is looked up by id; all eight slots are filled from the layout's binding tags
        // and includes.
        viewsWithIds = null;
    }

    public ChatNovelMessageBinding9(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns the eight-slot array that the private constructor unpacks by index,
        // so the slot numbers here and in the static block must agree.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }

    private ChatNovelMessageBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 matches the six local observable ids, 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6, (FrameLayout) bindings[2], (FrameLayout) bindings[1]);
        // The binding tags were only needed to locate views during mapBindings, so each mapped
        // view has its tag cleared.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.includeCharacterName = (StyledTextBinding) bindings[5];
        // Registers the include as a child of this binding; its bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.includeCharacterName);
        this.includeCharacterImage = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.includeCharacterImage);
        this.avatar = (ImageView) bindings[3];
        this.avatar.setTag(null);
        this.contentContainer = (FrameLayout) bindings[4];
        this.contentContainer.setTag(null);
        this.includeContentGif = (ChatNovelBindingBase) bindings[7];
        setContainedBinding(this.includeContentGif);
        setRootTag(root);
        // The index given to each listener must match the switch cases: 1 and 4 are long clicks
        // handled by onIndexedLongClick; 2, 3 and 5 are clicks handled by clickItem.
        this.leftFrameLongClickListener = new IndexedLongClickListener(this, 1);
        this.contentClickListener = new IndexedClickListener(this, 5);
        this.avatarClickListener = new IndexedClickListener(this, 3);
        this.leftFrameClickListener = new IndexedClickListener(this, 2);
        this.contentLongClickListener = new IndexedLongClickListener(this, 4);
        // Sets bit 256, so the first executeBindings attaches all listeners and reads every
        // observable.
        invalidateAll();
    }

    private boolean onChangeMessage(ObservableField<ImageItem> androidxDatabindingObservableFieldImageItem, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the bit. Any other id returns false,
        // and ViewDataBinding then schedules no rebind.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeName(ObservableField<String> androidxDatabindingObservableFieldString, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeAlpha(ObservableFloat androidxDatabindingObservableFloat, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeVisibility(ObservableInt androidxDatabindingObservableInt, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    private boolean onChangeTint(ObservableField<Integer> androidxDatabindingObservableFieldInteger, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeEnabled(ObservableBoolean androidxDatabindingObservableBoolean, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. Each case sets
        // that field's bit, for example id 3, the text color field, sets bit 8.
        switch (localFieldId) {
            case 0:
                return onChangeMessage((ObservableField) object, fieldId);
            case 1:
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeName((ObservableField) object, fieldId);
            case 3:
                return onChangeTint((ObservableField) object, fieldId);
            case 4:
                return onChangeAlpha((ObservableFloat) object, fieldId);
            case 5:
                return onChangeVisibility((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on to the three includes, so observers inside them share this row's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.includeCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includeCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.includeContentGif.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 sets the presenter and 135 sets the item. Any other id returns false, so the
        // caller knows this layout has no such variable.
        if (69 == variableId) {
            setPresenter((ChatNovelReaderCallbacks) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setItem((ChatNovelItemViewModel) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatNovelReaderCallbacks presenter = this.secondModel;
        ChatNovelItemViewModel item = this.firstModel;
        // 320 is 256 plus 64: the presenter is pushed on a full invalidation or after
        // setPresenter.
        long dirtyFlagsRead = dirtyFlags & 320;
        float baseFontSize = 0.0F;
        boolean avatarVisible;
        boolean forceCensorContent;
        Integer textColor;
        ImageItem contentStyle;
        String displayName;
        int fontIndex;
        ChatNovelGifMessageModel gifModel;
        // 447 covers every bit except 64. For example, a presenter-only change (bit 64) skips all
        // field reads, while setItem (bit 128) matches every inner mask, because each inner mask
        // is 384 plus one field bit.
        if ((dirtyFlags & 447) != 0) {
            if ((dirtyFlags & 385) != 0) {
                ObservableField<ImageItem> contentStyleField;
                if (item != null) {
                    contentStyleField = item.getContentStyle();
                } else {
                    contentStyleField = null;
                }
                // Points local id 0 at the current item's field. Once the item is replaced,
                // changes to the old item's field no longer reach onFieldChange.
                updateRegistration(0, contentStyleField);
                if (contentStyleField != null) {
                    contentStyle = contentStyleField.get();
                } else {
                    contentStyle = null;
                }
            } else {
                contentStyle = null;
            }
            if ((dirtyFlags & 386) != 0) {
                ObservableBoolean itemAvatarVisible;
                if (item != null) {
                    itemAvatarVisible = item.getAvatarVisible();
                } else {
                    itemAvatarVisible = null;
                }
                updateRegistration(1, itemAvatarVisible);
                if (itemAvatarVisible != null) {
                    avatarVisible = itemAvatarVisible.get();
                } else {
                    avatarVisible = false;
                }
            } else {
                avatarVisible = false;
            }
            if ((dirtyFlags & 388) != 0) {
                ObservableField<String> name;
                if (item != null) {
                    name = item.getDisplayName();
                } else {
                    name = null;
                }
                updateRegistration(2, name);
                if (name != null) {
                    displayName = name.get();
                } else {
                    displayName = null;
                }
            } else {
                displayName = null;
            }
            // A non-null message model must be a ChatNovelGifMessageModel, because it is cast
            // without a check. A null item gives false and null.
            if ((dirtyFlags & 384) != 0) {
                ChatNovelMessageModel itemModel;
                if (item != null) {
                    forceCensorContent = item.isForceCensorContent();
                    itemModel = item.getMessageModel();
                } else {
                    forceCensorContent = false;
                    itemModel = null;
                }
                if (itemModel != null) {
                    gifModel = (ChatNovelGifMessageModel) itemModel;
                } else {
                    gifModel = null;
                }
            } else {
                forceCensorContent = false;
                gifModel = null;
            }
            if ((dirtyFlags & 392) != 0) {
                ObservableField<Integer> itemTextColor;
                if (item != null) {
                    itemTextColor = item.getTextColor();
                } else {
                    itemTextColor = null;
                }
                updateRegistration(3, itemTextColor);
                if (itemTextColor != null) {
                    textColor = itemTextColor.get();
                } else {
                    textColor = null;
                }
            } else {
                textColor = null;
            }
            // When bit 16 and the item and full bits are clear, baseFontSize keeps its initial
            // 0.0F, and the 400 branch below does not use it.
            if ((dirtyFlags & 400) != 0) {
                ObservableFloat itemBaseFontSize;
                if (item != null) {
                    itemBaseFontSize = item.getBaseFontSize();
                } else {
                    itemBaseFontSize = null;
                }
                updateRegistration(4, itemBaseFontSize);
                if (itemBaseFontSize != null) {
                    baseFontSize = itemBaseFontSize.get();
                }
            }
            if ((dirtyFlags & 416) != 0) {
                ObservableInt itemFontIndex;
                if (item != null) {
                    itemFontIndex = item.getFontIndex();
                } else {
                    itemFontIndex = null;
                }
                updateRegistration(5, itemFontIndex);
                if (itemFontIndex != null) {
                    fontIndex = itemFontIndex.get();
                } else {
                    fontIndex = 0;
                }
            } else {
                fontIndex = 0;
            }
        } else {
            displayName = null;
            avatarVisible = false;
            fontIndex = 0;
            forceCensorContent = false;
            gifModel = null;
            contentStyle = null;
            textColor = null;
        }
        // Bit 256 is only set by a full invalidation.
        if ((dirtyFlags & 256) != 0) {
            this.leftFrame.setOnLongClickListener(this.leftFrameLongClickListener);
            this.leftFrame.setOnClickListener(this.leftFrameClickListener);
            this.avatar.setOnClickListener(this.avatarClickListener);
            this.contentContainer.setOnLongClickListener(this.contentLongClickListener);
            this.contentContainer.setOnClickListener(this.contentClickListener);
        }
        // Only bit 32, 128 or 256 pushes fontIndex. A font index change that sets bit 32 updates
        // the name include and nothing else.
        if ((dirtyFlags & 416) != 0) {
            this.includeCharacterName.setColor(fontIndex);
        }
        if (dirtyFlagsRead != 0) {
            this.includeCharacterName.setStyle(presenter);
        }
        if ((dirtyFlags & 388) != 0) {
            this.includeCharacterName.setLabel(displayName);
        }
        if ((dirtyFlags & 400) != 0) {
            this.includeCharacterName.setFontSize(baseFontSize);
        }
        if ((dirtyFlags & 384) != 0) {
            // The name include receives the whole item, and the image and GIF includes get their
            // inputs from it, so these three run only when the item changes or on a full
            // invalidation.
            this.includeCharacterName.setSizeModel(item);
            this.includeCharacterImage.setFlag(forceCensorContent);
            this.includeContentGif.setItem(gifModel);
        }
        if ((dirtyFlags & 385) != 0) {
            this.includeCharacterImage.setViewModel(contentStyle);
        }
        if ((dirtyFlags & 392) != 0) {
            ImageBindingAdapter.bindImage(this.avatar, textColor);
        }
        if ((dirtyFlags & 386) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.avatar, avatarVisible);
        }
        // Runs the includes' pending bindings straight after this binding's setters, so the whole
        // row updates in one pass.
        executeBindingsOn(this.includeCharacterName);
        executeBindingsOn(this.includeCharacterImage);
        executeBindingsOn(this.includeContentGif);
    }

    @Override
    public final boolean onIndexedLongClick(int pos, View view) {
        // Both long-click indexes, 1 on the frame and 4 on the content, return
        // presenter.isItemVisible(item). With no presenter, or any other index, the result is
        // false, so the long click is not consumed.
        if (pos != 1) {
            boolean z = false;
            switch (pos) {
                case 4:
                    ChatNovelReaderCallbacks presenter = this.secondModel;
                    ChatNovelItemViewModel item = this.firstModel;
                    if (presenter != null) {
                        z = presenter.isItemVisible(item);
                    }
                    return z;
                default:
                    return false;
            }
        } else {
            ChatNovelReaderCallbacks presenter2 = this.secondModel;
            ChatNovelItemViewModel item2 = this.firstModel;
            boolean z2 = presenter2 != null && presenter2.isItemVisible(item2);
            return z2;
        }
    }

    public void setPresenter(ChatNovelReaderCallbacks Presenter) {
        // The field is set before the bit and requestRebind, so the scheduled executeBindings
        // reads the new presenter. notifyPropertyChanged tells observers of this binding that
        // variable 69 changed.
        this.secondModel = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setItem(ChatNovelItemViewModel Item) {
        // Bit 128 forces every observable to be re-read and re-registered against the new item on
        // the next pass.
        this.firstModel = Item;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if this binding has any dirty bit, or if any of the three includes reports
            // pending work.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.includeCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.includeContentGif.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 256 is part of every mask in executeBindings, so other
            // bits would add nothing.
            this.dirtyFlags = 256;
        }
        this.includeCharacterName.invalidateAll();
        this.includeCharacterImage.invalidateAll();
        this.includeContentGif.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int pos, View view) {
        ChatNovelReaderCallbacks presenter;
        ChatNovelItemViewModel item;
        // Index 2 (frame) calls onItemClick, 3 (avatar) calls onItemUnbound, and 5 (content) calls
        // onItemBound, each with the current item. Nothing happens while no presenter is set.
        switch (pos) {
            case 2:
                presenter = this.secondModel;
                item = this.firstModel;
                if (presenter != null) {
                    presenter.onItemClick(item);
                    return;
                }
                return;
            case 3:
                presenter = this.secondModel;
                item = this.firstModel;
                if (presenter != null) {
                    presenter.onItemUnbound(item);
                    return;
                }
                return;
            case 5:
                presenter = this.secondModel;
                item = this.firstModel;
                if (presenter != null) {
                    presenter.onItemBound(item);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
