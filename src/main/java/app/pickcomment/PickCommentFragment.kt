/*
 * Shows a bottom sheet whose ViewPager2 pages through picked comments, backed by a
 * PostDetailViewModel built from the fragment's arguments. newInstance packs the article guid, the
 * picked comments, the comment being picked and the page type into those arguments, and the
 * factory reads them when the view model is first requested. onViewCreated builds the adapter and
 * sets up the pager. onActivityCreated then observes the view model: picked comments feed the
 * adapter, load events update the picked count, and refresh or toast events dismiss the sheet.
 */
package app.pickcomment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.article.list2.CommentItemViewModel
import app.binding.PostDetailBinding
import app.binding.adapters.ItemRecyclerAdapter
import app.ui.util.putParcelableList
import app.utils.EventObserver
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.RawActivity
import com.dorvoza.readawrite.ui.reader.detail.view.writecomment.CommentPageType
import com.dorvoza.readawrite.ui.view.BaseBindingBottomSheet

class PickCommentFragment : BaseBindingBottomSheet<PostDetailBinding>() {
    private var binding: PostDetailBinding? = null
    private var adapter: ItemRecyclerAdapter? = null
    /**
     * Scoped to this fragment, so it lives as long as the sheet, and it is created lazily on first
     * access in bindView.
     */
    private val mViewModel: PostDetailViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { createViewModelFactory() }
    )

    override fun bindView(binding: PostDetailBinding, savedInstanceState: Bundle?) {
        this.binding = binding
        this.binding?.lifecycleOwner = viewLifecycleOwner
        this.binding?.postDetailModel = mViewModel
    }

    override val layoutResId: Int = R.layout.fragment_manage_full_pick_comment

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // The fragment itself is the owner here, not viewLifecycleOwner, and null lists are
        // skipped. The adapter already exists because onViewCreated runs before onActivityCreated.
        mViewModel.pickedComments.observe(this, Observer {
            it?.let {
                adapter?.submitItems(it)
            }
        })

        mViewModel.refreshEvent.observe(viewLifecycleOwner, EventObserver {
            dismiss()
        })

        mViewModel.errorEvent.observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })

        mViewModel.loadEvent.observe(viewLifecycleOwner, EventObserver {
            mViewModel.updatePickedCount()
        })

        // The sheet is dismissed after every toast, even when the host activity is not a
        // RawActivity and no message is shown.
        mViewModel.toast.observe(this@PickCommentFragment, Observer {
            (activity as? RawActivity)?.showMessage(it!!)
            dismiss()
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ItemRecyclerAdapter(lifecycleOwner = viewLifecycleOwner)

        binding?.commentPager?.apply {
            // With clipping off and the offset transformer in place, neighbouring pages can draw
            // outside the pager's bounds. offscreenPageLimit 2 keeps two pages on each side laid
            // out, so they stay visible.
            clipToPadding = false
            clipChildren = false
            offscreenPageLimit = 2
            val pageTransform = OffsetPageTransformer(context)
            setPageTransformer(pageTransform)
            adapter = this@PickCommentFragment.adapter
        }
    }


    private fun createViewModelFactory(): ViewModelProvider.Factory {
        val args = arguments
        return ManagePickCommentViewModelFactory(this@PickCommentFragment, args)
    }


    companion object {
        /**
         * Argument keys must match the ones ManagePickCommentViewModelFactory reads.
         */
        fun newInstance(
            commentPageType: CommentPageType,
            articleGuid: String,
            pickedComments: List<CommentItemViewModel>,
            pickingComment: CommentItemViewModel
        ): PickCommentFragment {
            val fragment = PickCommentFragment()
            val args = Bundle()
            args.putString("arg_articleGuid", articleGuid)
            // Comments are converted to PickComment so they can be stored in the Bundle as
            // parcelables.
            args.putParcelableList("arg_listPickedComments", pickedComments.map { it.toPickComment() })
            args.putParcelable("arg_picking_comment", pickingComment.toPickComment())
            args.putParcelable("arg_commentPageType", commentPageType)
            fragment.arguments = args
            return fragment
        }
    }

}
