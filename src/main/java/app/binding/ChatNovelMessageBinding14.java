/*
 * Binds one voice-message row in a chat novel, using the same dirty-bit scheme as the other
 * message rows. The presenter (item) and message (viewModel) feed a name layout, an image layout,
 * an avatar drawable and an included voice binding, and the voice binding also gets the message's
 * voice model. Observable changes and setters mark bits and request a rebind, and executeBindings
 * refreshes only the marked parts. Clicks are routed by listener index to the presenter callbacks.
 */
package app.binding;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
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

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;

import app.binding.adapters.ViewBindingAdapter;
import app.binding.adapters.VisibilityBindingAdapter;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Implements both listener interfaces so that the indexed listeners built in the constructor
 * dispatch back into clickItem and onIndexedLongClick.
 */
public class ChatNovelMessageBinding14 extends DualFrameAltBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits: 1 content style, 2 avatar visibility, 4 display name, 8 icon drawable, 16 font size,
     * 32 font index, 64 presenter, 128 message, 256 full invalidate. invalidateAll overwrites the
     * -1 start value with 256.
     */
    private long dirtyFlags = -1L;
    private final CharacterImageBinding characterImageBinding;
    private final StyledTextBinding characterNameBinding;
    private final View.OnClickListener avatarClickListener;
    private final ImageView avatarImage;
    private final FrameLayout contentFrame;
    private final View.OnClickListener contentFrameClickListener;
    private final View.OnLongClickListener contentFrameLongClickListener;
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener rootClickListener;
    private final View.OnLongClickListener rootLongClickListener;
    /**
     * Child binding for the voice layout in slot 7; it gets the presenter, the voice model and a
     * fixed disabled state.
     */
    private final ChatNovelBinding3 voiceBinding;

    static {
        // Same slot layout as the other message rows, except that the view in slot 4 hosts the
        // voice layout, whose binding lands in slot 7.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        includedLayouts.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        includedLayouts.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        includedLayouts.setIncludes(4, new String[]{"chat_novel_message_content_voice"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_voice});
        viewsWithIds = null;
    }

    public ChatNovelMessageBinding14(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills eight slots: 0 root, 1 and 2 frames, 3 avatar, 4 content frame, and 5
        // to 7 the included bindings.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, includedLayouts, viewsWithIds));
    }

    private ChatNovelMessageBinding14(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Six is the number of observable slots, 0 to 5, used in executeBindings; slot 2 and then
        // slot 1 go to the superclass frames.
        super(bindingComponent, view, 6, (FrameLayout) objArr[2], (FrameLayout) objArr[1]);
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.mboundView0 = (ConstraintLayout) objArr[0];
        this.mboundView0.setTag(null);
        this.characterNameBinding = (StyledTextBinding) objArr[5];
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = (CharacterImageBinding) objArr[6];
        setContainedBinding(this.characterImageBinding);
        this.avatarImage = (ImageView) objArr[3];
        this.avatarImage.setTag(null);
        this.contentFrame = (FrameLayout) objArr[4];
        this.contentFrame.setTag(null);
        this.voiceBinding = (ChatNovelBinding3) objArr[7];
        setContainedBinding(this.voiceBinding);
        // Each child is registered as contained before setRootTag, so its rebinds are driven from
        // this binding.
        setRootTag(view);
        // The indexes decide the dispatch: 2 calls onItemClick, 3 calls onItemUnbound, 5 calls
        // onItemBound, and 1 and 4 call isItemVisible.
        this.rootClickListener = new IndexedClickListener(this, 2);
        this.contentFrameLongClickListener = new IndexedLongClickListener(this, 4);
        this.contentFrameClickListener = new IndexedClickListener(this, 5);
        this.rootLongClickListener = new IndexedLongClickListener(this, 1);
        this.avatarClickListener = new IndexedClickListener(this, 3);
        // Starts with only the 256 bit, so the first pass binds every value, attaches the
        // listeners and disables the voice view.
        invalidateAll();
    }

    /**
     * A property id of 0 means the whole observable changed; any other id is ignored and no rebind
     * follows.
     */
    private boolean onChangeMessage(ObservableField<ImageItem> field, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(ObservableField<String> field, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProgress(ObservableFloat observableFloat, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIndex(ObservableInt observableInt, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeIconRes(ObservableField<Drawable> field, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the registration slot to its handler: 0 content style, 1 avatar visibility, 2 display
     * name, 3 icon drawable, 4 font size, 5 font index.
     */
    @Override
    // app.binding.DualFrameAltBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0:
                return onChangeMessage((ObservableField) obj, i2);
            case 1:
                return onChangeFlag((ObservableBoolean) obj, i2);
            case 2:
                return onChangeText((ObservableField) obj, i2);
            case 3:
                return onChangeIconRes((ObservableField) obj, i2);
            case 4:
                return onChangeProgress((ObservableFloat) obj, i2);
            case 5:
                return onChangeIndex((ObservableInt) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeFlag(ObservableBoolean observableBoolean, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    // app.binding.DualFrameAltBinding, androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.voiceBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // app.binding.DualFrameAltBinding
    public boolean setVariable(int i, Object obj) {
        if (69 == i) {
            setPresenter((ChatNovelReaderCallbacks) obj);
        } else if (135 != i) {
            return false;
        } else {
            setMessage((ChatNovelItemViewModel) obj);
        }
        return true;
    }

    @Override // app.binding.DualFrameAltBinding
    protected void executeBindings() {
        boolean avatarVisible;
        ChatNovelVoiceMessageModel chatNovelVoiceMessageModel;
        boolean flag;
        long dirty;
        float fontSize;
        ImageItem voiceContent;
        Drawable num;
        String str;
        // Taking and clearing the flags under the lock means bits set during the pass survive for
        // the next one.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.item;
        ChatNovelItemViewModel chatNovelItemViewModel = this.viewModel;
        int color = 0;
        // 447 covers every bit but 64. A presenter-only change skips all observable reads; the
        // defaults from the else branch are unused because every mask that consumes those values
        // includes a bit from 447.
        if ((447 & dirty) != 0) {
            // Each sub-mask is 384 (message or invalidate) plus one observable bit. For example, a
            // display-name change sets 4, so 388 matches and only the name is re-read and
            // re-registered.
            if ((385 & dirty) != 0) {
                ObservableField<ImageItem> field = chatNovelItemViewModel != null ? chatNovelItemViewModel.getContentStyle() : null;
                updateRegistration(0, field);
                voiceContent = field != null ? field.get() : null;
            } else {
                voiceContent = null;
            }
            if ((386 & dirty) != 0) {
                ObservableBoolean field2 = chatNovelItemViewModel != null ? chatNovelItemViewModel.getAvatarVisible() : null;
                updateRegistration(1, field2);
                avatarVisible = field2 != null ? field2.get() : false;
            } else {
                avatarVisible = false;
            }
            if ((388 & dirty) != 0) {
                ObservableField<String> field3 = chatNovelItemViewModel != null ? chatNovelItemViewModel.getDisplayName() : null;
                updateRegistration(2, field3);
                str = field3 != null ? field3.get() : null;
            } else {
                str = null;
            }
            if ((384 & dirty) != 0) {
                if (chatNovelItemViewModel != null) {
                    flag = chatNovelItemViewModel.isLeftAligned();
                    // The message model must be a ChatNovelVoiceMessageModel; any other type fails
                    // this cast during binding.
                    chatNovelVoiceMessageModel = (ChatNovelVoiceMessageModel) chatNovelItemViewModel.getMessageModel();
                } else {
                    flag = false;
                    chatNovelVoiceMessageModel = null;
                }
            } else {
                flag = false;
                chatNovelVoiceMessageModel = null;
            }
            if ((392 & dirty) != 0) {
                ObservableField<Drawable> field4 = chatNovelItemViewModel != null ? chatNovelItemViewModel.getIconDrawable() : null;
                updateRegistration(3, field4);
                if (field4 != null) {
                    num = field4.get();
                } else {
                    num = null;
                }
            } else {
                num = null;
            }
            if ((400 & dirty) != 0) {
                ObservableFloat field5 = chatNovelItemViewModel != null ? chatNovelItemViewModel.getFontSize() : null;
                updateRegistration(4, field5);
                fontSize = field5 != null ? field5.get() : 0.0f;
            } else {
                fontSize = 0.0f;
            }
            // color keeps its 0 initial value when the font-index observable is missing.
            if ((dirty & 416) != 0) {
                ObservableInt field6 = chatNovelItemViewModel != null ? chatNovelItemViewModel.getFontIndex() : null;
                updateRegistration(5, field6);
                if (field6 != null) {
                    color = field6.get();
                }
            }
        } else {
            avatarVisible = false;
            fontSize = 0.0f;
            chatNovelVoiceMessageModel = null;
            voiceContent = null;
            num = null;
            str = null;
            flag = false;
        }
        // Runs only on a full invalidate, so the voice view is forced to disabled once and later
        // message changes leave that setting alone.
        if ((256 & dirty) != 0) {
            this.leftFrame.setOnLongClickListener(this.rootLongClickListener);
            this.leftFrame.setOnClickListener(this.rootClickListener);
            this.avatarImage.setOnClickListener(this.avatarClickListener);
            this.contentFrame.setOnLongClickListener(this.contentFrameLongClickListener);
            this.contentFrame.setOnClickListener(this.contentFrameClickListener);
            this.voiceBinding.setEnabled(Boolean.FALSE);
        }
        if ((416 & dirty) != 0) {
            this.characterNameBinding.setColor(color);
        }
        // 320 is presenter or invalidate: the same presenter is handed to the name layout as style
        // and to the voice layout as state.
        if ((320 & dirty) != 0) {
            this.characterNameBinding.setStyle(chatNovelReaderCallbacks);
            this.voiceBinding.setState(chatNovelReaderCallbacks);
        }
        if ((dirty & 388) != 0) {
            this.characterNameBinding.setLabel(str);
        }
        if ((400 & dirty) != 0) {
            this.characterNameBinding.setFontSize(fontSize);
        }
        // The alignment flag and the voice model are read from plain getters, so they refresh only
        // when the message is replaced or everything is invalidated.
        if ((384 & dirty) != 0) {
            this.characterNameBinding.setSizeModel(chatNovelItemViewModel);
            this.characterImageBinding.setFlag(flag);
            this.voiceBinding.setCharacter(chatNovelVoiceMessageModel);
        }
        if ((dirty & 385) != 0) {
            this.characterImageBinding.setViewModel(voiceContent);
        }
        if ((392 & dirty) != 0) {
            // A null drawable clears the avatar image.
            this.avatarImage.setImageDrawable(num);
        }
        if ((dirty & 386) != 0) {
            VisibilityBindingAdapter.setVisible(this.avatarImage, avatarVisible);
        }
        // Children are executed last, so they draw the values assigned to them earlier in this
        // pass.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.voiceBinding);
    }

    public void setPresenter(ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        // The field named item holds the presenter, and viewModel holds the message.
        this.item = chatNovelReaderCallbacks;
        synchronized (this) {
            // The presenter alone sets bit 64, which touches only the style and state assignments
            // at 320.
            this.dirtyFlags |= 64L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Setting the message marks 128, which every data mask includes, so all observables are
     * re-read and re-registered against the new message.
     */
    public void setMessage(ChatNovelItemViewModel chatNovelItemViewModel) {
        this.viewModel = chatNovelItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    // app.binding.DualFrameAltBinding, androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.characterNameBinding.hasPendingBindings() || this.characterImageBinding.hasPendingBindings() || this.voiceBinding.hasPendingBindings();
    }

    @Override
    // app.binding.DualFrameAltBinding, androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 256L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.voiceBinding.invalidateAll();
        requestRebind();
    }

    @Override // IndexedClickListener.ClickHandler
    public final void clickItem(int i, View view) {
        switch (i) {
            case 2:
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.item;
                ChatNovelItemViewModel chatNovelItemViewModel = this.viewModel;
                if (chatNovelReaderCallbacks != null) {
                    chatNovelReaderCallbacks.onItemClick(chatNovelItemViewModel);
                    return;
                }
                return;
            case 3:
                ChatNovelReaderCallbacks chatNovelReaderCallbacks2 = this.item;
                ChatNovelItemViewModel chatNovelItemViewModel2 = this.viewModel;
                if (chatNovelReaderCallbacks2 != null) {
                    chatNovelReaderCallbacks2.onItemUnbound(chatNovelItemViewModel2);
                    return;
                }
                return;
            case 4:
            default:
                return;
            case 5:
                ChatNovelReaderCallbacks chatNovelReaderCallbacks3 = this.item;
                ChatNovelItemViewModel chatNovelItemViewModel3 = this.viewModel;
                if (chatNovelReaderCallbacks3 != null) {
                    chatNovelReaderCallbacks3.onItemBound(chatNovelItemViewModel3);
                    return;
                }
                return;
        }
    }

    @Override // app.ui.listener.IndexedLongClickListener.LongClickListener
    public final boolean onIndexedLongClick(int i, View view) {
        switch (i) {
            case 1:
                ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.item;
                ChatNovelItemViewModel chatNovelItemViewModel = this.viewModel;
                return chatNovelReaderCallbacks != null && chatNovelReaderCallbacks.isItemVisible(chatNovelItemViewModel);
            case 4:
                ChatNovelReaderCallbacks chatNovelReaderCallbacks2 = this.item;
                ChatNovelItemViewModel chatNovelItemViewModel2 = this.viewModel;
                return chatNovelReaderCallbacks2 != null && chatNovelReaderCallbacks2.isItemVisible(chatNovelItemViewModel2);
            default:
                return false;
        }
    }
}
