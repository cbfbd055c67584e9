/*
 * Shows the result of a purchase, using a BuySuccessDialogType read from the arguments. The title
 * text depends on the subtype, and chapterGuid decides whether the left panel or the lone confirm
 * button is visible. Every button dismisses the dialog; the help button first opens the reader
 * when both guids exist.
 */
package com.dorvoza.readawrite.ui.reader.buychapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.fragment.app.DialogFragment
import app.binding.ButtonBarBinding5
import app.ui.util.inflateFragmentBinding
import app.utils.CountFormatter
import app.utils.UiHelper
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.reader.chapter.NewChapterReaderActivity

class BuySuccessDialog : DialogFragment() {
    companion object {
        fun newInstance(typeData: BuySuccessDialogType) = BuySuccessDialog().apply {
            arguments = Bundle().apply { putParcelable("buyTypeKey", typeData) }
        }
    }

    private var binding: ButtonBarBinding5? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        dialog?.requestWindowFeature(1)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<ButtonBarBinding5>(R.layout.confirm_button_layout, container)?.apply {
            this.cancelButton?.setOnClickListener { onCancelClick() }
        }
        // A missing argument gives a null type, so the title is empty and only the confirm button
        // shows.
        val bundle = arguments?.getParcelable("buyTypeKey") as BuySuccessDialogType?

        binding?.titleView?.text = when (bundle) {
            is BuySuccessDialogType.Buy -> {
                // Falls back in order: the formatted count, then the raw value if it is not blank,
                // then a placeholder. For example, if formatting throws on "", the blank check
                // also fails and "--.--" is shown.
                val currentCoinStr = runCatching { CountFormatter.format(bundle.currentCyriTec) }.getOrNull()
                    ?: bundle.currentCyriTec.takeUnless { it.isBlank() }
                    ?: "--.--"

                UiHelper.getString(R.string.BUY_CHAPTER_SUCCESS_ALERT, currentCoinStr, CountFormatter.getUnitText())
            }
            is BuySuccessDialogType.UsePass -> UiHelper.getString(R.string.BUY_CHAPTER_SUCCESS_ALERT2)
            null -> ""
        }

        // With a chapterGuid present, the left panel replaces the confirm button.
        if (bundle?.chapterGuid == null) {
            binding?.leftPanel?.visibility = View.GONE
            binding?.confirmButton?.visibility = View.VISIBLE
        } else {
            binding?.leftPanel?.visibility = View.VISIBLE
            binding?.confirmButton?.visibility = View.GONE
        }

        binding?.confirmButton?.setOnClickListener { onOkClick() }
        binding?.helpButton?.setOnClickListener { onDetailClick(bundle) }
        return binding?.root
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onOkClick() {
        dismiss()
    }

    /**
     * The reader opens only when both guids are set and an activity is attached; the dialog
     * dismisses in every case.
     */
    private fun onDetailClick(typeData: BuySuccessDialogType?) {
        val articleGuid = typeData?.articleGuid
        val chapterGuide = typeData?.chapterGuid

        if (articleGuid != null && chapterGuide != null) {
            activity?.let {
                NewChapterReaderActivity.startReaderForArticle(it, chapterGuide, articleGuid)
            }
        }
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        // Repeated in onStart so the full-screen size holds after the window is shown.
        dialog?.window?.let { dialogWindow ->
            dialogWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.let { dialogWindow ->
            dialogWindow.setLayout(MATCH_PARENT, MATCH_PARENT)
        }
        dialog?.window?.let {
            // Transparent so only the layout's own content draws.
            it.setBackgroundDrawableResource(R.color.transparent)
        }

        setStyle(STYLE_NO_TITLE, android.R.style.Theme)
    }
}
