/*
 * Binds one row of a switch list. The item's observable label fills the title, and its two
 * observable selected values each show or hide one icon, while the container and the subtitle area
 * route clicks to a list listener. Setters and observables record changes as bits in dirtyFlags
 * and request a rebind, and executeBindings re-reads only the values whose masks were hit. Bits 1,
 * 2 and 4 are observable slots 0, 1 and 2, bit 8 is the listener, bit 16 the item and bit 32 a
 * full invalidation.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.binding.adapters.ViewBindingAdapter;
import app.mynovel.MyNovelListView;
import app.mynovel.MyNovelSwitchViewModel;
import format.BindingAdapters;

public class ToggleItemBinding extends PublisherItemBinding2 implements IndexedClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDE_LAYOUT = null;

    /**
     * Unlike the tag-mapped views, leading_space is located by its id and lands in array slot 6.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();


    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    private final ImageView leadIcon;

    @NonNull
    private final ImageView trailIcon;

    @Nullable
    private final View.OnClickListener rowClickListener;

    @Nullable
    private final View.OnClickListener iconClickListener;

    private long dirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.leading_space, 6);
    }

    public ToggleItemBinding(@NonNull DataBindingComponent component, @NonNull View view) {
        // Seven entries: indexes 0 to 5 come from layout tags and index 6 from the id table above.
        this(component, view, mapBindings(component, view, 7, INCLUDE_LAYOUT, VIEW_IDS));
    }

    private ToggleItemBinding(DataBindingComponent component, View view, Object[] os) {
        // Three observable slots; the superclass stores os[6], os[1], os[2] and os[3], and only
        // os[6] keeps its tag, since it was found by id.
        super(component, view, 3, (ImageView) os[6], (LinearLayout) os[1], (TextView) os[2], (LinearLayout) os[3]);
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) os[0];
        this.rootLayout.setTag(null);
        this.leadIcon = (ImageView) os[4];
        this.leadIcon.setTag(null);
        this.trailIcon = (ImageView) os[5];
        this.trailIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleContainer.setTag(null);
        setRootTag(view);
        // Ids 1 and 2 come back to clickItem as switchCase: 1 for the container and 2 for the
        // subtitle container.
        this.rowClickListener = new IndexedClickListener(this, 1);
        this.iconClickListener = new IndexedClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Slot 1, registered with the item's left-selected observable; bit 2 re-runs the trailing-icon
     * step.
     */
    private boolean onSwitchStateChanged(ObservableField<Boolean> switchState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2, registered with the right-selected observable; bit 4 re-runs the leading-icon step.
     */
    private boolean onVisibleChanged(ObservableField<Boolean> visible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 0 holds the label text observable; only property id 0 sets bit 1, which re-runs the
     * title step.
     */
    private boolean onTitleChanged(ObservableField<String> title, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldId2) {
        // Routes by registration slot; each cast relies on executeBindings having registered that
        // type there.
        switch (fieldId) {
            default:
                return false;
            case 0:
                return onTitleChanged((ObservableField<String>) object, fieldId2);
            case 1:
                return onSwitchStateChanged((ObservableField<Boolean>) object, fieldId2);
            case 2:
                return onVisibleChanged((ObservableField<Boolean>) object, fieldId2);
        }
    }

    @Override
    public boolean setVariable(int fieldId, @Nullable Object variable) {
        switch (fieldId) {
            default:
                return false;
            case 69:
                setListener((MyNovelListView) variable);
                return true;
            case 135:
                setItem((MyNovelSwitchViewModel) variable);
                return true;
        }
    }

    /**
     * Bit 8 is outside mask 55, so a new listener changes no view; clickItem reads headerBinding
     * at click time.
     */
    public void setListener(@Nullable MyNovelListView listener) {
        this.headerBinding = listener;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 16 is in masks 49, 50 and 52, so a new item re-reads and re-registers all three
     * observables.
     */
    public void setItem(@Nullable MyNovelSwitchViewModel item) {
        this.footerBinding = item;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 32, which is in every mask, so pending bits become redundant and the click
            // listeners are attached again.
            dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Snapshot and clear under the lock, so changes made during this pass set bits for the
        // next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        MyNovelSwitchViewModel viewModel = this.footerBinding;
        String title = null;
        Boolean switchState = null;
        Boolean visible = null;
        // 55 = 1|2|4|16|32: every bit except the listener's 8.
        long dirty = flags & 55;
        if (dirty != 0) {
            // 49 = 32|16|1. With a null item or observable, the title stays null and is still
            // applied.
            if ((flags & 49) != 0) {
                // retrieve member from a view model
                ObservableField<String> titleObs = null;
                if (viewModel != null) {
                    titleObs = viewModel.getLabelText();
                }
                // trigger change listener
                updateRegistration(0, titleObs);
                if (titleObs != null) {
                    title = titleObs.get();
                }
            }

            // 50 = 32|16|2. Example: when only the left-selected value changes, flags = 2, so only
            // this read and the trailing-icon update run.
            if ((flags & 50) != 0) {
                // retrieve member from a view model
                ObservableField<Boolean> switchObs = null;
                if (viewModel != null) {
                    switchObs = viewModel.getLeftSelected();
                }
                // trigger change listener
                updateRegistration(1, switchObs);
                if (switchObs != null) {
                    switchState = switchObs.get();
                }
            }

            // 52 = 32|16|4; the value may be null and is passed to the adapter as a Boolean.
            if ((flags & 52) != 0) {
                // retrieve member from a view model
                ObservableField<Boolean> visbleObs = null;
                if (viewModel != null) {
                    visbleObs = viewModel.getRightSelected();
                }
                // trigger change listener
                updateRegistration(2, visbleObs);
                if (visbleObs != null) {
                    visible = visbleObs.get();
                }
            }
        }

        // click listeners are only attached on the first binding pass
        if ((32 & flags) != 0) {
            this.container.setOnClickListener(this.rowClickListener);
            this.subtitleContainer.setOnClickListener(this.iconClickListener);
        }

        // The right-selected value drives leadIcon, and the left-selected value drives trailIcon.
        if ((52 & flags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.leadIcon, visible);
        }
        if ((50 & flags) != 0) {
            ViewBindingAdapters.setVisibleIfTrue(this.trailIcon, switchState);
        }
        if ((49 & flags) != 0) {
            BindingAdapters.setText(this.titleText, title);
        }
    }

    @Override
    public final void clickItem(int switchCase, View view) {
        // Any other switchCase does nothing, and a null listener turns either click into a no-op.
        switch (switchCase) {
            case 1:
                MyNovelListView listener = this.headerBinding;
                if (listener != null) {
                    listener.showPopupMenu(view);
                }
                break;
            case 2:
                MyNovelListView listener2 = this.headerBinding;
                // The item is passed even when null; only the listener is checked.
                MyNovelSwitchViewModel viewModel = this.footerBinding;
                if (listener2 != null) {
                    listener2.bindSwitchItem(viewModel);
                }
                break;
        }
    }
}
