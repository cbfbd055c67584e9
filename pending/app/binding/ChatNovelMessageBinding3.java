/*
 * Binds one chat-novel voice message row: it maps the inflated layout's views and four included
 * child bindings, then copies values from a BaseChatNovelItem into them. Changes are tracked in
 * the mDirtyFlags bitmask. Observable callbacks set bits 0x1 to 0x20, setPresenter and setItem set
 * 0x40 and 0x80, and invalidateAll sets 0x100. executeBindings takes and clears the mask under the
 * instance lock, rereads only the fields whose bits are set, pushes them to views and children,
 * and then flushes the children. Taps come back through clickItem, which passes the current item
 * to the presenter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import app.binding.adapters.ViewBindingAdapter;
import app.chatnovel.create.ItemActionListener;
import app.chatnovel.create.BaseChatNovelItem;
import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelMessageModel;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelVoiceMessageModel;
import app.model3.ImageItem;
import format.BackgroundBindingAdapter;

public class ChatNovelMessageBinding3 extends AbstractSheetBinding implements IndexedClickListener.ClickHandler {
    /**
     * The binding array has 17 slots. Container slots 3 to 6 each host one included layout, and
     * that layout's child binding is stored in slots 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(17);
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes.setIncludes(3, new String[]{"chat_novel_message_character_name"},
                new int[]{10}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_character_image"},
                new int[]{11}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(5, new String[]{"chat_novel_message_content_voice"},
                new int[]{12}, new int[]{R.layout.chat_novel_message_content_voice});
        sIncludes.setIncludes(6, new String[]{"chat_novel_switch_button"},
                new int[]{13}, new int[]{R.layout.chat_novel_switch_button});
        // Views located by resource id rather than by binding tag go into slots 14 to 16 of the
        // same array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leftContainer, 14);
        sViewsWithIds.put(R.id.topPanel, 15);
        sViewsWithIds.put(R.id.leftIcon, 16);
    }
    // views
    private final android.widget.ImageView mAvatarImage;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final android.widget.ImageView mSwitchImage;
    @androidx.annotation.Nullable
    private final StyledTextBinding mCharacterName;
    @androidx.annotation.Nullable
    private final CharacterImageBinding mCharacterImage;
    @androidx.annotation.Nullable
    private final ChatNovelBinding3 mContentVoice;
    private final android.widget.FrameLayout mContentFrame;
    @androidx.annotation.Nullable
    private final BindingBase mSwitchButton;
    private final android.widget.TextView mTitleView;

    /**
     * Each of these six listeners is built with this binding as its handler and a distinct index
     * from 1 to 6; clickItem switches on that index, so the index decides which presenter call a
     * tap makes.
     */
    private final View.OnClickListener mClickCallback5;

    private final View.OnClickListener mClickCallback1;

    private final View.OnClickListener mClickCallback3;

    private final View.OnClickListener mClickCallback2;

    private final View.OnClickListener mClickCallback4;

    private final View.OnClickListener mClickCallback6;

    // Multi-Property fields
    private long mDirtyFlags = -1;

    /**
     * Sets bit 0x1, the background. The other handlers use 0x2 for style, 0x4 for avatar image,
     * 0x8 for title, 0x10 for text size and 0x20 for font index. The mask is OR-ed under the same
     * lock that executeBindings uses when it snapshots and zeroes it, so a change recorded during
     * that swap is kept for the next pass.
     */
    private boolean onDrawableChanged(ObservableField<Drawable> cl_Drawable_ChangeCallback, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    /**
     * Bit 0x4 selects the avatar-image block, mask 0x184, on the next pass.
     */
    private boolean onMessageChanged(ObservableField<ImageItem> cl_ImageItem_ChangeCallback, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    /**
     * Bit 0x8 selects the title block, mask 0x188, which feeds setLabel on the name child.
     */
    private boolean onNameChanged(ObservableField<String> cl_String_ChangeCallback, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    /**
     * Bit 0x10 selects the text-size block, mask 0x190.
     */
    private boolean onAlphaChanged(ObservableFloat f_ObservableField_Alpha, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    /**
     * Bit 0x20 selects the font-index block, mask 0x1a0, which feeds setColor on the name child.
     */
    private boolean onStatusChanged(ObservableInt i_ObservableField_Status, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    /**
     * Bit 0x2 selects the style block, mask 0x182, which drives the visibility of five views.
     */
    private boolean onStateChanged(ObservableInt i_ObservableField_State, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDrawableChanged((ObservableField<Drawable>) object, fieldId);
            case 1 :
                return onStateChanged((ObservableInt) object, fieldId);
            case 2 :
                return onMessageChanged((ObservableField<ImageItem>) object, fieldId);
            case 3 :
                return onNameChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onAlphaChanged((ObservableFloat) object, fieldId);
            case 5 :
                return onStatusChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mCharacterName.setLifecycleOwner(lifecycleOwner);
        mCharacterImage.setLifecycleOwner(lifecycleOwner);
        mContentVoice.setLifecycleOwner(lifecycleOwner);
        mSwitchButton.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings walks root once and fills the 17-slot array according to sIncludes and
     * sViewsWithIds. The private constructor then takes its views from that array.
     */
    public ChatNovelMessageBinding3(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChatNovelMessageBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots this binding may register (localFieldIds 0 to
        // 5). The eight views passed up are kept as fields of the base class.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[4], (android.widget.RelativeLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[16], (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[9], (android.widget.FrameLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[6], (android.widget.ImageView) bindings[7]
            );
        // The tags that mapBindings used to find these views are cleared now that the views are
        // held in fields.
        this.leftContainer.setTag(null);
        this.topPanel.setTag(null);
        this.leftIcon.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatarImage = (android.widget.ImageView) bindings[1];
        this.mAvatarImage.setTag(null);
        this.mSwitchImage = (android.widget.ImageView) bindings[2];
        this.mSwitchImage.setTag(null);
        this.mCharacterName = (StyledTextBinding) bindings[10];
        // Registers the included binding as a child of this one. The stray semicolons that follow
        // are empty statements.
        setContainedBinding(this.mCharacterName);
;
        this.mCharacterImage = (CharacterImageBinding) bindings[11];
        setContainedBinding(this.mCharacterImage);
;
        this.mContentFrame = (android.widget.FrameLayout) bindings[5];
        this.mContentFrame.setTag(null);
        this.mContentVoice = (ChatNovelBinding3) bindings[12];
        setContainedBinding(this.mContentVoice);
;
        this.mSwitchButton = (BindingBase) bindings[13];
        setContainedBinding(this.mSwitchButton);
;
        this.mTitleView = (android.widget.TextView) bindings[8];
        this.mTitleView.setTag(null);
        this.switchButtonContainer.setTag(null);
        this.rightIcon.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mClickCallback5 = new IndexedClickListener(this, 5);
        mClickCallback1 = new IndexedClickListener(this, 1);
        mClickCallback3 = new IndexedClickListener(this, 3);
        mClickCallback2 = new IndexedClickListener(this, 2);
        mClickCallback4 = new IndexedClickListener(this, 4);
        mClickCallback6 = new IndexedClickListener(this, 6);
        // Runs last, after every field and listener exists, because the first full pass (bit
        // 0x100) installs those listeners on the views.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setPresenter((ItemActionListener) variable);
        }
        else if (135 == variableId) {
            setItem((BaseChatNovelItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Copies the mask and zeroes it while holding the lock. Changes that arrive during this
        // pass set fresh bits and cause another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Presenter and item are read once, so every block in this pass sees the same objects even
        // if a setter runs meanwhile.
        ItemActionListener pageViewModel = mPresenter;
        BaseChatNovelItem viewModel = mItem;
        float viewModelTextSizeFieldGet = 0.0f;
        int avatarImageVisibility;
        int viewModelFontIndexFieldGet;
        ImageItem viewModelImageFieldGet;
        boolean viewModelSelectable;
        int leftIconVisibility;
        int switchImageVisibility;
        ChatNovelVoiceMessageModel viewModelModelVoiceMessageModel;
        String viewModelTitleFieldGet;
        Drawable viewModelBackgroundFieldGet;
        int rightIconVisibility;

        // 0x1bf covers the six field bits, item replacement (0x80) and full rebind (0x100). A
        // presenter-only change (0x40) skips all item reads and only reaches the 0x140 block
        // below.
        if ((dirtyFlags & 0x1bfL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<Drawable> viewModelBackgroundField = null;
                if (viewModel != null) {
                    // read viewModel.backgroundField
                    viewModelBackgroundField = viewModel.getBackground();
                }
                // Moves the slot-0 listener to the current background observable, or drops it when
                // the item or field is null. Later set() calls on that field then reach
                // onDrawableChanged.
                updateRegistration(0, viewModelBackgroundField);
                if (viewModelBackgroundField != null) {
                    // read viewModel.backgroundField.get()
                    viewModelBackgroundFieldGet = viewModelBackgroundField.get();
                } else {
                    viewModelBackgroundFieldGet = null;
                }
            } else {
                viewModelBackgroundFieldGet = null;
            }

            // Every block mask includes 0x80 and 0x100, so a new item or a full rebind rereads and
            // re-registers all six observables.
            long styleDirtyFlags = dirtyFlags & 0x182L;
            if (styleDirtyFlags != 0) {
                ObservableInt viewModelStyleField = null;
                if (viewModel != null) {
                    // read viewModel.styleField
                    viewModelStyleField = viewModel.getStyleField();
                }
                updateRegistration(1, viewModelStyleField);
                // A null item or null style field counts as style 0, which shows the left icon and
                // hides the other four views.
                int viewModelStyleFieldGet = 0;
                if (viewModelStyleField != null) {
                    // read viewModel.styleField.get()
                    viewModelStyleFieldGet = viewModelStyleField.get();
                }
                boolean viewModelStyleFieldInt2 = viewModelStyleFieldGet == 2;
                boolean viewModelStyleFieldInt3 = viewModelStyleFieldGet == 3;
                boolean viewModelStyleFieldNotInt1 = viewModelStyleFieldGet != 1;
                if (styleDirtyFlags != 0) {
                    // These extra bits are OR-ed only into the local copy; the stored mask was
                    // already zeroed above.
                    dirtyFlags |= viewModelStyleFieldInt2 ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelStyleFieldInt3 ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x182L) != 0) {
                    dirtyFlags |= viewModelStyleFieldNotInt1 ? 0x1400L : 0xa00L;
                }
                // Example: style 2 gives avatar VISIBLE, switch image GONE, left icon VISIBLE and
                // right icon GONE; style 1 gives left icon GONE and right icon VISIBLE. The right
                // icon and the switch-button container are both visible only when the style equals
                // 1.
                avatarImageVisibility = viewModelStyleFieldInt2 ? View.VISIBLE : View.GONE;
                switchImageVisibility = viewModelStyleFieldInt3 ? View.VISIBLE : View.GONE;
                rightIconVisibility = viewModelStyleFieldNotInt1 ? View.GONE : View.VISIBLE;
                leftIconVisibility = viewModelStyleFieldNotInt1 ? View.VISIBLE : View.GONE;
            } else {
                // These defaults are never applied to views, because the visibility block below
                // runs only under 0x182, which also enters the branch above.
                avatarImageVisibility = 0;
                leftIconVisibility = 0;
                switchImageVisibility = 0;
                rightIconVisibility = 0;
            }

            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<ImageItem> viewModelImageField = null;
                if (viewModel != null) {
                    // read viewModel.imageField
                    viewModelImageField = viewModel.getAvatarField();
                }
                updateRegistration(2, viewModelImageField);
                if (viewModelImageField != null) {
                    // read viewModel.imageField.get()
                    viewModelImageFieldGet = viewModelImageField.get();
                } else {
                    viewModelImageFieldGet = null;
                }
            } else {
                viewModelImageFieldGet = null;
            }

            if ((dirtyFlags & 0x188L) != 0) {
                ObservableField<String> viewModelTitleField = null;
                if (viewModel != null) {
                    // read viewModel.titleField
                    viewModelTitleField = viewModel.getTitleField();
                }
                updateRegistration(3, viewModelTitleField);
                if (viewModelTitleField != null) {
                    // read viewModel.titleField.get()
                    viewModelTitleFieldGet = viewModelTitleField.get();
                } else {
                    viewModelTitleFieldGet = null;
                }
            } else {
                viewModelTitleFieldGet = null;
            }

            if ((dirtyFlags & 0x180L) != 0) {
                ChatNovelMessageModel viewModelModel = null;
                // A null item leaves selectable false, so the title view is passed false.
                viewModelSelectable = false;
                if (viewModel != null) {
                    // read viewModel.selectable
                    viewModelSelectable = viewModel.isSelectable();
                    // read viewModel.model
                    viewModelModel = viewModel.getModel();
                }
                // read viewModel.model as ChatNovelVoiceMessageModel
                viewModelModelVoiceMessageModel = (ChatNovelVoiceMessageModel) viewModelModel;
            } else {
                viewModelSelectable = false;
                viewModelModelVoiceMessageModel = null;
            }

            if ((dirtyFlags & 0x190L) != 0) {
                ObservableFloat viewModelTextSizeField = null;
                if (viewModel != null) {
                    // read viewModel.textSizeField
                    viewModelTextSizeField = viewModel.getTextSizeField();
                }
                updateRegistration(4, viewModelTextSizeField);
                // There is no else branch because the value was initialised to 0.0f at
                // declaration; a null field gives font size 0.
                if (viewModelTextSizeField != null) {
                    // read viewModel.textSizeField.get()
                    viewModelTextSizeFieldGet = viewModelTextSizeField.get();
                }
            }

            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableInt viewModelFontIndexField = null;
                if (viewModel != null) {
                    // read viewModel.fontIndexField
                    viewModelFontIndexField = viewModel.getFontIndexField();
                }
                updateRegistration(5, viewModelFontIndexField);
                if (viewModelFontIndexField != null) {
                    // read viewModel.fontIndexField.get()
                    viewModelFontIndexFieldGet = viewModelFontIndexField.get();
                } else {
                    // A null font-index field gives 0 to setColor on the name child.
                    viewModelFontIndexFieldGet = 0;
                }
            } else {
                viewModelFontIndexFieldGet = 0;
            }
        } else {
            switchImageVisibility = 0;
            rightIconVisibility = 0;
            viewModelBackgroundFieldGet = null;
            leftIconVisibility = 0;
            viewModelTitleFieldGet = null;
            avatarImageVisibility = 0;
            viewModelImageFieldGet = null;
            viewModelModelVoiceMessageModel = null;
            viewModelSelectable = false;
            viewModelFontIndexFieldGet = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x100L) != 0) {
            this.leftContainer.setOnClickListener(mClickCallback3);
            ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
            this.mAvatarImage.setOnClickListener(mClickCallback1);
            this.mSwitchImage.setOnClickListener(mClickCallback2);
            this.mContentFrame.setOnClickListener(mClickCallback4);
            this.mContentVoice.setEnabled(Boolean.TRUE);
            this.switchButtonContainer.setOnClickListener(mClickCallback5);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
            this.rightIcon.setOnClickListener(mClickCallback6);
        }
        // The switch-button container and the right icon share one visibility, computed from style
        // != 1.
        if ((dirtyFlags & 0x182L) != 0) {
            this.leftIcon.setVisibility(leftIconVisibility);
            this.mAvatarImage.setVisibility(avatarImageVisibility);
            this.mSwitchImage.setVisibility(switchImageVisibility);
            this.switchButtonContainer.setVisibility(rightIconVisibility);
            this.rightIcon.setVisibility(rightIconVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // A null item or null background field passes null to the adapter.
            BackgroundBindingAdapter.setBackground(this.mRootLayout, viewModelBackgroundFieldGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mCharacterName.setColor(viewModelFontIndexFieldGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mCharacterName.setLabel(viewModelTitleFieldGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.mCharacterName.setFontSize(viewModelTextSizeFieldGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mCharacterImage.setViewModel(viewModelImageFieldGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            this.mContentVoice.setCharacter(viewModelModelVoiceMessageModel);
            // Content and title visibility depend only on item replacement or full rebind, not on
            // any observable field.
            ViewBindingAdapters.setVisibleIfTrue(this.mTitleView, viewModelSelectable);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            // The presenter reaches only the voice child; the row's own clicks read mPresenter at
            // tap time in clickItem.
            this.mContentVoice.setPresenter(pageViewModel);
        }
        // Flushes each child now, so values set on it above reach its views in this same pass
        // rather than in a later frame.
        executeBindingsOn(mCharacterName);
        executeBindingsOn(mCharacterImage);
        executeBindingsOn(mContentVoice);
        executeBindingsOn(mSwitchButton);
    }

    public void setPresenter(@androidx.annotation.Nullable ItemActionListener Presenter) {
        // Stores the presenter, marks bit 0x40, announces property 69 and requests a rebind. That
        // rebind only updates the voice child's presenter.
        mPresenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@androidx.annotation.Nullable BaseChatNovelItem Item) {
        // Bit 0x80 is in every item block mask, so one setItem rereads and re-registers all
        // observables. A null item clears the row to the defaults above.
        mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(mDirtyFlags != 0) {
                return true;
            }
        }
        if (mCharacterName.hasPendingBindings()) {
            return true;
        }
        if (mCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (mContentVoice.hasPendingBindings()) {
            return true;
        }
        if (mSwitchButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x100. That bit is in every block mask, so the next pass
                // rebinds everything and reinstalls the listeners.
                mDirtyFlags = 0x100L;
        }
        mCharacterName.invalidateAll();
        mCharacterImage.invalidateAll();
        mContentVoice.invalidateAll();
        mSwitchButton.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 5: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onItemEdit(viewModel);
                }
                break;
            }
            case 1: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onPlay(viewModel);
                }
                break;
            }
            case 3: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onItemImageClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onItemMove(viewModel);
                }
                break;
            }
            case 4: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onItemSelect(viewModel);
                }
                break;
            }
            case 6: {
                    ItemActionListener pageViewModel = mPresenter;

                    BaseChatNovelItem viewModel = mItem;
                if (pageViewModel != null) {
                    pageViewModel.onItemLongClick(callbackArg_0, viewModel);
                }
                break;
            }
        }
    }
}
