/*
 * Holds starting tag data in two shapes: NormalOrFanTag has three tag lists and a per-tag cache of
 * related tags, and SubCategory has selected tag ids and a list of all tags. Each shape writes its
 * fields one by one into a Parcel, and its creator reads them back in the same order, so
 * writeToParcel and createFromParcel must always change together. Every list is written as its
 * size followed by its items, and the map as its size followed by its entries.
 */
package com.dorvoza.readawrite.ui.store.storecategory.dialog

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.RelateTags
import com.dorvoza.readawrite.dataaccess.webservice.tagapi.TagData

sealed class InitialPayload : Parcelable {

    /**
     * Parcel layout is popular count and tags, selected count and tags, related count and tags,
     * then the cache; for example, two popular tags and nothing else write 2, the two tags, then
     * 0, 0, 0.
     */
    data class NormalOrFanTag(
        val popularTags: List<TagData>,
        val selectedTags: List<TagData>,
        val relateTag: List<RelateTags>,
        val cachedRelatedTagsByTagId: Map<Int, List<RelateTags>>
    ) : InitialPayload() {
        /**
         * Rebuilds a NormalOrFanTag by reading exactly the sequence writeToParcel wrote; a change
         * in order or in any count shifts every later read.
         */
        class NormalOrFanTagCreator : Parcelable.Creator<NormalOrFanTag> {
            override fun createFromParcel(parcel: Parcel): NormalOrFanTag {
                val popularCount = parcel.readInt()
                val popularTags = ArrayList<TagData>(popularCount)
                repeat(popularCount) {
                    // TagData is read through its parcelize creator and written by calling its
                    // writeToParcel directly, so no class name sits between items and both sides
                    // depend only on TagData's own layout.
                    popularTags.add(parcelableCreator<TagData>().createFromParcel(parcel))
                }
                val selectedCount = parcel.readInt()
                val selectedTags = ArrayList<TagData>(selectedCount)
                repeat(selectedCount) {
                    selectedTags.add(parcelableCreator<TagData>().createFromParcel(parcel))
                }
                val relateCount = parcel.readInt()
                val relateTag = ArrayList<RelateTags>(relateCount)
                repeat(relateCount) {
                    relateTag.add(RelateTags.CREATOR.createFromParcel(parcel))
                }
                val cachedCount = parcel.readInt()
                // LinkedHashMap keeps entries in the order they were written, which is the
                // iteration order of the source map, and the count is passed as the initial
                // capacity.
                val cachedRelatedTagsByTagId = LinkedHashMap<Int, List<RelateTags>>(cachedCount)
                repeat(cachedCount) {
                    val tagId = parcel.readInt()
                    val relatedCount = parcel.readInt()
                    val relatedTags = ArrayList<RelateTags>(relatedCount)
                    repeat(relatedCount) {
                        relatedTags.add(RelateTags.CREATOR.createFromParcel(parcel))
                    }
                    // If a tag id appeared twice in the parcel, the later list would replace the
                    // earlier one; a map written by writeToParcel holds each id only once.
                    cachedRelatedTagsByTagId[tagId] = relatedTags
                }
                return NormalOrFanTag(popularTags, selectedTags, relateTag, cachedRelatedTagsByTagId)
            }

            override fun newArray(size: Int): Array<NormalOrFanTag?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Items are written directly rather than with writeParcelable, so no class name or null
         * marker is stored for any item.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(popularTags.size)
            for (tag in popularTags) {
                tag.writeToParcel(dest, flags)
            }
            dest.writeInt(selectedTags.size)
            for (tag in selectedTags) {
                tag.writeToParcel(dest, flags)
            }
            dest.writeInt(relateTag.size)
            for (tags in relateTag) {
                tags.writeToParcel(dest, flags)
            }
            // Each cache entry: tag id, then the size and items of its related tag list
            dest.writeInt(cachedRelatedTagsByTagId.size)
            for ((tagId, relatedTags) in cachedRelatedTagsByTagId) {
                dest.writeInt(tagId)
                dest.writeInt(relatedTags.size)
                for (tags in relatedTags) {
                    tags.writeToParcel(dest, flags)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<NormalOrFanTag> = NormalOrFanTagCreator()
        }
    }

    /**
     * Layout is the selected count, one Int per selected tag id, then the count of allTags and
     * each full TagData; for example, ids [4, 9] and no tags write 2, 4, 9, 0.
     */
    data class SubCategory(
        val selectedTags: List<Int>,
        val allTags: List<TagData>
    ) : InitialPayload() {
        class SubCategoryCreator : Parcelable.Creator<SubCategory> {
            override fun createFromParcel(parcel: Parcel): SubCategory {
                val selectedCount = parcel.readInt()
                val selectedTags = ArrayList<Int>(selectedCount)
                repeat(selectedCount) {
                    selectedTags.add(parcel.readInt())
                }
                val allCount = parcel.readInt()
                val allTags = ArrayList<TagData>(allCount)
                repeat(allCount) {
                    allTags.add(parcelableCreator<TagData>().createFromParcel(parcel))
                }
                return SubCategory(selectedTags, allTags)
            }

            override fun newArray(size: Int): Array<SubCategory?> {
                return arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(selectedTags.size)
            for (tagId in selectedTags) {
                dest.writeInt(tagId)
            }
            dest.writeInt(allTags.size)
            for (tag in allTags) {
                tag.writeToParcel(dest, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SubCategory> = SubCategoryCreator()
        }
    }
}
