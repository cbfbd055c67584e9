package com.dorvoza.readawrite.ui.createnovel.selectsubcategory

import app.binding.adapters.ItemRecyclerAdapter
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.BaseBindingDialogFragment
import com.dorvoza.readawrite.ui.createnovel.selectarticletype.CategoryStyle
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SelectSubCategoryViewModel.SelectSubCategoryState.Failed as FailedState
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SelectSubCategoryViewModel.SelectSubCategoryState.Loaded as LoadedState
import com.dorvoza.readawrite.ui.createnovel.selectsubcategory.SelectSubCategoryViewModel.SelectSubCategoryState.LoadingState
import app.binding.SelectSubcategoryBinding
import app.ui.util.hide
import app.ui.util.show
import app.subcategory.TagPosition

/**
 * Dialog for displaying selectable sub categories.
 * Forwards each [TagPosition] event of the view model to the parent fragment,
 * if the parent fragment implements [OnSubCategorySelectedListener].
 */
class CreateNovelSelectSubCategoryDialogFragment : BaseBindingDialogFragment<SelectSubcategoryBinding>() {

    companion object {
        private const val argInitialData: String = "argInitialData"

        /**
         * The arguments bundle holds the data across recreation, so the view model factory can
         * read it from the fragment's arguments after a restore.
         */
        fun newInstance(initialData: InitialData) = CreateNovelSelectSubCategoryDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelable(argInitialData, initialData)
            }
        }
    }

    // region Fragment Communication Contract
    interface OnSubCategorySelectedListener {
        fun onSubCategoriesSelected(tagPosition: TagPosition)
    }
    // endregion

    // region Initial Data
    /**
     * Initial data to populate this fragment.
     */
    class InitialData(
        val categoryId: Int,
        val parentCategoryId: Int,
        val filteredId: List<Int>,
        val style: CategoryStyle?
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<InitialData> {
                // Fields are read in the exact order writeToParcel writes them; changing one side
                // without the other misreads every later field.
                override fun createFromParcel(parcel: Parcel): InitialData {
                    val categoryId = parcel.readInt()
                    val parentCategoryId = parcel.readInt()

                    // Read the filteredId list
                    val filteredIdSize = parcel.readInt()
                    // The size read first is used as the initial capacity and the loop count; a
                    // size of 0 gives an empty list.
                    val filteredId = ArrayList<Int>(filteredIdSize)
                    repeat(filteredIdSize) {
                        filteredId += parcel.readInt()
                    }

                    // Read the style in the parcel
                    val hasStyle = parcel.readInt()
                    // A flag of 0 means no style was written, so nothing more is read; any other
                    // value means a CategoryStyle follows directly.
                    val style = if (hasStyle == 0) {
                        null
                    } else {
                        CategoryStyle.CREATOR.createFromParcel(parcel)
                    }

                    return InitialData(categoryId, parentCategoryId, filteredId, style)
                }

                override fun newArray(size: Int): Array<InitialData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(categoryId)
            dest.writeInt(parentCategoryId)

            // Write the filteredId list with its length first to indicate its size
            // for later building
            dest.writeInt(filteredId.size)
            // Each id is written as a plain int after the count, so the list 3, 7 is written as 2,
            // 3, 7.
            filteredId.forEach { dest.writeInt(it) }

            // Write whether or not style exists
            if (style == null) {
                // Writing 0 or 1 lets the reader tell a null style apart from a written one
                // without reading past the end.
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                style.writeToParcel(dest, flags)
            }
        }
    }
    // endregion

    // region Dependencies
    private val viewModel: SelectSubCategoryViewModel by viewModels(factoryProducer = ViewModelFactoryProvider(this))

    /**
     * Provides the factory that creates the [SelectSubCategoryViewModel] from the fragment's arguments.
     *
     * @property fragment The fragment that owns the arguments.
     */
    private class ViewModelFactoryProvider(
        private val fragment: Fragment
    ) : Function0<ViewModelProvider.Factory> {

        override fun invoke(): ViewModelProvider.Factory {
            // The fragment's arguments become the default state of the SavedStateHandle, which is
            // how the view model receives the InitialData.
            return SavedStateViewModelFactory(fragment, fragment.arguments)
        }

        /**
         * Custom factory class to construct the [SelectSubCategoryViewModel] with the fragment's arguments.
         *
         * @param fragment The fragment that owns the ViewModel Factory.
         * @param defaultArgs Default arguments from the fragment.
         */
        private class SavedStateViewModelFactory(
            fragment: Fragment,
            defaultArgs: Bundle?
        ) : AbstractSavedStateViewModelFactory(fragment, defaultArgs) {

            /**
             * Creates the viewModel from the saved state handle.
             *
             * @param key Unique identifier to ensure no conflicts in keys.
             * @param modelClass Class of the requested viewmodel.
             * @param handle Saved state handle holding the fragment's arguments.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
                // Only SelectSubCategoryViewModel is ever built here, whatever class is requested,
                // so this factory serves only that view model.
                return SelectSubCategoryViewModel(handle) as T
            }
        }
    }
    // endregion

    // region Base Methods
    override fun getLayoutId(): Int = R.layout.dialog_sub_category

    override fun onBindingCreated(binding: SelectSubcategoryBinding, savedInstanceState: Bundle?) {
        binding.setSubcategory(viewModel)

        binding.toolbar.setNavigationOnClickListener(::onNavigationClick)

        val viewAdapter = ItemRecyclerAdapter(viewModel, this)

        binding.recyclerView.apply {
            layoutManager = FlexboxLayoutManager(context, FlexDirection.ROW)
            adapter = viewAdapter
        }

        // Observing with the fragment as owner stops updates once the fragment is destroyed.
        viewModel.state.observe(this, SubCategoryStateObserver(binding, viewAdapter))

        viewModel.events.observe(this, Observer { tagPosition: TagPosition ->
            (parentFragment as? OnSubCategorySelectedListener)?.onSubCategoriesSelected(tagPosition)
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle must run before super.onCreate so the full screen theme applies when the dialog
        // is created.
        setStyle(STYLE_NO_TITLE, R.style.FullScreenDialogTheme)
        super.onCreate(savedInstanceState)
    }
    // endregion

    // region Callbacks
    /**
     * Callback called when navigation button is pressed.
     */
    private fun onNavigationClick(view: View) {
        dismiss()
    }
    // endregion

    // region State Observer
    private class SubCategoryStateObserver<T>(
        private val binding: SelectSubcategoryBinding,
        private val viewAdapter: ItemRecyclerAdapter
    ) : Observer<T> {
        /**
         * Each branch sets all three views, so no view stays visible from an earlier state; any
         * state not matched here leaves the views unchanged.
         */
        override fun onChanged(state: T) {
            when (state) {
                LoadingState -> {
                    binding.recyclerView.hide()
                    binding.loadingBar.show()
                    binding.contentFrame.hide()
                }
                is LoadedState -> {
                    binding.recyclerView.show()
                    binding.loadingBar.hide()
                    binding.contentFrame.hide()
                    // Items are submitted only when loaded; loading and failure keep the previous
                    // items, just hidden.
                    viewAdapter.submitItems(state.getItemsWithDescription())
                }
                is FailedState -> {
                    binding.recyclerView.hide()
                    binding.loadingBar.hide()
                    binding.contentFrame.show()
                    // The retry layout shows the error supplied by the failed state.
                    binding.emptyState.setItem(state.errorState)
                }
            }
        }
    }
    // endregion
}
