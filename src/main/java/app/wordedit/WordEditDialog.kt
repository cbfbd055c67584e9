/*
 * Shows a full-screen, frameless dialog whose layout is bound to WordEditViewModel. Once its view
 * is created, it wires the binding and subscribes to the model's events. A result event goes to
 * the listener passed to setListener, and a dismiss event closes the dialog. The listener is kept
 * only in a field and is not saved in arguments or state, so a recreated dialog has none until
 * setListener is called again.
 */
package app.wordedit

import com.dorvoza.readawrite.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import app.binding.CheckRowBinding
import app.ui.util.inflateFragmentBinding
import app.utils.EventObserver

class WordEditDialog : DialogFragment() {

    private val viewModel: WordEditViewModel by viewModels()
    /**
     * Null until setListener runs; results that arrive while it is null reach no one, because of
     * the safe call.
     */
    private var listener: ResultListener? = null
    private var binding: CheckRowBinding? = null

     companion object {
         fun newInstance(): WordEditDialog {
             return WordEditDialog()
         }
     }

    fun setListener(listener: ResultListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflates through a helper and exposes the view model to the layout as its check
        // variable.
        binding = inflateFragmentBinding(R.layout.edit_novel_detail_dialog, container)
        // Without a lifecycle owner, the binding would not observe LiveData such as hint, so the
        // text would not update.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.check = viewModel
        // Subscribed here, once viewLifecycleOwner exists, so the observers stop when the view is
        // destroyed.
        observeEvents()
        return binding?.root
    }

    override fun onStart() {
        // super.onStart shows the dialog, so sizing its window after that call makes the
        // full-screen size take effect.
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawableResource(
            R.drawable.dialog_background,
        )
        setStyle(STYLE_NO_FRAME, android.R.style.Theme)
    }
    
    private fun observeEvents() {
        // Forwards the emitted code, for example 3 for FIX_WORD, to the listener if one is set.
        viewModel.countEvent.observe(
            viewLifecycleOwner,
            EventObserver { value ->
                listener?.onResult(value)
            }
        )
        // Closes the dialog when asked, including right after emitCount delivers a result.
        viewModel.dismissEvent.observe(
            viewLifecycleOwner,
            EventObserver { dismiss() }
        )
    }
}
