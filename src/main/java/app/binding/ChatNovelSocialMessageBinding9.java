/*
 * Binds one social-style chat novel message row: a character name, a character image, an avatar
 * image and a readbook content block, drawn from a ChatNovelSocialItem and a
 * ChatNovelReaderCallbacks. setItem and setViewModel store their argument and mark a dirty bit,
 * and each observable on the item reports changes through onFieldChange, which sets its own bit.
 * executeBindings then takes and clears those bits under the object lock, reads only the
 * observables whose bits are set, and pushes the values into the views and the three included
 * bindings. Clicks and long clicks on the frames and image reach clickItem or onIndexedLongClick
 * by a numeric source id, and these forward to the callbacks object.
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

import app.binding.adapters.ImageBindingAdapter;
import app.binding.adapters.ViewBindingAdapters;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Acts as its own click and long-click handler, so each listener built in the constructor only
 * carries an id that the switch statements below turn into a callback call.
 */
public class ChatNovelSocialMessageBinding9 extends FrameListBinding2 implements IndexedLongClickListener.LongClickListener, IndexedClickListener.ClickHandler {

    /**
     * Lists which layouts are included into which parent slots: names at 1, image at 2 and
     * readbook at 3, with their bindings stored at indexes 5, 6 and 7.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Maps a single view id to binding index 8, the LinearLayout handed to the superclass.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final FrameLayout readbookFrame;
    private final StyledTextBinding includedCharacterName;
    private final CharacterImageBinding includedCharacterImage;
    private final AbstractChatMessageBinding includedReadbook;
    private final ImageView characterImage;
    private final View.OnLongClickListener longClickCallbackA;
    private final View.OnLongClickListener longClickCallbackB;
    private final View.OnClickListener clickCallbackA;
    private final View.OnClickListener clickCallbackB;
    private final View.OnClickListener clickCallbackC;
    /**
     * Bit set of pending work: bits 1 to 32 match observable local ids 0 to 5, 64 is the view
     * model, 128 is the item and 256 stands for a full rebind. It starts at -1 and is replaced by
     * 256 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ChatNovelSocialMessageBinding9(DataBindingComponent bindingComponent, View root) {
        // Nine is the size of the bindings array, covering the root, the frames, the image, the
        // three included bindings and the LinearLayout, so the indexes used in the private
        // constructor must stay below it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelSocialMessageBinding9(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six is the number of observable local fields, matching the six cases of onFieldChange
        // and the registration slots 0 to 5 used in executeBindings.
        super(bindingComponent, root, 6,
                (FrameLayout) bindings[2], (FrameLayout) bindings[1], (LinearLayout) bindings[8]);
        // Tags are cleared once the views have been mapped, so later lookups by tag do not pick up
        // the layout markers.
        this.leftFrame.setTag(null);
        this.rightFrame.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.includedCharacterName = (StyledTextBinding) bindings[5];
        this.setContainedBinding(this.includedCharacterName);
        this.includedCharacterImage = (CharacterImageBinding) bindings[6];
        this.setContainedBinding(this.includedCharacterImage);
        this.readbookFrame = (FrameLayout) bindings[3];
        this.readbookFrame.setTag(null);
        this.includedReadbook = (AbstractChatMessageBinding) bindings[7];
        this.setContainedBinding(this.includedReadbook);
        this.characterImage = (ImageView) bindings[4];
        this.characterImage.setTag(null);
        this.setRootTag(root);
        // The numbers given to the listeners are the source ids that the switches in
        // onIndexedLongClick and clickItem match against, so the two must be changed together.
        this.longClickCallbackA = new IndexedLongClickListener(this, 1);
        this.longClickCallbackB = new IndexedLongClickListener(this, 3);
        this.clickCallbackA = new IndexedClickListener(this, 5);
        this.clickCallbackB = new IndexedClickListener(this, 2);
        this.clickCallbackC = new IndexedClickListener(this, 4);
        // Marks everything dirty and schedules the first bind, which also attaches the listeners,
        // since they are set only when bit 256 is present.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, so slot 0 is the content style, 1
        // is avatar visibility, and so on up to 5 for the font index.
        switch (localFieldId) {
            case 0:
                return this.onChangeCharacterModel((ObservableField<ImageItem>) object, fieldId);
            case 1:
                return this.onChangeHasImage((ObservableBoolean) object, fieldId);
            case 2:
                return this.onChangeCharacterName((ObservableField<String>) object, fieldId);
            case 3:
                return this.onChangeImageResource((ObservableField<Integer>) object, fieldId);
            case 4:
                return this.onChangeFontSize((ObservableFloat) object, fieldId);
            case 5:
                return this.onChangeTextSize((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCharacterModel(ObservableField<ImageItem> characterModel, int fieldId) {
        // Only field id 0, meaning the whole observable changed, sets the dirty bit; any other id
        // is ignored and false tells the framework no rebind is needed.
        if (fieldId == 0) {
            // Locked because observables may fire off the UI thread while executeBindings is
            // clearing the same field.
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeHasImage(ObservableBoolean hasImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeCharacterName(ObservableField<String> characterName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeImageResource(ObservableField<Integer> imageResource, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeFontSize(ObservableFloat fontSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeTextSize(ObservableInt textSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings are told about the lifecycle owner too, so any LiveData they use
        // follows the same owner as this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterName.setLifecycleOwner(lifecycleOwner);
        this.includedCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.includedReadbook.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 69 and 135 are the generated variable ids for viewModel and item, and they must match
        // the ids passed to notifyPropertyChanged in the setters.
        if (69 == variableId) {
            this.setViewModel((ChatNovelReaderCallbacks) variable);
        } else if (135 == variableId) {
            this.setItem((ChatNovelSocialItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Bits are copied and reset inside the lock, so a change that comes in during binding sets
        // a fresh bit and brings on another pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ChatNovelReaderCallbacks viewModel = this.viewModel;
        ChatNovelSocialItem presenter = this.presenter;
        // 447 covers every bit except 64, the view model, which changes no value read here and is
        // checked on its own further down.
        long dirtyFlagsOrImageItemAny = dirtyFlags & 447;
        ImageItem characterModelBaseImageResId;
        boolean hasImage = false;
        String characterName = null;
        Integer imageResourceK = null;
        float fontSizeK = 0.0F;
        int textSizeK = 0;
        boolean forceCensorContent = false;
        ChatNovelSocialMessageModel socialMessage = null;
        if (dirtyFlagsOrImageItemAny != 0) {
            // Each mask is its observable bit plus 128 and 256, so a new item or a full rebind
            // re-reads every observable. For example, if only the display name fires, dirtyFlags
            // is 4: 4 & 388 is nonzero, but 4 & 385 is zero, so only the label block runs.
            if ((dirtyFlags & 385) != 0) {
                ObservableField<ImageItem> characterModel = null;
                if (presenter != null) {
                    characterModel = presenter.getContentStyle();
                }
                // Re-registers slot 0 against the observable of the current item, dropping the
                // listener on any earlier one. When the item is null the value passed is null and
                // the image stays null.
                this.updateRegistration(0, characterModel);
                if (characterModel != null) {
                    characterModelBaseImageResId = characterModel.get();
                } else {
                    characterModelBaseImageResId = null;
                }
            } else {
                characterModelBaseImageResId = null;
            }

            // If there is no item or no avatar observable, hasImage stays false and the avatar
            // image is hidden further down.
            if ((dirtyFlags & 386) != 0) {
                ObservableBoolean hasImageObserver = null;
                if (presenter != null) {
                    hasImageObserver = presenter.getAvatarVisible();
                }
                this.updateRegistration(1, hasImageObserver);
                if (hasImageObserver != null) {
                    hasImage = hasImageObserver.get();
                }
            }

            // The message model and the censor flag are plain values, not observables, so they
            // refresh only when the item is replaced or everything is rebound.
            if ((dirtyFlags & 384) != 0) {
                if (presenter != null) {
                    socialMessage = presenter.getModel();
                    forceCensorContent = presenter.isForceCensorContent();
                }
            }

            if ((dirtyFlags & 388) != 0) {
                ObservableField<String> characterNameObserver = null;
                if (presenter != null) {
                    characterNameObserver = presenter.getDisplayName();
                }
                this.updateRegistration(2, characterNameObserver);
                if (characterNameObserver != null) {
                    characterName = characterNameObserver.get();
                }
            }

            if ((dirtyFlags & 392) != 0) {
                ObservableField<Integer> imageResourceObserver = null;
                if (presenter != null) {
                    // The value read from getTextColor is what is later passed as the avatar image
                    // resource id.
                    imageResourceObserver = presenter.getTextColor();
                }
                this.updateRegistration(3, imageResourceObserver);
                if (imageResourceObserver != null) {
                    imageResourceK = imageResourceObserver.get();
                }
            }

            if ((dirtyFlags & 400) != 0) {
                ObservableFloat fontSizeObserver = null;
                if (presenter != null) {
                    fontSizeObserver = presenter.getBaseFontSize();
                }
                this.updateRegistration(4, fontSizeObserver);
                if (fontSizeObserver != null) {
                    fontSizeK = fontSizeObserver.get();
                }
            }

            if ((dirtyFlags & 416) != 0) {
                ObservableInt textSizeObserver = null;
                if (presenter != null) {
                    // The font index read here is what is passed to setColor on the included name
                    // binding.
                    textSizeObserver = presenter.getFontIndex();
                }
                this.updateRegistration(5, textSizeObserver);
                if (textSizeObserver != null) {
                    textSizeK = textSizeObserver.get();
                }
            }
        } else {
            characterModelBaseImageResId = null;
        }
        // Listeners are attached only on a full rebind, because they are fixed objects that never
        // change with the item.
        if ((dirtyFlags & 256) != 0) {
            this.leftFrame.setOnLongClickListener(this.longClickCallbackA);
            this.leftFrame.setOnClickListener(this.clickCallbackB);
            this.readbookFrame.setOnLongClickListener(this.longClickCallbackB);
            this.readbookFrame.setOnClickListener(this.clickCallbackC);
            this.characterImage.setOnClickListener(this.clickCallbackA);
        }
        if ((dirtyFlags & 416) != 0) {
            this.includedCharacterName.setColor(textSizeK);
        }
        // 320 is the view model bit plus 256, so the name style is updated when setViewModel is
        // called or on a full rebind.
        if ((dirtyFlags & 320) != 0) {
            this.includedCharacterName.setStyle(viewModel);
        }
        if ((dirtyFlags & 388) != 0) {
            this.includedCharacterName.setLabel(characterName);
        }
        if ((dirtyFlags & 400) != 0) {
            this.includedCharacterName.setFontSize(fontSizeK);
        }
        if ((dirtyFlags & 384) != 0) {
            this.includedCharacterName.setSizeModel(presenter);
            this.includedCharacterImage.setFlag(forceCensorContent);
            // The same censor flag is sent both as the image flag and as the readbook show-avatar
            // value.
            this.includedReadbook.setShowAvatar(forceCensorContent);
            this.includedReadbook.setMessageModel(socialMessage);
        }
        if ((dirtyFlags & 385) != 0) {
            this.includedCharacterImage.setViewModel(characterModelBaseImageResId);
        }
        if ((dirtyFlags & 392) != 0) {
            ImageBindingAdapter.setImageResourceId(this.characterImage, imageResourceK);
        }
        if ((dirtyFlags & 386) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.characterImage, hasImage);
        }
        // The included bindings are run straight away after their inputs are set, so the whole row
        // is up to date when this method returns.
        ViewDataBinding.executeBindingsOn(this.includedCharacterName);
        ViewDataBinding.executeBindingsOn(this.includedCharacterImage);
        ViewDataBinding.executeBindingsOn(this.includedReadbook);
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is held only for the dirty check; the included bindings are asked after it has
        // been released.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        if (this.includedCharacterName.hasPendingBindings()) {
            return true;
        } else if (this.includedCharacterImage.hasPendingBindings()) {
            return true;
        } else {
            return this.includedReadbook.hasPendingBindings();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, since bit 256 on its own already meets every mask in
            // executeBindings.
            this.mDirtyFlags = 256;
        }

        this.includedCharacterName.invalidateAll();
        this.includedCharacterImage.invalidateAll();
        this.includedReadbook.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onIndexedLongClick(int sourceId, View callbackArg_0) {
        boolean viewVisibleRet = false;
        boolean viewModelIsItemVisible1;
        ChatNovelReaderCallbacks viewModel1;
        ChatNovelSocialItem presenter1;
        switch (sourceId) {
            case 1:
                viewModel1 = this.viewModel;
                presenter1 = this.presenter;
                viewModelIsItemVisible1 = false;
                if (viewModel1 != null) {
                    viewModelIsItemVisible1 = viewModel1.isItemVisible(presenter1);
                }
                viewVisibleRet = viewModelIsItemVisible1;
                return viewVisibleRet;
            case 3:
                viewModel1 = this.viewModel;
                presenter1 = this.presenter;
                viewModelIsItemVisible1 = false;
                if (viewModel1 != null) {
                    viewModelIsItemVisible1 = viewModel1.isItemVisible(presenter1);
                }

                viewVisibleRet = viewModelIsItemVisible1;
                return viewVisibleRet;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        ChatNovelReaderCallbacks viewModel1;
        ChatNovelSocialItem presenter1;
        switch (sourceId) {
            case 2:
                viewModel1 = this.viewModel;
                presenter1 = this.presenter;
                if (viewModel1 != null) {
                    viewModel1.onItemClick(presenter1);
                }
                break;
            case 4:
                viewModel1 = this.viewModel;
                presenter1 = this.presenter;
                if (viewModel1 != null) {
                    viewModel1.onItemBound(presenter1);
                }
                break;
            case 5:
                viewModel1 = this.viewModel;
                presenter1 = this.presenter;
                if (viewModel1 != null) {
                    viewModel1.onItemUnbound(presenter1);
                }
            default:
                break;
        }

    }

    static {
        (INCLUDES = new ViewDataBinding.IncludedLayouts(9)).setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_content_social_readbook_with_image"}, new int[]{7}, new int[]{2131558500});
        (VIEWS_WITH_IDS = new SparseIntArray()).put(2131363887, 8);
    }

    /**
     * Stores the callbacks, marks bit 64, sends property 69 and asks for a rebind, and
     * executeBindings then passes the new value to the name binding's style.
     */
    public void setViewModel(ChatNovelReaderCallbacks viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }



    /**
     * Stores the item and marks bit 128, which meets every value mask, so the next bind reads all
     * observables from the new item and moves all six registrations over to it.
     */
    public void setItem(ChatNovelSocialItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
}
