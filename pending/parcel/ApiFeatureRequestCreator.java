/*
 * Rebuilds an ApiFeatureRequest from a Parcel by reading numbered fields until the position
 * reaches end. Fields 1 to 4 fill the feature list, flag and two strings, and newArray supplies
 * typed arrays for Parcelable.Creator.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.internal.ApiFeatureRequest;

import java.util.ArrayList;

/**
 * Creates ApiFeatureRequest objects from parcels.
 */
public final class ApiFeatureRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        ArrayList features = null;
        String firstString = null;
        String secondString = null;
        boolean flag = false;
        // Fields missing from the parcel keep their starting values of null and false.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            int fieldId = SafeParcelReader.w(header);
            if (fieldId == 1) {
                features = SafeParcelReader.u(parcel, header, Feature.CREATOR);
            } else if (fieldId == 2) {
                flag = SafeParcelReader.x(parcel, header);
            } else if (fieldId == 3) {
                firstString = SafeParcelReader.q(parcel, header);
            } else if (fieldId != 4) {
                SafeParcelReader.L(parcel, header);
            } else {
                secondString = SafeParcelReader.q(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        return new ApiFeatureRequest(features, flag, firstString, secondString);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns an ApiFeatureRequest array with all size slots null.
        return new ApiFeatureRequest[size];
    }
}
