/*
 * Hosts a prebuilt Dialog inside a framework DialogFragment. newInstance strips the dialog's own
 * cancel and dismiss listeners and stores the dialog with an optional cancel listener, and
 * onCancel forwards cancel events to that listener. onCreateDialog returns the stored dialog. When
 * none is stored, it returns an empty AlertDialog, built once per instance, with dialog display
 * turned off.
 */
package app.dialog;

import app.common.Checks;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * DialogFragment that shows a given dialog, or an empty default dialog when none is set.
 */
public class DialogFragmentWrapper extends DialogFragment {

    public static DialogFragmentWrapper newInstance(Dialog dialog, @Nullable final DialogInterface.OnCancelListener cancelListener) {
        DialogFragmentWrapper dialogFragmentWrapper = new DialogFragmentWrapper();

        /* Clear cancel and dismiss listeners on the wrapped dialog */
        Dialog d = Checks.checkNotNull(dialog, "Cannot display null dialog");
        // Cleared so that cancel handling runs through this fragment's onCancel and
        // cancelListener, not through listeners left on the dialog.
        d.setOnCancelListener(null);
        d.setOnDismissListener(null);

        dialogFragmentWrapper.dialog = d;
        if (cancelListener != null) {
            dialogFragmentWrapper.cancelListener = cancelListener;
        }
        return dialogFragmentWrapper;
    }

    private DialogInterface.OnCancelListener cancelListener;
    private Dialog dialog;
    private Dialog defaultDialog;

    @Override
    public void onCancel(DialogInterface dialog) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (dialog == null) {
            // These fields are not saved with the fragment, so an instance made through the
            // no-argument constructor arrives here; the placeholder is returned but not shown.
            setShowsDialog(false);
            if (defaultDialog == null) {
                defaultDialog = new AlertDialog.Builder(Checks.requireNotNull(getActivity())).create();
            }
            return defaultDialog;
        } else {
            return dialog;
        }
    }

    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        super.show(fragmentManager, tag);
    }

}
