/*
 * Collects share content for an ACTION_SEND intent and defines the Parcelable choices a share
 * dialog hands back. The Builder setters return the builder for chaining. setText and setSubject
 * write straight into the one Intent the builder owns, while title, hashTag and url are only kept
 * in fields for callers to read. ShareType's two variants, copy text or a send action wrapping
 * that Intent, become dialog rows and must survive parceling, so each variant writes and reads its
 * fields in matching order.
 */
package com.dorvoza.readawrite.utils

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable

class ShareAction {
    class Builder {
        /**
         * Created once per builder. getIntent returns this same instance, so a later change by any
         * holder of it, such as ShareHelper setting its action, shows up here too.
         */
        private val intent = Intent(Intent.ACTION_SEND)

        var title: String? = null
            private set

        var text: String? = null
            private set
            get() = field

        private var subject: String? = null

        /**
         * Kept out of the intent. ShareHelper prefers it as the share text over the intent's
         * EXTRA_TEXT.
         */
        var hashTag: String? = null
            private set

        /** The link being shared; the share dialog gets it beside the builder. */
        var url: String? = null
            private set

        fun setHashTag(text: String) = apply {
            this.hashTag = text
        }

        fun setSubject(subject: String) = apply {
            intent.apply {
                putExtra(Intent.EXTRA_SUBJECT, subject)
            }
            this.subject = subject
        }

        /**
         * The text/plain type is set only here, so a builder that never calls setText yields an
         * intent with no MIME type.
         */
        fun setText(text: String) = apply {
            intent.apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            this.text = text
        }

        fun setTitle(title: String) = apply {
            this.title = title
        }

        fun setUrl(url: String) = apply {
            this.url = url
        }

        fun getIntent() = intent

        /**
         * Input to ShareHelper.buildShareText. url and name are required, while null or blank
         * author, publisher and tag entries drop out of the hashtag text.
         */
        data class ShareData(
            val url: String,
            val name: String,
            val authorName: String? = null,
            val publisherName: String? = null,
            val tags: List<String>? = null
        )

        sealed class ShareType : Parcelable {
            class ShareAction(
                val intent: Intent,
                val customTitle: String?,
                val shareTextWithHashTag: String?
            ) : ShareType() {
                /**
                 * Reads in the same order writeToParcel writes: intent, then title, then hashtag
                 * text. A null intent in the parcel throws at the !! assertion.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readParcelable(ShareAction::class.java.classLoader)!!,
                    parcel.readString(),
                    parcel.readString()
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeParcelable(intent, flags)
                    parcel.writeString(customTitle)
                    parcel.writeString(shareTextWithHashTag)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is ShareAction) return false

                    if (intent != other.intent) return false
                    if (customTitle != other.customTitle) return false
                    if (shareTextWithHashTag != other.shareTextWithHashTag) return false

                    return true
                }

                /**
                 * Combines the same three fields that equals compares, using 31 as the multiplier
                 * and 0 for a null string, so equal actions hash alike.
                 */
                override fun hashCode(): Int {
                    var result = intent.hashCode()
                    result = 31 * result + (customTitle?.hashCode() ?: 0)
                    result = 31 * result + (shareTextWithHashTag?.hashCode() ?: 0)
                    return result
                }

                override fun toString(): String {
                    return "ShareAction(intent=$intent, customTitle=$customTitle, shareTextWithHashTag=$shareTextWithHashTag)"
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<ShareAction> {
                        override fun createFromParcel(parcel: Parcel): ShareAction {
                            return ShareAction(parcel)
                        }

                        override fun newArray(size: Int): Array<ShareAction?> {
                            return arrayOfNulls(size)
                        }
                    }
                }
            }

            class Copy(
                val text: String,
            ) : ShareType() {
                /**
                 * The non-null text is always written, so the !! fails only on a parcel that
                 * writeToParcel did not produce.
                 */
                constructor(parcel: Parcel) : this(
                    parcel.readString()!!,
                )

                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    parcel.writeString(text)
                }

                override fun describeContents(): Int {
                    return 0
                }

                override fun equals(other: Any?): Boolean {
                    if (this === other) return true
                    if (other !is Copy) return false

                    if (text != other.text) return false

                    return true
                }

                override fun hashCode(): Int {
                    var result = text.hashCode()
                    return result
                }

                override fun toString(): String {
                    return "Copy(text=$text)"
                }

                companion object {
                    @JvmField
                    val CREATOR = object : Parcelable.Creator<Copy> {
                        override fun createFromParcel(parcel: Parcel): Copy {
                            return Copy(parcel)
                        }

                        override fun newArray(size: Int): Array<Copy?> {
                            return arrayOfNulls<Copy>(size)
                        }
                    }
                }
            }
        }
    }
}
