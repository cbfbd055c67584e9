/*
 * Same pattern as the framework wrapper, but built on the AndroidX DialogFragment and
 * FragmentManager. newInstance strips the given dialog's cancel and dismiss listeners and keeps an
 * optional cancel listener, which onCancel calls. onCreateDialog returns the stored dialog.
 * Otherwise it returns a lazily built empty AlertDialog from getContext(), with dialog display
 * turned off.
 */
package app.dialog;

import app.common.Checks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * AndroidX DialogFragment that shows a given dialog, or an empty default dialog when none is set.
 */
public class SupportDialogFragment extends DialogFragment {

    public static SupportDialogFragment newInstance(Dialog dialog, @Nullable final DialogInterface.OnCancelListener cancelListener) {
        SupportDialogFragment supportDialogFragment = new SupportDialogFragment();

        /* Clear cancel and dismiss listeners on the wrapped dialog */
        Dialog d = Checks.checkNotNull(dialog, "Cannot display null dialog");
        // Cleared so that cancel events reach cancelListener only through onCancel below.
        d.setOnCancelListener(null);
        d.setOnDismissListener(null);

        supportDialogFragment.dialog = d;
        if (cancelListener != null) {
            supportDialogFragment.cancelListener = cancelListener;
        }
        return supportDialogFragment;
    }

    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;
    private Dialog defaultDialog;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // Reached when dialog was never set, such as on an instance made by the no-argument
            // constructor. The placeholder dialog is returned but not displayed.
            setShowsDialog(false);
            if (defaultDialog == null) {
                defaultDialog = new AlertDialog.Builder(Checks.requireNotNull(getContext())).create();
            }
            return defaultDialog;
        }
        return dialog;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

}
