/*
 * Binds a two-factor screen: a root RelativeLayout with a close button and a container holding two
 * included dialog bindings, an intro dialog and a passcode dialog. setPresenter and setViewModel
 * store their variables and set dirty bits, a change of the view model's send-enabled observable
 * sets another bit, and executeBindings pushes only the parts selected by those bits into the
 * title, the two included bindings and their visibility. Lifecycle owner, invalidation, pending
 * checks and binding execution are forwarded to both included bindings. The close button's
 * listener is built with this class as handler, whose clickItem calls the presenter's onCancel.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.binding.adapters.ViewBindingAdapters;
import com.dorvoza.readawrite.R;
import format.TextBindingAdapter;
import app.ui.listener.IndexedClickListener;
import app.twofactor.ArticleStatusBinding;
import auth.verify.VerifyCodeViewModel;

public class TwoFactorAuthBinding extends LinearTextBinding implements IndexedClickListener.ClickHandler {
    /**
     * Six binding slots; the static block declares that the view in slot 2 includes the two dialog
     * layouts, placed at slots 4 and 5.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    private final View.OnClickListener clickListener;
    /**
     * Bit 1 marks a send-enabled change, 2 the presenter, 4 the view model and 8 a full
     * invalidation; executeBindings tests masks built from these bits.
     */
    private long dirtyFlags;
    private final SelectionBinding introduceDialog;
    private final ImageButton closeButton;
    private final EditorBinding passcodeDialog;
    private final RelativeLayout rootLayout;
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts.setIncludes(2,
                new String[]{"introduce_two_factor_auth_dialog", "two_factor_auth_insert_passcode_dialog"},
                new int[]{4, 5},
                new int[]{R.layout.introduce_two_factor_auth_dialog, R.layout.two_factor_auth_insert_passcode_dialog});
        viewsWithIds = null;
    }

    public TwoFactorAuthBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    /**
     * Slot 0 is the root, 1 the close button, 2 and 3 the inherited container and title, and 4 and
     * 5 the included dialogs; setContainedBinding ties each included binding to this one.
     */
    private TwoFactorAuthBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (LinearLayout) bindings[2], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.closeButton = (ImageButton) bindings[1];
        this.closeButton.setTag(null);
        this.introduceDialog = (SelectionBinding) bindings[4];
        setContainedBinding(this.introduceDialog);
        this.passcodeDialog = (EditorBinding) bindings[5];
        setContainedBinding(this.passcodeDialog);
        this.titleText.setTag(null);
        setRootTag(root);
        // Built with id 1 and this class as handler; clickItem ignores the index, so the id does
        // not change the action.
        this.clickListener = new IndexedClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Handles the observable registered in slot 0, which executeBindings sets to the view model's
     * send-enabled flag; only fieldId 0 sets bit 1 and returns true, and any other id is ignored.
     */
    private boolean onChangeIsLoading(ObservableBoolean model, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The included bindings keep their own lifecycle owner, so it is set on both after this
     * binding's own.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.introduceDialog.setLifecycleOwner(lifecycleOwner);
        this.passcodeDialog.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 69 takes the presenter and 135 the view model; any other id is rejected with false,
        // and a value of the wrong type for a known id fails the cast.
        if (69 == variableId) {
            setPresenter((ArticleStatusBinding) variable);
        } else if (135 != variableId) {
            return false;
        } else {
            setViewModel((VerifyCodeViewModel) variable);
        }
        return true;
    }

    /**
     * Sets bit 2 under the lock, notifies id 69 and asks for a rebind; the value is not
     * null-checked, and clickItem skips the cancel call while it is null.
     */
    public void setPresenter(ArticleStatusBinding Presenter) {
        this.dataModel = Presenter;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    public void setViewModel(@Nullable VerifyCodeViewModel VerifyCodeViewModel) {
        this.viewModel = VerifyCodeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // sets fresh bits and gets its own rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ArticleStatusBinding Presenter = this.dataModel;
        VerifyCodeViewModel VerifyCodeViewModel = this.viewModel;
        // Mask 10 covers bits 2 and 8, mask 13 bits 1, 4 and 8, and mask 12 bits 4 and 8; for
        // example, after only setViewModel the flags are 4, so visibility, items and title update
        // but the presenter is not passed again.
        long demPresenter = 10 & dirtyFlags;
        String viewModelTitle = null;
        boolean startIntroduceAuthDialog = false;
        long demSendEnabled = 13 & dirtyFlags;
        boolean startEnterAuthDialog;
        if (demSendEnabled != 0) {
            ObservableBoolean observableSendEnabled = null;
            if (VerifyCodeViewModel != null) {
                observableSendEnabled = VerifyCodeViewModel.getSendEnabled();
            }
            // Registers the current send-enabled observable in slot 0 so its changes reach
            // onChangeIsLoading; with no view model it is given null.
            updateRegistration(0, observableSendEnabled);
            boolean sendEnabled = false;
            if (observableSendEnabled != null) {
                sendEnabled = observableSendEnabled.get();
            }
            // The intro dialog is shown until sending is enabled, then the passcode dialog replaces it.
            startIntroduceAuthDialog = !sendEnabled;
            startEnterAuthDialog = sendEnabled;
            // The title is read only when the view model changed or everything is invalid; after a
            // send-enabled change alone (flags 1) it stays null, but the setText under mask 12 is
            // then skipped as well.
            if ((12 & dirtyFlags) != 0 && VerifyCodeViewModel != null) {
                viewModelTitle = VerifyCodeViewModel.getTitle();
            }
        } else {
            startEnterAuthDialog = false;
        }
        // The listener is attached only on a full invalidation, which the constructor triggers
        // through invalidateAll.
        if ((8 & dirtyFlags) != 0) {
            this.closeButton.setOnClickListener(this.clickListener);
        }
        if ((12 & dirtyFlags) != 0) {
            this.introduceDialog.setFirstItem(VerifyCodeViewModel);
            this.passcodeDialog.setPaperBookMeta(VerifyCodeViewModel);
            TextBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if (demPresenter != 0) {
            this.introduceDialog.setSecondItem(Presenter);
            this.passcodeDialog.setPaperBookStatus(Presenter);
        }
        if (demSendEnabled != 0) {
            // With a null view model sendEnabled stays false, so the intro dialog gets true and
            // the passcode dialog false.
            ViewBindingAdapters.setVisibleIfTrue(this.introduceDialog.getRoot(), startIntroduceAuthDialog);
            ViewBindingAdapters.setVisibleIfTrue(this.passcodeDialog.getRoot(), startEnterAuthDialog);
        }
        // Both included bindings are run on every pass, whether or not any of this binding's own
        // bits were set.
        executeBindingsOn(this.introduceDialog);
        executeBindingsOn(this.passcodeDialog);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        if (this.introduceDialog.hasPendingBindings()) {
            return true;
        }
        if (this.passcodeDialog.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed: bit 8 alone falls inside masks 10, 12 and 13, so every
            // part is rebound.
            this.dirtyFlags = 8;
        }
        this.introduceDialog.invalidateAll();
        this.passcodeDialog.invalidateAll();
        requestRebind();
    }

    /**
     * Ignores index and view; while no presenter is set, a click does nothing.
     */
    @Override
    public final void clickItem(int index, View view) {
        ArticleStatusBinding presenter = this.dataModel;
        if (presenter != null) {
            presenter.onCancel();
        }
    }
}
