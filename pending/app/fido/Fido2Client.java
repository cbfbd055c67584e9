package app.fido;

import com.google.android.gms.tasks.Task;

import S4.p_2;

import android.app.Activity;
import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialCreationOptions;

import t5.I1_2;
import t5.J1_2;

/**
 * Client for the FIDO2 API.
 */
public class Fido2Client extends GoogleApi<Api.ApiOptions.NoOptions> {
    /**
     * Key that ties the API definition to the J1_2 client it builds.
     */
    private static final Api.ClientKey<J1_2> clientKey = new Api.ClientKey<>();

    /**
     * The name, builder and key together form the API that every instance of this client connects
     * through.
     */
    private static final Api<Api.ApiOptions.NoOptions> API = new Api<>(
            "Fido.FIDO2_API",
            new I1_2(),
            clientKey
    );

    /**
     * Constructor for the FIDO2 client.
     *
     * @param activity Activity the client is bound to.
     */
    @Deprecated
    public Fido2Client(Activity activity) {
        // Binds the client to the activity with no options and an S4.a_2 instance.
        super(activity, API, Api.ApiOptions.NO_OPTIONS, new S4.a_2());
    }

    /**
     * Starts a FIDO2 registration call with the given options.
     *
     * @return task that resolves to a {@link PendingIntent}.
     */
    public Task<PendingIntent> registerCredential(PublicKeyCredentialCreationOptions options) {
        // Wraps the register call in a task request with method id 5407 and submits it through l.
        return l(p_2.a()
                .b(new Fido2RegisterCall(this, options))
                .e(5407)
                .a()
        );
    }
}
