/*
 * Describes a trophy with its text, image URL, two gradient colour strings, sub-trophies and
 * deleted state. getGradientBackground builds a top-to-bottom gradient from the two colours,
 * unless the theme mode overrides them. Parcelling writes the scalar fields, then the children
 * with writeTypedList, then the deleted code. The parcel constructor reads in that same order and
 * rebuilds the children through TrophyChildModel.CREATOR, so both models must keep their write and
 * read orders in step.
 */
package com.dorvoza.readawrite.ui.publisher.trophydetail

import android.graphics.drawable.GradientDrawable
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.trophy.TrophyDeletedType
import com.dorvoza.readawrite.business.trophy.toTrophyDeletedType
import android.graphics.Color
import app.binding.adapters.ResourceUtils

class TrophyModel : Parcelable {

    val trophyId: Int
    val name: String
    val description: String
    val fullDescription: String
    val imageUrl: String
    val startColor: String
    val endColor: String
    val children: List<TrophyChildModel>
    val deleted: TrophyDeletedType

    /**
     * The child parameter is stored as children; the list is kept as passed.
     */
    internal constructor(trophyId: Int, name: String, description: String, fullDescription: String, imageUrl: String, startColor: String, endColor: String, child: List<TrophyChildModel>, deleted: TrophyDeletedType) {
        this.trophyId = trophyId;
        this.name = name;
        this.description = description;
        this.fullDescription = fullDescription;
        this.imageUrl = imageUrl;
        this.startColor = startColor;
        this.endColor = endColor;
        this.children = child;
        this.deleted = deleted;
    }

    fun getGradientBackground(): GradientDrawable {
        // Local copies shadow the fields, so the theme override changes only this drawable and
        // never the stored colours.
        var startColor = startColor
        var endColor = endColor
        // Theme mode 3 always uses fixed grey colors
        if (ResourceUtils.getThemeMode() == 3) {
            startColor = "#333333"
            endColor = "#CCCCCC"
        }
        // Each colour string must be in a form Color.parseColor accepts, such as "#RRGGBB";
        // otherwise it throws IllegalArgumentException. A new drawable is created on every call.
        return GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(trophyId)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(fullDescription)
        dest.writeString(imageUrl)
        dest.writeString(startColor)
        dest.writeString(endColor)
        // Each child is written with its own writeToParcel; a null list is written as a marker
        // that reads back as null.
        dest.writeTypedList(children)
        dest.writeInt(deleted.code)
    }

    constructor(source: Parcel) {
        this.trophyId = source.readInt();
        // Null strings read back through orEmpty, so every string field stays non-null.
        this.name = source.readString().orEmpty();
        this.description = source.readString().orEmpty();
        this.fullDescription = source.readString().orEmpty();
        this.imageUrl = source.readString().orEmpty();
        this.startColor = source.readString().orEmpty();
        this.endColor = source.readString().orEmpty();
        // Must use TrophyChildModel.CREATOR to mirror writeTypedList. A null list reads back
        // through orEmpty.
        this.children = source.createTypedArrayList<TrophyChildModel>(TrophyChildModel.CREATOR).orEmpty();
        // Read last, matching the position of deleted.code in writeToParcel.
        this.deleted = source.readInt().toTrophyDeletedType()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrophyModel> = object : Parcelable.Creator<TrophyModel> {
            // Delegates to the parcel constructor, which reads the fields and the nested children.
            override fun createFromParcel(source: Parcel): TrophyModel? {
                return TrophyModel(source)
            }

            override fun newArray(size: Int): Array<TrophyModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
