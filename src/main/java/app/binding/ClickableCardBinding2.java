/*
 * Binds a card whose root layout and name text both forward taps to a DonateResultListener
 * together with the current DonateCodeRow. The presenter (variable 69) and the row (variable 135)
 * are stored by setters that set dirty bits and request a rebind. executeBindings acts only on the
 * full-rebind bit 0x4: it applies color filters to the avatar, name and time views and attaches
 * two IndexedClickListener instances. Both listeners end in clickItem, with index 1 for the card
 * and index 2 for the name.
 */
package app.binding;

import app.binding.adapters.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.donate3.DonateResultListener;
import app.donate4.DonateCodeRow;
import app.binding.adapters.ViewBindingAdapter;
import app.ui.listener.IndexedClickListener;

public class ClickableCardBinding2 extends ChatNovelBaseBinding5 implements
        IndexedClickListener.ClickHandler {

    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private long dirtyFlags = -1L;

    public ClickableCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than 69 or 135 lands in the middle branch and reports false; only 135
        // reaches the last branch.
        if (69 == variableId) {
            this.setPresenter((DonateResultListener) variable);
        }

        else if (135 != variableId) {
            variableSet = false;
        }

        else {
            this.setState((DonateCodeRow) variable);
        }

        return variableSet;
    }

    public void setPresenter(DonateResultListener presenter) {

        this.presenter = presenter;
        // Bit 0x1 marks a presenter change and 0x2 a row change; neither is read by
        // executeBindings.
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }


    public void setState(DonateCodeRow state) {

        this.viewModel = state;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }

        this.notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Only bit 0x4, set by invalidateAll, drives view updates; the presenter and row are not
        // shown in views but read in clickItem on each tap.
        if ((dirtyFlags & 0x4L) != 0L) {
            ViewBindingAdapters.applyColorFilterImage(this.avatarImage, true);
            ViewBindingAdapters.applyColorFilterText(this.nameText, true);
            this.nameText.setOnClickListener(this.titleClickListener);
            ViewBindingAdapters.applyColorFilterText(this.timeText, true);
            this.rootLayout.setOnClickListener(this.cardClickListener);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags == 0L ? false : true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }


    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener cardClickListener;

    @Override
    public final void clickItem(int position, View view) {
        // Positions 1 and 2 come from the two listeners built in the constructor, and any other
        // value does nothing. Each branch copies presenter and row into locals first. A null
        // presenter makes the tap a no-op, while a null row is still passed through.
        switch (position) {
            case 1:
                final DonateResultListener handler = this.presenter;
                final DonateCodeRow item = this.viewModel;

                if (handler != null) {
                    handler.onDonateResult(item);
                    return;
                }

                break;
            case 2:
                final DonateResultListener handler2 = this.presenter;
                final DonateCodeRow item2 = this.viewModel;

                if (handler2 != null) {
                    handler2.onDonateResult(item2);
                    return;
                }

                break;
        }
    }

    private ClickableCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed; bindings[1], [3] and [2] become the
        // avatar, name and time views, and bindings[0] is the root layout.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);

        // listeners
        this.titleClickListener = new IndexedClickListener(this, 2);
        // The card listener uses index 1, and the title listener above uses index 2, which selects
        // the case in clickItem.
        this.cardClickListener = new IndexedClickListener(this, 1);
        // Runs after both listeners exist so the first pass can attach them.
        invalidateAll();
    }
}
