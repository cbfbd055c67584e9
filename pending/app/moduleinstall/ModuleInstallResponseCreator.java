/*
 * Rebuilds a ModuleInstallResponse from a Parcel by reading tagged fields up to the end mark, then
 * passing the session id and error flag to the constructor.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;

public final class ModuleInstallResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        // A missing field leaves session 0 or the flag false.
        int sessionId = 0;
        boolean shouldErrorShown = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            int fieldId = SafeParcelReader.w(header);
            // Id 1 fills sessionId and id 2 fills shouldErrorShown, in whatever order they appear;
            // any other id goes to L.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.L(parcel, header);
                } else {
                    shouldErrorShown = SafeParcelReader.x(parcel, header);
                }
            } else {
                sessionId = SafeParcelReader.F(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ModuleInstallResponse(sessionId, shouldErrorShown);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallResponse[size];
    }
}
