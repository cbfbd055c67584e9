/*
 * Shows a bottom sheet listing top donors for a period, with the period's start, end and update
 * dates. newInstance packs the donor list and the three dates into the fragment arguments.
 * onCreate reads them back, converts each donor into a display item and loads the result into one
 * TopDonorSection. bindView then hands that same section to the layout and wires the close icon.
 * The argument keys must match on the writing and reading sides.
 */
package app.donors

import android.os.Build
import android.os.Bundle
import android.view.View
import app.binding.ImageTitleListBindingBase
import app.ui.util.getParcelableListOrNull
import app.ui.util.putParcelableList
import app.utils.ArticleListHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.velrino.model.TopDonorData
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import topdonor.TopDonorSection
import topdonor.toTopDonorItem
import java.util.Date

class DonorListDialog : BaseBindingBottomSheet<ImageTitleListBindingBase>() {

    private var binding: ImageTitleListBindingBase? = null
    /**
     * One TopDonorSection lives as long as the fragment. onCreate fills it and bindView attaches
     * it to the binding, so both work on the same object.
     */
    private val donorListState = TopDonorSection()

    override val layoutResId = R.layout.fragment_see_all_top_donor_bottom_sheet

    companion object Factory {
        /**
         * @param topDonorList Top donor data that need to be displayed
         * @return A new instance of fragment [DonorListDialog].
         */
        fun newInstance(
            topDonorList: List<TopDonorData>,
            startDate: Date?,
            endDate: Date?,
            updateDateTime: Date?
        ): DonorListDialog {
            // Data goes into arguments rather than constructor parameters. The framework keeps a
            // fragment's arguments when it recreates the fragment, so onCreate can read them again
            // after recreation.
            val dialog = DonorListDialog()
            val args = Bundle().apply {
                putParcelableList(DONOR_LIST_KEY_NAME, topDonorList)
                // A null date is stored as a null entry under its key. On the reading side it
                // comes back as null.
                putSerializable(PERIOD_START_DATE_KEY_NAME, startDate)
                putSerializable(PERIOD_END_DATE_KEY_NAME, endDate)
                putSerializable(UPDATE_DATE_TIME_KEY_NAME, updateDateTime)
            }
            dialog.arguments = args
            return dialog
        }

        /**
         * These private keys are the only link between newInstance and onCreate. Renaming one on a
         * single side makes onCreate read null for that value.
         */
        private const val DONOR_LIST_KEY_NAME = "DONOR_LIST_KEY"
        private const val PERIOD_START_DATE_KEY_NAME = "PERIOD_START_DATE_KEY"
        private const val PERIOD_END_DATE_KEY_NAME = "PERIOD_END_DATE_KEY"
        private const val UPDATE_DATE_TIME_KEY_NAME = "UPDATE_DATE_TIME_KEY"
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun bindView(
        viewBinding: ImageTitleListBindingBase,
        savedInstanceState: Bundle?
    ) {
        // The binding is kept in a field, but only the local viewBinding is used here.
        binding = viewBinding
        viewBinding?.itemModel = donorListState
        // The layout's imageView works as the close button and dismisses the sheet.
        viewBinding?.imageView?.setOnClickListener { view ->
            onCloseClick(view)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // From API 33 (TIRAMISU) the typed getSerializable overload is used; older releases use
        // the deprecated untyped call. In both cases a missing key or missing arguments gives
        // null, and as? Date turns a value of another type into null instead of throwing.
        val donorListStartDate: Date? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                PERIOD_START_DATE_KEY_NAME,
                Date::class.java
            ) as? Date
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(PERIOD_START_DATE_KEY_NAME) as? Date
        }

        val donorListEndDate: Date? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                PERIOD_END_DATE_KEY_NAME,
                Date::class.java
            ) as? Date
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(PERIOD_END_DATE_KEY_NAME) as? Date
        }

        // This value reaches TopDonorSection.update as expiryDate, not under an update-time name.
        val updateDateTime: Date? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(
                UPDATE_DATE_TIME_KEY_NAME,
                Date::class.java
            ) as? Date
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(UPDATE_DATE_TIME_KEY_NAME) as? Date
        }

        // The list is read with the same helper pair used by putParcelableList in newInstance.
        // Each TopDonorData becomes an item through toTopDonorItem(true), after passing through
        // ArticleListHelper.orEmpty.
        val donorList = arguments?.getParcelableListOrNull<TopDonorData>(DONOR_LIST_KEY_NAME)
        donorListState.update(
            topDonorItems = ArticleListHelper.orEmpty(donorList).map { data -> data.toTopDonorItem(true) },
            startDate = donorListStartDate,
            endDate = donorListEndDate,
            expiryDate = updateDateTime
        )
    }
}
