/*
 * Recycler adapter for chat novel editing rows that, on top of ItemRecyclerAdapter, sends each
 * binding type's editor actions to the presenter and records the image views it binds.
 * onViewHolderCreated runs once per holder and attaches listeners and quote replacement.
 * onBindViewHolder runs on every bind and adds that row's image views to loadedImages. clearImages
 * is the only place that cancels Glide loads on the recorded views and empties the map, so those
 * views stay referenced until it runs.
 */
package app.chatnovel.create

import android.app.Activity
import android.view.KeyEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.AbstractEditBinding
import app.binding.EditBinding
import app.binding.EditFieldsBinding
import app.binding.EditTextItemBinding
import app.binding.EditTextLayoutBinding
import app.binding.adapters.BindingViewHolder
import app.binding.adapters.ItemRecyclerAdapter
import app.chatnovel.social.ChatNovelSocialPostView
import app.ui.util.replaceMatchingText
import com.bumptech.glide.Glide

/**
 * _presenter receives every editor action and save request coming from the rows.
 */
class ChatNovelAdapter(private val _presenter: ChatNovelSocialPostView) :
    ItemRecyclerAdapter(_presenter) {

    // Image views seen while binding, keyed by hash code, so their loads can be cleared later
    private val loadedImages = mutableMapOf<Int, ImageView>()

    /**
     * Calls super first so the row is bound as usual, then records its image views. Keys are hash
     * codes, so a recycled holder bound to a new position adds nothing: its views are already in
     * the map. Binding types not listed in the when record nothing.
     */
    override fun onBindViewHolder(holder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        when (val binding = holder.binding) {
            is EditBinding -> {
                binding.clearIcon.apply {
                    if (!loadedImages.containsKey(this.hashCode())) {
                        loadedImages[this.hashCode()] = this
                    }
                }
            }
            is EditTextLayoutBinding -> {
                binding.imageView.apply {
                    if (!loadedImages.containsKey(this.hashCode())) {
                        loadedImages[this.hashCode()] = this
                    }
                }
            }
            is EditTextItemBinding -> {
                listOf(binding.clearIcon, binding.image)
                    .forEach { imageView ->
                        imageView.apply {
                            if (!loadedImages.containsKey(this.hashCode())) {
                                loadedImages[this.hashCode()] = this
                            }
                        }
                    }
            }
            is AbstractEditBinding -> {
                listOf(binding.coverImage, binding.photoView)
                    .forEach { imageView ->
                        imageView.apply {
                            if (!loadedImages.containsKey(this.hashCode())) {
                                loadedImages[this.hashCode()] = this
                            }
                        }
                    }
            }
            is EditFieldsBinding -> {
                listOf(binding.icon, binding.photoView)
                    .forEach { imageView ->
                        imageView.apply {
                            if (!loadedImages.containsKey(this.hashCode())) {
                                loadedImages[this.hashCode()] = this
                            }
                        }
                    }
            }
        }
    }

    /**
     * Runs once per created holder, so listeners and text replacement are set up once per view
     * rather than on every bind. EditFieldsBinding rows get only the quote replacement and no
     * editor action listener.
     */
    override fun onViewHolderCreated(binding: ViewDataBinding, viewHolder: BindingViewHolder) {
        when (binding) {
            is EditBinding -> {
                binding.titleEdit.setOnEditorActionListener { textView, id, event ->
                    onContentEditorAction(binding, textView, id, event)
                }
                // Shown text has its "&quot;" entity turned into a plain double quote.
                binding.bodyEdit.replaceMatchingText("&quot;", "\"")
                binding.titleEdit.replaceMatchingText("&quot;", "\"")
            }
            is EditTextLayoutBinding -> {
                binding.editContent.setOnEditorActionListener { textView, id, event ->
                    onNovelEditorAction(binding, textView, id, event)
                }
                binding.editTitle.replaceMatchingText("&quot;", "\"")
                binding.editContent.replaceMatchingText("&quot;", "\"")
            }
            is EditTextItemBinding -> {
                binding.input1.replaceMatchingText("&quot;", "\"")
                binding.input3.replaceMatchingText("&quot;", "\"")
                binding.input4.replaceMatchingText("&quot;", "\"")
                binding.input6.setOnEditorActionListener { textView, id, event ->
                    onSendEditorAction(textView, id, event)
                }
            }
            is AbstractEditBinding -> {
                binding.bodyEdit.setOnEditorActionListener { v, actionId, event ->
                    onInputEditorAction(v, actionId, event)
                }
                binding.extraEdit.replaceMatchingText("&quot;", "\"")
                binding.tagEdit.replaceMatchingText("&quot;", "\"")
            }
            is EditFieldsBinding -> {
                binding.titleInput.replaceMatchingText("&quot;", "\"")
                binding.linkInput.replaceMatchingText("&quot;", "\"")
                binding.bodyInput.replaceMatchingText("&quot;", "\"")
            }
        }
    }

    /**
     * Handles the editor action on titleEdit. With no editModel bound, the action is still
     * reported as handled (true). Otherwise the presenter's onRemoveImageRequested result decides
     * whether it is consumed.
     */
    private fun onContentEditorAction(
        binding: EditBinding,
        textView: TextView,
        id: Int,
        event: KeyEvent?
    ): Boolean {
        val editModel = binding.editModel ?: return true
        return _presenter.onRemoveImageRequested(editModel)
    }

    /**
     * Same pattern for editContent: a missing choiceHandler consumes the action, otherwise the
     * presenter's onRemoveReplyRequested answer is returned.
     */
    private fun onNovelEditorAction(
        binding: EditTextLayoutBinding,
        textView: TextView,
        id: Int,
        event: KeyEvent?
    ): Boolean {
        val choiceHandler = binding.choiceHandler ?: return true
        return _presenter.onRemoveReplyRequested(choiceHandler)
    }

    /**
     * Saves through onSaveClick and always consumes the action, whatever key or action id
     * triggered it.
     */
    private fun onSendEditorAction(textView: TextView, id: Int, event: KeyEvent?): Boolean {
        _presenter.onSaveClick()
        return true
    }

    /**
     * Behaves like onSendEditorAction, but for the bodyEdit field of AbstractEditBinding rows.
     */
    private fun onInputEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        _presenter.onSaveClick()
        return true
    }

    /**
     * A view whose context is not an Activity gives null from the safe cast, and null != true, so
     * its load is still cleared; only views in a destroyed Activity are passed over.
     */
    fun clearImages() {
        loadedImages.values.forEach { imageView ->
            // Views whose activity is already destroyed are skipped
            if ((imageView.context as? Activity)?.isDestroyed != true) {
                Glide.with(imageView).clear(imageView)
            }
        }
        // Emptying the map after the loop drops every stored reference, so later binds start
        // recording from an empty map.
        loadedImages.clear()
    }
}
