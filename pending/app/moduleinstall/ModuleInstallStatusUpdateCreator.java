/*
 * Rebuilds a ModuleInstallStatusUpdate from a Parcel: each header's id picks one of five fields,
 * and the collected values go to the constructor in id order, 1 through 5.
 */
package app.moduleinstall;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.moduleinstall.ModuleInstallStatusUpdate;

public final class ModuleInstallStatusUpdateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.M(parcel);
        // The two byte counts are boxed Longs and stay null when absent, unlike the int fields,
        // which default to 0.
        Long bytesDownloaded = null;
        int errorCode = 0;
        int sessionId = 0;
        Long totalBytesToDownload = null;
        int updateType = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.D(parcel);
            int fieldId = SafeParcelReader.w(header);
            // The nested checks map ids as follows: 1 sessionId, 2 updateType, 3
            // totalBytesToDownload, 4 bytesDownloaded, 5 errorCode; any other id goes to L.
            if (fieldId != 1) {
                if (fieldId != 2) {
                    if (fieldId != 3) {
                        if (fieldId != 4) {
                            if (fieldId != 5) {
                                SafeParcelReader.L(parcel, header);
                            } else {
                                errorCode = SafeParcelReader.F(parcel, header);
                            }
                        } else {
                            bytesDownloaded = SafeParcelReader.I(parcel, header);
                        }
                    } else {
                        totalBytesToDownload = SafeParcelReader.I(parcel, header);
                    }
                } else {
                    updateType = SafeParcelReader.F(parcel, header);
                }
            } else {
                sessionId = SafeParcelReader.F(parcel, header);
            }
        }
        SafeParcelReader.v(parcel, end);
        // The constructor takes totalBytesToDownload before bytesDownloaded, which matches ids 3
        // and 4 rather than the order the locals are declared.
        return new ModuleInstallStatusUpdate(sessionId, updateType, totalBytesToDownload, bytesDownloaded, errorCode);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ModuleInstallStatusUpdate[size];
    }
}
