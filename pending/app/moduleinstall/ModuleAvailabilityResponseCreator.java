/*
 * Rebuilds a ModuleAvailabilityResponse from a Parcel: it reads headers until the parcel position
 * reaches the end mark, keeps the two known fields and passes them to the constructor.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;

public final class ModuleAvailabilityResponseCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        // Fields missing from the parcel keep these defaults, status 0 and not available.
        int statusCode = 0;
        boolean isAvailable = false;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            int fieldId = SafeParcelReader.w(header);
            // Ids may arrive in any order: id 1 fills isAvailable, id 2 fills statusCode, and any
            // other id goes to L with its header.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    SafeParcelReader.L(parcel, header);
                } else {
                    statusCode = SafeParcelReader.F(parcel, header);
                }
            } else {
                isAvailable = SafeParcelReader.x(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ModuleAvailabilityResponse(isAvailable, statusCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleAvailabilityResponse[size];
    }
}
