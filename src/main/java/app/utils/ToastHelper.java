package app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import app.callback3.ResultCallback;

import app.ui.util.PermissionUtilKt;

import com.dorvoza.readawrite.R;
import com.dorvoza.readawrite.ui.RawActivity;

/**
 * Helper class for showing toasts and simple dialogs.
 */
public class ToastHelper {

    /**
     * okString and cancelString must be non-null; an empty string keeps the layout's default
     * button text. okCallback must be non-null; cancelCallback may be null.
     */
    public static void showDialog(String title, String message, String okString, String cancelString, final Activity mainActivity, final boolean isCancel, final ResultCallback okCallback, final ResultCallback cancelCallback) {
        if (!UiHelper.canShowDialog(mainActivity)) {
            return;
        }

        final Dialog dialog = new Dialog(mainActivity);
        // Outside touches cancel only when isCancel is true, and that path dismisses without
        // calling cancelCallback.
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.view_common_dialog);
        dialog.setCancelable(true);

        TextView textTitle = (TextView) dialog.findViewById(R.id.view_common_dialog_Txt_Title);

        // A null or empty title hides the title view.
        if (title != null && !title.isEmpty()) {
            textTitle.setText(title);
        } else {
            textTitle.setVisibility(View.GONE);
        }

        TextView textMessage = (TextView) dialog.findViewById(R.id.view_common_dialog_Txt_Message);
        textMessage.setText(message);
        Button leftButton = (Button) dialog.findViewById(R.id.view_common_dialog_Btn_Cancel);
        Button rightButton = (Button) dialog.findViewById(R.id.view_common_dialog_Btn_Ok);
        if (!okString.equals("")) {
            rightButton.setText(okString);
        }
        if (!cancelString.equals("")) {
            leftButton.setText(cancelString);
        }
        // Click handlers dismiss first, then run the callback.
        rightButton.setOnClickListener((v) -> onPositiveClick(dialog, okCallback, v));
        leftButton.setOnClickListener((v) -> onNegativeClick(dialog, cancelCallback, v));
        // The key listener handles back itself, so back also routes through cancelCallback.
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) ->
                onKeyDismiss(cancelCallback, dialog, dialogInterface, keyCode, keyEvent));

        // If show throws, the exception is printed and no dialog appears.
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog on positive (OK) click and invokes the success callback.
     */
    private static void onPositiveClick(final Dialog dialog, final ResultCallback okCallback, final View v) {
        dialog.dismiss();
        okCallback.onSuccess(null);
    }

    /**
     * Dismisses the dialog on negative (Cancel) click and optionally invokes the cancel callback.
     */
    private static void onNegativeClick(final Dialog dialog, final ResultCallback cancelCallback, final View v) {
        dialog.dismiss();
        if (cancelCallback != null) {
            cancelCallback.onSuccess(null);
        }
    }

    /**
     * Handles the back key to dismiss the dialog.
     *
     * @return {@code true} for the back key to indicate the event was consumed, otherwise {@code false}
     */
    private static boolean onKeyDismiss(final ResultCallback cancelCallback, final Dialog dialog,
                                        final DialogInterface dialogInterface, final int keyCode,
                                        final KeyEvent keyEvent) {
        // Here the callback runs before dismiss, the reverse of the click handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (cancelCallback != null) {
                cancelCallback.onSuccess(null);
            }
            dialog.dismiss();
        }

        // The back key is consumed, so the dialog's default back cancel never runs; other keys
        // pass through to the dialog's own key handling.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    /**
     * Shows a dialog prompting the user to enable a required permission.
     * If the user accepts, {@link PermissionUtilKt#openAppSettings} is invoked.
     */
    public static void showPermissionDialog(String param, Activity activity) {
        if (!UiHelper.canShowDialog(activity)) {
            return;
        }
        String title = UiHelper.getString3(R.string.permission_necessary_title);
        String btnYes = UiHelper.getString3(R.string.permission_accept);
        String btnNo = UiHelper.getString3(R.string.cancel_btn);
        String message;
        // param must be non-null; switching on a null String throws NullPointerException. Read and
        // write storage share one message.
        switch (param) {
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                message = formatMessage(UiHelper.getString3(R.string.permission_storage_message));
                break;
            case Manifest.permission.CAMERA:
                message = formatMessage(UiHelper.getString3(R.string.permission_camera_message));
                break;
            default:
                message = formatMessage(UiHelper.getString3(R.string.permission_common_message));
                break;
        }
        ButtonData buttonData = new ButtonData(title, message, btnYes, btnNo);

        DialogChoiceListener listener = (s, dialogChoice) ->
                onPermissionResult(activity, s, dialogChoice);

        // showDialogForActivity needs a RawActivity; other activities return silently after the
        // strings are built.
        if (!(activity instanceof RawActivity)) {
            return;
        }

        MessageUtilsKt.showDialogForActivity((RawActivity) activity, "", true, buttonData, listener);
    }

    /**
     * Routes the permission dialog result to the settings screen when the user confirmed.
     */
    private static void onPermissionResult(final Activity activity, final String s, final DialogChoice dialogChoice) {
        if (dialogChoice == DialogChoice.ConfirmedChoice.INSTANCE){
            PermissionUtilKt.openAppSettings(activity);
        }
    }

    public static void showLongToast(String text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    public static void showShortToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text, int duration) {
        showToastOnMainThread(text, duration, false);
    }

    public static void showToastOnMainThread(String text, int duration, final boolean dialogMode) {
        // Looper.myLooper is null on threads without a looper, and those threads also take the
        // posting path.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Toasts are built on the main looper; a background thread posts the work rather than
            // creating the toast itself.
            new Handler(Looper.getMainLooper()).post(
                    () -> showToastOnUi(text, duration, dialogMode));
        } else {
            // Already on the main thread
            makeToast(text, duration, dialogMode);
        }
    }
    private static void showToastOnUi(String text, int duration, final boolean dialogMode) {
        makeToast(text, duration, dialogMode);
    }

    /**
     * Creates and displays a {@link Toast} with the given text and duration.
     * Must be called from the main thread.
     *
     * @param dialogMode when {@code true}, centers the toast on screen instead of the default position
     */
    private static void makeToast(String text, int duration, final boolean dialogMode) {

        Context context = DeviceId.getInstance().getContext();
        Toast toast = Toast.makeText(context, text, duration);

        if (dialogMode) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

  /**
   * Inserts the permission reason into the enable-permission message.
   *
   * @param input the core permission message text
   * @return the formatted message
   */
  private static String formatMessage(String input) {
    return UiHelper.getString2(R.string.light_message_enable_permission, input);
  }

    public static void show(String text) {
        showToast(text);
    }

    public static void showError(String text) {
        showToast(text);
    }

}
