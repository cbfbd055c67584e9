/*
 * Binds one chat-novel reader message row. setPresenter and setItem store their value, set a dirty
 * bit and request a rebind. executeBindings takes and clears the dirty word under the lock. It
 * then re-reads and re-registers only the item observables whose bit, or the item or invalidation
 * bit, is set, and pushes the values into three included bindings and an image view before running
 * the includes' own bindings. Observable callbacks return through onFieldChange, which turns each
 * registration slot into the bit for the next pass. Taps reach the presenter through clickItem and
 * onIndexedLongClick, and nothing happens when no presenter is set.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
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

import app.binding.adapters.ListBindingAdapters;
import app.binding.adapters.VisibilityBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;
import app.chatnovel.reader.ChatNovelReaderCallbacks;
import app.chatnovel.reader.ChatNovelReaderShareLocationViewModel;
import app.model3.ImageItem;

/**
 * Binds one chat-novel message with three included layouts; six observables on the item drive bits
 * 1 to 32, presenter is bit 64, item is bit 128 and full invalidation is bit 256.
 */
public class ChatNovelMessageBinding18 extends FrameLayoutPairBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {
    /**
     * Eight binding slots, matching the count passed to mapBindings: root 0, the two frame
     * containers 1 and 2, the content layout 3, the image view 4 and the three includes 5 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(8);
    /**
     * Left null in the static block, so only tagged views and includes are placed in the bindings
     * array.
     */
    private static final SparseIntArray VIEWS_WITH_IDS;
    private final ConstraintLayout rootLayout;
    private final StyledTextBinding characterNameInclude;
    private final CharacterImageBinding characterImageInclude;
    private final LinearLayout contentLayout;
    private final ChoiceBinding locationInclude;
    private final ImageView imageView;
    private final View.OnClickListener clickListener;
    private final View.OnClickListener longClickListener;
    private final View.OnLongClickListener onLongClickListener;
    /**
     * Set to -1 in the constructor and then narrowed to 256 by invalidateAll().
     */
    private long dirtyFlags;

    /**
     * Walks the inflated view tree once to fill the eight-slot array, then hands the array to the
     * private constructor, which casts each slot to its view or include type.
     */
    public ChatNovelMessageBinding18(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, INCLUDES, VIEWS_WITH_IDS));
    }

    private ChatNovelMessageBinding18(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local observable slots are registered through updateRegistration ids 0 to 5,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 6, (FrameLayout)bindings[2], (FrameLayout)bindings[1]);
        this.dirtyFlags = -1L;
        // Clearing the tag that mapBindings used to find the view keeps that marker string from
        // staying on the view after binding.
        leftContainer.setTag((Object)null);
        rightContainer.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.characterNameInclude = (StyledTextBinding)bindings[5];
        // Registering the include as a contained binding makes this binding its parent, so a
        // rebind request from the include is routed through this row.
        this.setContainedBinding(this.characterNameInclude);
        this.characterImageInclude = (CharacterImageBinding)bindings[6];
        this.setContainedBinding(this.characterImageInclude);
        this.contentLayout = (LinearLayout)bindings[3];
        this.contentLayout.setTag((Object)null);
        this.locationInclude = (ChoiceBinding)bindings[7];
        this.setContainedBinding(this.locationInclude);
        this.imageView = (ImageView)bindings[4];
        this.imageView.setTag((Object)null);
        // Stores this binding on the root view so the data binding library can look it up again
        // from that view.
        this.setRootTag(root);
        // Source ids: 3 for the image click, 2 for the left container click, 1 for the long click;
        // clickItem switches on 2 and 3.
        this.clickListener = new IndexedClickListener(this, 3);
        this.longClickListener = new IndexedClickListener(this, 2);
        this.onLongClickListener = new  IndexedLongClickListener(this, 1);
        // Called last, after the listener fields exist, because the first pass attaches those
        // listeners when bit 256 is set.
        this.invalidateAll();
    }

    /**
     * Registration slot 1 (getContentStyle) maps to bit 2, which executeBindings tests through
     * mask 386.
     */
    private boolean onChangeCharacter(ObservableField<ImageItem> characterObservable, int observableListChangeFlag) {
        // Only a whole-value change (field id 0) dirties the binding; any other property id on the
        // observable is ignored.
        if (observableListChangeFlag != 0) {
            return false;
        } else {
            // The lock pairs with the snapshot-and-clear in executeBindings, so a bit set on
            // another thread is either in the current snapshot or kept for the next pass.
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
    }

    /**
     * Slot 0 (getDisplayName) maps to bit 1, tested through mask 385.
     */
    private boolean onChangeTitle(ObservableField<String> titleObservable, int observableListChangeFlag) {
        if (observableListChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    /**
     * Slot 4 (getFontSize) maps to bit 16, tested through mask 400.
     */
    private boolean onChangeFontSize(ObservableFloat fontSizeObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 16L;
                return true;
            }
        }
    }

    /**
     * Slot 5 (getFontIndex) maps to bit 32, tested through mask 416.
     */
    private boolean onChangeIndex(ObservableInt indexObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 32L;
                return true;
            }
        }
    }

    /**
     * Slot 3 (getIconDrawable) maps to bit 8, tested through mask 392.
     */
    private boolean onChangeNumber(ObservableField<Drawable> numberObservable, int observableListChangeFlag) {
        if (observableListChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
    }

    /**
     * Slot 2 (getAvatarVisible) maps to bit 4, tested through mask 388.
     */
    private boolean onChangeEnabled(ObservableBoolean enabledObservable, int mapChangeFlag) {
        if (mapChangeFlag != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
    }

    /**
     * Returning true tells the data binding base class that the change matters, so it schedules a
     * rebind. Unknown slots return false and are ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot passed to updateRegistration; each case must set the bit
        // that executeBindings tests for the same observable.
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((ObservableField)object, fieldId);
            case 1:
                return this.onChangeCharacter((ObservableField)object, fieldId);
            case 2:
                return this.onChangeEnabled((ObservableBoolean)object, fieldId);
            case 3:
                return this.onChangeNumber((ObservableField)object, fieldId);
            case 4:
                return this.onChangeFontSize((ObservableFloat)object, fieldId);
            case 5:
                return this.onChangeIndex((ObservableInt)object, fieldId);
            default:
                return false;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Included bindings keep their own lifecycle owner, so each is forwarded explicitly.
        super.setLifecycleOwner(lifecycleOwner);
        this.characterNameInclude.setLifecycleOwner(lifecycleOwner);
        this.characterImageInclude.setLifecycleOwner(lifecycleOwner);
        this.locationInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The ids 69 and 135 select the presenter and the item. For example, setVariable(135, vm) runs
     * setItem(vm) and returns true, while any other id returns false and changes nothing.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            this.setPresenter((ChatNovelReaderCallbacks)variable);
        } else if (135 == variableId) {
            this.setItem((ChatNovelReaderShareLocationViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    protected void executeBindings() {
        long dirtyFlags_0_0 = 0L;
        // Swapping the flags out under the lock means changes that arrive while this pass runs set
        // bits in the now-zero field and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags_0_0 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // These defaults are what the views receive when the item or one of its observables is
        // null: a null title, size 0.0, index 0, null image and drawable, and false flags.
        float contentViewModelFontSizeGet = 0.0F;
        int contentViewModelIndexGet = 0;
        boolean contentViewModelIsCompletedGet = false;
        boolean contentViewModelIsSelectedGet = false;
        ObservableField<String> contentViewModelTitleObservable = null;
        ObservableField<Drawable> contentViewModelNumberObservable = null;
        ObservableFloat contentViewModelFontSizeObservable = null;
        String contentViewModelTitleGet = null;
        ObservableField<ImageItem> contentViewModelCharacterBannerObservable = null;
        ObservableInt contentViewModelIndexObservable = null;
        ImageItem contentViewModelCharacterImageIsSelected = null;
        // Mask 447 is 256 + 128 + 63: invalidation, item change, or any of the six observable bits
        // means item values must be re-read.
        boolean dirtyFlags_0_0Obj5 = (dirtyFlags_0_0 & 447L) != 0L;
        Drawable contentViewModelNumberGet = null;
        ObservableBoolean contentViewModelIsSelectedObservable = null;
        // The presenter and item are copied into locals once so the whole pass works on the same
        // pair even if a setter runs meanwhile.
        ChatNovelReaderCallbacks bannerViewModel = this.bannerViewModel;
        ChatNovelReaderShareLocationViewModel contentViewModel = this.contentViewModel;

        if (dirtyFlags_0_0Obj5) {
            // 385 = 256 + 128 + 1: title is re-read on full invalidation, a new item, or a title
            // change; the other masks follow the same pattern with bits 2, 4, 8, 16 and 32.
            if ((dirtyFlags_0_0 & 385L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelTitleObservable = contentViewModel.getDisplayName();
                }
                // Registering null when the item is null drops the listener on the previous item's
                // observable, so an old item cannot mark this row dirty.
                this.updateRegistration(0, contentViewModelTitleObservable);
                if (contentViewModelTitleObservable != null) {
                    contentViewModelTitleGet = contentViewModelTitleObservable.get();
                }
            }
            // 386 = 256 + 128 + 2: the character image item is re-read on invalidation, a new
            // item, or a change to slot 1.
            if ((dirtyFlags_0_0 & 386L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelCharacterBannerObservable = contentViewModel.getContentStyle();
                }

                this.updateRegistration(1, contentViewModelCharacterBannerObservable);
                if (contentViewModelCharacterBannerObservable != null) {
                    contentViewModelCharacterImageIsSelected = contentViewModelCharacterBannerObservable.get();
                }
            }
            // 388 = 256 + 128 + 4: the avatar-visible flag is re-read and its slot 2 registration
            // moved to the current item.
            if ((dirtyFlags_0_0 & 388L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelIsSelectedObservable = contentViewModel.getAvatarVisible();
                }

                this.updateRegistration(2, contentViewModelIsSelectedObservable);
                if (contentViewModelIsSelectedObservable != null) {
                    contentViewModelIsSelectedGet = contentViewModelIsSelectedObservable.get();
                }
            }
            // isCompleted is a plain value, not an observable, so it is refreshed only when the
            // item itself changes or everything is invalidated (384).
            if ((dirtyFlags_0_0 & 384L) != 0L && contentViewModel != null) {
                contentViewModelIsCompletedGet = contentViewModel.isLeftAligned();
            }

            // 392 = 256 + 128 + 8: the icon drawable observable in slot 3.
            if ((dirtyFlags_0_0 & 392L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelNumberObservable = contentViewModel.getIconDrawable();
                }

                this.updateRegistration(3, contentViewModelNumberObservable);
                if (contentViewModelNumberObservable != null) {
                    contentViewModelNumberGet = contentViewModelNumberObservable.get();
                }
            }
            // 400 = 256 + 128 + 16: the font size observable in slot 4.
            if ((dirtyFlags_0_0 & 400L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelFontSizeObservable = contentViewModel.getFontSize();
                }

                this.updateRegistration(4, contentViewModelFontSizeObservable);
                if (contentViewModelFontSizeObservable != null) {
                    contentViewModelFontSizeGet = contentViewModelFontSizeObservable.get();
                }
            }
            // 416 = 256 + 128 + 32: the font index observable in slot 5, whose value later becomes
            // the name include's color.
            if ((dirtyFlags_0_0 & 416L) != 0L) {
                if (contentViewModel != null) {
                    contentViewModelIndexObservable = contentViewModel.getFontIndex();
                }

                this.updateRegistration(5, contentViewModelIndexObservable);
                if (contentViewModelIndexObservable != null) {
                    contentViewModelIndexGet = contentViewModelIndexObservable.get();
                }
            }
        }

        // Listeners are constant and attached only on a full invalidation (bit 256).
        if ((0x100L & dirtyFlags_0_0) != 0L) {
            // The left container gets both a long-click listener (source 1) and a click listener
            // (source 2). The image view gets source 3.
            this.leftContainer.setOnLongClickListener(this.onLongClickListener);
            this.leftContainer.setOnClickListener(this.longClickListener);
            this.imageView.setOnClickListener(this.clickListener);
        }

        if ((dirtyFlags_0_0 & 416L) != 0L) {
            // Uses the same mask 416 as the read above, so the color is pushed only in a pass that
            // actually read the index.
            this.characterNameInclude.setColor(contentViewModelIndexGet);
        }

        // 320 = 256 + 64: the presenter is pushed to the includes only when it changes or on
        // invalidation.
        if ((dirtyFlags_0_0 & 320L) != 0L) {
            // The same presenter object is handed to two includes, as the name include's style and
            // the location include's footer model.
            this.characterNameInclude.setStyle(bannerViewModel);
            this.locationInclude.setFooterModel(bannerViewModel);
        }

        if ((dirtyFlags_0_0 & 385L) != 0L) {
            this.characterNameInclude.setLabel(contentViewModelTitleGet);
        }
        if ((dirtyFlags_0_0 & 400L) != 0L) {
            this.characterNameInclude.setFontSize(contentViewModelFontSizeGet);
        }
        // The item itself and its left-aligned flag are pushed only on a new item or invalidation,
        // because no observable reports changes to them.
        if ((dirtyFlags_0_0 & 384L) != 0L) {
            this.characterNameInclude.setSizeModel(contentViewModel);
            this.characterImageInclude.setFlag(contentViewModelIsCompletedGet);
            this.locationInclude.setHeaderModel(contentViewModel);
        }

        if ((dirtyFlags_0_0 & 386L) != 0L) {
            this.characterImageInclude.setViewModel(contentViewModelCharacterImageIsSelected);
        }

        if ((dirtyFlags_0_0 & 392L) != 0L) {
            // With no item or no drawable, null is set, which clears any image from the previous
            // item in a reused row.
            this.imageView.setImageDrawable(contentViewModelNumberGet);
        }
        if ((dirtyFlags_0_0 & 388L) != 0L) {
            // The image is shown only when the avatar-visible flag is true; with no item the flag
            // stays false.
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, contentViewModelIsSelectedGet);
        }
        // Includes are executed after their variables are set so they render this pass's values
        // immediately instead of waiting for their own rebind.
        ViewDataBinding.executeBindingsOn(this.characterNameInclude);

        ViewDataBinding.executeBindingsOn(this.characterImageInclude);

        ViewDataBinding.executeBindingsOn(this.locationInclude);

    }

    @Override
    public final boolean onIndexedLongClick(int viewId, View view) {
        // The presenter and item are read when the long click happens, so they reflect the latest
        // setters even before a rebind has run.
        ChatNovelReaderCallbacks bannerViewModel = this.bannerViewModel;
        ChatNovelReaderShareLocationViewModel contentViewModel = this.contentViewModel;
        boolean callbackCallbackResultPresenter;
        if (bannerViewModel != null) {
            // Returns the presenter's answer as the long-click consumed flag; with no presenter
            // the long click is not consumed.
            callbackCallbackResultPresenter = bannerViewModel.isItemVisible(contentViewModel);
            return callbackCallbackResultPresenter;
        } else {
            return false;
        }
    }

    /**
     * The field is assigned before bit 64 is set, so any pass that sees the bit also sees the new
     * presenter. notifyPropertyChanged(69) tells outside observers of this binding, and
     * requestRebind schedules the pass.
     */
    public void setPresenter(ChatNovelReaderCallbacks Presenter) {
        this.bannerViewModel = Presenter;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 128 is in every item mask (384 to 416), so a new item re-reads all six observables and
     * moves each registration off the previous item.
     */
    public void setItem(ChatNovelReaderShareLocationViewModel Item) {
        this.contentViewModel = Item;
        synchronized(this) {
            this.dirtyFlags |= 128L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    /**
     * Returns true while this binding has dirty bits or any of the three includes still has work
     * pending.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Pending work in any included layout counts as pending for this binding.
        if (this.characterNameInclude.hasPendingBindings()) {
            return true;
        } else if (this.characterImageInclude.hasPendingBindings()) {
            return true;
        } else {
            return this.locationInclude.hasPendingBindings();
        }
    }

    /**
     * Assigning 256 replaces all other bits, since a full pass covers them. Each include is also
     * invalidated so it re-renders fully when executed at the end of the pass.
     */
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 256L;
        }

        this.characterNameInclude.invalidateAll();
        this.characterImageInclude.invalidateAll();
        this.locationInclude.invalidateAll();
        this.requestRebind();
    }

    /**
     * The current item is passed to the presenter as is, even when it is null. With no presenter a
     * tap does nothing.
     */
    public final void clickItem(int sourceId, View callbackArg_0) {
        ChatNovelReaderCallbacks bannerViewModel;
        ChatNovelReaderShareLocationViewModel contentViewModel;
        // Source id 1 is handled by onLongClick, not here; unknown ids do nothing.
        switch (sourceId) {
            case 2:
                bannerViewModel = this.bannerViewModel;
                contentViewModel = this.contentViewModel;
                if (bannerViewModel != null) {
                    // Source 2, the left container tap, goes to onItemClick.
                    bannerViewModel.onItemClick(contentViewModel);
                }
                break;
            case 3:
                bannerViewModel = this.bannerViewModel;
                contentViewModel = this.contentViewModel;
                if (bannerViewModel != null) {
                    // Source 3, the image view tap, goes to onItemUnbound.
                    bannerViewModel.onItemUnbound(contentViewModel);
                }
                break;
        }
    }


    static {
        // Each include is keyed by the index of its parent view in the bindings array (1, 2, 3)
        // and stored at indexes 5, 6, 7.
        INCLUDES.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});
        INCLUDES.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});
        INCLUDES.setIncludes(3, new String[]{"chat_novel_reader_message_content_location"}, new int[]{7}, new int[]{2131558518});
        VIEWS_WITH_IDS = null;
    }
}
