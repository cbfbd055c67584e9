/*
 * Screen for changing the signed-in user's password. It acts as the view of a
 * ChangePasswordPresenterImpl that it creates and attaches in onCreateView. The bound
 * FormViewModel holds the entered passwords and the state of the strength meter. Each change of
 * the new password is sent to PasswordStrengthContent, whose callback fills the meter and decides
 * whether the confirmation field is shown. Loading and closing are forwarded to the host activity,
 * and onDestroyView detaches the presenter and releases the strength checker's web view.
 */
package app.changepassword;

import com.dorvoza.readawrite.ui.user.edit.UserInfoCallback;
import app.binding.TextInputBinding;
import app.callback3.ManagerLocator;
import app.callback3.ResultCallback;
import app.twofactor.PasscodeVerifyCallback;
import app.twofactor.TwoFactorAuthDialogsKt;
import app.twofactor.PasscodeVerifyType;
import kotlin.text.StringsKt;
import app.utils.ButtonConfig;
import app.utils.DialogResult;
import app.utils.MessageUtilsKt;
import app.utils.UiHelper;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.users.PasswordStrengthContent;
import com.dorvoza.readawrite.business.users.PasswordStrengthData;
import com.dorvoza.readawrite.ui.RawActivity;

public class ChangePasswordFragment extends Fragment implements ChangePasswordView {
    private PasswordStrengthContent viewModel;
    private ChangePasswordPresenter presenter;
    private TextInputBinding binding;

    @Override
    public void showVerifyDialog(String maskEmail, PasscodeVerifyCallback listener) {
        TwoFactorAuthDialogsKt.showTwoFactorAuthDialog(getParentFragmentManager(), PasscodeVerifyType.Verify, maskEmail, null, listener);
    }

    @Override
    public void setSubmitEnabled(boolean enable) {
        binding.getViewModel().setSubmitEnabled(enable);
    }

    /**
     * Closing is disabled exactly while loading is shown. The cast throws ClassCastException if
     * the host activity does not implement UserInfoCallback.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        binding.getViewModel().setLoading(visible);
        UserInfoCallback host = (UserInfoCallback) requireActivity();
        host.setCloseEnabled(!visible);
    }

    /**
     * Shows nothing when the host is not a RawActivity. A null message is replaced by the generic
     * unknown-error text.
     */
    @Override
    public void showError(String message) {
        FragmentActivity host = requireActivity();
        if (host instanceof RawActivity) {
            ((RawActivity) host).showMessage(message == null ? UiHelper.getString(R.string.unknown_error2) : message);
        }
    }

    @Override
    public void finishWithSuccess() {
        UserInfoCallback host = (UserInfoCallback) requireActivity();
        host.closeWithResult();
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (TextInputBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_user_password, container, false);
        this.presenter = new ChangePasswordPresenterImpl();
        final FormViewModel form = new FormViewModel();

        binding.setActionHandler(presenter);
        binding.setViewModel(form);

        // The view is attached before the listeners below are set, so the keyboard action can call
        // submit() with a view present.
        presenter.attachView(this);

        // The keyboard's Done action submits the form. Returning false leaves the event
        // unconsumed, so the framework's default handling still runs.
        binding.nameInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, final int actionId, final KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        presenter.submit();
                        break;
                }
                return false;
            }
        });
        // Typing into this field clears the error flag that submit() sets when the new password
        // fails validation.
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        form.passwordError.set(false);
                    }
                }

        );
        // Strength results arrive here. Failures are ignored, so the meter keeps its last values.
        viewModel=new PasswordStrengthContent(ManagerLocator.getUserManager(), new ResultCallback<PasswordStrengthData>() {
            @Override
            public void onSuccess(PasswordStrengthData data) {
                if (data != null) {

                    form.strengthDescription.set(data.getDescription());
                    if (data.getColor() != null) {
                        form.strengthColor.set(data.getColor());
                    }
                    // A missing width draws an empty bar: widthPercent null gives 0, and it also
                    // makes readyToSubmit false below.
                    int strengthWidth = data.getWidthPercent() == null ? 0 : data.getWidthPercent();
                    form.strengthWidth.set(strengthWidth);
                    String password = form.newPassword.get();
                    // True only for a non-empty password with a complete rating: a non-blank
                    // description, a color and a width. For example, password "abc" rated with a
                    // color but a null width gives false.
                    boolean readyToSubmit = password != null
                            && !password.isEmpty()
                            && data.getDescription() != null
                            && !StringsKt.isBlank(data.getDescription())
                            && data.getColor() != null
                            && data.getWidthPercent()!=null;
                    form.strengthReady.set(readyToSubmit);
                    // The repeat of the new password opens (with its title) once the new one is rated.
                    form.isVisible.set(readyToSubmit);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {

            }
        });
        // The web view must exist before execute() is called. onDestroyView releases it again.
        viewModel.initWebView(getContext());
        viewModel.onPasswordStrengthPage();
        // Re-rates on every change of newPassword and passes the presenter's current account name,
        // which is null when no user is signed in.
        form.newPassword.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, final int propertyId) {
                viewModel.execute(presenter.getAccountName(),form.newPassword.get());
            }
        });

        return binding.getRoot();
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, presenter callbacks that arrive late find no view and return without
        // touching the screen.
        presenter.stop();
        viewModel.releaseWebView();
    }

    @Override
    public void showErrorDialog(final String message) {
        // The dialog has an empty title, and its result is discarded through ignoreResult.
        MessageUtilsKt.showDialogForFragmentWithCallback(
                this,
                "",
                false,
                new ButtonConfig(UiHelper.getString(R.string.ok2), message, UiHelper.getString(R.string.close2)),
                ChangePasswordFragment::ignoreResult
        );
    }

    private static void ignoreResult(String s, DialogResult result) {
    }

    /**
     * Returns the FormViewModel bound in onCreateView. Before that call binding is null, and this
     * throws NullPointerException.
     */
    @Override
    public FormViewModel getFormState() {
        return binding.getViewModel();
    }

}
