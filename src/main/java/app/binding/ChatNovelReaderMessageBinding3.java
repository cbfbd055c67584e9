/*
 * Binds a chat-novel reader message row to a ChatNovelItemViewModel presenter and a
 * ChatNovelReaderCallbacks view model. It fills a character-name include, a character-image
 * include, a reader-content include and a message image. setData, setViewModel and the six
 * observable handlers only OR bits into mDirtyFlags and request a rebind. executeBindings later
 * copies and clears those bits, re-reads the changed observables and calls only the setters whose
 * masks match. Clicks come back through the indexed listeners into clickItem and
 * onIndexedLongClick, which read the current presenter and view model when the event happens.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import format.BindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.reader.ChatNovelItemViewModel;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Acts as both click handler and long-click listener for the listener objects it builds, so each
 * event comes back here with its index.
 */
public class ChatNovelReaderMessageBinding3 extends FrameContainerBinding3
    implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which container view holds which include and which array slot receives
     * that include's binding.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final View.OnLongClickListener mOnLongClickCallback;
    private final ConstraintLayout mRootLayout;
    private final CharacterImageBinding mIncludeCharacterImage;
    private final StyledTextBinding mIncludeCharacterName;
    private final PageListItemBinding mIncludeReaderContent;
    private final ImageView mMessageImage;
    private final View.OnClickListener mOnClickCallback;
    private final View.OnClickListener mOnImageClickCallback;
    /**
     * Bits 0x1 to 0x20 track the six observables, 0x40 the view model, 0x80 the presenter and
     * 0x100 a full rebind.
     */
    private long mDirtyFlags;

    static {
        // Eight array slots. The includes inside views 1, 2 and 3 are placed in slots 5, 6 and 7,
        // the same slots cast in the private constructor.
        final ViewDataBinding.IncludedLayouts includes = INCLUDES = new ViewDataBinding.IncludedLayouts(8);
        includes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        includes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        includes.setIncludes(3, new String[]{"chat_novel_reader_message_content"}, new int[]{7}, new int[]{2131558515});
        VIEWS_WITH_IDS = null;
    }

    public ChatNovelReaderMessageBinding3(final DataBindingComponent bindingComponent, final View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, ChatNovelReaderMessageBinding3.INCLUDES, ChatNovelReaderMessageBinding3.VIEWS_WITH_IDS));
    }

    private ChatNovelReaderMessageBinding3(final DataBindingComponent bindingComponent, final View view, final Object[] array) {
        // Six observable slots, 0 to 5. Array slots 2, 1 and 3 go to the superclass, which holds
        // them in its container, overlay and content fields.
        super(bindingComponent, view, 6, (FrameLayout)array[2], (FrameLayout)array[1], (LinearLayout)array[3]);
        // All bits are set here, but invalidateAll at the end of the constructor replaces the
        // value with 0x100.
        this.mDirtyFlags = -1L;
        // Clears the binding tags that mapBindings used to locate these views.
        this.container.setTag((Object)null);
        this.overlay.setTag((Object)null);
        this.mRootLayout = (ConstraintLayout)array[0];
        this.mRootLayout.setTag((Object)null);
        this.mIncludeCharacterName = (StyledTextBinding)array[5];
        // Links each included binding to this one, so its rebind requests are handled through this
        // binding.
        this.setContainedBinding(this.mIncludeCharacterName);
        this.mIncludeCharacterImage = (CharacterImageBinding)array[6];
        this.setContainedBinding(this.mIncludeCharacterImage);
        this.mIncludeReaderContent = (PageListItemBinding)array[7];
        this.setContainedBinding(this.mIncludeReaderContent);
        this.mMessageImage = (ImageView)array[4];
        this.mMessageImage.setTag((Object)null);
        this.content.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view.
        this.setRootTag(view);
        // Indexes 1, 2 and 3 are what onIndexedLongClick and clickItem receive. These listeners
        // are attached only during a full rebind.
        this.mOnLongClickCallback = (View.OnLongClickListener)new IndexedLongClickListener(this, 1);
        this.mOnClickCallback = (View.OnClickListener)new IndexedClickListener(this, 2);
        this.mOnImageClickCallback = (View.OnClickListener)new IndexedClickListener(this, 3);
        this.invalidateAll();
    }

    /**
     * Each change handler accepts only fieldId 0, the whole-value change, and sets one bit. This
     * one sets 0x4, which executeBindings tests with mask 0x184 for the message image visibility.
     */
    private boolean onChangeViewModelBoolean(final ObservableBoolean observableBoolean, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Bit 0x2 refreshes the character image include through mask 0x182.
     */
    private boolean onChangeViewModelCharacterImage(final ObservableField<ImageItem> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Bit 0x10 refreshes the name font size through mask 0x190.
     */
    private boolean onChangeViewModelFloat(final ObservableFloat observableFloat, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Bit 0x20 refreshes the name color through mask 0x1A0.
     */
    private boolean onChangeViewModelInt(final ObservableInt observableInt, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    /**
     * Bit 0x8 refreshes the message image resource through mask 0x188.
     */
    private boolean onChangeViewModelInteger(final ObservableField<Integer> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Bit 0x1 refreshes the name label through mask 0x181.
     */
    private boolean onChangeViewModelName(final ObservableField<String> field, final int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. A true result
        // makes the base class schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 5: {
                return this.onChangeViewModelInt((ObservableInt)object, fieldId);
            }
            case 4: {
                return this.onChangeViewModelFloat((ObservableFloat)object, fieldId);
            }
            case 3: {
                return this.onChangeViewModelInteger((ObservableField<Integer>)object, fieldId);
            }
            case 2: {
                return this.onChangeViewModelBoolean((ObservableBoolean)object, fieldId);
            }
            case 1: {
                return this.onChangeViewModelCharacterImage((ObservableField<ImageItem>)object, fieldId);
            }
            case 0: {
                return this.onChangeViewModelName((ObservableField<String>)object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner down to all three included bindings.
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludeCharacterName.setLifecycleOwner(lifecycleOwner);
        this.mIncludeCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.mIncludeReaderContent.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // Only ids 69 and 135 are taken. False for any other id tells the caller this binding has
        // no such variable.
        boolean handled = true;
        if (69 == variableId) {
            this.setViewModel((ChatNovelReaderCallbacks)variable);
        }
        else if (135 == variableId) {
            this.setData((ChatNovelItemViewModel)variable);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    public void setData(final ChatNovelItemViewModel presenter) {
        // Sets 0x80, which is in every presenter mask, so a new presenter makes the next pass
        // re-read and re-register all six observables.
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    public void setViewModel(final ChatNovelReaderCallbacks viewModel) {
        // Sets 0x40. On the next pass, the view model goes to the name and reader-content includes
        // through mask 0x140.
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits under the lock, then each include outside it. Pending
        // work in any of them counts as pending here.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mIncludeCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeReaderContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Copies the bits and clears them under the lock, so changes that arrive mid-pass set
            // bits for the next pass.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Copied to locals so the whole pass uses one consistent view model and presenter.
        final ChatNovelReaderCallbacks viewModel = this.viewModel;
        final ChatNovelItemViewModel presenter = this.presenter;
        final long viewModelDirty = 0x140L & mDirtyFlags;
        // Only nameTextSize gets a default up front. The other locals are assigned on every branch
        // below, and a null float field leaves this one at 0.0f.
        float nameTextSize = 0.0f;
        String characterName;
        ImageItem characterImage;
        boolean showCharacterImage;
        Integer iconRes;
        boolean iconVisible;
        int nameColor;
        // 0x1BF covers the six observable bits, the presenter bit and the full-rebind bit. When
        // only 0x40 is set, the else branch fills in defaults instead.
        if ((0x1BFL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x181L) != 0x0L) {
                ObservableField<String> nameField;
                if (presenter != null) {
                    nameField = presenter.getDisplayName();
                }
                else {
                    nameField = null;
                }
                // Registers the name field as slot 0 and replaces any earlier registration. A null
                // field leaves the slot unregistered.
                this.updateRegistration(0, nameField);
                if (nameField != null) {
                    characterName = nameField.get();
                }
                else {
                    characterName = null;
                }
            }
            else {
                characterName = null;
            }
            if ((mDirtyFlags & 0x182L) != 0x0L) {
                ObservableField<ImageItem> imageField;
                if (presenter != null) {
                    imageField = presenter.getContentStyle();
                }
                else {
                    imageField = null;
                }
                this.updateRegistration(1, imageField);
                if (imageField != null) {
                    characterImage = imageField.get();
                }
                else {
                    characterImage = null;
                }
            }
            else {
                characterImage = null;
            }
            if ((mDirtyFlags & 0x184L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (presenter != null) {
                    observableBoolean = presenter.getAvatarVisible();
                }
                else {
                    observableBoolean = null;
                }
                this.updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    iconVisible = observableBoolean.get();
                }
                else {
                    iconVisible = false;
                }
            }
            else {
                iconVisible = false;
            }
            // && binds tighter than ?:, so this reads (dirty & 0x180 set and presenter non-null) ?
            // isForceCensorContent() : false. Example: flags 0x80 with a presenter make the call,
            // while flags 0x1 give false. The value is not observed, so it is only re-read on a
            // new presenter or a full rebind.
            showCharacterImage = (mDirtyFlags & 0x180L) != 0x0L && presenter != null ? presenter.isForceCensorContent() : false;
            if ((mDirtyFlags & 0x188L) != 0x0L) {
                ObservableField<Integer> iconField;
                if (presenter != null) {
                    iconField = presenter.getTextColor();
                }
                else {
                    iconField = null;
                }
                // This value is passed to BindingAdapters.setImageRes for mMessageImage below. A
                // null field yields a null Integer, which is passed on as-is.
                this.updateRegistration(3, iconField);
                if (iconField != null) {
                    iconRes = iconField.get();
                }
                else {
                    iconRes = null;
                }
            }
            else {
                iconRes = null;
            }
            if ((mDirtyFlags & 0x190L) != 0x0L) {
                ObservableFloat observableFloat;
                if (presenter != null) {
                    observableFloat = presenter.getBaseFontSize();
                }
                else {
                    observableFloat = null;
                }
                this.updateRegistration(4, observableFloat);
                if (observableFloat != null) {
                    nameTextSize = observableFloat.get();
                }
            }
            if ((mDirtyFlags & 0x1A0L) != 0x0L) {
                ObservableInt observableInt;
                if (presenter != null) {
                    observableInt = presenter.getFontIndex();
                }
                else {
                    observableInt = null;
                }
                // Slot 5 is the int observable. Its value goes to the name include as its color,
                // and a null field gives 0.
                this.updateRegistration(5, observableInt);
                if (observableInt != null) {
                    nameColor = observableInt.get();
                }
                else {
                    nameColor = 0;
                }
            }
            else {
                nameColor = 0;
            }
        }
        else {
            // Defaults for a pass with no presenter bit set. None of them is applied, because each
            // setter below is guarded by a mask that also fails.
            characterName = null;
            characterImage = null;
            nameColor = 0;
            showCharacterImage = false;
            iconRes = null;
            iconVisible = false;
        }
        // 0x100 is only set by invalidateAll(), so listeners are attached once per full rebind
        if ((0x100L & mDirtyFlags) != 0x0L) {
            this.container.setOnLongClickListener(this.mOnLongClickCallback);
            this.container.setOnClickListener(this.mOnClickCallback);
            this.mMessageImage.setOnClickListener(this.mOnImageClickCallback);
        }
        if ((0x1A0L & mDirtyFlags) != 0x0L) {
            this.mIncludeCharacterName.setColor(nameColor);
        }
        // When the view model is replaced or everything is invalidated, it goes to the name
        // include and becomes the right item of the reader-content include.
        if (viewModelDirty != 0L) {
            this.mIncludeCharacterName.setStyle(viewModel);
            this.mIncludeReaderContent.setRightItem(viewModel);
        }
        if ((mDirtyFlags & 0x181L) != 0x0L) {
            this.mIncludeCharacterName.setLabel(characterName);
        }
        if ((0x190L & mDirtyFlags) != 0x0L) {
            this.mIncludeCharacterName.setFontSize(nameTextSize);
        }
        // A new presenter is handed directly to two includes, in addition to the values read from
        // it.
        if ((mDirtyFlags & 0x180L) != 0x0L) {
            this.mIncludeCharacterName.setSizeModel(presenter);
            this.mIncludeCharacterImage.setFlag(showCharacterImage);
            this.mIncludeReaderContent.setLeftItem(presenter);
        }
        if ((mDirtyFlags & 0x182L) != 0x0L) {
            this.mIncludeCharacterImage.setViewModel(characterImage);
        }
        if ((0x188L & mDirtyFlags) != 0x0L) {
            BindingAdapters.setImageRes(this.mMessageImage, iconRes);
        }
        if ((mDirtyFlags & 0x184L) != 0x0L) {
            ViewBindingAdapter.setVisible(this.mMessageImage, iconVisible);
        }
        // The included bindings run their own pending bindings now, after receiving the values
        // above.
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterName);
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterImage);
        ViewDataBinding.executeBindingsOn(this.mIncludeReaderContent);
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Index 3 comes from mOnImageClickCallback on the message image and index 2 from
        // mOnClickCallback on container. Each forwards the current presenter, which may be null,
        // and does nothing without a view model.
        switch (sourceId) {
            case 3: {
                final ChatNovelReaderCallbacks viewModel = this.viewModel;
                final ChatNovelItemViewModel presenter = this.presenter;
                if (viewModel != null) {
                    viewModel.onItemUnbound(presenter);
                    break;
                }
                break;
            }
            case 2: {
                final ChatNovelReaderCallbacks viewModel2 = this.viewModel;
                final ChatNovelItemViewModel presenter2 = this.presenter;
                if (viewModel2 != null) {
                    viewModel2.onItemClick(presenter2);
                    break;
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(final int sourceId, final View view) {
        final ChatNovelReaderCallbacks viewModel = this.viewModel;
        final ChatNovelItemViewModel presenter = this.presenter;
        // sourceId is ignored. The long click is consumed only when a view model is set and its
        // isItemVisible accepts the presenter.
        return viewModel != null && viewModel.isItemVisible(presenter);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed. 256 is 0x100, which is in every mask in executeBindings, so the
            // next pass re-reads every value and reattaches the listeners.
            this.mDirtyFlags = 256L;
        }
        // Invalidates the includes too, so they rebind fully in the same scheduled pass.
        this.mIncludeCharacterName.invalidateAll();
        this.mIncludeCharacterImage.invalidateAll();
        this.mIncludeReaderContent.invalidateAll();
        this.requestRebind();
    }
}
