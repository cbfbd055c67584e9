/*
 * Binds a layout that shows a list of character entries in a RecyclerView, with a title text, a
 * frame and one included item layout. Two variables feed it. setModel stores a ReaderDetailView,
 * which is passed with the list to ViewBindingAdapters.setItems. setHandler stores a
 * CharacterListItem whose observable items field supplies that list. Each setter, and each change
 * of that field, ORs a bit into mDirtyFlags and requests a rebind; executeBindings then takes and
 * clears the bits under the lock and updates only the views those bits cover. Whether the list is
 * empty decides the visibility of the list, title and frame, and the included binding is run after
 * the parent's own views.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import common.CommonBindingAdapters;
import app.coin.ui.CharacterListItem;
import app.coin.ui.ReaderDetailView;
import app.model3.ListItem2;

import com.dorvoza.readawrite.R;

import java.util.List;

public class CharacterListBinding extends ContentPanelBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ChatNovelItemBinding10 characterListItem;
    /**
     * Pending-change bits: 0x1 means the items field changed, 0x2 the model was set, 0x4 the
     * handler was set and 0x8 a full refresh. The bits are read and written only inside
     * synchronized (this).
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView titleText;

    static {
        // There are five bound views in all. Slot 3, the frame, hosts the included character item
        // layout, and the binding for that include lands in slot 4 of the mapped array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        CharacterListBinding.sIncludes.setIncludes(3, new String[] { "recyclerview_item_introduce_chat_novel_character" }, new int[] { 4 }, new int[] { R.layout.recyclerview_item_introduce_chat_novel_character });
        // No view is looked up by id, so every view is found through its layout tag.
        sViewsWithIds = null;
    }

    public CharacterListBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, CharacterListBinding.sIncludes, CharacterListBinding.sViewsWithIds));
    }

    private CharacterListBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view, @NonNull final Object[] array) {
        // The 1 is the count of observable slots, matching the single slot 0 used by
        // updateRegistration in executeBindings. Array slots 2, 0 and 3 become the list, container
        // and frame held by the superclass.
        super(dataBindingComponent, view, 1, (RecyclerView) array[2], (LinearLayout) array[0], (FrameLayout) array[3]);
        // All bits are set so nothing is skipped before the first bind; invalidateAll at the end
        // of the constructor narrows this to the full-refresh bit 0x8.
        this.mDirtyFlags = -1L;
        // Clears the layout tags that mapBindings used to find these views.
        this.mRecyclerView.setTag((Object) null);
        this.mContainer.setTag((Object) null);
        (this.titleText = (TextView) array[1]).setTag((Object) null);
        this.characterListItem = (ChatNovelItemBinding10) array[4];
        // Links the included item binding to this one as its container.
        this.setContainedBinding(this.characterListItem);
        this.mFrame.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Handles slot 0, the handler's items field. A propertyId of 0 means the whole object changed,
     * so bit 0x1 is set and true asks for a rebind; any other propertyId is ignored.
     */
    private boolean onCharacterListChanged(final ObservableField<List<ListItem2>> list, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included item binding also counts as pending here.
        if (this.characterListItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        // The child is invalidated too, because the parent pushes null into it only on the 0x8
        // pass.
        this.characterListItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are copied and cleared in one locked step, so a change that arrives during binding
        // sets fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Both variables are read once into locals, so the whole pass uses one consistent pair.
        final ReaderDetailView mPresenter = this.mPresenter;
        final CharacterListItem mAdapterHolder = this.mAdapterHolder;
        int visibility = 0;
        List<ListItem2> list;
        int visibility2;
        int visibility3;
        // Mask 0xF means any of items, model, handler or full refresh. The list is fetched in each
        // case because setItems below takes both the list and the model.
        if ((dirtyFlags & 0xFL) != 0x0L) {
            ObservableField<List<ListItem2>> items;
            if (mAdapterHolder != null) {
                items = mAdapterHolder.getItems();
            }
            else {
                items = null;
            }
            // Moves the slot 0 observer onto the current holder's items field; with a null holder,
            // nothing stays observed in slot 0.
            this.updateRegistration(0, items);
            if (items != null) {
                list = items.get();
            }
            else {
                list = null;
            }
            // Mask 0xD leaves out the model bit 0x2, because visibility depends only on the list.
            // Setting only the model therefore changes no visibility.
            final long emptyFlags = dirtyFlags & 0xDL;
            if (emptyFlags != 0x0L) {
                boolean empty;
                // A null list counts as non-empty here. With no holder, the list and title stay
                // visible and the frame is hidden.
                if (list != null) {
                    empty = list.isEmpty();
                }
                else {
                    empty = false;
                }
                if (emptyFlags != 0x0L) {
                    dirtyFlags |= empty ? 672L : 336L;
                }
                visibility2 = 4;
                // The values are the View visibility codes: 0 is VISIBLE, 4 INVISIBLE and 8 GONE.
                // For an empty list the list is GONE, the title INVISIBLE and the frame INVISIBLE.
                // For a non-empty list the list and title are VISIBLE and the frame is GONE.
                visibility3 = empty ? 4 : 8;
                if (!empty) {
                    visibility2 = 0;
                }
                if (empty) {
                    visibility = 8;
                }
            }
            else {
                visibility3 = 0;
                visibility2 = 0;
            }
        }
        else {
            list = null;
            visibility3 = 0;
            visibility2 = 0;
        }
        if ((0xDL & dirtyFlags) != 0x0L) {
            this.mRecyclerView.setVisibility(visibility);
            this.titleText.setVisibility(visibility2);
            this.mFrame.setVisibility(visibility3);
        }
        if ((0xFL & dirtyFlags) != 0x0L) {
            // Also runs when only the model changed, handing the adapter the current list (which
            // may be null) together with the presenter.
            ViewBindingAdapters.setItems(this.mRecyclerView, list, mPresenter);
        }
        if ((dirtyFlags & 0x8L) != 0x0L) {
            // The included item's variables are cleared to null only on a full refresh.
            this.characterListItem.setItem(null);
            this.characterListItem.setViewModel(null);
        }
        // Runs the included binding's own pending work after the parent's views are updated.
        ViewDataBinding.executeBindingsOn(this.characterListItem);
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                return this.onCharacterListChanged((ObservableField<List<ListItem2>>)o, n2);
            }
        }
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding uses the same lifecycle owner.
        this.characterListItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Variable id 69 goes to setModel and id 135 to setHandler. Any other id returns false,
        // telling the caller it was not handled.
        if (69 == n) {
            this.setModel((ReaderDetailView) o);
        }
        else if (135 == n) {
            this.setHandler((CharacterListItem) o);
        }
        else {
            b = false;
        }
        return b;
    }

    /**
     * Stores the value, then sets bit 0x2. The rebind is only requested here, so several setter
     * calls made before the next bind are applied in one executeBindings.
     */
    public void setModel(@Nullable final ReaderDetailView mPresenter) {
        this.mPresenter = mPresenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHandler(@Nullable final CharacterListItem mAdapterHolder) {
        this.mAdapterHolder = mAdapterHolder;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
        }
        this.notifyPropertyChanged(135);
        super.requestRebind();
    }
}
