/*
 * Parcelable creator that rebuilds a CloudMessage from a SafeParcel-encoded parcel, where field 1
 * carries the wrapped Intent and any other field is skipped.
 */
package app.messaging;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CloudMessageCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    // Reads the object header and returns the parcel position at which this object's fields end.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    Intent intent = null;
    // Reads field by field up to that end; if field 1 is absent, intent stays null and the message
    // wraps null.
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(header)) {
        case 1:
          intent = SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          break;
      }
    }
    // Checks that reading stopped exactly at the declared end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new CloudMessage(intent);
  }

  @Override
  public final Object[] newArray(int i) {
    return new CloudMessage[i];
  }
}
