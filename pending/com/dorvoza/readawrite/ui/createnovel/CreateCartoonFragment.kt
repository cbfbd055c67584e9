/*
 * Registers the cartoon creation type with an activity-scoped CreateNovelViewModel while attached,
 * and binds it in the layout next to a fragment-scoped CreateNovelTypeViewModel. When the view is
 * created, an earlier chosen Cartoon type is loaded into the fragment model. After that, each
 * article type result rebuilds the type and writes it back to the shared model.
 */
package com.dorvoza.readawrite.ui.createnovel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.briderix.CreateType
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import app.binding.CreateNovelBinding
import app.ui.util.inflateFragmentBinding

class CreateCartoonFragment : Fragment() {
    companion object {
        fun newInstance(): CreateCartoonFragment {
            return CreateCartoonFragment()
        }
    }

    private var binding: CreateNovelBinding? = null
    /**
     * The owner is the fragment itself, so createNovelViewModel lives and dies with this fragment.
     */
    private val cartoonOwner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * A Fragment implements HasDefaultViewModelProviderFactory, so the first branch is taken and
     * the fallbacks are unused here.
     */
    private val createNovelViewModel: CreateNovelTypeViewModel by createViewModelLazy(CreateNovelTypeViewModel::class, { cartoonOwner.viewModelStore },
        {
            when (val owner = cartoonOwner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }, {
            when (val owner = cartoonOwner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
                else -> null
            } ?: defaultViewModelProviderFactory
        })
    /**
     * Scoped to the host activity, so the same instance is shared across that activity's
     * fragments; requireActivity throws when no activity is attached.
     */
    private val cartoonViewModel: CreateNovelViewModel by createViewModelLazy(CreateNovelViewModel::class,
        { requireActivity().viewModelStore }, { requireActivity().defaultViewModelCreationExtras },
        { requireActivity().defaultViewModelProviderFactory })


    private fun getCartoonViewModel() = cartoonViewModel
    private fun getCreateNovelViewModel() = createNovelViewModel

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is tied to the fragment's lifecycle, not the view's, so it outlives a
        // recreated view.
        getCreateNovelViewModel().getArticleTypeResult().observe(this) {
            getCartoonViewModel().updateArticleType(getCreateNovelViewModel().buildArticleType())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // It is added on attach and removed in onDetach, so it is registered only while attached.
        getCartoonViewModel().addSelectedProduct(CreateType.CREATE_CARTOON)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = inflateFragmentBinding<CreateNovelBinding>(this, R.layout.fragment_create_cartoon_type, container)?.apply {
            viewModel = getCreateNovelViewModel()
            viewModelItem = getCartoonViewModel()
            lifecycleOwner = viewLifecycleOwner
        }
        val cartoonType = cartoonViewModel.getArticleType()
        // Only a Cartoon type with a non-null cartoonType is restored; any other case keeps the
        // fragment model's own state.
        if (cartoonType is SelectArticleType.ArticleType.Cartoon && cartoonType.cartoonType != null) {
            getCreateNovelViewModel().applyArticleType(cartoonType)
        }

        return binding?.root
    }

    override fun onDetach() {
        // It runs before super.onDetach, so the activity-scoped model can still be reached.
        getCartoonViewModel().removeSelectedProduct(CreateType.CREATE_CARTOON)
        super.onDetach()
    }
}
