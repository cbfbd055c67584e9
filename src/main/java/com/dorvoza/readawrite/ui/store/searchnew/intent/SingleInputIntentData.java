/*
 * Parcelable holder for two strings. writeToParcel writes firstInput and then secondInput, and the
 * Parcel constructor that CREATOR uses reads them back in that same order. Either string may be
 * null, because Parcel's string methods carry null through.
 */
package com.dorvoza.readawrite.ui.store.searchnew.intent;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleInputIntentData implements Parcelable {
   public static final Creator<SingleInputIntentData> CREATOR = new Creator<SingleInputIntentData>() {
      public SingleInputIntentData createFromParcel(Parcel parcel) {
         return new SingleInputIntentData(parcel);
      }

      public SingleInputIntentData[] newArray(int size) {
         return new SingleInputIntentData[size];
      }
   };
   public final String firstInput;
   public final String secondInput;

   public SingleInputIntentData(String firstInput, String secondInput) {
      this.firstInput = firstInput;
      this.secondInput = secondInput;
   }

   /**
    * The read order has to match the write order in writeToParcel, or the two values come back
    * swapped.
    */
   protected SingleInputIntentData(Parcel parcel) {
      this.firstInput = parcel.readString();
      this.secondInput = parcel.readString();
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(this.firstInput);
      parcel.writeString(this.secondInput);
   }
}
