/*
 * Shows the create-novel choice inside a parent fragment and forwards the user's decision to that
 * parent. While attached, it registers CREATE_NOVEL as a selected product on a
 * CreateNovelViewModel owned by the parent fragment, and it removes that registration on detach.
 * Its layout is bound to its own SelectCreateNovelDialogViewModel. On submit, it passes the value
 * to the parent view model and asks the bottom sheet to show the novel form. On reset, it
 * dismisses the sheet, unless the reset arrived as part of a submit.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ProductDetailBinding2
import app.briderix.CreateType
import app.briderix.SelectCreateNovelDialogViewModel
import app.ui.util.inflateFragmentBinding
import app.utils.EventObserver
import com.dorvoza.readawrite.R

class CreateNovelFragment2 : Fragment() {
    companion object {
        fun newInstance(): CreateNovelFragment2 = CreateNovelFragment2()
    }

    private val viewModel by viewModels<SelectCreateNovelDialogViewModel>()
    private lateinit var parentViewModel: CreateNovelViewModel
    private var binding: ProductDetailBinding2? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parent = parentFragment ?: this
        // Scoping the provider to the parent gives the same view model instance the sheet uses;
        // with no parent fragment it falls back to this fragment, and the view model is then
        // private to it.
        parentViewModel = ViewModelProvider(parent)[CreateNovelViewModel::class.java]
        parentViewModel.addSelectedProduct(CreateType.CREATE_NOVEL)
    }

    override fun onDetach() {
        // onAttach always runs first, so the lateinit view model is initialised here and the
        // registration it made is undone.
        parentViewModel.removeSelectedProduct(CreateType.CREATE_NOVEL)
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = inflateFragmentBinding<ProductDetailBinding2>(
            R.layout.fragment_dialog_create_novel_lnw,
            container
        )

        // A lifecycle owner is needed for LiveData used in the layout's bindings to update the
        // views.
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel

        observeViewModel()
        return binding?.root
    }

    override fun onDestroyView() {
        // The binding holds the destroyed view hierarchy, so it is cleared until the next
        // onCreateView.
        binding = null
        super.onDestroyView()
    }

    /** The view model's submit also sends its reset, which must not close the sheet that now shows the novel form. */
    private var submitted = false

    private fun observeViewModel() = with(viewModel){
        resetEvent.observe(viewLifecycleOwner, EventObserver{
            // The flag is consumed once, so a later reset that does not follow a submit dismisses
            // the sheet again.
            if (submitted) { submitted = false; return@EventObserver }
            (parentFragment as? CreateNovelBottomSheetFragment)?.dismiss()
        })
        submitEvent.observe(viewLifecycleOwner, EventObserver{
            parentViewModel.R8(it)
            // The flag is set before the form is shown, so that the reset sent with this submit is
            // swallowed.
            submitted = true
            (parentFragment as? CreateNovelBottomSheetFragment)?.showNovelFragment()
        })
    }

}
