/*
 * Holds the LEFT/RIGHT State enum, made Parcelable by writing its name and reading it back with
 * valueOf.
 */
package com.dorvoza.readawrite.ui.view.button

import android.os.Parcel
import android.os.Parcelable

class SwitchIconButton {
  enum class State : Parcelable {
    LEFT,
    RIGHT,
    ;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    class StateCreator : Parcelable.Creator<State> {
      /**
       * A null string throws through !!, and an unknown name throws through valueOf.
       */
      override fun createFromParcel(parcel: Parcel): State = valueOf(parcel.readString()!!)

      override fun newArray(size: Int): Array<State?> = arrayOfNulls(size)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<State> = StateCreator()
    }
  }
}
