/*
 * Fills a spinner from a list of report types using the platform's simple spinner layouts, and
 * throws at construction when the context is null. ArrayAdapter builds both the closed row and
 * each drop-down row, and the adapter then relabels them with the type's name.
 */
package app.comment.ui2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.report.ReportTypeItem

/** The report form's category spinner: one row per report type, showing the type's name. */
class ReportTypeSpinnerAdapter(context: Context?, items: List<ReportTypeItem>) :
    ArrayAdapter<ReportTypeItem>(requireNotNull(context), android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        withName(super.getView(position, convertView, parent), position)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        withName(super.getDropDownView(position, convertView, parent), position)

    /**
     * Relabels only a TextView, which both platform layouts are. A missing item or name leaves the
     * text empty instead of falling back to the item's toString.
     */
    private fun withName(view: View, position: Int): View {
        (view as? TextView)?.text = getItem(position)?.reportTypeName
        return view
    }
}
