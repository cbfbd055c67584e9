/*
 * A bottom sheet that hosts one page of the novel-creation flow. newInstance (or create) stores
 * the page type under "fragmentPage", and the lazy pageType reads it back. bindView shows that
 * page's icon and title, makes the icon close the sheet, then adds the page's fragment into the
 * root container as a child fragment.
 */
package app.createnovel.selectcategory

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.binding.ChatNovelItemBinding7
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.createnovel.CreateNovelFragmentPageType
import com.dorvoza.readawrite.ui.createnovel.getPageFragment
import com.dorvoza.readawrite.ui.createnovel.getPageIcon
import com.dorvoza.readawrite.ui.createnovel.getPageTitle
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class CreateNovelPageDialogFragment() :
  BaseBindingBottomSheet<ChatNovelItemBinding7>() {

  private var binding: ChatNovelItemBinding7? = null

  @get:LayoutRes
  override val layoutResId: Int = R.layout.recyclerview_item_create_chat_novel_message_image_right

  override val dimAmount: Float = 0.6f

  /**
   * Only the AddEditYourName page can be closed by back or by a touch outside; the same check
   * drives both flags.
   */
  fun isCanceledOnTouchOutside(): Boolean = pageType is CreateNovelFragmentPageType.AddEditYourName

  fun isCancelableByUser(): Boolean = pageType is CreateNovelFragmentPageType.AddEditYourName

  /**
   * Every page except SelectWriterName can be dragged down.
   */
  override val isDraggable: Boolean get() = pageType !is CreateNovelFragmentPageType.SelectWriterName

  override fun bindView(dataBinding: ChatNovelItemBinding7, savedInstanceState: Bundle?) {
    isCancelable = isCancelableByUser()
    dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
    binding = dataBinding.apply {
      lifecycleOwner = this@CreateNovelPageDialogFragment
      firstImage.run {
        visibility = View.VISIBLE
        setImageDrawable(pageType.getPageIcon())
        setOnClickListener { dismiss() }
      }
      captionText?.text = pageType.getPageTitle()
    }

    childFragmentManager
      .beginTransaction()
      .apply {
        add(
          binding?.rootContainer?.id ?: return,
          pageType.getPageFragment()
        )
        addToBackStack("")
      }
      .commit()

  }

  companion object FACTORY {
    fun newInstance(
      fragmentPage: CreateNovelFragmentPageType
    ): CreateNovelPageDialogFragment {
      return CreateNovelPageDialogFragment().apply {
        arguments = Bundle().apply {
          putParcelable("fragmentPage", fragmentPage)
        }
      }
    }

    fun create(fragmentPage: CreateNovelFragmentPageType): CreateNovelPageDialogFragment = newInstance(fragmentPage)
  }

  /**
   * The argument is set after construction, so pageType is read lazily. A sheet built without
   * newInstance throws on its first read.
   */
  private val pageType by lazy {
    arguments?.getParcelable<CreateNovelFragmentPageType>("fragmentPage")!!
  }

}
