// Stand-in for the account provider behind Credential Manager (Google sign-in through
// androidx.credentials and googleid; on a phone, Play services answers through the system's
// credential service). Sign-in providers are not rebuilt. Under Robolectric the system's
// android.credentials.CredentialManager never answers, so this shadow, named in
// robolectric.properties, answers every sign-in request as a user who closed the account picker:
// the app takes its own "cancelled" path and the way in is its own log-in. Nothing is stored.
package standin.signin;

import android.content.Context;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.ClearCredentialStateException;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.concurrent.Executor;

@Implements(value = CredentialManager.class, minSdk = 34, isInAndroidSdk = false)
public class ShadowSignInCredentialManager {
    private static final String MESSAGE = "Sign-in is not available here";

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
                                 Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) {
        executor.execute(() -> callback.onError(new GetCredentialException(GetCredentialException.TYPE_USER_CANCELED, MESSAGE)));
    }

    @Implementation
    protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
                                    Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) {
        executor.execute(() -> callback.onError(new CreateCredentialException(CreateCredentialException.TYPE_USER_CANCELED, MESSAGE)));
    }

    @Implementation
    protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
                                        Executor executor, OutcomeReceiver<Void, ClearCredentialStateException> callback) {
        executor.execute(() -> callback.onResult(null));
    }
}
