/*
 * Binds one chat-novel social message row to a ChatNovelSocialItem and a ChatNovelReaderCallbacks.
 * It observes six observable fields of the item and pushes their values into three included
 * bindings and the avatar ImageView. It also routes clicks and long clicks on the frames and the
 * avatar back to the callbacks. Setters and observable callbacks only set bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits, re-reads only the sources
 * whose bits are set, and then runs the included bindings. The constructor ends with invalidateAll
 * so the first pass sets every value and attaches the listeners, which are installed only on that
 * full-refresh bit.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.binding.adapters.ListBindingAdapters;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Implements both indexed listener interfaces so each IndexedClickListener or
 * IndexedLongClickListener built in the constructor calls back into clickItem or
 * onIndexedLongClick with its own fixed index.
 */
public class ChatNovelSocialMessageBinding17 extends DualFrameBinding5 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    /**
     * Tells mapBindings which included layouts sit inside which views, for a bindings array of 9
     * slots.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include bound at slot 5 is inflated inside the view at slot 1 (mRightFrame), so
        // bindings[5] is its binding; likewise slot 6 sits inside slot 2 and slot 7 inside slot 3.
        sIncludes.setIncludes(  1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(  2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(  3, new String[]{"chat_novel_message_content_social_readtwit_with_image"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_social_readtwit_with_image});
        sViewsWithIds = new SparseIntArray();
        // encouragement_left has no expressions of its own; it is collected by id into slot 8 only
        // so it can be passed to the superclass constructor.
        sViewsWithIds.put(R.id.encouragement_left, 8);
    }
    // views
    @NonNull
    private final FrameLayout mContentFrame;
    @NonNull
    private final ConstraintLayout mRootLayout;
    // variables
    private long mDirtyFlags = -1L;
    /**
     * Child bindings from slots 7, 6 and 5; each must be given the lifecycle owner, invalidated,
     * checked for pending work and executed together with this binding, as the methods below do.
     */
    private final ChatNovelSocialMessageBinding5 mReadtwitBinding;
    private final CharacterImageBinding mCharacterImageBinding;
    private final ImageView mAvatarImage;
    private final StyledTextBinding mCharacterNameBinding;
    // listeners
    private final View.OnLongClickListener mLongClickCallback;
    private final View.OnClickListener mClickCallback;
    private final View.OnLongClickListener mContentLongClickCallback;
    private final View.OnClickListener mContentClickCallback;
    private final View.OnClickListener mFooterClickCallback;

    public ChatNovelSocialMessageBinding17(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 here must equal the slot count used by sIncludes, otherwise the indices cast below
        // would not line up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ChatNovelSocialMessageBinding17(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observable slots, matching the ids 0 to 5 used by updateRegistration
        // and onFieldChange.
        super(bindingComponent, root, 6
                // views
                , (FrameLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (LinearLayout) bindings[8]);

        // Clearing the tags that mapBindings used to find these views leaves the views with no
        // leftover layout tags.
        this.mLeftFrame.setTag(null);
        this.mRightFrame.setTag(null);

        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // setContainedBinding links the child to this binding, so a rebind request from the child
        // is routed through here.
        this.mCharacterNameBinding = (StyledTextBinding) bindings[5];
        setContainedBinding(this.mCharacterNameBinding);

        this.mCharacterImageBinding = (CharacterImageBinding) bindings[6];
        setContainedBinding(this.mCharacterImageBinding);

        this.mContentFrame = (FrameLayout) bindings[3];
        this.mContentFrame.setTag(null);

        this.mReadtwitBinding = (ChatNovelSocialMessageBinding5) bindings[7];
        setContainedBinding(this.mReadtwitBinding);
        this.mAvatarImage = (ImageView) bindings[4];
        this.mAvatarImage.setTag(null);
        setRootTag(root);
        // listeners
        mLongClickCallback = new IndexedLongClickListener(this, 1);
        mClickCallback = new IndexedClickListener(this, 5);
        mContentLongClickCallback = new IndexedLongClickListener(this, 3);
        mContentClickCallback = new IndexedClickListener(this, 4);
        mFooterClickCallback = new IndexedClickListener(this, 2);
        // Replaces the initial -1L with just the full-refresh bit 0x100, which every mask in
        // executeBindings includes.
        invalidateAll();
    }

    /**
     * localFieldId is the slot passed to updateRegistration; returning true tells the library the
     * binding is dirty and a rebind is scheduled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId) {
            case 0:
                // The cast holds because slot 0 is only ever registered with the item's
                // getContentStyle field.
                return onChangeViewModelState((ObservableField<ImageItem>) object, fieldId);
            case 1:
                return onChangeBooleanField((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeNameField((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeIntegerField((ObservableField<Integer>) object, fieldId);
            case 4:
                return onChangeFloatField((ObservableFloat) object, fieldId);
            case 5:
                return onChangeIntField((ObservableInt) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-observable change, marks bit 0x1; any other property id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModelState(ObservableField<ImageItem> globalLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, so only the 0x182 branch re-reads the visibility flag and only the avatar
     * visibility step runs.
     */
    private boolean onChangeBooleanField(ObservableBoolean observableBoolean, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4; for example, a display-name change gives dirtyFlags 0x4, so only the 0x184
     * read and setLabel run.
     */
    private boolean onChangeNameField(ObservableField<String> globalLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, which re-runs only the getTextColor read and the setImageResourceId step.
     */
    private boolean onChangeIntegerField(ObservableField<Integer> globalLive, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, which re-runs only the getBaseFontSize read and setFontSize.
     */
    private boolean onChangeFloatField(ObservableFloat observableFloat, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 16L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which re-runs only the getFontIndex read and setColor.
     */
    private boolean onChangeIntField(ObservableInt observableInt, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 32L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * The included bindings get the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mCharacterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.mCharacterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.mReadtwitBinding.setLifecycleOwner(lifecycleOwner);

    }

    /**
     * Unknown ids return false so the caller can tell the variable is not part of this layout; the
     * accepted ids are the same ones each setter notifies.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        boolean variableSet = true;
        if (69 == variableId)
        {
            setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            setItem((ChatNovelSocialItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Bit 0x40 is outside the 0x1bf read mask, so a new view model does not re-read item fields;
     * it only reaches setStyle and later click handling.
     */
    public void setViewModel(@Nullable ChatNovelReaderCallbacks ViewModel)
    {
        this.mFooterPresenter = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 64L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 is in every item branch mask, so replacing the item re-registers all six
     * observables on the new item and drops those of the old one.
     */
    public void setItem(@Nullable ChatNovelSocialItem item) {
        this.mHeaderPresenter = item;
        synchronized (this) {
            mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Reports pending work if this binding or any of the three children still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCharacterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (mCharacterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (mReadtwitBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigning rather than OR-ing is enough because 0x100 is in every mask tested in
     * executeBindings, so all steps run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 256L;
        }
        this.mCharacterNameBinding.invalidateAll();
        this.mCharacterImageBinding.invalidateAll();
        this.mReadtwitBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        // Taking and clearing the flags under the lock means changes arriving during this pass set
        // fresh bits for the next one instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String authorName = null;
        boolean readLoading = false;
        int characterNameColor = 0;
        float characterNameSize = 0;
        Integer defaultAvatarResId = null;
        boolean imageVisible = false;
        ImageItem authorAvatar = null;
        ChatNovelSocialMessageModel model = null;

        ChatNovelReaderCallbacks footerPresenter = this.mFooterPresenter;
        ChatNovelSocialItem headerPresenter = this.mHeaderPresenter;
        // Only the view model bit 0x40 or a full refresh 0x100 makes setStyle run.
        long footerDirtyFlags = dirtyFlags & 0x140L;

        // 0x1bf covers the six observable bits, the item bit and the full-refresh bit, leaving out
        // only 0x40.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<ImageItem> authorAvatarField = null;
                if (headerPresenter != null) {
                    authorAvatarField = headerPresenter.getContentStyle();
                }
                // updateRegistration swaps the listener on slot 0; with a null item it gets null,
                // so slot 0 is unregistered and authorAvatar stays null.
                updateRegistration(0, authorAvatarField);

                if (authorAvatarField != null) {
                    authorAvatar = authorAvatarField.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableBoolean imageVisibleField = null;
                if (headerPresenter != null) {
                    imageVisibleField = headerPresenter.getAvatarVisible();
                }
                updateRegistration(1, imageVisibleField);

                if (imageVisibleField != null) {
                    imageVisible = imageVisibleField.get();
                }
            }

            // getModel and isForceCensorContent are plain getters, not observables, so they are
            // re-read only when the item is replaced or on a full refresh.
            if ((dirtyFlags & 0x180L) != 0) {

                if (headerPresenter != null) {
                    model = headerPresenter.getModel();
                    readLoading = headerPresenter.isForceCensorContent();
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> authorNameField = null;
                if (headerPresenter != null) {
                    authorNameField = headerPresenter.getDisplayName();
                }
                updateRegistration(2, authorNameField);

                if (authorNameField != null) {
                    authorName = authorNameField.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<Integer> defaultAvatarResIdField = null;
                if (headerPresenter != null) {
                    defaultAvatarResIdField = headerPresenter.getTextColor();
                }
                updateRegistration(3, defaultAvatarResIdField);

                if (defaultAvatarResIdField != null) {
                    defaultAvatarResId = defaultAvatarResIdField.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat characterNameSizeField = null;
                if (headerPresenter != null) {
                    characterNameSizeField = headerPresenter.getBaseFontSize();
                }
                updateRegistration(4, characterNameSizeField);

                if (characterNameSizeField != null) {
                    characterNameSize = characterNameSizeField.get();
                }
            }
            // When the item or the field is null, characterNameColor keeps its default of 0 and is
            // still passed on below.
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt characterNameColorField = null;
                if (headerPresenter != null) {
                    // 캐릭터 이름 색
                    characterNameColorField = headerPresenter.getFontIndex();
                }
                updateRegistration(5, characterNameColorField);

                if (characterNameColorField != null) {
                    characterNameColor = characterNameColorField.get();
                }
            }
        }

        // Listeners are attached only on the full-refresh bit, so they are set once and never
        // swapped when the item or view model changes.
        if (beforeStart(dirtyFlags, 0x100)) {
            this.mLeftFrame.setOnLongClickListener(this.mLongClickCallback);
            this.mLeftFrame.setOnClickListener(this.mFooterClickCallback);
            this.mContentFrame.setOnLongClickListener(this.mContentLongClickCallback);
            this.mContentFrame.setOnClickListener(this.mContentClickCallback);
            this.mAvatarImage.setOnClickListener(this.mClickCallback);
        }
        // The value from getFontIndex goes to setColor on the name binding.
        if (beforeStart(dirtyFlags, 0x1a0)) {
            mCharacterNameBinding.setColor(characterNameColor);
        }
        if (footerDirtyFlags != 0) {
            this.mCharacterNameBinding.setStyle(footerPresenter);
        }
        if (beforeStart(dirtyFlags, 0x184)) {
            mCharacterNameBinding.setLabel(authorName);
        }
        if (beforeStart(dirtyFlags, 0x190)) {
            // 캐릭터 폰트 사이즈 설정
            this.mCharacterNameBinding.setFontSize(characterNameSize);
        }
        // The same isForceCensorContent value drives both setFlag on the image binding and
        // setLoading on the readtwit binding.
        if (beforeStart(dirtyFlags, 0x180)) {
            this.mCharacterNameBinding.setSizeModel(headerPresenter);
            this.mCharacterImageBinding.setFlag(readLoading);
            this.mReadtwitBinding.setLoading(readLoading);
            this.mReadtwitBinding.setModel(model);
        }
        // Runs for an avatar field change (0x1), a new item or a full refresh.
        if (beforeStart(dirtyFlags, 0x181)) {
            this.mCharacterImageBinding.setViewModel(authorAvatar);
        }
        if (beforeStart(dirtyFlags, 0x188)) {
            // The item's text colour tints the avatar; a null item or field leaves it as it is.
            app.binding.adapters.ImageBindingAdapter.setImageResourceId(this.mAvatarImage, defaultAvatarResId);
        }
        // Runs when the getAvatarVisible flag changes; false is also used when the item or the
        // field is null.
        if (beforeStart(dirtyFlags, 0x182)) {
            ViewBindingAdapters.setVisibleIfTrue(this.mAvatarImage, imageVisible);
        }

        // Children run after their values are set in this pass, so they bind the new values
        // straight away rather than on a later frame.
        ViewDataBinding.executeBindingsOn(mCharacterNameBinding);

        ViewDataBinding.executeBindingsOn(this.mCharacterImageBinding);

        ViewDataBinding.executeBindingsOn(this.mReadtwitBinding);

    }

    /**
     * Returns true when any bit of val is also set; val is widened to long before the AND.
     */
    private boolean beforeStart(long mDirtyFlags, int val) {
        return (mDirtyFlags & val) != 0;
    }

    // dirtyFlags
    // ---------------
    // 0x1: 아바타 이미지, 0x2: 아바타 표시 여부, 0x4: 이름, 0x8: 기본 아바타
    // 0x10: 이름 크기, 0x20: 이름 색, 0x40: viewModel, 0x80: item, 0x100: 전체 갱신

    @Override
    public final void clickItem(int indexedField, View view) {
        // Handles click indices 2 (left frame), 4 (content frame) and 5 (avatar); nothing happens
        // without a view model, and the item is passed on even when null.
        switch (indexedField) {
            case 2: {
                ChatNovelReaderCallbacks footerPresenter = this.mFooterPresenter;
                ChatNovelSocialItem headerPresenter = this.mHeaderPresenter;
                if (footerPresenter != null) {
                    footerPresenter.onItemClick(headerPresenter);
                }


                break;
            }

            // The content frame click is sent to onItemBound.
            case 4: {
                ChatNovelReaderCallbacks footerPresenter = this.mFooterPresenter;
                ChatNovelSocialItem headerPresenter = this.mHeaderPresenter;
                if (footerPresenter != null) {
                    footerPresenter.onItemBound(headerPresenter);
                }


                break;
            }

            // The avatar click is sent to onItemUnbound.
            case 5: {
                ChatNovelReaderCallbacks footerPresenter = this.mFooterPresenter;
                ChatNovelSocialItem headerPresenter = this.mHeaderPresenter;
                if (footerPresenter != null) {
                    footerPresenter.onItemUnbound(headerPresenter);
                }


                break;
            }

        }
    }

    /**
     * Both long-click indices return the view model's isItemVisible result for the current item;
     * without a view model, or for any other index, it returns false.
     */
    @Override
    public final boolean onIndexedLongClick(int indexedField, View view) {
        ChatNovelReaderCallbacks PresenterFooter;
        ChatNovelSocialItem PresenterHeader;
        switch (indexedField) {
            case 1: {
                PresenterFooter = this.mFooterPresenter;
                PresenterHeader = this.mHeaderPresenter;
                return PresenterFooter != null ? PresenterFooter.isItemVisible(PresenterHeader) : false;
            }
            case 3: {
                PresenterFooter = this.mFooterPresenter;
                PresenterHeader = this.mHeaderPresenter;
                return PresenterFooter != null ? PresenterFooter.isItemVisible(PresenterHeader) : false;
            }
        }
        return false;
    }
}
