/*
 * Binds an agreement row: a LinearLayout holding a label that shows an AgreementItem's name and
 * opens that agreement through an AgreementPresenter when tapped. The presenter lands in
 * primaryModel under bit 1 and the item in secondaryModel under bit 2; each setter marks its bit
 * under lock and requests a rebind. executeBindings rewrites the label text when bit 2 or the
 * full-invalidation bit 4 is set, and attaches the click listener only on bit 4.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.consent.AgreementItem;
import app.consent.AgreementPresenter;
import app.ui.listener.IndexedClickListener;
import format.TextBindingAdapter;

public class ChatNovelTextBinding3 extends ModelPairBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewsWithIds = null;
    private final View.OnClickListener clickListener;
    private final LinearLayout container;
    private final TextView label;
    private long dirtyFlags;

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public ChatNovelTextBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private ChatNovelTextBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // All bits are set first, then narrowed to 4 by invalidateAll at the end of the
        // constructor.
        this.dirtyFlags = -1;
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        setRootTag(root);
        // Source id 1 is ignored by clickItem since the label is the only view given this
        // listener.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 is the presenter and 135 the item; any other id returns false.
        if (69 == variableId) {
            setListener((AgreementPresenter) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setMessage((AgreementItem) variable);
        }
        return true;
    }

    public void setListener(AgreementPresenter Listener) {
        this.primaryModel = Listener;
        synchronized (this) {
            // Bit 1 is in no tested mask; clickItem reads the presenter at tap time, so a new
            // presenter needs no view rebinding.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setMessage(AgreementItem Message) {
        this.secondaryModel = Message;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AgreementItem agreementItem = this.secondaryModel;
        String displayText = null;
        // The name is read only when bit 2 or 4 is set and the item is non-null; otherwise
        // displayText stays null and, when the mask hits, setText receives null.
        if (!((dirtyFlags2 & 6) == 0 || agreementItem == null)) {
            displayText = agreementItem.getAgreementName();
        }
        if ((dirtyFlags2 & 6) != 0) {
            TextBindingAdapter.setText(this.label, displayText);
        }
        // Bit 4 is only set by a full invalidation.
        if ((dirtyFlags2 & 4) != 0) {
            this.label.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 discards bits 1 and 2, which loses nothing since 4 is inside mask 6 and
            // bit 1 feeds no view.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void clickItem(int pos, View view) {
        AgreementPresenter agreementPresenter = this.primaryModel;
        AgreementItem agreementItem = this.secondaryModel;
        // A missing presenter drops the tap; a null item is still forwarded to onOpenAgreement.
        if (agreementPresenter != null) {
            agreementPresenter.onOpenAgreement(agreementItem);
        }
    }
}
