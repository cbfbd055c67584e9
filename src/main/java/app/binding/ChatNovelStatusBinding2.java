/*
 * Binds a status row for a chat-novel character: the bound Character decides which of three icons
 * gets true and which drawable backs the root RelativeLayout, while a fourth icon forwards taps to
 * the bound CloseListener. Setters store a variable, OR a bit into dirtyFlags under the object's
 * lock and request a rebind. executeBindings then snapshots and clears those bits and updates only
 * the views their bits cover. Bit 1 marks the close listener, bit 2 the character and bit 4 a full
 * invalidation, the only bit that wires the click listener and the color filter.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.chatnovel.message.Character;
import app.chatnovel.social2.CloseListener;
import app.binding.adapters.ViewBindingAdapters;
import app.binding.adapters.ResourceUtils;
import format.BackgroundBindingAdapter;
import com.dorvoza.readawrite.R;

public class ChatNovelStatusBinding2 extends ChatNovelItemBinding24 implements IndexedClickListener.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    @NonNull
    private final ImageView iconFirst;
    @NonNull
    private final ImageView iconFourth;
    @NonNull
    private final ImageView iconSecond;
    @NonNull
    private final ImageView iconThird;
    @NonNull
    private final View.OnClickListener clickListener;

    /**
     * Starts at -1 so every bit is set, but the constructor's invalidateAll call replaces it with
     * 4 before any binding runs.
     */
    private long dirtyFlags = -1L;

    private ChatNovelStatusBinding2(DataBindingComponent bindings, View root, Object[] mData) {
        super(bindings, root, 0, (RelativeLayout) mData[0]);
        this.iconFirst = (ImageView) mData[1];
        this.iconFirst.setTag(null);
        this.iconSecond = (ImageView) mData[2];
        this.iconSecond.setTag(null);
        this.iconThird = (ImageView) mData[3];
        this.iconThird.setTag(null);
        this.iconFourth = (ImageView) mData[4];
        this.iconFourth.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Source id 1 reaches clickItem, which ignores it because iconFourth is the only view
        // given this listener here.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    public ChatNovelStatusBinding2(DataBindingComponent bindings, View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, INCLUDES,
                VIEWS_WITH_IDS));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int id, Object variable) {
        // Id 69 takes the CloseListener and 126 the Character; any other id returns false and
        // leaves the flags untouched.
        if (69 == id) {
            setItem((CloseListener) variable);
        } else if (126 != id) {
            return false;
        } else {
            setData((Character) variable);
        }
        return true;
    }

    @Override
    public void setItem(@Nullable CloseListener mItem) {
        this.mItem = mItem;
        synchronized (this) {
            // Bit 1 is in no mask tested by executeBindings; clickItem reads mItem at tap time, so
            // a new listener needs no view update.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    public void setData(@Nullable Character mData) {
        this.mData = mData;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean isNarrator;
        boolean isSupporting;
        boolean isPartner;
        synchronized (this) {
            // Copying and clearing in one locked step means a setter running meanwhile re-marks
            // its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Character character = this.mData;
        // 6 combines the mData bit (2) with the full-rebind bit (4).
        long characterDirty = dirtyFlags & 6;
        if (characterDirty != 0) {
            // Identity comparisons against the singleton instances; a null or any other Character
            // leaves all three false.
            isNarrator = character == Character.Narrator.INSTANCE;
            isSupporting = character == Character.Supporting.INSTANCE;
            isPartner = character == Character.Partner.INSTANCE;
            if (characterDirty != 0) {
                // Derived bits form a decision chain: 64 for narrator, otherwise 32; under 32, 16
                // for supporting, otherwise 8; under 8, 256 for partner, otherwise 128.
                if (isNarrator) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((dirtyFlags & 32) != 0) {
                if (isSupporting) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((dirtyFlags & 8) != 0) {
                if (isPartner) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
        } else {
            // Without the character or full-rebind bit, bindDirty below is zero too, so no view is
            // touched.
            isPartner = false;
            isNarrator = false;
            isSupporting = false;
        }
        Drawable noDrawable = null;
        // The background falls back from narrator to supporting to the heart drawable
        long notSupportingDirty = dirtyFlags & 8;
        Drawable drawable;
        // Bit 8 means neither narrator nor supporting, so the heart drawable is loaded as the
        // candidate; Partner or null ends here.
        if (notSupportingDirty != 0) {
            isPartner = character == Character.Partner.INSTANCE;
            if (notSupportingDirty != 0) {
                if (isPartner) {
                    dirtyFlags |= 256;
                } else {
                    dirtyFlags |= 128;
                }
            }
            drawable = ResourceUtils.getDrawable(this.rootLayout.getContext(), R.drawable.ic_status_heart);
        } else {
            drawable = null;
        }
        // With bit 32 clear the character is the narrator, so the candidate is dropped and the
        // scroll drawable below is used; a supporting character gets the book drawable instead.
        if ((dirtyFlags & 32) != 0) {
            if (isSupporting) {
                drawable = ResourceUtils.getDrawable(this.rootLayout.getContext(), R.drawable.ic_status_book);
            }
        } else {
            drawable = null;
        }
        long bindDirty = dirtyFlags & 6;
        // Worked case: Partner yields bits 32, 8 and 256, so drawable stays the heart, the
        // background is the heart and only iconThird gets true.
        Drawable background = bindDirty != 0 ? isNarrator ? ResourceUtils.getDrawable(this.rootLayout.getContext(), R.drawable.ic_status_scroll) : drawable : noDrawable;
        if (bindDirty != 0) {
            // At most one of the three icons gets true, since a Character can match only one
            // singleton.
            ViewBindingAdapters.setVisibleIfTrue(this.iconFirst, isSupporting);
            ViewBindingAdapters.setVisibleIfTrue(this.iconSecond, isNarrator);
            ViewBindingAdapters.setVisibleIfTrue(this.iconThird, isPartner);
            BackgroundBindingAdapter.setBackground(this.rootLayout, background);
        }
        // Runs only after invalidateAll, so the listener and the relative color filter are applied
        // once per full rebind, not on each data change.
        if ((dirtyFlags & 4) != 0) {
            this.iconFourth.setOnClickListener(this.clickListener);
            ViewBindingAdapters.applyColorFilterRelative(this.rootLayout, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: pending bits 1 and 2 are replaced, which loses nothing because
            // mask 6 includes bit 4 and bit 1 drives no view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        CloseListener closeListener = this.mItem;
        // mItem is read at tap time; with no listener set the tap does nothing.
        if (closeListener != null) {
            closeListener.onClose();
        }
    }
}
