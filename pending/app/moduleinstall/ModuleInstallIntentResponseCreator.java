/*
 * Rebuilds a ModuleInstallIntentResponse from a Parcel that carries one field of interest, a
 * PendingIntent under id 1.
 */
package app.moduleinstall;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;

public final class ModuleInstallIntentResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        // Stays null when no id-1 field is present, and the response is then built with a null
        // PendingIntent.
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            if (SafeParcelReader.w(header) != 1) {
                SafeParcelReader.L(parcel, header);
            } else {
                // Read through PendingIntent.CREATOR; any other id goes to L with its header.
                pendingIntent = SafeParcelReader.p(parcel, header, PendingIntent.CREATOR);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ModuleInstallIntentResponse(pendingIntent);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallIntentResponse[size];
    }
}
