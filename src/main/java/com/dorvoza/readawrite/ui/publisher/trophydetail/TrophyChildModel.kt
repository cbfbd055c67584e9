/*
 * Describes one sub-trophy: an id, three strings, an unlocked flag and a deleted state. Parcelling
 * is written by hand. writeToParcel writes an int, three strings, the flag as an int and the
 * deleted state as its code. The parcel constructor must read those values back in exactly the
 * same order.
 */
package com.dorvoza.readawrite.ui.publisher.trophydetail

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.business.trophy.toTrophyDeletedType

class TrophyChildModel : Parcelable {
    val trophyId: Int
    val name: String
    val description: String
    val imageUrl: String
    val unlocked: Boolean
    val deleted: TrophyDeletedType

    /**
     * Internal, so only code in this module can build instances directly; outside code gets them
     * from parcels.
     */
    internal constructor(trophyId: Int, name: String, description: String, imageUrl: String, unlocked: Boolean, deleted: TrophyDeletedType) {
        this.trophyId = trophyId;
        this.name = name;
        this.description = description;
        this.imageUrl = imageUrl;
        this.unlocked = unlocked;
        this.deleted = deleted;
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trophyId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(imageUrl)
        // Stored as 1 or 0; on reading, only 1 counts as unlocked, and any other value reads as
        // false.
        dest.writeInt((if (unlocked) 1 else 0))
        // Only the numeric code is written; the parcel constructor maps it back with
        // toTrophyDeletedType.
        dest.writeInt(deleted.code)
    }

    constructor(source: Parcel) {
        this.trophyId = source.readInt();
        // A null string reads back through orEmpty, keeping these fields non-null.
        this.name = source.readString().orEmpty();
        this.description = source.readString().orEmpty();
        this.imageUrl = source.readString().orEmpty();
        this.unlocked = 1 == source.readInt();
        this.deleted = source.readInt().toTrophyDeletedType();
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrophyChildModel> = object : Parcelable.Creator<TrophyChildModel> {
            // Delegates to the parcel constructor, which does all the reading.
            override fun createFromParcel(source: Parcel): TrophyChildModel? {
                return TrophyChildModel(source)
            }

            override fun newArray(size: Int): Array<TrophyChildModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
