/*
 * Names the three modes of the PIN lock screen and parcels a mode as its constant name string,
 * read back with valueOf.
 */
package com.dorvoza.readawrite.ui.settings.security.applock

import android.os.Parcel
import android.os.Parcelable

/**
 * State for pin app lock.
 */
enum class AppLockState : Parcelable {
    SET_PASS_CODE,
    REMOVE_PASS_CODE,
    /**
     * AppLockActivity offers biometrics and blocks back only for LOCK, while the other modes get
     * an inverse toolbar.
     */
    LOCK;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppLockState> {
            override fun createFromParcel(source: Parcel): AppLockState {
                // Throws if the string is null or matches no constant name.
                return AppLockState.valueOf(source.readString()!!)
            }

            override fun newArray(size: Int): Array<AppLockState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
