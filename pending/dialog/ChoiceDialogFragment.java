/*
 * Shows a credential-choice dialog and reports the user's pick through a ResultCallback. Each
 * option click stores a ConfirmCredential in selectedOption and dismisses the dialog. onDismiss
 * then sends that value to onSuccess, or sends a failure with code -1 and "cancel" when nothing
 * was chosen. onCancel reports the same failure earlier and clears the callback, so the dismiss
 * that follows does not report again. onCreate and onDestroy form a pair: the first posts the
 * fragment to EventBus and stores an orientation value, and the second removes it from the bus and
 * restores that value.
 */
package dialog;

import app.utils.ButtonConfig;
import app.utils.DialogResult;
import app.utils.MessageUtilsKt;
import app.utils.UiHelper;

import app.ui.util.EventBus;
import app.ui.util.FragmentHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.callback3.ManagerLocator;
import app.callback3.ResultCallback;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.business.users.ConfirmCredential;

import app.binding.ReaderPanelBinding4;

import viewmodel.ConfirmEditViewModel;

public class ChoiceDialogFragment extends DialogFragment {
    /**
     * Cleared after the first report, so a later onCancel or onDismiss finds null and stays
     * silent.
     */
    private ResultCallback<ConfirmCredential> resultCallback;
    /**
     * Stays unspecified until onCreate stores the value returned by
     * FragmentHelper.lockOrientation. onDestroy hands it back to the activity.
     */
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private View.OnClickListener closeClickListener = this::onCloseClicked;

    /**
     * Null means no option was picked, and onDismiss then reports a cancel failure instead of
     * success.
     */
    private ConfirmCredential selectedOption = null;

    /**
     * Left empty, the view model keeps its own title. showWithText can replace it before the view
     * is built.
     */
    private String initialText = "";

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        Kg();
        // A cancel is followed by a dismiss, so the callback is nulled here to stop onDismiss from
        // reporting a second result.
        if (resultCallback != null) {
            resultCallback.onFailure(-1, "cancel", null);
            resultCallback = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.postStickyToBus(this);
        requestedOrientation = FragmentHelper.lockOrientation(requireActivity());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ManagerLocator.getUserManager();
        ConfirmEditViewModel confirmEditViewModel = new ViewModelProvider(this).get(ConfirmEditViewModel.class);
        // Read at view creation, so text passed to showWithText only shows if it was set before
        // this point.
        if (!initialText.isEmpty()) {
            confirmEditViewModel.title = initialText;
        }
        ReaderPanelBinding4 binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_edit_profile, container, false);
        binding.setFragment(this);
        binding.setPanelData(confirmEditViewModel);
        View view = binding.getRoot();
        Mg().setCanceledOnTouchOutside(false);
        bindViews(binding);
        Mg().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return view;
    }

    private void bindViews(ReaderPanelBinding4 binding) {
        binding.iconView.setOnClickListener(closeClickListener);

        EditText editText = binding.divider.findViewById(R.id.edt_number);

        View.OnFocusChangeListener focusChangeListener = this::onFocusChanged;
        editText.findViewById(R.id.edt_number).setOnFocusChangeListener(focusChangeListener);

        // The listener captures the EditText found inside binding.divider, so the done button
        // always reads that field.
        View.OnClickListener doneClickListener = v -> onDoneClicked(editText, v);
        binding.divider.findViewById(R.id.btn_done).setOnClickListener(doneClickListener);

        binding.layoutB.setOnClickListener(this::onOptionBClicked);
        binding.layoutD.setOnClickListener(this::onOptionDClicked);
        binding.layoutA.setOnClickListener(this::onOptionAClicked);
        binding.layoutC.setOnClickListener(this::onOptionCClicked);
    }

    private void onFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            showKeyboard(v);
        }
    }

    private static void onConfirmResult(String message, DialogResult result) {

    }

    private void onDoneClicked(EditText editText, @NonNull View source) {
        // Empty input shows a message and returns early, which leaves the dialog open and
        // selectedOption unchanged.
        if (editText.getText().toString().isEmpty()) {
            MessageUtilsKt.showDialogForFragmentWithCallback(this, "",false,
                    new ButtonConfig(
                            UiHelper.getString3(R.string.txt_close),UiHelper.getString3(R.string.txt_cancel), UiHelper.getString3(R.string.btn_confirm)
                    ), ChoiceDialogFragment::onConfirmResult);
            return;
        }
        // The typed text becomes a PasswordCredential, and dismiss hands it to the callback
        // through onDismiss.
        selectedOption = new ConfirmCredential.PasswordCredential(editText.getText().toString());
        dismiss();
    }

    /**
     * Each option layout maps to one credential: A gives NoCredential, B BiometricCredential, C
     * DeviceCredential and D TokenCredential. Each handler then dismisses so onDismiss can deliver
     * it.
     */
    private void onOptionBClicked(@NonNull View source) {
        selectedOption = ConfirmCredential.BiometricCredential.INSTANCE;
        dismiss();
    }

    private void onOptionDClicked(@NonNull View source) {
        selectedOption = ConfirmCredential.TokenCredential.INSTANCE;
        dismiss();
    }

    private void onOptionAClicked(@NonNull View source) {
        selectedOption = ConfirmCredential.NoCredential.INSTANCE;
        dismiss();
    }

    private void onOptionCClicked(@NonNull View source) {
        selectedOption = ConfirmCredential.DeviceCredential.INSTANCE;
        dismiss();
    }

    /**
     * Closing sets no option, so unless one was stored earlier, onDismiss reports the cancel
     * failure.
     */
    private void onCloseClicked(@NonNull View source) {
        dismiss();
    }

    private void showKeyboard(@NonNull View source) {
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(source, 0);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onDestroy() {
        EventBus.removeFromBus(this);
        // Restores the orientation value saved in onCreate.
        requireActivity().setRequestedOrientation(requestedOrientation);
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (resultCallback != null) {
            // Success carries the stored credential, and failure uses code -1 with the text
            // "cancel".
            if (selectedOption != null) {
                resultCallback.onSuccess(selectedOption);
            } else {
                resultCallback.onFailure(-1, "cancel", null);
            }
            resultCallback = null;
        }
        super.onDismiss(dialog);
    }

    /**
     * The callback must be set before the dialog closes to receive a result, and it is dropped
     * after one report.
     */
    public void setResultCallback(ResultCallback<ConfirmCredential> resultCallback) {
        this.resultCallback = resultCallback;
    }

    public void showWithText(String message, @NonNull FragmentManager fragmentManager, String tag) {
        // A null message keeps any earlier text, and a non-null one replaces it before Xg is
        // called.
        if (message != null) {
            this.initialText = message;
        }
        super.Xg(fragmentManager, tag);

    }
}
