/*
 * Binds one editable chat-novel message row to a CreateChatNovelYoutubeViewModel and an
 * ItemActionListener. The setters and the observable callbacks OR bits into mDirtyFlags and ask
 * for a rebind. executeBindings snapshots and clears those bits, then re-reads and re-registers
 * the view model's observables whose bits are set. It uses the integer style field to choose which
 * image, row and frame are visible, and pushes values into the root background, four included
 * bindings and several views before flushing each included binding. Every click listener calls
 * clickItem, which passes the current view model to one ItemActionListener method chosen by the
 * listener's index.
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
import adapters.ViewBackgroundAdapter;
import app.ui.listener.IndexedClickListener;
import app.chatnovel.create.CreateChatNovelYoutubeViewModel;
import app.chatnovel.create.ItemActionListener;
import app.model3.ImageItem;

/**
 * Data binding for a chat-novel message row with four included sub-bindings; the click listeners
 * forward to the bound ItemActionListener together with the bound CreateChatNovelYoutubeViewModel.
 */
public class ChatNovelMessageBinding8 extends BaseTwelveViewBinding implements IndexedClickListener.ClickHandler {

    /**
     * Container slots 3 to 6 each host one included layout, whose bindings land in slots 10 to 13.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Two views without binding tags are found by id and placed in slots 14 and 15 of the
     * mapBindings array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;

    /**
     * Each listener is built once in the constructor with an index from 1 to 5 and is attached to
     * its view only on a full refresh.
     */
    private final View.OnClickListener contentClickListener;
    private final View.OnClickListener imageClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener switchClickListener;
    private final View.OnClickListener youtubeClickListener;
    private final ConstraintLayout constraintRoot;
    private final StyledTextBinding characterNameBinding;
    private final ImageView characterImage;
    private final CharacterImageBinding characterImageBinding;
    private final ImageView youtubeImage;
    private final BindingBase youtubeBinding;
    private final TextView switchLabel;
    /**
     * The bits are 1 background, 2 style field, 4 slot-2 changes, 8 avatar item, 16 title, 32 text
     * size, 64 font index, 128 click handler, 256 view model and 512 full refresh.
     */
    private long mDirtyFlags;

    static {
        // Included layouts: container view index, layout name, binding index, layout resource
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(3, new String[]{"chat_novel_message_character_name"}, new int[]{10}, new int[]{2131558494});
        INCLUDES.setIncludes(4, new String[]{"chat_novel_message_character_image"}, new int[]{11}, new int[]{2131558493});
        INCLUDES.setIncludes(5, new String[]{"chat_novel_create_message_content_youtube"}, new int[]{12}, new int[]{2131558489});
        INCLUDES.setIncludes(6, new String[]{"chat_novel_switch_button"}, new int[]{13}, new int[]{2131558523});
        // Slot 14 reaches the superclass as a FrameLayout and slot 15 as a RelativeLayout.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(2131363485, 14);
        VIEWS_WITH_IDS.put(2131362433, 15);
    }

    /**
     * Walks the inflated tree into a 16-slot array and hands it to the private constructor, which
     * picks items out by slot.
     */
    public ChatNovelMessageBinding8(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEWS_WITH_IDS));
    }

    /**
     * The 7 passed to super is the number of observable registration slots, matching onFieldChange
     * cases 0 to 6. Slot 12 is passed up and used as statusView, and slot 13 is kept as
     * youtubeBinding. Both are registered as contained bindings.
     */
    private ChatNovelMessageBinding8(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (FrameLayout) bindings[4], (RelativeLayout) bindings[3], (FrameLayout) bindings[5], (PageTabBinding) bindings[12], (RelativeLayout) bindings[15], (ImageView) bindings[9], (FrameLayout) bindings[14], (FrameLayout) bindings[6], (ImageView) bindings[7]);
        // Marks every bit dirty until invalidateAll below narrows the flags to the full-refresh
        // bit.
        this.mDirtyFlags = -1L;
        this.centerFrame.setTag(null);
        this.leftFrame.setTag(null);
        this.leftIcon.setTag(null);
        this.topRow.setTag(null);
        this.bottomFrame.setTag(null);
        this.rightIcon.setTag(null);
        setContainedBinding(this.statusView);
        this.constraintRoot = ((ConstraintLayout) bindings[0]);
        this.constraintRoot.setTag(null);
        this.characterImage = ((ImageView) bindings[1]);
        this.characterImage.setTag(null);
        this.characterNameBinding = ((StyledTextBinding) bindings[10]);
        setContainedBinding(this.characterNameBinding);
        this.characterImageBinding = ((CharacterImageBinding) bindings[11]);
        setContainedBinding(this.characterImageBinding);
        this.youtubeBinding = ((BindingBase) bindings[13]);
        setContainedBinding(this.youtubeBinding);
        this.switchLabel = ((TextView) bindings[8]);
        this.switchLabel.setTag(null);
        this.youtubeImage = ((ImageView) bindings[2]);
        this.youtubeImage.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        this.nameClickListener = new IndexedClickListener(this, 4);
        this.imageClickListener = new IndexedClickListener(this, 1);
        this.youtubeClickListener = new IndexedClickListener(this, 5);
        this.switchClickListener = new IndexedClickListener(this, 3);
        this.contentClickListener = new IndexedClickListener(this, 2);
        // Schedules the first full bind, which also attaches all the listeners.
        invalidateAll();
    }

    /**
     * Also reports pending work while any of the four included bindings has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.characterNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.characterImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.statusView.hasPendingBindings()) {
            return true;
        }
        if (this.youtubeBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 512 alone is enough because every mask checked in executeBindings contains 0x200.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.characterNameBinding.invalidateAll();
        this.characterImageBinding.invalidateAll();
        this.statusView.invalidateAll();
        this.youtubeBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Passes the same owner to all four included bindings.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameBinding.setLifecycleOwner(lifecycleOwner);
        this.characterImageBinding.setLifecycleOwner(lifecycleOwner);
        this.statusView.setLifecycleOwner(lifecycleOwner);
        this.youtubeBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each onChange method handles only property id 0, the whole-value change of an androidx
     * Observable field. It returns false for any other id so that id is reported as unhandled. Bit
     * 8 re-reads getAvatarField for the character image binding.
     */
    private boolean onChangeYoutubeObservable(ObservableField<ImageItem> youtubeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 re-reads getBackground and resets the root layout's background.
     */
    private boolean onChangeImageDrawable(ObservableField<Drawable> imageDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 32 re-reads getTextSizeField as the name binding's font size.
     */
    private boolean onChangeAlphaObservable(ObservableFloat alphaObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 re-reads getStyleField and recomputes every visibility that depends on it.
     */
    private boolean onChangeStateObservable(ObservableInt stateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 records a change reported on registration slot 2.
     */
    private boolean onChangeSwitchModel(PageTabBinding switchModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 64 re-reads getFontIndexField, whose value the name binding receives through setColor.
     */
    private boolean onChangeVisibilityObservable(ObservableInt visibilityObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 re-reads getTitleField as the name label.
     */
    private boolean onChangeNameObservable(ObservableField<String> nameObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each cast holds because each slot number is registered with only one type. Unknown slots
     * report no change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeImageDrawable((ObservableField<Drawable>) object, fieldId);
            case 1:
                return onChangeStateObservable((ObservableInt) object, fieldId);
            case 2:
                return onChangeSwitchModel((PageTabBinding) object, fieldId);
            case 3:
                return onChangeYoutubeObservable((ObservableField<ImageItem>) object, fieldId);
            case 4:
                return onChangeNameObservable((ObservableField<String>) object, fieldId);
            case 5:
                return onChangeAlphaObservable((ObservableFloat) object, fieldId);
            case 6:
                return onChangeVisibilityObservable((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Variable id 69 takes the ItemActionListener and 135 the view model. A true result means the
     * id belongs to this layout, and a wrong value type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        if (69 == variableId) {
            setClickHandler((ItemActionListener) variableValue);
        } else if (135 == variableId) {
            setViewModel((CreateChatNovelYoutubeViewModel) variableValue);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Bit 128 only feeds setRightTab on the status binding. clickItem reads the handler fresh on
     * each click.
     */
    public void setClickHandler(ItemActionListener clickHandler) {
        this.actionsModel = clickHandler;
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 256 is in every observable mask, so a new view model re-reads and re-registers all its
     * observables.
     */
    public void setViewModel(CreateChatNovelYoutubeViewModel viewModel) {
        this.youtubeModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * The flags are read and cleared under the lock, so a change arriving mid-pass sets a fresh
     * bit for the next pass.
     */
    @Override
    protected void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ItemActionListener clickHandler = this.actionsModel;
        CreateChatNovelYoutubeViewModel viewModel2 = this.youtubeModel;
        float alphaObservableValue = 0.0f;
        int characterImageVisibility;
        int youtubeImageVisibility;
        String nameObservableValue;
        int visibilityObservableValue;
        boolean textVisible;
        Drawable imageDrawableValue;
        ImageItem youtubeObservableValue;
        int topRowVisibility;
        int bottomVisibility;
        // 0x37b is every bit except 4 and 128, which need no observable reads.
        if ((j & 0x37bL) != 0L) {
            if ((j & 0x301L) != 0L) {
                ObservableField<Drawable> imageDrawable;
                if (viewModel2 != null) {
                    imageDrawable = viewModel2.getBackground();
                } else {
                    imageDrawable = null;
                }
                // Registering null removes the listener from the previous view model's observable.
                updateRegistration(0, imageDrawable);
                if (imageDrawable != null) {
                    imageDrawableValue = imageDrawable.get();
                } else {
                    imageDrawableValue = null;
                }
            } else {
                imageDrawableValue = null;
            }
            long stateDirty = j & 0x302L;
            if (stateDirty != 0L) {
                ObservableInt stateObservable;
                if (viewModel2 != null) {
                    stateObservable = viewModel2.getStyleField();
                } else {
                    stateObservable = null;
                }
                updateRegistration(1, stateObservable);
                int stateObservableValue;
                if (stateObservable != null) {
                    stateObservableValue = stateObservable.get();
                } else {
                    stateObservableValue = 0;
                }
                // A null style field counts as 0; 0 here is View.VISIBLE and 8 is View.GONE. With
                // 2, the character image and top row show while the other image, bottom frame and
                // right icon hide. With 1, both images and the top row hide while the bottom frame
                // and right icon show. With 3, only the other image and the top row show. With 0
                // or any other value, both images and the bottom hide and the top row shows.
                boolean stateIsTwo = stateObservableValue == 2;
                boolean stateIsThree = stateObservableValue == 3;
                boolean stateIsNotOne = stateObservableValue != 1;
                if (stateDirty != 0L) {
                    j |= stateIsTwo ? 131072L : 65536L;
                }
                if ((j & 0x302L) != 0L) {
                    j |= stateIsThree ? 32768L : 16384L;
                }
                if ((j & 0x302L) != 0L) {
                    j |= stateIsNotOne ? 10240L : 5120L;
                }
                topRowVisibility = 8;
                characterImageVisibility = stateIsTwo ? 0 : 8;
                youtubeImageVisibility = stateIsThree ? 0 : 8;
                bottomVisibility = stateIsNotOne ? 8 : 0;
                if (stateIsNotOne) {
                    topRowVisibility = 0;
                }
            } else {
                // These are only placeholders, because the visibilities are written under the same
                // 0x302 mask, so only values computed above reach the views.
                characterImageVisibility = 0;
                youtubeImageVisibility = 0;
                topRowVisibility = 0;
                bottomVisibility = 0;
            }
            if ((j & 0x308L) != 0L) {
                ObservableField<ImageItem> youtubeObservable;
                if (viewModel2 != null) {
                    youtubeObservable = viewModel2.getAvatarField();
                } else {
                    youtubeObservable = null;
                }
                updateRegistration(3, youtubeObservable);
                if (youtubeObservable != null) {
                    youtubeObservableValue = youtubeObservable.get();
                } else {
                    youtubeObservableValue = null;
                }
            } else {
                youtubeObservableValue = null;
            }
            if ((j & 0x310L) != 0L) {
                ObservableField<String> nameObservable;
                if (viewModel2 != null) {
                    nameObservable = viewModel2.getTitleField();
                } else {
                    nameObservable = null;
                }
                updateRegistration(4, nameObservable);
                if (nameObservable != null) {
                    nameObservableValue = nameObservable.get();
                } else {
                    nameObservableValue = null;
                }
            } else {
                nameObservableValue = null;
            }
            // isSelectable is a plain getter, re-read only when the view model changes or on a
            // full refresh. Its result decides whether switchLabel is shown.
            if ((j & 0x300L) != 0L && viewModel2 != null) {
                textVisible = viewModel2.isSelectable();
            } else {
                textVisible = false;
            }
            if ((j & 0x320L) != 0L) {
                ObservableFloat alphaObservable;
                if (viewModel2 != null) {
                    alphaObservable = viewModel2.getTextSizeField();
                } else {
                    alphaObservable = null;
                }
                updateRegistration(5, alphaObservable);
                if (alphaObservable != null) {
                    // alphaObservableValue keeps its 0.0f start when the field is null. It is
                    // pushed only when bit 32, 256 or 512 is set.
                    alphaObservableValue = alphaObservable.get();
                }
            }
            if ((j & 0x340L) != 0L) {
                ObservableInt visibilityObservable;
                if (viewModel2 != null) {
                    visibilityObservable = viewModel2.getFontIndexField();
                } else {
                    visibilityObservable = null;
                }
                updateRegistration(6, visibilityObservable);
                if (visibilityObservable != null) {
                    visibilityObservableValue = visibilityObservable.get();
                } else {
                    visibilityObservableValue = 0;
                }
            } else {
                visibilityObservableValue = 0;
            }
        } else {
            topRowVisibility = 0;
            bottomVisibility = 0;
            textVisible = false;
            characterImageVisibility = 0;
            youtubeImageVisibility = 0;
            imageDrawableValue = null;
            nameObservableValue = null;
            youtubeObservableValue = null;
            visibilityObservableValue = 0;
        }
        // The one-time setup on a full refresh attaches every listener and applies the colour
        // filter to both icons.
        if ((j & 0x200L) != 0L) {
            this.centerFrame.setOnClickListener(this.switchClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.leftIcon, true);
            this.characterImage.setOnClickListener(this.imageClickListener);
            this.youtubeImage.setOnClickListener(this.contentClickListener);
            this.bottomFrame.setOnClickListener(this.nameClickListener);
            ViewBindingAdapters.applyColorFilterImage(this.rightIcon, true);
            this.rightIcon.setOnClickListener(this.youtubeClickListener);
        }
        // The status binding receives the click handler here and the view model below.
        if ((j & 0x280L) != 0L) {
            this.statusView.setRightTab(clickHandler);
        }
        if ((j & 0x300L) != 0L) {
            this.statusView.setLeftTab(viewModel2);
            ViewBindingAdapters.setVisibilityIfTrue(this.switchLabel, textVisible);
        }
        // The right icon always shares the bottom frame's visibility.
        if ((j & 0x302L) != 0L) {
            this.topRow.setVisibility(topRowVisibility);
            this.characterImage.setVisibility(characterImageVisibility);
            this.youtubeImage.setVisibility(youtubeImageVisibility);
            this.bottomFrame.setVisibility(bottomVisibility);
            this.rightIcon.setVisibility(bottomVisibility);
        }
        if ((j & 0x301L) != 0L) {
            // A null drawable, from no view model, no field or an empty value, is passed straight
            // to the background adapter.
            ViewBackgroundAdapter.setBackground(this.constraintRoot, imageDrawableValue);
        }
        if ((j & 0x340L) != 0L) {
            this.characterNameBinding.setColor(visibilityObservableValue);
        }
        if ((j & 0x310L) != 0L) {
            this.characterNameBinding.setLabel(nameObservableValue);
        }
        if ((j & 0x320L) != 0L) {
            this.characterNameBinding.setFontSize(alphaObservableValue);
        }
        if ((j & 0x308L) != 0L) {
            this.characterImageBinding.setViewModel(youtubeObservableValue);
        }
        // Included bindings are flushed in this pass so their views update together with this row.
        ViewDataBinding.executeBindingsOn(this.characterNameBinding);
        ViewDataBinding.executeBindingsOn(this.characterImageBinding);
        ViewDataBinding.executeBindingsOn(this.statusView);
        ViewDataBinding.executeBindingsOn(this.youtubeBinding);
    }

    /**
     * Index 1 (character image) calls onItemMove, 2 (youtubeImage) calls onItemEdit, 3
     * (centerFrame) calls onItemImageClick with the view, 4 (bottomFrame) calls onItemOpen and 5
     * (right icon) calls onItemLongClick with the view. Nothing happens without a handler, and the
     * view model is passed even when null.
     */
    @Override
    public final void clickItem(int sourceId, View callbackView) {
        ItemActionListener clickHandler;
        CreateChatNovelYoutubeViewModel viewModel;
        switch (sourceId) {
            case 1:
                clickHandler = this.actionsModel;
                viewModel = this.youtubeModel;
                if (clickHandler != null) {
                    clickHandler.onItemMove(viewModel);
                    return;
                }
                return;
            case 2:
                clickHandler = this.actionsModel;
                viewModel = this.youtubeModel;
                if (clickHandler != null) {
                    clickHandler.onItemEdit(viewModel);
                    return;
                }
                return;
            case 3:
                clickHandler = this.actionsModel;
                viewModel = this.youtubeModel;
                if (clickHandler != null) {
                    clickHandler.onItemImageClick(callbackView, viewModel);
                    return;
                }
                return;
            case 4:
                clickHandler = this.actionsModel;
                viewModel = this.youtubeModel;
                if (clickHandler != null) {
                    clickHandler.onItemOpen(viewModel);
                    return;
                }
                return;
            case 5:
                clickHandler = this.actionsModel;
                viewModel = this.youtubeModel;
                if (clickHandler != null) {
                    clickHandler.onItemLongClick(callbackView, viewModel);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
