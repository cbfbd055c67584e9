/*
 * Passes a FIDO2 registration result, a Status and its PendingIntent, on to q_2.a together with
 * the task source that Fido2RegisterCall supplied.
 */
package app.fido;

import com.google.android.gms.tasks.TaskCompletionSource;

import S4.q_2;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import t5.K1_2;

final class Fido2ResultCallback extends K1_2 {
    final TaskCompletionSource<PendingIntent> callback;

    /**
     * The client argument is not stored; only the task source is kept.
     */
    Fido2ResultCallback(Fido2Client client, TaskCompletionSource<PendingIntent> callback) {
        this.callback = callback;
    }

    @Override
    public final void x0(Status status, PendingIntent pendingIntent) throws RemoteException {
        q_2.a(status, pendingIntent, callback);
    }
}
