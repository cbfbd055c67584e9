/*
 * Binds a chat novel reader image message whose name, character image and content parts are three
 * included bindings. It forwards values from a ChatNovelReaderImageViewModel item and a
 * ChatNovelReaderCallbacks presenter into those bindings and into an icon ImageView. Six
 * observables of the item set dirty bits through onFieldChange, while setItem, setPresenter and
 * invalidateAll set their own bits and schedule a pass. executeBindings clears the bits under the
 * lock, re-reads only the marked observables, pushes the results down, and then executes the
 * included bindings in the same pass. Clicks and long presses are routed by listener id to the
 * presenter together with the current item.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.graphics.drawable.Drawable;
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
import app.chatnovel.reader.ChatNovelReaderImageViewModel;
import common.CommonBindingAdapters;
import app.binding.adapters.ListBindingAdapters;
import app.model3.ImageItem;
import app.ui.listener.IndexedClickListener;
import app.ui.listener.IndexedLongClickListener;

/**
 * Binds a chat novel image message made of three included bindings: the name, the avatar image and
 * the content. Bits 0x1 to 0x20 belong to observable slots 0 to 5, 0x40 to the presenter, 0x80 to
 * the item and 0x100 to a full rebind.
 */
public class ChatNovelMessageBinding13 extends DualFrameBinding implements IndexedClickListener.ClickHandler, IndexedLongClickListener.LongClickListener {

    /**
     * Describes the three included layouts to mapBindings. It is built once in the static block
     * for eight mapped objects, indexes 0 to 7.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Object 3 is the container of the content include; only its tag is cleared here.
     */
    private final LinearLayout contentLayout;
    /**
     * Object 4 shows the icon drawable of slot 3, has its visibility driven by slot 2, and takes
     * the id-3 click listener.
     */
    private final ImageView imageView;
    /**
     * Object 5 receives the label, font size, color index, presenter style and the whole item.
     */
    @NonNull
    private final StyledTextBinding chatNovelNameBinding;
    /**
     * Object 6 receives the slot-1 ImageItem and the isLeftAligned flag.
     */
    @NonNull
    private final CharacterImageBinding chatNovelImageBinding;
    /**
     * Object 7 receives the presenter and the whole item.
     */
    @NonNull
    private final DetailSectionBinding chatNovelContentBinding;
    @Nullable
    private final View.OnClickListener imageClickListener;
    @Nullable
    private final View.OnClickListener contentClickListener;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    /**
     * Guarded by synchronizing on this binding. The constructor sets it to all ones, and
     * invalidateAll then replaces it with 0x100.
     */
    private long mDirtyFlags;

    static {
        // Eight objects come back from mapBindings: the root at 0, the containers at 1 to 3, the
        // image view at 4 and the three included bindings at 5 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);

        // Each include maps a container index (1, 2 or 3) to the object index of its binding (5, 6
        // or 7). The constructor's casts depend on these indexes.
        sIncludes.setIncludes(1, new String[]{"chat_novel_message_character_name"}, new int[]{5}, new int[]{2131558494});

        sIncludes.setIncludes(2, new String[]{"chat_novel_message_character_image"}, new int[]{6}, new int[]{2131558493});

        sIncludes.setIncludes(3, new String[]{"chat_novel_reader_message_content_image"}, new int[]{7}, new int[]{2131558517});
        sViewsWithIds = null;
    }

    public ChatNovelMessageBinding13(@NonNull DataBindingComponent component, @NonNull View parent) {
        // Uses the same count of 8 and the same sIncludes as the static block, so the array has
        // the layout that the private constructor's casts expect.
        this(component, parent, ViewDataBinding.mapBindings(component, parent, 8, sIncludes, sViewsWithIds));
    }

    private ChatNovelMessageBinding13(DataBindingComponent component, View parent, Object[] objects) {
        // 6 observable slots, covering registrations 0 to 5.
        super(component, parent, 6,
                (FrameLayout) objects[2],
                (FrameLayout) objects[1]);
        // All bits stay set until invalidateAll at the end of the constructor replaces the word
        // with 0x100.
        this.mDirtyFlags = -1L;
        // Clearing a tag removes the marker mapBindings used to find that view.
        this.frameLeft.setTag(null);
        this.frameRight.setTag(null);
        (this.rootLayout = (ConstraintLayout) objects[0]).setTag(null);
        this.chatNovelNameBinding = (StyledTextBinding) objects[5];
        // setContainedBinding links the include to this binding, so a rebind requested by the
        // include is routed through this parent.
        this.setContainedBinding(this.chatNovelNameBinding);
        this.chatNovelImageBinding = (CharacterImageBinding) objects[6];
        this.setContainedBinding(this.chatNovelImageBinding);
        (this.contentLayout = (LinearLayout) objects[3]).setTag(null);
        this.chatNovelContentBinding = (DetailSectionBinding) objects[7];
        this.setContainedBinding(this.chatNovelContentBinding);
        (this.imageView = (ImageView) objects[4]).setTag(null);
        // Stores this binding on the root view so that it can later be looked up from that view.
        this.setRootTag(parent);
        // The ids 3, 2 and 1 choose the branch in clickItem and onIndexedLongClick. 3 is the icon
        // image, 2 is a content click and 1 is a long press.
        this.imageClickListener = new IndexedClickListener(this, 3);
        this.contentClickListener = new IndexedClickListener(this, 2);
        this.contentLongClickListener = new IndexedLongClickListener(this, 1);
        // Must come after every view, include and listener is assigned, because the pass it
        // schedules touches all of them.
        this.invalidateAll();
    }

    /**
     * Only a change id of 0 (the whole value changed) sets a bit. Any other property id is
     * reported as not handled.
     */
    private boolean onChangeContentName(ObservableField<String> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    /**
     * Slot 1, the content-style ImageItem handed to the image include.
     */
    private boolean onChangeContentAvatar(ObservableField<ImageItem> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            return true;
        }
    }

    /**
     * Slot 2, the avatar-visible flag that drives imageView's visibility.
     */
    private boolean onChangeContentVisible(ObservableBoolean observableBoolean, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            return true;
        }
    }

    /**
     * Slot 3, registered in executeBindings with the item's icon-drawable observable for
     * imageView.
     */
    private boolean onChangeContentTime(ObservableField<Integer> observableField, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            return true;
        }
    }

    /**
     * Slot 4, the font size passed to the name include.
     */
    private boolean onChangeContentRatio(ObservableFloat observableFloat, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            return true;
        }
    }

    /**
     * Slot 5, the font index passed to the name include's setColor.
     */
    private boolean onChangeContentPosition(ObservableInt observableInt, int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int n, Object object, int n2) {
        // Dispatches by the slot number given to updateRegistration. An unknown slot returns
        // false, meaning no rebind is needed. Example: a font-size change arrives as slot 4 and
        // sets 0x10.
        switch (n) {
            default: {
                return false;
            }
            case 5: {
                return this.onChangeContentPosition((ObservableInt) object, n2);
            }
            case 4: {
                return this.onChangeContentRatio((ObservableFloat) object, n2);
            }
            case 3: {
                return this.onChangeContentTime((ObservableField) object, n2);
            }
            case 2: {
                return this.onChangeContentVisible((ObservableBoolean) object, n2);
            }
            case 1: {
                return this.onChangeContentAvatar((ObservableField) object, n2);
            }
            case 0: {
                return this.onChangeContentName((ObservableField) object, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that the three included bindings follow the same lifecycle as
        // this one.
        super.setLifecycleOwner(lifecycleOwner);
        this.chatNovelNameBinding.setLifecycleOwner(lifecycleOwner);
        this.chatNovelImageBinding.setLifecycleOwner(lifecycleOwner);
        this.chatNovelContentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int n, @Nullable Object object) {
        // Any other id returns false. An object of the wrong type for id 69 or 135 throws at the
        // cast.
        switch (n) {
            default: {
                return false;
            }
            case 69: {
                this.setPresenter((ChatNovelReaderCallbacks) object);
                return true;
            }
            case 135: {
                this.setItem((ChatNovelReaderImageViewModel) object);
                return true;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // setPresenter keeps the presenter in the inherited item field, and setItem keeps the view
        // model in data.
        ChatNovelReaderCallbacks chatNovelReaderCallbacks = this.item;
        ChatNovelReaderImageViewModel chatNovelReaderImageViewModel = this.data;
        // The presenter is not observable, so it is only pushed down when it is replaced (0x40) or
        // on a full rebind (0x100).
        long presenterDirty = 0x140L & dirtyFlags;
        float ratio = 0.0f;
        String name;
        ImageItem imageItem;
        boolean avatarShown;
        Drawable iconRes;
        boolean iconVisible;
        int position;
        // 0x1bf covers every observable bit plus the item and full-rebind bits. The presenter bit
        // 0x40 is left out because nothing in this block reads the presenter.
        if ((0x1bfL & dirtyFlags) != 0x0L) {
            // Example: a display-name change leaves dirtyFlags at 0x1, so only this block runs and
            // only setLabel is called below. setItem leaves 0x80, which every mask here contains,
            // so all six slots are re-read and re-registered.
            if ((dirtyFlags & 0x181L) != 0x0L) {
                ObservableField<String> observableField;
                if (chatNovelReaderImageViewModel != null) {
                    observableField = chatNovelReaderImageViewModel.getDisplayName();
                } else {
                    observableField = null;
                }
                // Registering null when there is no item drops the listener on the previous item's
                // field, so that field can no longer trigger rebinds here.
                this.updateRegistration(0, observableField);
                if (observableField != null) {
                    name = observableField.get();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x182L) != 0x0L) {
                ObservableField<ImageItem> observableField2;
                if (chatNovelReaderImageViewModel != null) {
                    observableField2 = chatNovelReaderImageViewModel.getContentStyle();
                } else {
                    observableField2 = null;
                }
                this.updateRegistration(1, observableField2);
                if (observableField2 != null) {
                    imageItem = observableField2.get();
                } else {
                    imageItem = null;
                }
            } else {
                imageItem = null;
            }
            if ((dirtyFlags & 0x184L) != 0x0L) {
                ObservableBoolean observableBoolean;
                if (chatNovelReaderImageViewModel != null) {
                    observableBoolean = chatNovelReaderImageViewModel.getAvatarVisible();
                } else {
                    observableBoolean = null;
                }
                this.updateRegistration(2, observableBoolean);
                if (observableBoolean != null) {
                    iconVisible = observableBoolean.get();
                } else {
                    iconVisible = false;
                }
            } else {
                iconVisible = false;
            }
            // isAvatarShown is a plain getter, not an observable, so it is only refreshed when the
            // item is replaced or on a full rebind.
            avatarShown = (dirtyFlags & 0x180L) != 0x0L && chatNovelReaderImageViewModel != null
                    ? chatNovelReaderImageViewModel.isLeftAligned() : false;
            if ((dirtyFlags & 0x188L) != 0x0L) {
                ObservableField<Drawable> observableField3;
                if (chatNovelReaderImageViewModel != null) {
                    observableField3 = chatNovelReaderImageViewModel.getIconDrawable();
                } else {
                    observableField3 = null;
                }
                this.updateRegistration(3, observableField3);
                if (observableField3 != null) {
                    iconRes = observableField3.get();
                } else {
                    iconRes = null;
                }
            } else {
                iconRes = null;
            }
            if ((dirtyFlags & 0x190L) != 0x0L) {
                ObservableFloat observableFloat;
                if (chatNovelReaderImageViewModel != null) {
                    observableFloat = chatNovelReaderImageViewModel.getFontSize();
                } else {
                    observableFloat = null;
                }
                this.updateRegistration(4, observableFloat);
                if (observableFloat != null) {
                    // Ratio defaults to 0.0 when there is no observable. Its value is only used
                    // when a 0x190 bit is set.
                    ratio = observableFloat.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0x0L) {
                ObservableInt observableInt;
                if (chatNovelReaderImageViewModel != null) {
                    observableInt = chatNovelReaderImageViewModel.getFontIndex();
                } else {
                    observableInt = null;
                }
                this.updateRegistration(5, observableInt);
                if (observableInt != null) {
                    position = observableInt.get();
                } else {
                    position = 0;
                }
            } else {
                position = 0;
            }
        } else {
            // Reached only when no bit of 0x1bf is set, such as when only the presenter changed.
            // These defaults are never written, because every write that uses them needs one of
            // those bits.
            name = null;
            imageItem = null;
            position = 0;
            avatarShown = false;
            iconRes = null;
            iconVisible = false;
        }
        if ((dirtyFlags & 0x100L) != 0x0L) {
            // The same container receives both click and long-click listeners. A long press that
            // the presenter consumes returns true, so the click does not also fire.
            this.frameLeft.setOnLongClickListener(this.contentLongClickListener);
            this.frameLeft.setOnClickListener(this.contentClickListener);
            this.imageView.setOnClickListener(this.imageClickListener);
        }
        if ((dirtyFlags & 0x1a0L) != 0x0L) {
            // The value is 0 when the item or its font-index observable is null.
            this.chatNovelNameBinding.setColor(position);
        }
        // Example: setPresenter alone gives dirtyFlags 0x40. That skips the read block and every
        // write except these two calls and the three executeBindingsOn calls.
        if (presenterDirty != 0x0L) {
            this.chatNovelNameBinding.setStyle(chatNovelReaderCallbacks);
            this.chatNovelContentBinding.setDetailData(chatNovelReaderCallbacks);
        }
        if ((dirtyFlags & 0x181L) != 0x0L) {
            this.chatNovelNameBinding.setLabel(name);
        }
        if ((dirtyFlags & 0x190L) != 0x0L) {
            this.chatNovelNameBinding.setFontSize(ratio);
        }
        if ((dirtyFlags & 0x180L) != 0x0L) {
            // The whole item is handed to the name and content bindings. Those bindings then
            // manage their own dirty state, and they are flushed at the end.
            this.chatNovelNameBinding.setSizeModel(chatNovelReaderImageViewModel);
            // The flag computed above is false when there is no item.
            this.chatNovelImageBinding.setFlag(avatarShown);
            this.chatNovelContentBinding.setItemData(chatNovelReaderImageViewModel);
        }
        if ((dirtyFlags & 0x182L) != 0x0L) {
            this.chatNovelImageBinding.setViewModel(imageItem);
        }
        if ((dirtyFlags & 0x188L) != 0x0L) {
            // A null drawable clears the icon.
            this.imageView.setImageDrawable(iconRes);
        }
        if ((dirtyFlags & 0x184L) != 0x0L) {
            // Visibility follows slot 2 on its own, separately from whether a drawable is set.
            ViewBindingAdapters.setVisibleIfTrue(this.imageView, iconVisible);
        }
        // The included bindings are executed in the same pass so they apply the values just pushed
        // into them.
        ViewDataBinding.executeBindingsOn(this.chatNovelNameBinding);
        ViewDataBinding.executeBindingsOn(this.chatNovelImageBinding);
        ViewDataBinding.executeBindingsOn(this.chatNovelContentBinding);
    }

    @Override
    public final boolean onIndexedLongClick(int n, @Nullable View view) {
        // Called by contentLongClickListener. The presenter's isItemVisible decides whether the
        // press is consumed, and the item it receives may be null.
        final ChatNovelReaderCallbacks itemViewModel = this.item;
        final ChatNovelReaderImageViewModel data = this.data;
        // With no presenter set, the long press returns false and is not consumed.
        return itemViewModel != null && itemViewModel.isItemVisible(data);
    }

    /**
     * No observable is registered for the presenter, so bit 0x40 is its only change signal.
     * executeBindings forwards it to the name and content includes.
     */
    public void setPresenter(@Nullable ChatNovelReaderCallbacks itemViewModel) {
        this.item = itemViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 0x80 lies in every read mask, so the next pass re-reads all six observables of the new
     * item and moves the registrations off the old one.
     */
    public void setItem(@Nullable ChatNovelReaderImageViewModel data) {
        this.data = data;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while this binding or any include has changes not yet applied. The includes
        // are checked after the lock is released.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.chatNovelNameBinding.hasPendingBindings()) {
            return true;
        }
        if (this.chatNovelImageBinding.hasPendingBindings()) {
            return true;
        }
        if (this.chatNovelContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 is the full-rebind bit. The included bindings are invalidated as well, because
            // their values are only pushed on a full rebind or on change.
            this.mDirtyFlags = 0x100L;
        }
        // The includes are invalidated after this binding's bit is set and before requestRebind,
        // so the scheduled pass finds them dirty as well.
        this.chatNovelNameBinding.invalidateAll();
        this.chatNovelImageBinding.invalidateAll();
        this.chatNovelContentBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void clickItem(int n, @Nullable View view) {
        final ChatNovelReaderCallbacks itemViewModel;
        final ChatNovelReaderImageViewModel data;
        // Any id other than 2 or 3, including the long-click id 1, does nothing here.
        if (n != 2) {
            // Id 3 passes the current item, which may be null, to onItemUnbound; nothing happens
            // without a presenter.
            if (n == 3) {
                itemViewModel = this.item;
                data = this.data;
                if (itemViewModel != null) {
                    itemViewModel.onItemUnbound(data);
                }
            }
        } else {
            // Id 2 passes the current item, which may be null, to onItemClick; nothing happens
            // without a presenter.
            itemViewModel = this.item;
            data = this.data;
            if (itemViewModel != null) {
                itemViewModel.onItemClick(data);
            }
        }
    }
}
