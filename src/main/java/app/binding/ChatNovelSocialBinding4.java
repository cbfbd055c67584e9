/*
 * Binds one editable social chat-novel row to a create-screen view model and a presenter. Seven
 * local observable slots feed onFieldChange; slots 0, 1 and 3 to 6 are registered in
 * executeBindings from view-model fields, and their changes OR bits 1 to 64 into dirtyFlags.
 * Setting the view model adds bit 256 and invalidateAll sets bit 512, and executeBindings rebinds
 * only the blocks whose masks overlap the snapshot. Derived values go to this layout's views and
 * to four contained bindings, which are flushed at the end of every pass. Six IndexedClickListener
 * instances route clicks through clickItem, which forwards each one to the presenter with the
 * current view model.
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

import app.binding.adapters.ViewBindingAdapters;
import format.BackgroundBindingAdapter;
import app.chatnovel.create.CreateChatNovelSocialViewModel;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.chatnovel.ChatNovelSocialMessageModel;

public class ChatNovelSocialBinding4 extends AbstractSectionBinding2 implements IndexedClickListener.ClickHandler {


    /**
     * Static tables shared by every instance; they tell mapBindings which parent holds each
     * included layout and which id-only views get fixed slots.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    /**
     * Bits 1 to 64 mark observable slots 0 to 6, 128 the presenter, 256 the view model and 512 a
     * full rebind; always accessed inside synchronized(this).
     */
    private long dirtyFlags;
    private final ConstraintLayout root;
    private final StyledTextBinding characterNameItem;
    private final CharacterImageBinding characterImageItem;
    private final FrameLayout frameLayout;
    private final BindingBase socialReadbookItem;
    private final TextView textView;
    private final ImageView imageLeft;
    private final ImageView imageRight;
    /**
     * One listener per clickable view, each carrying the index that clickItem switches on; they
     * are created once in the constructor and attached only on a full rebind.
     */
    private final View.OnClickListener listener2;
    private final View.OnClickListener listener5;
    private final View.OnClickListener listener3;
    private final View.OnClickListener listener1;
    private final View.OnClickListener listener4;
    private final View.OnClickListener listener6;

    public ChatNovelSocialBinding4(DataBindingComponent bindingComponent, View root) {
        // Inflates the layout's 17 bound views; the private constructor below expects them at
        // fixed indices, with included layouts and id-only views placed by the static tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewsWithIds));
    }

    /**
     * Index 0 is the whole-object change id, so any other property id is ignored; a change marks
     * bit 4, which no branch in executeBindings tests.
     */
    private boolean onChangeItemBinding(AbstractChatMessageBinding a, int i) {
        if (i != 0)
            return false;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        return true;
    }

    /**
     * Bit 1 drives the root background, rebound when the mask 769 (1|256|512) overlaps.
     */
    private boolean onChangeAvatar(ObservableField j, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
    }

    /**
     * Bit 8 tracks the avatar image field; mask 776 (8|256|512) re-reads it and hands it to the
     * character-image binding.
     */
    private boolean onChangeMessageProfile(ObservableField j, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        }
    }

    /**
     * Bit 16 tracks the name text; mask 784 (16|256|512) passes it to the character-name binding's
     * label.
     */
    private boolean onChangeCharacterName(ObservableField j, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
    }

    /**
     * Bit 32 tracks the text size; mask 800 (32|256|512) applies it as the name's font size.
     */
    private boolean onChangeFontScale(ObservableFloat observablefloat, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
    }

    /**
     * Bit 64 tracks the name colour and is matched by mask 832 (64|256|512).
     */
    private boolean onChangeState2(ObservableInt obsersvableint, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        }
    }

    /**
     * Bit 2 tracks the item state; mask 770 (2|256|512) recomputes every visibility derived from
     * it.
     */
    private boolean onChangeState1(ObservableInt item, int i) {
        if (i != 0) {
            return false;
        } else {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object item, int i2) {
        switch (i) {
            case 0:
                return onChangeAvatar((ObservableField) item, i2);

            case 1:
                return onChangeState1((ObservableInt) item, i2);

            case 2:
                return onChangeItemBinding((AbstractChatMessageBinding) item, i2);

            case 3:
                return onChangeMessageProfile((ObservableField) item, i2);

            case 4:
                return onChangeCharacterName((ObservableField) item, i2);

            case 5:
                return onChangeFontScale((ObservableFloat) item, i2);

            case 6:
                return onChangeState2((ObservableInt) item, i2);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The owner reaches all four contained bindings, including indicator, which the superclass
        // holds.
        super.setLifecycleOwner(owner);
        characterNameItem.setLifecycleOwner(owner);
        characterImageItem.setLifecycleOwner(owner);
        indicator.setLifecycleOwner(owner);
        socialReadbookItem.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object item) {
            // Id 69 sets the presenter and 135 the view model; any other id is rejected with
            // false.
            if (69 != variableId)
            if (135 != variableId) {
                return false;
            } else {
                setViewModel((CreateChatNovelSocialViewModel) item);
            return true;
            }
                setPresenter((ItemActionListener) item);
            return true;
    }

    

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Drawable avatarDrawable = null;
        CreateChatNovelSocialViewModel contentModel;
        int sideVisibility,  imageLeftVisibility,  imageRightVisibility, descriptionVisible;
        ChatNovelSocialMessageModel model3 = null;
        int stateColor = 0;
        float fontSize = 0;
        ObservableField<Drawable> avatar = null;
        boolean permissionVisible = false;
        ImageItem profile = null;
        String name = null;
        ObservableInt state1;
        ObservableField<ImageItem> messageProfile;
        ObservableField<String> characterName;
        ObservableInt state2;
        // Flags are copied and cleared under the lock so changes raised during binding mark a
        // fresh pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once, after the snapshot; a null one leaves every derived value
        // at its default, so the name and text size fall to null and zero, the avatar and message
        // model to null, and the left and right images are hidden.
        contentModel = this.viewModel;

        // Zero equals View.VISIBLE, so these start visible, but the 770 block reassigns all four
        // before the only block that applies them.
        imageLeftVisibility = imageRightVisibility = sideVisibility = descriptionVisible = 0;

            // Bit 1, a new view model or a full rebind re-reads the background; the drawable stays
            // null when the model or its field is null.
            if ((769L & dirtyFlags) != 0L) {
                if(contentModel == null){
                    avatar = null;
                } else {
                    avatar = contentModel.getBackground();
                }
                // Re-registering with the current object (or null) drops the listener on any
                // previous model's field.
                updateRegistration(0, avatar);

                if(avatar != null)
                    avatarDrawable = avatar.get();
            }

            // For example, state 3 makes the left image GONE, the right image VISIBLE, the side
            // frame and side icon GONE and the icon view VISIBLE; a null field reads as 0 and
            // behaves like any state other than 1.
            if ((770L & dirtyFlags) != 0L) {

                if (contentModel == null) {
                    state1 = null;
                } else {
                    state1 = contentModel.getStyleField();
                }
                // Re-registering slot 1 on each such pass means only the current view model's
                // style field can mark bit 2.
                updateRegistration(1, state1);
                int state1Value = 0;
                if (state1 != null)
                    state1Value = ((ObservableInt) (state1)).get();

                // State 2 shows the left image, state 3 the right one, and any state but 1 hides
                // the side controls and shows the icon; for state 1 both images stay gone and the
                // side controls show.
                boolean state1Type = state1Value == 2;
                boolean state2Type = state1Value == 3;
                boolean state3Type = state1Value != 1;
                
                // These extra bits only record which branch was taken; none is tested afterwards.
                if ((770L & dirtyFlags) != 0L) {
                    if (state1Type) {
                        dirtyFlags |= 131072L;
                    } else {
                        dirtyFlags |= 65536L;
                    }
                }
                if ((770L & dirtyFlags) != 0L) {
                    if (state2Type) {
                        dirtyFlags |= 32768L;
                    } else {
                        dirtyFlags |= 16384L;
                    }
                }
                if ((770L & dirtyFlags) != 0L) {
                    if (state3Type) {
                        dirtyFlags |= 10240L;
                    } else {
                        dirtyFlags |= 5120L;
                    }
                }

                imageLeftVisibility = state1Type ? View.VISIBLE : View.GONE;
                imageRightVisibility = state2Type ? View.VISIBLE : View.GONE;

                sideVisibility = state3Type ? View.GONE : View.VISIBLE;
                descriptionVisible = state3Type ? View.VISIBLE : View.GONE;
            }

            // Model and text flag are plain getters, not observables, so they refresh only on a
            // new view model or full invalidate.
            if ((dirtyFlags & 768L) != 0L) {
                if (contentModel == null) {
                    model3 = null;
                } else {
                    model3 = contentModel.getModel();
                }
                if (contentModel != null) {
                    permissionVisible = contentModel.isSelectable();
                }
            }

            // A null view model or field leaves profile null, and that null is still handed to
            // characterImageItem.
            if ((776L & dirtyFlags) != 0L) {
                if (contentModel == null) {
                    messageProfile = null;
                } else {
                    messageProfile = contentModel.getAvatarField();
                }
                updateRegistration(3, messageProfile);
                if (messageProfile != null) {
                    profile = messageProfile.get();
                }
            }

            if ((784L & dirtyFlags) != 0L) {
                if (contentModel == null) {
                    characterName = null;
                } else {
                    characterName = contentModel.getTitleField();
                }
                updateRegistration(4, characterName);
                if (characterName != null) {
                    name = characterName.get();
                }
            }

            if ((800L & dirtyFlags) != 0L) {
                 ObservableFloat fontScale;
                if (contentModel == null) {
                    fontScale = null;
                } else {
                    fontScale = contentModel.getTextSizeField();
                }
                // The size stays 0 when there is no view model or field.
                updateRegistration(5, fontScale);
                if (fontScale != null) {
                    fontSize = ((ObservableFloat) (fontScale)).get();
                }
            }
            // The int from the font-index field is used as the name colour, and is 0 when absent.
            if ((dirtyFlags & 832L) != 0L) {
                if (contentModel == null) {
                    state2 = null;
                } else {
                    state2 = contentModel.getFontIndexField();
                }
                updateRegistration(6, state2);
                if (state2 != null) {
                    stateColor = ((ObservableInt) (state2)).get();
                }
            }
            // Click listeners and icon tinting never change, so they are applied only on a full
            // invalidate.
            if ((dirtyFlags & 512L) != 0L) {
                headerFrame.setOnClickListener(listener3);
                ViewBindingAdapters.applyColorFilterImage(iconView, true);
                imageLeft.setOnClickListener(listener1);
                imageRight.setOnClickListener(listener2);
                frameLayout.setOnClickListener(listener4);
                sideFrame.setOnClickListener(listener5);
                ViewBindingAdapters.applyColorFilterImage(sideIcon, true);

                sideIcon.setOnClickListener(listener6);
            }
            if ((dirtyFlags & 770L) != 0L) {
                // The side frame and side icon share one visibility, which is always the opposite
                // of the icon view's.
                iconView.setVisibility(descriptionVisible);
                imageLeft.setVisibility(imageLeftVisibility);
                imageRight.setVisibility(imageRightVisibility);

                sideFrame.setVisibility(sideVisibility);
                sideIcon.setVisibility(sideVisibility);
            }
            if ((dirtyFlags & 769L) != 0L) {
                // The root background is set from the background field; a null drawable clears it.
                BackgroundBindingAdapter.setBackground(root, avatarDrawable);
            }
            if ((dirtyFlags & 832L) != 0L) {
                // Name colour, label and size are pushed separately, so a change to one observable
                // resets only that property of the name binding.
                characterNameItem.setColor(stateColor);
            }
            if ((dirtyFlags & 784L) != 0L) {
                characterNameItem.setLabel(name);
            }
            if ((dirtyFlags & 800L) != 0L) {
                characterNameItem.setFontSize(fontSize);
            }

            if ((dirtyFlags & 776L) != 0L) {
                characterImageItem.setViewModel(profile);
            }
            if ((dirtyFlags & 768L) != 0L) {
                // textView shows only when the view model reports itself selectable; the nested
                // message model goes to the indicator binding whenever the view model changes.
                ViewBindingAdapters.setVisibleIfTrue(textView, permissionVisible);
                indicator.setMessageModel(model3);
            }
            // Contained bindings are flushed here so their pending changes land in the same frame
            // as this one.
            executeBindingsOn(characterNameItem);
            executeBindingsOn(characterImageItem);
            executeBindingsOn(indicator);
            executeBindingsOn(socialReadbookItem);

    }

    /**
     * Bit 128 marks the presenter; no binding block reads it because clicks look the presenter up
     * at click time.
     */
    public void setPresenter(ItemActionListener action) {
        // The listener is stored before the bit is set, and clickItem reads this field directly,
        // so later clicks reach the new presenter even before any rebind runs.
        itemListener = action;
        synchronized (this) {
            dirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * A new view model sets bit 256, which matches every data mask and rebinds all derived values.
     */
    public void setViewModel(CreateChatNovelSocialViewModel action) {
        // The value is stored before marking, then notifyPropertyChanged(135) notifies observers
        // of this binding, and requestRebind schedules the pass that re-registers every slot
        // against the new model.
        viewModel = action;
        synchronized (this) {
            dirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work can sit in this binding or in any contained one.
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        if (characterNameItem.hasPendingBindings()) {
            return true;
        }
        if (characterImageItem.hasPendingBindings()) {
            return true;
        }
        if (indicator.hasPendingBindings()) {
            return true;
        }
        if (socialReadbookItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 512 alone forces every block, since each mask includes it.
            dirtyFlags = 512L;
        }
        // The contained bindings are invalidated too, so the next pass redraws them fully.
        characterNameItem.invalidateAll();
        characterImageItem.invalidateAll();
        indicator.invalidateAll();
        socialReadbookItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final void clickItem(int i, View view1) {
        CreateChatNovelSocialViewModel model;
        ItemActionListener action;
        // The index comes from the listener that fired: 1 left image opens, 2 right image moves, 3
        // header frame is an image click with the view, 4 frame layout selects, 5 side frame
        // edits, and 6 side icon is the long-click action with the view. A null presenter makes
        // the click do nothing; the view model is passed even when it is null.
        switch (i) {
            case 1:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemOpen(model);
                }
                break;

            case 2:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemMove(model);
                }
                break;

            case 3:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemImageClick(view1, model);
                }
                break;

            case 4:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemSelect(model);
                }
                break;

            case 5:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemEdit(model);
                }
                break;

            case 6:
                action = itemListener;
                model = viewModel;
                if (action != null) {
                    action.onItemLongClick(view1, model);
                }
                break;
        }
    }

    private ChatNovelSocialBinding4(DataBindingComponent bindingComponent, View root, Object objects[]) {
        // Seven observable slots; indices must match the view order produced by the include and id
        // tables.
        super(bindingComponent, root, 7, (FrameLayout) objects[4], (RelativeLayout) objects[3], (FrameLayout) objects[16], (RelativeLayout) objects[15],
                (ImageView) objects[9], (android.widget.FrameLayout) objects[14], (AbstractChatMessageBinding) objects[12],  (FrameLayout) objects[6], (ImageView) objects[7]);
        // Start fully dirty; invalidateAll then narrows this to bit 512 before the first pass.
        dirtyFlags = -1L;
        // headerFrame, headerBar, iconView, sideFrame and sideIcon are assigned by the superclass
        // from the array; clearing their tags removes the markers mapBindings used.
        headerFrame.setTag(null);
        headerBar.setTag(null);
        iconView.setTag(null);
        // Inside this constructor the name root refers to the parameter, so setRootTag below
        // receives the View that was passed in, not this field.
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        imageLeft = (ImageView) objects[1];
        imageLeft.setTag(null);
        imageRight = (ImageView) objects[2];
        imageRight.setTag(null);
        frameLayout = (FrameLayout) objects[5];
        frameLayout.setTag(null);
        characterNameItem = (StyledTextBinding) objects[10];
        // The bindings in slots 10, 11 and 13 are kept as fields and registered as contained; slot
        // 12 is the indicator the superclass already holds, and it is registered further down.
        setContainedBinding(characterNameItem);

        characterImageItem = (CharacterImageBinding) objects[11];
        setContainedBinding(characterImageItem);

        socialReadbookItem = (BindingBase) objects[13];
        setContainedBinding(socialReadbookItem);

        textView = (TextView) objects[8];

        textView.setTag(null);

        setContainedBinding(indicator);
        sideFrame.setTag(null);
        sideIcon.setTag(null);

        setRootTag(root);
        // Listeners are created after every view exists and before invalidateAll, whose first pass
        // attaches them under bit 512.
        listener2 = new IndexedClickListener(this, 2);
        listener5 = new IndexedClickListener(this, 5);
        listener3 = new IndexedClickListener(this,3 );
        listener1 = new IndexedClickListener(this, 1);
        listener4 = new IndexedClickListener(this, 4);
        listener6 = new IndexedClickListener(this, 6);
        // Resets the flags to 512, invalidates the contained bindings and requests the first pass.
        invalidateAll();
    }

    
    static{
        // Each entry maps an included layout into a parent at objects index 3 to 6, placing its
        // binding at index 10 to 13.
        includes = new ViewDataBinding.IncludedLayouts(17);
        viewsWithIds = new android.util.SparseIntArray();
      includes.setIncludes( 3, new String[] {
                "chat_novel_message_character_name"
        }, new int[] {
                10
        }, new int[] {
                com.dorvoza.readawrite.R.layout.chat_novel_message_character_name
        });
        includes.setIncludes( 4, new String[] {
                "chat_novel_message_character_image"
        }, new int[] {
                11
        }, new int[] {
                com.dorvoza.readawrite.R.layout.chat_novel_message_character_image
        });
        includes.setIncludes( 5, new String[] {
                "chat_novel_message_content_social_readbook_with_image"
        }, new int[] {
                12
        }, new int[] {
                com.dorvoza.readawrite.R.layout.chat_novel_message_content_social_readbook_with_image
        });
        includes.setIncludes( 6, new String[] {
                "chat_novel_switch_button"
        }, new int[] {
                13
        }, new int[] {
                com.dorvoza.readawrite.R.layout.chat_novel_switch_button
        });

        // Views with an id but no binding expression, so they get fixed slots 14 to 16.
        viewsWithIds.put(R.id.toggle_item, 14);
        viewsWithIds.put(R.id.layout_content, 15);
        viewsWithIds.put(R.id.layout_side, 16);
    }


}
