/*
 * Carries one FIDO2 registration request: Fido2Client.registerCredential builds it from the client
 * and the creation options, and a(...) later hands the options, with a Fido2ResultCallback, to the
 * service object it is given.
 */
package app.fido;

import com.google.android.gms.tasks.TaskCompletionSource;

import S4.l_2;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

import t5.J1_2;
import t5.M1_2;

final public class Fido2RegisterCall implements l_2 {
    public final Fido2Client client;
    public final PublicKeyCredentialCreationOptions options;

    public Fido2RegisterCall(Fido2Client client, PublicKeyCredentialCreationOptions options) {
        this.client = client;
        this.options = options;
    }

    @Override
    public final void a(Object o, Object o2) throws RemoteException {
        J1_2 service = (J1_2) o;
        // The second argument must be the task source; any other type fails here with
        // ClassCastException before the service is called.
        TaskCompletionSource<PendingIntent> taskSource = (TaskCompletionSource<PendingIntent>) o2;
        Fido2ResultCallback callback = new Fido2ResultCallback(client, taskSource);
        ((M1_2) service.D()).p(callback, options);
    }
}
