/*
 * Binds one selectable font row. An ItemState supplies the font name for the title and the
 * selected flag for the radio button, and a BasePresenter is told of the choice. Both the row
 * container and the radio button report clicks through IndexedClickListener, each with its own
 * source id, and both paths call onFontSelected with the state's font. Setters mark dirty bits and
 * request a rebind, and executeBindings consumes the bits under the lock and refreshes only views
 * whose inputs changed.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.fontchoice.BasePresenter;
import app.fontchoice.FontUtilsKt;
import app.fontchoice.ItemState;
import app.ui.listener.IndexedClickListener;
import format.BindingAdapters;
import format.CheckedBindingAdapter;

public class RadioOptionBinding extends TextBinding4 implements IndexedClickListener.ClickHandler {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout container;
    private final View.OnClickListener radioClickListener;
    private final View.OnClickListener containerClickListener;
    private final RadioButton radioButton;
    /**
     * Bit 1 marks the presenter changed, bit 2 the item state and bit 4 a full invalidation; any
     * nonzero value means bindings are pending.
     */
    private long mDirtyFlags = -1L;

    public RadioOptionBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the presenter and 135 the state; any other id returns false and leaves all
        // fields untouched.
        if (69 == variableId) {
            this.setItem((BasePresenter) variable);
        } else {
            if (135 != variableId) {
                return false;
            }

            this.setState((ItemState) variable);
        }

        return true;
    }

    public void setItem(BasePresenter Item) {
        // The presenter is kept in titleObject and read only in clickItem, so this setter's bit
        // alone updates no view.
        this.titleObject = Item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setState(ItemState State) {
        this.subtitleObject = State;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags together under the lock keeps a bit set by a
            // concurrent setter for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String title = null;
        boolean checked = false;
        ItemState subtitleObject = this.subtitleObject;
        // Mask 6 is the state bit plus the full-invalidation bit. Flags of 1 from setItem give 0
        // here, while flags of 2 from setState give 2 and refresh the row.
        long dirtyFlagMask = 6L & dirtyFlags;
        if (dirtyFlagMask != 0L) {
            // A null state leaves title null and checked false, so the row shows no name and an
            // unchecked button.
            if (subtitleObject != null) {
                title = FontUtilsKt.getFontName(subtitleObject.getFont());
                checked = subtitleObject.getSelected();
            }
        }

        // Both listeners are attached only on a full invalidation, which the constructor performs
        // once.
        if ((dirtyFlags & 4L) != 0L) {
            this.container.setOnClickListener(this.containerClickListener);
            this.radioButton.setOnClickListener(this.radioClickListener);
        }

        if (dirtyFlagMask != 0L) {
            CheckedBindingAdapter.setChecked(this.radioButton, checked);
            BindingAdapters.setText(this.titleText, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    public final void clickItem(int sourceId, View callbackArg_0) {
        BasePresenter presenter;
        ItemState state;
        // Source 1 is the container listener and source 2 the radio button listener, and both act
        // the same way; any other id is ignored, and a click is dropped unless both the presenter
        // and the state are set.
        switch(sourceId) {
            case 1:
                presenter = this.titleObject;
                state = this.subtitleObject;
                if (presenter != null && state != null) {
                    presenter.onFontSelected(state.getFont());
                }
                break;
            case 2:
                presenter = this.titleObject;
                state = this.subtitleObject;
                if (presenter != null && state != null) {
                    presenter.onFontSelected(state.getFont());
                }
                break;
            default:
                break;
        }

    }

    private RadioOptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the title TextView given to the base class as titleText; slot 0 is the row
        // container and slot 1 the radio button.
        super(bindingComponent, root, 0, (TextView) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.radioButton = (RadioButton) bindings[1];
        this.radioButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // The source ids 2 and 1 given here are the cases clickItem switches on; invalidateAll
        // then queues the first full bind.
        this.radioClickListener = new IndexedClickListener(this, 2);
        this.containerClickListener = new IndexedClickListener(this, 1);
        this.invalidateAll();
    }
}
