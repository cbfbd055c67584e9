/*
 * Models the closed set of actions a notification click can trigger, each subclass carrying only
 * the identifiers or text it needs, and makes every one Parcelable so it can ride inside an Intent
 * or Bundle. Each subclass writes its fields in a fixed order in writeToParcel, and its companion
 * CREATOR reads them back in exactly that order. Any change to one side must be mirrored on the
 * other, or every later read is shifted. The stream holds no tag naming the subclass, so each
 * CREATOR trusts that the bytes were written by its own class.
 */
package com.dorvoza.readawrite.business.notificationnew

import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.business.articles.model.ArticleSpecies

/**
 * Being sealed, a when over this type can be exhaustive, so adding a subclass makes such a when
 * fail to compile until the new case is handled.
 */
sealed class NotificationClickAction : Parcelable {
    object Unknown : NotificationClickAction() {
        @JvmField
        val CREATOR: Parcelable.Creator<Unknown> = object : Parcelable.Creator<Unknown> {
            override fun createFromParcel(source: Parcel): Unknown {
                // The value is discarded, but reading it consumes the one int writeToParcel wrote,
                // keeping the parcel position aligned for whatever follows.
                source.readInt()
                // Returning the singleton rather than a new instance keeps identity checks against
                // Unknown true after a round trip.
                return Unknown
            }

            // Creators must supply typed arrays for Parcel array helpers; each slot starts null.
            override fun newArray(size: Int) = arrayOfNulls<Unknown>(size)
        }

        /**
         * Zero means the parcel carries no file descriptors; the same holds for every subclass
         * here.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // A placeholder int so that Unknown still occupies a readable slot in the parcel.
            dest.writeInt(1)
        }
    }

    /**
     * The species is optional, so it is encoded behind an int presence flag rather than written
     * directly.
     */
    data class GoToArticle(val articleGuid: String, val articleSpecies: ArticleSpecies?) :
            NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            // Presence flag, then the species itself
            val species = articleSpecies
            if (species == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // The species writes its fields inline, with no class name in front, so the reader
                // must call ArticleSpecies.CREATOR directly instead of a generic readParcelable.
                species.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToArticle> {
                // Reads the guid, then the flag, and only reads species fields when the flag is
                // nonzero, so a written [guid, 0] comes back as GoToArticle(guid, null). The !!
                // makes a null guid in the parcel throw rather than produce an instance.
                override fun createFromParcel(parcel: Parcel) = GoToArticle(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null else ArticleSpecies.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<GoToArticle?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * GoToCategory, like the other single-int actions, occupies one int slot, and any int value,
     * including zero or negatives, round-trips unchanged.
     */
    data class GoToCategory(val categoryId: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(categoryId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToCategory> {
                override fun createFromParcel(parcel: Parcel) = GoToCategory(parcel.readInt())

                override fun newArray(size: Int): Array<GoToCategory?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToChapter(val chapterGuid: String) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(chapterGuid)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToChapter> {
                override fun createFromParcel(parcel: Parcel) = GoToChapter(parcel.readString()!!)

                override fun newArray(size: Int): Array<GoToChapter?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Layout is string then int; the creator below must read in the same order.
     */
    data class GoToComment(val articleGuid: String, val commentOrder: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeInt(commentOrder)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToComment> {
                // Kotlin evaluates constructor arguments left to right, so readString runs before
                // readInt, matching the write order.
                override fun createFromParcel(parcel: Parcel) = GoToComment(parcel.readString()!!, parcel.readInt())

                override fun newArray(size: Int): Array<GoToComment?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToList(val listGuid: String) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(listGuid)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToList> {
                override fun createFromParcel(parcel: Parcel) = GoToList(parcel.readString()!!)

                override fun newArray(size: Int): Array<GoToList?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToPayslip(val payslipId: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(payslipId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToPayslip> {
                override fun createFromParcel(parcel: Parcel) = GoToPayslip(parcel.readInt())

                override fun newArray(size: Int): Array<GoToPayslip?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToPrivateMessage(val userIdSender: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(userIdSender)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToPrivateMessage> {
                override fun createFromParcel(parcel: Parcel) = GoToPrivateMessage(parcel.readInt())

                override fun newArray(size: Int): Array<GoToPrivateMessage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToPublisher(val userIdPublisher: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(userIdPublisher)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToPublisher> {
                override fun createFromParcel(parcel: Parcel) = GoToPublisher(parcel.readInt())

                override fun newArray(size: Int): Array<GoToPublisher?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Two strings followed by two ints; swapping the string pair or the int pair would not fail at
     * runtime but would silently exchange values.
     */
    data class GoToReply(
            val articleGuid: String,
            val commentKey: String,
            val commentOrder: Int,
            val replyCommentOrder: Int
    ) : NotificationClickAction() {
        override fun describeContents() = 0

        /**
         * Order here is the contract for the creator below: articleGuid, commentKey, commentOrder,
         * replyCommentOrder.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(articleGuid)
            parcel.writeString(commentKey)
            parcel.writeInt(commentOrder)
            parcel.writeInt(replyCommentOrder)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToReply> {
                override fun createFromParcel(parcel: Parcel) =
                        GoToReply(parcel.readString()!!, parcel.readString()!!, parcel.readInt(), parcel.readInt())

                override fun newArray(size: Int): Array<GoToReply?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class GoToCampaign(val campaignId: Int) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(campaignId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToCampaign> {
                override fun createFromParcel(parcel: Parcel) = GoToCampaign(parcel.readInt())

                override fun newArray(size: Int): Array<GoToCampaign?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The defaults let callers omit token details, but all four fields are still written and read,
     * so a default empty token round-trips as an empty string, not as null.
     */
    data class GoToBrowser(
            val url: String,
            val requireToken: Boolean,
            val isTempToken: Boolean = false,
            val token: String = ""
    ) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
            // Booleans are stored as ints, 1 for true and 0 for false.
            parcel.writeInt(if (requireToken) 1 else 0)
            parcel.writeInt(if (isTempToken) 1 else 0)
            parcel.writeString(token)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToBrowser> {
                // Each flag is decoded with != 0, so any nonzero int reads as true; for example a
                // written requireToken of 1 and isTempToken of 0 yields true and false.
                override fun createFromParcel(parcel: Parcel) = GoToBrowser(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<GoToBrowser?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A single string; a null read from the parcel throws via !!.
     */
    data class GoToWebView(val url: String) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(url)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<GoToWebView> {
                override fun createFromParcel(parcel: Parcel) = GoToWebView(parcel.readString()!!)

                override fun newArray(size: Int): Array<GoToWebView?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Three strings kept in title, body, footer order.
     */
    data class OpenFullMessage(val title: String, val body: String, val footer: String) : NotificationClickAction() {
        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeString(footer)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<OpenFullMessage> {
                // Reads the strings in the written order, and a null in any slot throws, so all
                // three must be non-null when written.
                override fun createFromParcel(parcel: Parcel) = OpenFullMessage(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )

                override fun newArray(size: Int): Array<OpenFullMessage?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
