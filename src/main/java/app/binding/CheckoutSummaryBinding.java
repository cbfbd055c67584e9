/*
 * Binds a login-style layout to a LoginDialogViewModel. setSettings stores the model and sets
 * dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings then turns the model's version
 * text, tablet flag, theme drawable and version visibility into backgrounds, a visibility flag and
 * a label, and finally runs the included header binding. Seven IndexedClickListener objects, each
 * built with a fixed id, send every click to clickItem, which switches on that id and calls one
 * model action when a model is set. Dirty bits are read and cleared under the object's lock, so a
 * change that arrives during a pass marks another pass instead of being lost.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import common.CommonBindingAdapters;
import app.login.LoginDialogViewModel;
import app.ui.listener.IndexedClickListener;
import com.dorvoza.readawrite.R;

/**
 * Implements ClickHandler so the listeners built in the private constructor can call back into
 * clickItem with their stored id.
 */
public class CheckoutSummaryBinding extends SimpleRowBinding5 implements IndexedClickListener.ClickHandler {

    /**
     * Include table for mapBindings, 11 slots in all: the login_header layout sits inside slot 1
     * and its binding goes in slot 10, which the private constructor casts to ImageTextBinding10.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"login_header"}, new int[]{10}, new int[]{R.layout.login_header});
    }
    /**
     * Null here means mapBindings gets no extra id-to-slot entries for this layout.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.RelativeLayout rootLayout;
    private final android.widget.FrameLayout frameContainer;
    private final app.binding.ImageTextBinding10 loginHeader;
    private final TextView emailText;
    private final TextView passwordText;
    private final TextView togglePasswordText;
    private final android.widget.RelativeLayout summaryLayout;
    private final TextView submitText;
    private final TextView cancelText;

    private final android.view.View.OnClickListener onSubmitClickListener;
    private final android.view.View.OnClickListener onLoginClickListener;
    private final android.view.View.OnClickListener onEmailClickListener;
    private final android.view.View.OnClickListener onPasswordClickListener;
    private final android.view.View.OnClickListener onCancelClickListener;
    private final android.view.View.OnClickListener onSummaryClickListener;
    private final android.view.View.OnClickListener onToggleClickListener;

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2 before
     * any pass runs. Bit 0x1 means a new model and bit 0x2 means a full rebind.
     */
    private long mDirtyFlags = -1;

    public CheckoutSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree and fills an 11-slot array, and the private constructor
        // then picks views out of it by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    @Override
    @SuppressWarnings({"unchecked"})
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)        {
            return false;
        }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included header keeps its own lifecycle owner, so the owner is forwarded to it as
        // well.
        loginHeader.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)     {
            // Only variable id 135 is handled, and its value is cast to LoginDialogViewModel,
            // which throws ClassCastException for another type. Any other id returns false to tell
            // the caller it was not taken.
            switch(variableId) {
                case 135 :
                    setSettings((LoginDialogViewModel) variable);
                    return true;
            }
            return false;
        }

    @Override
    public void setSettings(@Nullable LoginDialogViewModel settings) {
            // The model is stored before the bit is set, so the pass that requestRebind schedules
            // reads the new value. Null is allowed and makes executeBindings use its defaults.
            this.mSettings = settings;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(135);
            super.requestRebind();
        }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so bits set during this pass
        // schedule a new pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginDialogViewModel settings = this.mSettings;
        boolean isTablet = false;
        java.lang.String settingsVersionText = null;
        Drawable passwordTextBackground = null;
        Drawable togglePasswordTextBackground = null;
        Drawable submitTextBackground = null;
        Drawable settingsThemeDrawable = null;
        boolean passwordTextGone = false;

        // Runs on a new model (0x1) or a full invalidation (0x2). With a null model, isTablet and
        // settingsVersionVisible stay false, so the phone drawables are picked and
        // passwordTextGone becomes true.
        if ((dirtyFlags & 0x3L) != 0) {
            boolean settingsVersionVisible = false;
            if (settings != null) {
                    // read settings.getVersionText()
                    settingsVersionText = settings.getVersionText();
                    // read settings.isTablet()
                    isTablet = settings.isTablet();
                    // read settings.getThemeDrawable()
                    settingsThemeDrawable = settings.getThemeDrawable();
                    // read settings.isVersionVisible()
                    settingsVersionVisible = settings.isVersionVisible();
                }
            if ((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= (isTablet) ? 0xa8L : 0x54L;
                }
            // tablet and phone layouts use different backgrounds
            togglePasswordTextBackground = AppCompatResources.getDrawable(togglePasswordText.getContext(), isTablet ? 2131232298 : 2131230963);
            // Each drawable is resolved through the target view's own context, so it follows that
            // view's theme.
            passwordTextBackground = AppCompatResources.getDrawable(passwordText.getContext(), isTablet ? 2131232287 : 2131230962);
            submitTextBackground = AppCompatResources.getDrawable(submitText.getContext(), isTablet ? 2131232312 : 2131230968);
            // Example: isVersionVisible() returning false gives passwordTextGone true, and setGone
            // then hides passwordText.
            passwordTextGone = !settingsVersionVisible;
        }
        // Bit 0x2 comes only from invalidateAll, so listeners and fixed view states are applied on
        // the first pass and after a full invalidation, not on every model change.
        if ((dirtyFlags & 0x2L) != 0) {
            CommonBindingAdapters.setViewState(this.containerLayout, java.lang.Boolean.TRUE);
            this.containerLayout.setOnClickListener(onLoginClickListener);
            // The id inside each listener decides the action: emailText carries id 1
            // (onClickNoAccount), passwordText id 2 (onClickLogin) and togglePasswordText id 3
            // (onClickForgotUserName).
            this.emailText.setOnClickListener(onPasswordClickListener);
            this.passwordText.setOnClickListener(onToggleClickListener);
            this.togglePasswordText.setOnClickListener(onEmailClickListener);
            CommonBindingAdapters.setViewState(this.summaryLayout, java.lang.Boolean.TRUE);
            this.summaryLayout.setOnClickListener(onSummaryClickListener);
            // submitText carries id 6 and cancelText id 7, so they lead to onClickRegister and
            // onClickDismiss respectively; containerLayout's id 5 also leads to onClickRegister.
            this.submitText.setOnClickListener(onCancelClickListener);
            this.cancelText.setOnClickListener(onSubmitClickListener);
        }
        // Applies the values computed above. With a null model the phone backgrounds are used and
        // the theme background and label text are null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.passwordText, passwordTextBackground);
            CommonBindingAdapters.setGone(this.passwordText, passwordTextGone);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.togglePasswordText, togglePasswordTextBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.summaryLayout, settingsThemeDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.submitText, submitTextBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, settingsVersionText);
        }
        // Runs any pending work of the included header after this binding's own views are set.
        executeBindingsOn(loginHeader);
    }

    @Override
    public boolean hasPendingBindings() {
            // Pending if this binding has dirty bits or the included header has pending work.
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            if (loginHeader.hasPendingBindings()) {
                return true;
            }
            return false;
        }

    @Override
    public void invalidateAll() {
            synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped, but 0x2 still reaches
                // the model block because that block tests the 0x3 mask.
                mDirtyFlags = 0x2L;
            }
            loginHeader.invalidateAll();
            requestRebind();
        }

    @Override
    public final void clickItem(int _sourceId, View callbackArg_0) {
        // Switched on viewId
        int viewId = _sourceId;
        // Each case reads mSettings at click time, so a model set after the listeners were
        // attached is used, and a click while no model is set does nothing.
        switch(viewId) {

            // View: cancelText
            case 7: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickClose()
                    settings.onClickDismiss();
                }
                break;
            }
            // View: containerLayout
            case 5: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickRegister()
                    settings.onClickRegister();
                }
                break;
            }
            // View: togglePasswordText
            case 3: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickForgotUserName()
                    settings.onClickForgotUserName();
                }
                break;
            }
            // View: emailText
            case 1: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickNoAccount()
                    settings.onClickNoAccount();
                }
                break;
            }
            // View: submitText
            case 6: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickSignup()
                    settings.onClickRegister();
                }
                break;
            }
            // View: summaryLayout
            case 4: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickForgotPassword()
                    settings.onClickForgotPassword();
                }
                break;
            }
            // View: passwordText
            case 2: {
                // expression: settings
                LoginDialogViewModel settings = this.mSettings;
                // settings != null
                boolean settingsJavaLangObjectNull = false;

                settingsJavaLangObjectNull = (settings) != (null);
                if (settingsJavaLangObjectNull) {

                    // settings.onClickLogin()
                    settings.onClickLogin();
                }
                break;
            }
        }
    }
    private CheckoutSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives an observable-field count of 0 and the views in slots 6 and 9.
        // containerLayout and labelView, used below, are superclass fields.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // Each view's tag is cleared once the view is mapped into a field, which leaves the tag
        // free for other uses.
        this.containerLayout.setTag(null);
        this.rootLayout =  (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.frameContainer =  (android.widget.FrameLayout) bindings[1];
        this.frameContainer.setTag(null);
        this.loginHeader =  (app.binding.ImageTextBinding10) bindings[10];
        // Registers the header as a child binding so it takes part in this binding's rebinds.
        setContainedBinding(this.loginHeader);
        this.emailText =  (TextView) bindings[2];
        this.emailText.setTag(null);
        this.passwordText =  (TextView) bindings[3];
        this.passwordText.setTag(null);
        this.togglePasswordText =  (TextView) bindings[4];
        this.togglePasswordText.setTag(null);
        this.summaryLayout =  (android.widget.RelativeLayout) bindings[5];
        this.summaryLayout.setTag(null);
        this.submitText =  (TextView) bindings[7];
        this.submitText.setTag(null);
        this.cancelText =  (TextView) bindings[8];
        this.cancelText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // These ids must match clickItem's case labels (7, 5, 3, 1, 6, 4, 2), or a click reaches
        // no case and does nothing.
        onSubmitClickListener =  (new IndexedClickListener(this, 7));
        onLoginClickListener =  (new IndexedClickListener(this, 5));
        onEmailClickListener =  (new IndexedClickListener(this, 3));
        onPasswordClickListener =  (new IndexedClickListener(this, 1));
        onCancelClickListener =  (new IndexedClickListener(this, 6));
        onSummaryClickListener =  (new IndexedClickListener(this, 4));
        onToggleClickListener =  (new IndexedClickListener(this, 2));
        // Called last so every field above is set before the first pass can run.
        invalidateAll();
    }

}
