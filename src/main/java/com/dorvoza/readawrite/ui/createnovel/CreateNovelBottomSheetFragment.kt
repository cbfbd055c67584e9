/*
 * Hosts the create and edit forms as a stack of child fragments in rootContainer, and owns the
 * CreateNovelViewModel those forms share. The view model is scoped to this sheet and built by
 * createViewModelFactory() from the "MelriDorType" and "SelectArticleType" arguments. Children
 * reach the same instance by passing viewModelOwnerState to ViewModelProvider with this sheet as
 * owner, and they get the presenter through getNavigator(). The title follows the view model's
 * selectedProducts. The back icon and back handling follow the depth and top entry name of the
 * child back stack.
 */
package com.dorvoza.readawrite.ui.createnovel

import app.utils.showDialogForFragment
import androidx.core.graphics.drawable.DrawableCompat
import app.binding.adapters.ResourceUtils
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.briderix.CreateNovelViewModelFactory
import app.briderix.CreateType
import app.briderix.YourNameFragmentView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.chatnovel.character.CreateNovelCharacterFragment
import com.dorvoza.readawrite.ui.mynovel.SelectArticleType
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet
import app.binding.ChatNovelItemBinding7
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.Logger2
import app.utils.NoticeType
import app.utils.createChildScope

class CreateNovelBottomSheetFragment : BaseBindingBottomSheet<ChatNovelItemBinding7>(),
    CreateNovelFragment.CreateNovelHost {

    private var binding: ChatNovelItemBinding7? = null

    /**
     * Created on the first getNavigator() call. Its coroutine scope comes from
     * lifecycleScope.createChildScope(), and it is handed the same viewModel the sheet uses.
     */
    private val lazyNavigator: YourNameFragmentView by lazy { buildConfig() }
    override val dimAmount = 0.6f
    private val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
    /**
     * Resolved lazily from this sheet's store and default creation extras. The factory from
     * createViewModelFactory() is used only when the store does not yet hold a
     * CreateNovelViewModel.
     */
    private val viewModel: CreateNovelViewModel by createViewModelLazy(
        CreateNovelViewModel::class, {
            owner.viewModelStore
        }, {
            when (val owner = owner) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }, { createViewModelFactory() }
    )

    override val layoutResId: Int
        get() = R.layout.recyclerview_item_create_chat_novel_message_image_right

    /**
     * Reads the same argument keys that CreateNovelActivity writes. Either value is null when its
     * argument is absent, and it is passed to the factory as it is.
     */
    private fun createViewModelFactory(): CreateNovelViewModelFactory {
        val selectArticleType = arguments?.getParcelable<SelectArticleType>(
            "SelectArticleType"
        )
        val createNovelType = arguments?.getParcelable<CreateNovelType>(
            "MelriDorType"
        )

        return CreateNovelViewModelFactory(
            this, createNovelType = createNovelType, articleType = selectArticleType
        )
    }

    private fun buildConfig() = CreateNovelPresenterImpl(
        viewModel = viewModel,
        scope = lifecycleScope.createChildScope()
    )

    /**
     * Keeps the binding for the other methods, wires the back and edit icons, and keeps the title
     * in step with selectedProducts. It adds the first child form only on a fresh start. After
     * recreation the child fragment manager restores the stack itself, so adding again would stack
     * a second copy.
     */
    override fun bindView(
        binding: ChatNovelItemBinding7,
        savedInstanceState: Bundle?
    ) {
        Logger2.logTagged("testViewModelJa", "MelriDorBottomSheetDialogFragment.onCreateView viewModel:${viewModel.hashCode()}" )
        this.binding = binding
        binding?.run {
            lifecycleOwner = this@CreateNovelBottomSheetFragment
            // The back icon runs the same pop-or-confirm path as isBackPressBlocked; the returned
            // value is not used here.
            firstImage.setOnClickListener { isBackPressBlocked() }
            if (viewModel.isEditNovel) {
                val enableEditImage: ImageView = secondImage
                val mEditIcon: Drawable =
                    ResourceUtils.getDrawable(requireContext(), R.drawable.ic_edit_story)!!
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // users of the same drawable resource.
                mEditIcon.mutate()
                DrawableCompat.setTint(
                    mEditIcon,
                    // theme colour attribute
                    ResourceUtils.getColor(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list)
                )
                enableEditImage.setImageDrawable(mEditIcon)
                enableEditImage.setOnClickListener { getNavigator().closeTagPicker() }
            }
        }

        viewModel.selectedProducts.observe(this@CreateNovelBottomSheetFragment) {
            // Only the first entry counts; an empty list or any other type falls back to the
            // add-new title. CreateNovelFragment adds CREATE_NOVEL while it is attached, which
            // selects the create-novel or edit-novel title.
            val title = when (it.firstOrNull()) {
                CreateType.CREATE_NOVEL -> if (viewModel.isEditNovel) {
                    getString(R.string.create_novel_title_edit)
                } else {
                    getString(R.string.common_create_novel)
                }

                CreateType.CREATE_CHARACTER -> if (viewModel.isEditCharacter) {
                    getString(R.string.create_novel_title_edit_character)
                } else {
                    getString(R.string.common_create_character)
                }

                else -> {
                    getString(R.string.common_add_new);
                }
            }
            setTitleText(title)
        }
        if (savedInstanceState == null) {
            if (viewModel.isEditNovel) {
                showNovelFragment()
            } else {
                showDefaultFragment()
            }
        }
        // Every push or pop re-checks the back icon against the new stack depth.
        childFragmentManager.addOnBackStackChangedListener { backButtonDisplay() }
    }

    /**
     * Builds a new factory on each read. When a child calls ViewModelProvider with this sheet and
     * this factory, the provider returns the instance already in the sheet's store, so the factory
     * only matters if none exists yet.
     */
    override val viewModelOwnerState: ViewModelProvider.Factory?
        get() = createViewModelFactory()

    override fun getNavigator(): YourNameFragmentView {
        return lazyNavigator
    }

    /**
     * Adds the default form under the back-stack name "", which isBackPressBlocked treats as
     * leave-without-asking. The slide animations apply only when selectedProducts already has
     * entries.
     */
    private fun showDefaultFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val isEmpty = viewModel.selectedProducts.value?.isEmpty() ?: true
        if (!isEmpty) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
        binding?.run {
            if (rootContainer != null) {
                fragmentTransaction.add(
                    rootContainer.id,
                    CreateNovelFragment2.newInstance()
                )
                fragmentTransaction.addToBackStack("")
                fragmentTransaction.commit()
            }
        }
    }

    /**
     * Decides by the name of the top back-stack entry, so it needs at least one entry. Any name
     * other than "MelriDorFragmentTag" pops or dismisses at once. That name asks first for
     * confirmation, with a subtitle for edit-character, edit-novel or any other case, and pops or
     * dismisses only on Yes. Always returns true.
     */
    override fun isBackPressBlocked(): Boolean {
        val backStackName = childFragmentManager.getBackStackEntryAt(childFragmentManager.backStackEntryCount - 1).name
        if (backStackName != "MelriDorFragmentTag") {
            popOrDismiss()
        } else {
            showDialogForFragment(
                viewModel = ButtonData(
                    title = getString(R.string.unsaved_data),
                    subtitle = when (viewModel.g7()) {
                        is CreateNovelType.EditCharacter -> getString(R.string.app_cancel_edit_character)
                        is CreateNovelType.EditNovel -> getString(R.string.app_cancel_edit_novel)
                        else -> getString(R.string.app_cancel_create_novel)
                    },
                    message = getString(R.string.common_action_yes),
                    footer = getString(R.string.common_action_no),
                    type = NoticeType.WARNING_IMPORTANT,
                ),
                callBack = object : DialogChoiceListener {
                    override fun onChoice(dialogName: String, actionType: DialogChoice) {
                        when (actionType) {
                            DialogChoice.ConfirmedChoice -> {
                                popOrDismiss()
                            }
                            DialogChoice.DismissedChoice -> {}
                        }
                    }
                }
            )
        }
        return true
    }

    /**
     * With two or more entries it pops back to the previous form. With one entry it dismisses the
     * whole sheet, and CreateNovelActivity finishes once the sheet is destroyed outside a
     * configuration change.
     */
    private fun popOrDismiss() {
        if (childFragmentManager.backStackEntryCount > 1) {
            childFragmentManager.popBackStack()
        } else {
            dismiss()
        }
    }

    /**
     * Shows the back icon only when a pop would leave a form behind: two entries → visible, one →
     * gone.
     */
    private fun backButtonDisplay() {
        binding?.run {
            if (firstImage != null) {
                if (childFragmentManager.backStackEntryCount > 1) {
                    firstImage.visibility = View.VISIBLE
                } else {
                    firstImage.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Pushes the character form, tagged "MelriDorCharacterFragment" and built from A7() and N7().
     * In edit-character mode it is committed without a back-stack entry, so the back icon and
     * isBackPressBlocked keep looking at the entry below it.
     */
    fun showCharacterFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val isEmpty = viewModel.selectedProducts.value?.isEmpty() ?: true
        if (!isEmpty) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
        binding?.rootContainer?.let {
            fragmentTransaction.add(
                it.id,
                CreateNovelCharacterFragment.newInstance(
                    viewModel.A7(),
                    viewModel.N7(),
                    false
                ),
                "MelriDorCharacterFragment"
            )
            if (!viewModel.isEditCharacter) {
                fragmentTransaction.addToBackStack("MelriDorCharacterFragment")
            }
            fragmentTransaction.commit()
        }
    }

    /**
     * Pushes the novel form under "MelriDorFragmentTag", the name that makes isBackPressBlocked
     * ask before leaving.
     */
    fun showNovelFragment() {
        val fragmentTransaction = childFragmentManager.beginTransaction()
        val isEmpty = viewModel.selectedProducts.value?.isEmpty() ?: true
        if (!isEmpty) {
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_from_right,
                R.anim.slide_out_to_left,
                R.anim.slide_in_from_left,
                R.anim.slide_out_to_right
            )
        }
        binding?.rootContainer?.let {
            fragmentTransaction.add(it.id, CreateNovelFragment.newInstance())
            fragmentTransaction.addToBackStack("MelriDorFragmentTag")
            fragmentTransaction.commit()
        }
    }

    fun setTitleText(title: String) {
        binding?.run {
            if (captionText != null) captionText.text = title
        }
    }

    companion object
}
