/*
 * Shows every tag in a dialog. The caller must call setTags and setListener before the view is
 * created, because onCreateView binds the holder and listener to the layout only once. Neither
 * value survives recreation, so onResume dismisses the dialog when no listener is present. After
 * the tag layout draws, the scroll area is limited to the height of the first seven lines.
 */
package app.donate.callback

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.binding.FlowTagBinding
import app.coin.ui.TagViewListener
import app.spacing.DrawCallback
import app.ui.util.inflateFragmentBinding
import com.dorvoza.readawrite.R
import app.model3.ListItem2

class TagsDialogFragment : DialogFragment() {
  var binding: FlowTagBinding? = null
    private set

  private var tagListHolder: TagListHolder? = null
  private var listener: TagViewListener? = null

  fun setListener(listener: TagViewListener) {
    this.listener = listener
  }

  /**
   * Each call makes a new holder, so a call made after onCreateView never reaches the binding,
   * which keeps the old one.
   */
  fun setTags(tagList: List<ListItem2>) {
    tagListHolder = TagListHolder().apply {
      tags.set(tagList)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

    binding = inflateFragmentBinding(this, R.layout.dialog_see_all_tags, container)
    binding?.setTagList(tagListHolder)
    binding?.setNovelInfo(listener)

    return binding?.root
  }

  override fun onDestroyView() {
    // The draw listener set in onViewCreated is cleared so it stops firing for a destroyed view.
    binding?.tagLayout?.clearDrawListener()
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // A null listener, for example after the fragment is recreated, closes the dialog at once.
    listener?.also {
    } ?: dismiss()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding?.tagLayout?.setDrawListener(object : DrawCallback {
      override fun onDrawn() {
        binding?.tagLayout?.let {
          // With fewer than seven lines the scroll view keeps its layout height.
          if (it.numLine >= 7) {
            val firstHeight = it.sevenLineFirstHeight
            // Cap the visible height at the first seven lines of tags
            binding?.scrollView?.layoutParams = LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              firstHeight
            )
          }
        }
      }
    })

    binding?.arrowIcon?.setOnClickListener {
      dismiss()
    }
  }
}
