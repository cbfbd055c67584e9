/*
 * Binds a chat-novel description row. The item's selection flag chooses the description text
 * background color and the icon drawable, and the item's view model is passed to an included
 * footer binding. Setters and observable callbacks OR bits into mDirtyFlags under the instance
 * lock and request a rebind. executeBindings takes a snapshot of those bits, clears them, updates
 * only the views whose bits were set, and then runs the footer's own pending bindings. A click on
 * the description text reaches clickItem through an indexed listener, which hands the current item
 * to the presenter when one is set.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ChatNovelDescriptionBinding extends IconFooterItemBinding implements IndexedClickListener.ClickHandler {

    /**
     * sIncludes records one included layout under root index 0, placed in binding slot 3; the
     * private constructor casts that slot to the footer binding.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 4 matches the array size given to mapBindings: slot 0 is the root layout, 1 the
        // description text, 2 the icon and 3 the included footer.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"recyclerview_item_chat_novel_description"},
            new int[] {3},
            new int[] {2131559095});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.RelativeLayout root;
    private final android.widget.TextView descriptionText;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ChatNovelDescriptionBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ChatNovelDescriptionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds the selection flag and slot 1 the
        // footer, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[2]
            , (NovelDescriptionBaseBinding) bindings[3]
            );
        // mapBindings found these views through their binding tags, so the tags are cleared once
        // each view is held in a field.
        this.icon.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[1];
        this.descriptionText.setTag(null);
        // Registering the footer as a contained binding ties it to this binding, so its rebinds
        // run through executeBindingsOn below.
        setContainedBinding(this.footer);
        setRootTag(root);
        // listeners
        mCallback1 = new IndexedClickListener(this, 1);
        // invalidateAll runs last so the first pass sees the full-invalidation bit only after
        // every view field and the click callback have been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning rather than OR-ing replaces the -1 start value with only 0x10. Every
                // mask in executeBindings includes 0x10, so the next pass sets the listener, icon,
                // background and footer item.
                mDirtyFlags = 0x10L;
        }
        // The footer keeps its own dirty flags, so it has to be invalidated separately.
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending when any local bit is set or the footer reports pending work of its
            // own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 69 and 135 go to setPresenter and setItem; any other id returns false so the caller
        // knows this binding has no such variable.
        if (69 == variableId) {
            setPresenter((app.reader.chapter.ReaderItemBinder) variable);
        }
        else if (135 == variableId) {
            setItem((app.chatnovel.reader.MessageReaderDescriptionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The footer gets the same lifecycle owner so its observables follow the same lifecycle.
        footer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Each handler treats only
        // fieldId 0 as a change, and any other field id returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeDescription((NovelDescriptionBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFlag(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(NovelDescriptionBaseBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dirty bits are 0x1 for the selection flag, 0x2 for the footer, 0x4 for the presenter, 0x8
     * for the item and 0x10 for full invalidation.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing the bits under the lock means a change that arrives
            // during this pass sets fresh bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int descriptionBackgroundColor = 0;
        android.graphics.drawable.Drawable iconDrawable = null;
        app.chatnovel.reader.MessageReaderDescriptionItem item = mModel;
        boolean flagGet = false;
        androidx.databinding.ObservableBoolean flag = null;
        app.chatnovel.reader.ChatNovelReaderViewModel itemViewModel = null;

        // The mask 0x19 covers a flag change, a new item or full invalidation. For example,
        // setItem alone leaves 0x8: 0x8 & 0x19 is nonzero, so the flag is read again, and 0x8 &
        // 0x18 is nonzero, so the view model is read again too.
        if ((dirtyFlags & 0x19L) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (item != null) {
                    // read item.flag
                    flag = item.getSelection();
                }
                // Slot 0 now observes the current item's flag, and a null flag drops the old
                // observation. A later flag change comes back through onChangeFlag as bit 0x1.
                updateRegistration(0, flag);


                // When the item or its flag is null, flagGet stays false, which selects the
                // unselected color and drawable.
                if (flag != null) {
                    // read item.flag.get()
                    flagGet = flag.get();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (flagGet) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }
                }
                // Both branches choose a color resource here and a drawable resource below; the
                // two values are applied together under the same 0x19 mask.
                if (flagGet) {
                    descriptionBackgroundColor = getColorFromResource(descriptionText, 2131101046);
                }
                else {
                    descriptionBackgroundColor = getColorFromResource(descriptionText, 2131099718);
                }
                if (flagGet) {
                    iconDrawable = app.ui.resources.ResourceHelper.getDrawable(icon.getContext(), 2131231731);
                }
                else {
                    iconDrawable = app.ui.resources.ResourceHelper.getDrawable(icon.getContext(), 2131231001);
                }
            }
            // A flag change alone (0x1) skips this read, so the footer item is reassigned only for
            // a new item or full invalidation.
            if ((dirtyFlags & 0x18L) != 0) {
                if (item != null) {
                    // read item.viewModel
                    itemViewModel = item.getViewModel();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The click listener is attached only on full invalidation; setting a new item does
            // not attach it again.
            this.descriptionText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            format.ImageDrawableAdapter.setImageDrawable(this.icon, iconDrawable);
            format.BackgroundBindingAdapter.setBackgroundDrawable(this.descriptionText, format.ColorBindingAdapter.getColorDrawable(descriptionBackgroundColor));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            this.footer.setItem(itemViewModel);
        }
        // The footer's pending bindings run after setItem so it shows the new view model in the
        // same pass.
        executeBindingsOn(footer);
    }
    @Override
    public final void clickItem(int flag, View view) {
        // localize variables for thread safety
        // presenter != null
        boolean presenterJavaLangObjectNull = false;
        // item
        app.chatnovel.reader.MessageReaderDescriptionItem item = mModel;
        // presenter
        app.reader.chapter.ReaderItemBinder presenter = mPresenter;



        // presenter and item were copied into locals, so a concurrent setter cannot swap them
        // between the null check and the call. item may still be null and is passed on as it is.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.bindItem(item);
        }
    }
    
    // setters
    public void setPresenter(@Nullable app.reader.chapter.ReaderItemBinder Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x4 is in none of the masks in executeBindings, so changing the presenter
            // updates no views; it is read only when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable app.chatnovel.reader.MessageReaderDescriptionItem Item) {
        this.mModel = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }
}
