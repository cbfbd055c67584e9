/*
 * Binds one social message row of the chat novel reader. It reads six observable fields from a
 * ChatNovelSocialItem model, pushes them into three included child bindings and an image view, and
 * routes clicks and long clicks on three views back to a ChatNovelReaderCallbacks object. Setters
 * and observable change callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates only the views
 * whose bits are set. Each observable is registered in a numbered slot whose change handler owns
 * one dirty bit, so the slot numbers, the branches in onFieldChange and the bit masks in
 * executeBindings must stay in step.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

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

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.model3.ImageItem;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelSocialItem;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

/**
 * Implements both indexed listener handlers so one method per kind serves every clickable view,
 * told apart by the index each listener was built with.
 */
public class ChatNovelSocialMessageItemBinding extends TwoFrameBinding3 implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mRootLayout;
    private final ImageView mImageView;
    private final FrameLayout mLayoutHolder;
    /**
     * Child bindings from the included layouts; they receive values in executeBindings and are
     * flushed at its end.
     */
    private final StyledTextBinding mIncludeCharacterName;
    private final CharacterImageBinding mIncludeCharacterImage;
    private final ChatNovelSocialMessageBinding5 mIncludeReadTwit;
    /**
     * Each listener's name ends with the index it was built with in the constructor; that index
     * selects the branch taken in clickItem or onIndexedLongClick.
     */
    private final View.OnClickListener mOnClickListener5;
    private final View.OnClickListener mOnClickListener3;
    private final View.OnLongClickListener mOnLongClickListener4;
    private final View.OnLongClickListener mOnLongClickListener1;
    private final View.OnClickListener mOnClickListener2;
    /**
     * Bits 1, 2, 4, 8, 16 and 32 mark changes in registration slots 0 to 5, 64 a new callbacks
     * object, 128 a new model and 256 a full rebind; every read and write holds the lock on this.
     */
    private long mDirtyFlags;

    public ChatNovelSocialMessageItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects 8 views and child bindings into one array laid out as sIncludes
        // describes; the private constructor casts them out of that array by index.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner so they observe under the same lifecycle as this row.
        super.setLifecycleOwner(lifecycleOwner);
        this.mIncludeCharacterName.setLifecycleOwner(lifecycleOwner);
        this.mIncludeCharacterImage.setLifecycleOwner(lifecycleOwner);
        this.mIncludeReadTwit.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Id 69 carries the callbacks and 135 the model; any other id returns false so the caller
        // knows this binding did not take it.
        if (69 == i) {
            setViewModel((ChatNovelReaderCallbacks) obj);
        } else if (135 != i) {
            return false;
        } else {
            setModel((ChatNovelSocialItem) obj);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: 0 display
        // name, 1 content style, 2 avatar visibility, 3 text color, 4 base font size, 5 font
        // index; each cast relies on that mapping.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            if (localFieldId != 5) {
                                return false;
                            }
                            return onChangeModelIndex((ObservableInt) object, fieldId);
                        }
                        return onChangeModelAlpha((ObservableFloat) object, fieldId);
                    }
                    return onChangeModelCount((ObservableField) object, fieldId);
                }
                return onChangeModelFlag((ObservableBoolean) object, fieldId);
            }
            return onChangeModelTwit((ObservableField) object, fieldId);
        }
        return onChangeModelName((ObservableField) object, fieldId);
    }

    private boolean onChangeModelTwit(ObservableField<ImageItem> observableField, int i) {
        // Only fieldId 0, the whole-value change an observable sends from set, dirties the row;
        // other ids return false with the flags unchanged. Bit 2 makes the content style image be
        // re-read.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelName(ObservableField<String> observableField, int i) {
        // Bit 1 makes executeBindings re-read the display name and pass it to setLabel.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelAlpha(ObservableFloat observableFloat, int i) {
        // Bit 16 makes the base font size be re-read for setFontSize.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelIndex(ObservableInt observableInt, int i) {
        // Bit 32 makes the font index be re-read for setColor.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelCount(ObservableField<Integer> observableField, int i) {
        // Bit 8 makes the text color value be re-read; it is handed to setImageResource on the
        // image view.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeModelFlag(ObservableBoolean observableBoolean, int i) {
        // Bit 4 makes avatar visibility be re-read for the image view.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first; then each child is asked, since a child can hold pending
            // work that this row's flags do not record.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.mIncludeCharacterName.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeCharacterImage.hasPendingBindings()) {
            return true;
        }
        if (this.mIncludeReadTwit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other bits, but 256 is in every mask used by
            // executeBindings, so every branch runs anyway; the children are invalidated too so
            // they rebind fully.
            this.mDirtyFlags = 256L;
        }
        this.mIncludeCharacterName.invalidateAll();
        this.mIncludeCharacterImage.invalidateAll();
        this.mIncludeReadTwit.invalidateAll();
        requestRebind();
    }

    public void setViewModel(ChatNovelReaderCallbacks chatNovelReaderCallbacks) {
        // Bit 64 only feeds setStyle on the name child; the click handlers read mCallbacks
        // directly at click time.
        this.mCallbacks = chatNovelReaderCallbacks;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setModel(ChatNovelSocialItem chatNovelSocialItem) {
        // Bit 128 is in every model mask, so all six observables are re-read and re-registered
        // against the new model's fields, replacing the registrations held for the old ones.
        this.mItem = chatNovelSocialItem;
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ChatNovelReaderCallbacks viewModel = this.mCallbacks;
        ChatNovelSocialItem model = this.mItem;
        // 0x140 is the callbacks bit plus the full-rebind bit.
        long viewModelDirty = 0x140L & dirtyFlags;
        float nameAlpha = 0.0F;
        ImageItem characterImage;
        boolean isMine;
        Integer iconRes;
        boolean iconVisible;
        int nameIndex;
        String characterName;
        ChatNovelSocialMessageModel socialMessage;
        // 0x1bf is every bit except the callbacks bit 64, so only model-derived values are read
        // here. A local whose branch is skipped keeps a neutral default, which is never applied
        // because each value is used only under the same mask.
        if ((0x1bfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x181L) != 0L) {
                ObservableField<String> nameField;
                if (model != null) {
                    nameField = model.getDisplayName();
                } else {
                    nameField = null;
                }
                // updateRegistration is called even with a null field, so slot 0 stops observing a
                // field of a previous model.
                updateRegistration(0, nameField);
                if (nameField != null) {
                    characterName = nameField.get();
                } else {
                    characterName = null;
                }
            } else {
                characterName = null;
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                ObservableField<ImageItem> imageField;
                if (model != null) {
                    imageField = model.getContentStyle();
                } else {
                    imageField = null;
                }
                updateRegistration(1, imageField);
                if (imageField != null) {
                    characterImage = imageField.get();
                } else {
                    characterImage = null;
                }
            } else {
                characterImage = null;
            }
            if ((dirtyFlags & 0x184L) != 0L) {
                ObservableBoolean iconVisibleField;
                if (model != null) {
                    iconVisibleField = model.getAvatarVisible();
                } else {
                    iconVisibleField = null;
                }
                updateRegistration(2, iconVisibleField);
                if (iconVisibleField != null) {
                    iconVisible = iconVisibleField.get();
                } else {
                    iconVisible = false;
                }
            } else {
                iconVisible = false;
            }
            // The message model and isForceCensorContent come from plain getters rather than
            // observables, so they change only with a new model or a full rebind.
            if ((dirtyFlags & 0x180L) != 0L && model != null) {
                socialMessage = model.getModel();
                isMine = model.isForceCensorContent();
            } else {
                socialMessage = null;
                isMine = false;
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                ObservableField<Integer> iconResField;
                if (model != null) {
                    iconResField = model.getTextColor();
                } else {
                    iconResField = null;
                }
                updateRegistration(3, iconResField);
                if (iconResField != null) {
                    iconRes = iconResField.get();
                } else {
                    iconRes = null;
                }
            } else {
                iconRes = null;
            }
            if ((dirtyFlags & 0x190L) != 0L) {
                ObservableFloat alphaField;
                if (model != null) {
                    alphaField = model.getBaseFontSize();
                } else {
                    alphaField = null;
                }
                updateRegistration(4, alphaField);
                // With a null model or field, nameAlpha keeps the 0.0F from its declaration.
                if (alphaField != null) {
                    nameAlpha = alphaField.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                ObservableInt indexField;
                if (model != null) {
                    indexField = model.getFontIndex();
                } else {
                    indexField = null;
                }
                updateRegistration(5, indexField);
                if (indexField != null) {
                    nameIndex = indexField.get();
                } else {
                    nameIndex = 0;
                }
            } else {
                nameIndex = 0;
            }
        } else {
            socialMessage = null;
            characterImage = null;
            nameIndex = 0;
            characterName = null;
            iconRes = null;
            iconVisible = false;
            isMine = false;
        }
        // Bit 0x100 is set only by invalidateAll, so listeners are attached on the first full bind.
        if ((0x100L & dirtyFlags) != 0L) {
            this.mLeftFrame.setOnLongClickListener(this.mOnLongClickListener1);
            this.mLeftFrame.setOnClickListener(this.mOnClickListener2);
            this.mImageView.setOnClickListener(this.mOnClickListener3);
            this.mLayoutHolder.setOnLongClickListener(this.mOnLongClickListener4);
            this.mLayoutHolder.setOnClickListener(this.mOnClickListener5);
        }
        // Example: a font index change sets only bit 32; 0x1a0 matches it but 0x181, 0x190, 0x180
        // and the other masks do not, so setColor is the only child setter that runs.
        if ((0x1a0L & dirtyFlags) != 0L) {
            this.mIncludeCharacterName.setColor(nameIndex);
        }
        if (viewModelDirty != 0L) {
            this.mIncludeCharacterName.setStyle(viewModel);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            this.mIncludeCharacterName.setLabel(characterName);
        }
        if ((0x190L & dirtyFlags) != 0L) {
            this.mIncludeCharacterName.setFontSize(nameAlpha);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            // The same isForceCensorContent value goes to setFlag on the image child and to
            // setLoading on the content child.
            this.mIncludeCharacterName.setSizeModel(model);
            this.mIncludeCharacterImage.setFlag(isMine);
            this.mIncludeReadTwit.setLoading(isMine);
            this.mIncludeReadTwit.setModel(socialMessage);
        }
        if ((dirtyFlags & 0x182L) != 0L) {
            this.mIncludeCharacterImage.setViewModel(characterImage);
        }
        if ((0x188L & dirtyFlags) != 0L) {
            // The Integer from getTextColor is passed as it is, null included when the model or
            // field is absent.
            ListBindingAdapters.setImageResource(this.mImageView, iconRes);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewBindingAdapters.setVisibleIfTrue(this.mImageView, iconVisible);
        }
        // Children are flushed on every pass, even when none of this row's bits was set, so the
        // setters above take effect now rather than at the children's own scheduled rebind.
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterName);
        ViewDataBinding.executeBindingsOn(this.mIncludeCharacterImage);
        ViewDataBinding.executeBindingsOn(this.mIncludeReadTwit);
    }

    @Override
    public final void clickItem(int i, View view) {
        // Index 2 comes from mLeftFrame, 3 from the image view and 5 from mLayoutHolder. Each
        // branch reads the callbacks and the model at click time, passes the model even when it is
        // null, and does nothing when there are no callbacks.
        if (i == 2) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mCallbacks;
            ChatNovelSocialItem chatNovelSocialItem = this.mItem;
            if (chatNovelReaderCallbacks != null) {
                chatNovelReaderCallbacks.onItemClick(chatNovelSocialItem);
            }
        } else if (i == 3) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks2 = this.mCallbacks;
            ChatNovelSocialItem chatNovelSocialItem2 = this.mItem;
            if (chatNovelReaderCallbacks2 != null) {
                chatNovelReaderCallbacks2.onItemUnbound(chatNovelSocialItem2);
            }
        } else if (i == 5) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks3 = this.mCallbacks;
            ChatNovelSocialItem chatNovelSocialItem3 = this.mItem;
            if (chatNovelReaderCallbacks3 != null) {
                chatNovelReaderCallbacks3.onItemBound(chatNovelSocialItem3);
            }
        }
    }

    @Override
    public final boolean onIndexedLongClick(int i, View view) {
        // Index 1 (mLeftFrame) and index 4 (mLayoutHolder) return what isItemVisible answers,
        // which tells the view whether the long click was consumed; with no callbacks, or with any
        // other index, the result is false.
        boolean z = false;
        if (i == 1) {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.mCallbacks;
            ChatNovelSocialItem chatNovelSocialItem = this.mItem;
            if (chatNovelReaderCallbacks != null) {
                z = chatNovelReaderCallbacks.isItemVisible(chatNovelSocialItem);
            }
            return z;
        } else if (i != 4) {
            return false;
        } else {
            ChatNovelReaderCallbacks chatNovelReaderCallbacks2 = this.mCallbacks;
            ChatNovelSocialItem chatNovelSocialItem2 = this.mItem;
            if (chatNovelReaderCallbacks2 != null) {
                z = chatNovelReaderCallbacks2.isItemVisible(chatNovelSocialItem2);
            }
            return z;
        }
    }

    static {
        // 8 is the total of views and bindings. Each setIncludes call names the parent view index
        // (1, 2, 4), the layout placed in it and the array slot (5, 6, 7) that receives its
        // binding, matching the casts in the private constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{R.layout.chat_novel_message_character_name});
        sIncludes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{R.layout.chat_novel_message_character_image});
        sIncludes.setIncludes(4, new String[]{"chat_novel_message_content_social_readtwit_with_image"}, new int[]{7}, new int[]{R.layout.chat_novel_message_content_social_readtwit_with_image});
        sViewsWithIds = null;
    }

    private ChatNovelSocialMessageItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // 6 is the number of observable slots, matching slots 0 to 5 used with updateRegistration;
        // the frame layouts at indices 2 and 1 go to the superclass.
        super(dataBindingComponent, view, 6, (FrameLayout) objArr[2], (FrameLayout) objArr[1]);
        // This value is overwritten by the invalidateAll call at the end of the constructor.
        this.mDirtyFlags = -1;
        this.mLeftFrame.setTag(null);
        this.mRightFrame.setTag((Object) null);
        this.mRootLayout = (ConstraintLayout) objArr[0];
        this.mRootLayout.setTag((Object) null);
        this.mIncludeCharacterName = (StyledTextBinding) objArr[5];
        // setContainedBinding links each child to this binding as its parent.
        setContainedBinding(this.mIncludeCharacterName);
        this.mIncludeCharacterImage = (CharacterImageBinding) objArr[6];
        setContainedBinding(this.mIncludeCharacterImage);
        this.mImageView = (ImageView) objArr[3];
        this.mImageView.setTag((Object) null);
        this.mLayoutHolder = (FrameLayout) objArr[4];
        this.mLayoutHolder.setTag((Object) null);
        this.mIncludeReadTwit = (ChatNovelSocialMessageBinding5) objArr[7];
        setContainedBinding(this.mIncludeReadTwit);
        setRootTag(view);
        // The listeners are created here but attached only when executeBindings sees bit 256.
        this.mOnClickListener5 = new IndexedClickListener(this, 5);
        this.mOnClickListener3 = new IndexedClickListener(this, 3);
        this.mOnLongClickListener4 = new IndexedLongClickListener(this, 4);
        this.mOnLongClickListener1 = new IndexedLongClickListener(this, 1);
        this.mOnClickListener2 = new IndexedClickListener(this, 2);
        // Called last, once every field is set, because it marks bit 256 and requests the first
        // bind, which touches all these views.
        invalidateAll();
    }
}
