/*
 * Shows a notification's title, body and footer in a header-style binding, taking them from a
 * Parcelable InitialData kept in the fragment arguments. newInstance attaches that data, and the
 * lazy initialData reads it back when onBindingCreated first fills the views.
 */
package com.dorvoza.readawrite.ui.main.notification

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.dorvoza.readawrite.ui.BaseBindingFragment
import app.binding.ItemHeaderBinding2

class NotificationDetailFragment : BaseBindingFragment<ItemHeaderBinding2>() {
    companion object {
        fun newInstance(initialData: InitialData): NotificationDetailFragment {
            return NotificationDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("argInitialData", initialData)
                }
            }
        }
    }

    /**
     * Parcels its three strings in title, body, footer order, and createFromParcel reads them back
     * in that same order.
     */
    class InitialData(val title: String, val body: String, val footer: String) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitialData> = ParcelCreator()

            class ParcelCreator : Parcelable.Creator<InitialData> {

                override fun createFromParcel(parcel: Parcel): InitialData {
                    return InitialData(
                        title = parcel.readString()!!,
                        body = parcel.readString()!!,
                        footer = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<InitialData?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(body)
            parcel.writeString(footer)
        }
    }

    /**
     * Read from the arguments on first access; it throws if the fragment was not created through
     * newInstance.
     */
    private val initialData: InitialData
            by lazy { requireArguments().get("argInitialData")!! as InitialData }


    override fun getLayoutId(): Int = 2131558769

    override fun onBindingCreated(binding: ItemHeaderBinding2, savedInstanceState: Bundle?) {
        // The three fields go to the action, label and subtitle views of the binding respectively.
        binding.mAction.text = initialData.title
        binding.mLabel.text = initialData.body
        binding.mSubtitle.text = initialData.footer
    }

}
