/*
 * Binds a login dialog layout to a LoginDialogViewModel. Seven views get fixed click listeners,
 * three text values from the view model go through BindingAdapters.setText, and valueOne is passed
 * the bottomSheetMode observable's value through setVisibleIfTrue. Dirty bits are 1 for that
 * observable, 2 for a new view model and 4 for a full rebind, and executeBindings reads only the
 * values those bits need. Every tap goes through clickItem, which looks up the view model at tap
 * time.
 */
package app.binding;

import app.ui.listener.IndexedClickListener;

import app.binding.adapters.ViewBindingAdapters;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.dorvoza.readawrite.R;

import app.adapters.ViewAdapters;
import app.login.LoginDialogViewModel;
import format.BindingAdapters;

public class StoreItemBinding extends DetailBinding implements IndexedClickListener.ClickHandler {
    private static final ViewDataBinding.IncludedLayouts includes;

    private static final SparseIntArray viewsWithIds;
    private final RelativeLayout rootLayout7;
    private final TextView titleText4;
    private final View.OnClickListener forgotPasswordClick;
    private final View.OnClickListener forgotUserNameClick;
    private final View.OnClickListener registerClick;
    private final View.OnClickListener signupClick;
    private final View.OnClickListener loginClick;
    private final View.OnClickListener refreshLanguageClick;
    private final View.OnClickListener noAccountClick;

    private long dirtyFlags;

    public StoreItemBinding(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: indexes 11 to 15 are found through viewsWithIds, and the rest, the root
        // included, through binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    private StoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Fourteen views go to the superclass in its parameter order, skipping index 0 (the
        // RelativeLayout root) and index 2 (the TextView kept here as titleText4); this cast list
        // must stay aligned with the indexes the layout assigns.
        super(bindingComponent, root, 1, (LinearLayout) bindings[1], (TextView) bindings[8], (View) bindings[13], (View) bindings[14], (TextView) bindings[12], (TextView) bindings[11], (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[3], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[15], (TextView) bindings[10]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.rowOne.setTag(null);
        this.rowTwo.setTag(null);
        this.rowThree.setTag(null);
        this.rowFour.setTag(null);
        this.rowFive.setTag(null);
        RelativeLayout rl = (RelativeLayout) bindings[0];
        this.rootLayout7 = rl;
        rl.setTag(null);
        TextView tv = (TextView) bindings[2];
        this.titleText4 = tv;
        tv.setTag(null);
        this.valueOne.setTag(null);
        this.valueThree.setTag(null);
        setRootTag(root);
        // Ids 1 to 7 here are the same values clickItem's switch handles, one case per listener.
        this.forgotPasswordClick = new IndexedClickListener(this, 6);
        this.forgotUserNameClick = new IndexedClickListener(this, 2);
        this.registerClick = new IndexedClickListener(this, 4);
        this.signupClick = new IndexedClickListener(this, 7);
        this.loginClick = new IndexedClickListener(this, 5);
        this.refreshLanguageClick = new IndexedClickListener(this, 1);
        this.noAccountClick = new IndexedClickListener(this, 3);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the bottomSheetMode observable registered in executeBindings.
                return onChangeIsSelected((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean defaultValue = false;

        // Only id 135 is accepted, and its value goes to setViewModel.
        if (135 == variableId) {
            setViewModel((LoginDialogViewModel) variable);
            defaultValue = true;
        }
        return defaultValue;
    }

    @Override
    public void setViewModel(LoginDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 refreshes the texts, rowTwo and the observable registration, but leaves the
            // click listeners alone because they read the view model at tap time.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(135);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        boolean orgStoreNotVisible = false;
        LoginDialogViewModel viewModel = this.viewModel;
        String str1 = null, str2 = null;
        Spanned str3 = null;
        boolean safeUnbox1 = false;
        // Mask 7 covers any change; mask 6 leaves out bit 1, so an observable-only change does not
        // call the view model's text and spannable builders again.
        if ((dirtyFlags & 7L) != 0) {
            if ((dirtyFlags & 6L) != 0) {
                boolean orgStoreVisible = false;
                if (viewModel != null) {
                    str1 = viewModel.getLanguageText();
                    str2 = viewModel.getVersionText();
                    // The spannable is built for valueOne, the same view it is later set on.
                    str3 = viewModel.buildTermsSpannable(this.valueOne);
                    orgStoreVisible = viewModel.isVersionVisible();
                }
                // A null view model leaves orgStoreVisible false, so rowTwo is passed true for
                // setGoneIfTrue.
                orgStoreNotVisible = !orgStoreVisible;
            }

            // bottomSheetMode() is called on every pass through this block and its result is
            // registered at slot 0; a null view model or null result drops the earlier
            // registration and reads as false.
            ObservableBoolean obs = (viewModel != null) ? viewModel.bottomSheetMode() : null;
            updateRegistration(0, obs);
            safeUnbox1 = (obs != null) ? obs.get() : false;
        }

        // Bit 4 is set only by invalidateAll, so the listeners and fixed visibilities are applied
        // once per full invalidation.
        if ((dirtyFlags & 4L) != 0) {
            this.rootLayout.setOnClickListener(this.refreshLanguageClick);
            // rootLayout is always hidden and rowOne and rowThree always shown; these
            // constants are not bound to the view model.
            ViewBindingAdapters.setVisibleIfTrue(this.rootLayout, Boolean.FALSE);
            this.titleText.setOnClickListener(this.signupClick);
            ViewBindingAdapters.setVisibleIfTrue(this.rowOne, Boolean.TRUE);
            this.rowOne.setOnClickListener(this.noAccountClick);
            this.rowTwo.setOnClickListener(this.loginClick);
            ViewBindingAdapters.setVisibleIfTrue(this.rowThree, Boolean.TRUE);
            this.rowThree.setOnClickListener(this.forgotUserNameClick);
            this.rowFour.setOnClickListener(this.registerClick);
            this.rowFive.setOnClickListener(this.forgotPasswordClick);
        }
        // Worked case: an observable-only change (dirty 1) skips this block, so the null locals
        // set above never reach the views.
        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapters.setGoneIfTrue(this.rowTwo, orgStoreNotVisible);
            BindingAdapters.setText(this.titleText4, str1);
            BindingAdapters.setText(this.valueOne, str3);
            BindingAdapters.setText(this.valueThree, str2);
        }
        if ((dirtyFlags & 7L) != 0) {
            // Runs for any bit, because a new view model or a full rebind also replaces the
            // observable.
            ViewBindingAdapters.setVisibleIfTrue(this.valueOne, safeUnbox1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes all three masks, so the first pass sets the listeners, the texts and
            // the observable registration.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    private boolean onChangeIsSelected(ObservableBoolean observableBoolean, int fieldId) {
        // Only the whole-value change (fieldId 0) sets bit 1 and returns true, which schedules a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public final void clickItem(int sourceId, View view) {
        // Each case reads the view model when tapped and drops the tap if it is null; an id with
        // no case does nothing.
        switch (sourceId) {
            case 1:
                LoginDialogViewModel vm1 = this.viewModel;
                if (vm1 != null) {
                    vm1.loadLanguage();
                }
                break;
            case 2:
                LoginDialogViewModel vm2 = this.viewModel;
                if (vm2 != null) {
                    vm2.onClickForgotUserName();
                }
                break;
            case 3:
                LoginDialogViewModel vm3 = this.viewModel;
                if (vm3 != null) {
                    vm3.onClickNoAccount();
                }
                break;
            case 4:
                LoginDialogViewModel vm4 = this.viewModel;
                if (vm4 != null) {
                    vm4.onClickRegister();
                }
                break;
            case 5:
                LoginDialogViewModel vm5 = this.viewModel;
                if (vm5 != null) {
                    vm5.onClickLogin();
                }
                break;
            case 6:
                LoginDialogViewModel vm6 = this.viewModel;
                if (vm6 != null) {
                    vm6.onClickForgotPassword();
                }
                break;
            case 7:
                LoginDialogViewModel vm7 = this.viewModel;
                if (vm7 != null) {
                    vm7.onClickRegister();
                }
                break;
        }
    }

    static {
        includes = null;

        // Indexes 11 to 15 are assigned by view id, and the constructor's casts rely on these
        // indexes.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.terms_spliter, 11);
        viewsWithIds.put(R.id.seprator_detail, 12);
        viewsWithIds.put(R.id.txt, 13);
        viewsWithIds.put(R.id.space, 14);
        viewsWithIds.put(2131364360, 15);
    }
}
