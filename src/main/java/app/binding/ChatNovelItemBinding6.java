/*
 * Binds a layout whose only mapped view is a ConstraintLayout root and makes a tap on it call
 * onBack on the NotificationPresenter set as variable 69. There are no includes and no observable
 * fields, so the only binding work is attaching the click listener on a full rebind. Variable 135
 * is stored by setHandler without scheduling any binding.
 */
package app.binding;

import android.view.View;

import android.util.SparseIntArray;

import app.emailsetting.DividerItem;
import app.emailsetting.NotificationPresenter;
import app.ui.listener.IndexedClickListener;

public class ChatNovelItemBinding6 extends ViewModelBaseBinding implements IndexedClickListener.ClickHandler {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;

    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    private final android.view.View.OnClickListener rootClickListener;
    // 0x1: presenter variable changed, 0x4: full rebind
    private long dirtyFlags = -1;

    static {
        // There are no includes and no id-only views, so mapBindings needs just one slot, the
        // root.
        includedLayouts = null;
        viewsWithIds = null;
    }

    @SuppressWarnings("UnusedDeclaration")
    public ChatNovelItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 1, ChatNovelItemBinding6.includedLayouts, ChatNovelItemBinding6.viewsWithIds));
    }
    //--------------------------------------------------------------------------------
    // Life-Cycle
    //--------------------------------------------------------------------------------

    private ChatNovelItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, final android.view.View root, final Object[] bindings) {
        // There are zero local observable slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        setRootTag(root);
        // listeners
        rootClickListener = new IndexedClickListener(this, 1);
        // initiate
        invalidateAll();
    }

    //--------------------------------------------------------------------------------
    // Data Changed
    //--------------------------------------------------------------------------------

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the only bit executeBindings tests, so this is the step that attaches the
            // click listener.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        if (69 == variableId) {
            setItem((NotificationPresenter) variable);
        } else if (135 == variableId) {
            setHandler((DividerItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    //--------------------------------------------------------------------------------
    // Bind
    //--------------------------------------------------------------------------------

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The listener is a fixed final object, so it is attached only on a full rebind.
        if ((dirtyFlags & 4) != 0) {
            this.constraintRoot.setOnClickListener(rootClickListener);
        }
    }

    //--------------------------------------------------------------------------------
    // Events
    //--------------------------------------------------------------------------------

    @Override
    public final void clickItem(int index, View view) {
        // Only one listener exists, so index and view are ignored. The presenter is copied into a
        // local before the null check, and with no presenter a tap does nothing.
        NotificationPresenter temState = state;
        if (temState != null) {
            temState.onBack();
        }
    }

    //--------------------------------------------------------------------------------
    // Setters
    //--------------------------------------------------------------------------------

    public void setItem(NotificationPresenter state) {
        // Sets bit 0x1 and notifies id 69. The presenter is read at click time rather than during
        // binding.
        this.state = state;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setHandler(DividerItem presenter) {
        // This only stores the value; unlike setItem it sets no dirty bit and requests no rebind.
        this.presenter = presenter;
    }
}
