/*
 * Connects a reader-setting layout to its view model. bind gives the list an adapter and a
 * divider, then subscribes to the view model's LiveData. State streams (theme, lineSpace,
 * cartoonType, loading, zoom, fontIndex) are observed with ObserverAdapter and restyle views,
 * marking the selected option with a thicker coloured stroke. One-shot events go through
 * EventObserver on the view lifecycle to the small function classes at the end of the file. Those
 * classes show or hide sections, refill the list, dismiss the dialog, apply a theme, or route font
 * choices, opening the host's file picker when no custom font file is stored.
 */
package app.coin.ui

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ChatNovelListBinding2
import app.binding.adapters.ItemRecyclerAdapter
import app.binding.adapters.ListDividerDecoration
import app.binding.adapters.ResourceUtils
import app.utils.AppContextHolder
import app.utils.EventObserver
import app.utils.FontPathProvider
import app.utils.ObserverAdapter
import app.utils.UiHelper
import com.google.android.material.imageview.ShapeableImageView
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.setting.ReaderFont
import com.dorvoza.readawrite.business.setting.getReaderFontFromIndex
import com.dorvoza.readawrite.ui.reader.chapter.ReaderSettingType
import com.dorvoza.readawrite.ui.view.dialog.fragmentdialog.ListDialogFragment

/**
 * Wires a ChatNovelListBinding2 to a ReaderSettingViewModel: it sets up the list and maps each
 * LiveData to view state.
 */
class ReaderSettingBinder {
    /**
     * Kept as one shared instance so ContentStateObserver can remove it by identity and add it
     * back without stacking duplicate dividers.
     */
    val decoration = ListDividerDecoration()

    fun bind(
        fragment: Fragment,
        binding: ChatNovelListBinding2,
        viewModel: ReaderSettingViewModel,
        dismiss: () -> Unit,
    ) {
        // A new adapter is made on each bind call and tied to the fragment's lifecycle.
        val adapter = ItemRecyclerAdapter(lifecycleOwner = fragment)
        binding.run {
            lifecycleOwner = fragment
            setItemModel(viewModel)
            recyclerView.adapter = adapter
            // The divider is present from the start; later menu events may remove it or re-add it.
            recyclerView.addItemDecoration(decoration)
        }

        observeViewModel(fragment, viewModel, binding, adapter, dismiss)
    }

    private fun setIcon(binding: ChatNovelListBinding2) {
        // Places the arrow_right drawable at the start of captionText and clears the other three
        // compound drawables.
        binding.emptyState.captionText.setCompoundDrawablesWithIntrinsicBounds(ResourceUtils.getDrawableFromAttr(R.attr.arrow_right), null, null, null)
    }

    private fun observeViewModel(
        fragment: Fragment,
        viewModel: ReaderSettingViewModel,
        binding: ChatNovelListBinding2,
        adapter: ItemRecyclerAdapter,
        dismiss: () -> Unit,
    ) {
        viewModel.run {
            // Values 0–3 each highlight one of four theme images, and the other three get the thin
            // default stroke; for example theme 2 gives only thirdPhotoImage the 2dp
            // Main_Theme_Secondary stroke. Any other value leaves all four unhighlighted.
            theme.observe(fragment, ObserverAdapter {
                binding.emptyState.apply {
                    firstPhotoImage.applyStrokeStyle(if (it == 0) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    secondPhotoImage.applyStrokeStyle(if (it == 1) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    thirdPhotoImage.applyStrokeStyle(if (it == 2) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    fourthPhotoImage.applyStrokeStyle(if (it == 3) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                }
            })
            // Same scheme for three line-spacing options, 0 to 2.
            lineSpace.observe(fragment, ObserverAdapter {
                binding.emptyState.apply {
                    firstBadgeImage.applyStrokeStyle(if (it == 0) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    secondBadgeImage.applyStrokeStyle(if (it == 1) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    thirdBadgeImage.applyStrokeStyle(if (it == 2) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                }
            })
            // MANGA highlights cardImage and WEBTOON highlights avatarImage; any other value
            // highlights neither.
            cartoonType.observe(fragment, ObserverAdapter {
                binding.emptyState.apply {
                    cardImage.applyStrokeStyle(if (it == ComicStyle.MANGA) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                    avatarImage.applyStrokeStyle(if (it == ComicStyle.WEBTOON) ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Theme_Secondary) else null)
                }
            })
            noSound.observe(fragment.viewLifecycleOwner, EventObserver { setIcon(binding) })

            // The event value is passed to FontIndexObserver, which applies it as a theme.
            fontSizeChanged.observe(fragment.viewLifecycleOwner, EventObserver(FontIndexObserver(fragment, viewModel)))
            // A true value enables the submit text; see setSubmitEnabled for how it is faded.
            loading.observe(fragment, ObserverAdapter { isLoading ->
                setSubmitEnabled(isLoading, binding, viewModel)
            })
            zoom.observe(fragment, ObserverAdapter { isZoom ->
                setCancelEnabled(isZoom, binding)
            })
            // reset hides the footer; reload shows the footer and hides the container, which a
            // later menu event makes visible again.
            reset.observe(fragment.viewLifecycleOwner, EventObserver(HideLoadingObserver(binding)))
            reload.observe(fragment.viewLifecycleOwner, EventObserver(ShowLoadingObserver(binding)))
            themeChanged.observe(fragment.viewLifecycleOwner, EventObserver(DismissObserver(dismiss)))
            menu.observe(fragment.viewLifecycleOwner, EventObserver(ContentStateObserver(binding, this@ReaderSettingBinder, adapter)))
            // choices go through the custom-font check in FontChoiceObserver, while every
            // fontChoices event opens the picker directly.
            choices.observe(fragment.viewLifecycleOwner, EventObserver(FontChoiceObserver(viewModel, fragment)))
            fontChoices.observe(fragment.viewLifecycleOwner, EventObserver(ImportRequestObserver(fragment)))
            setting.observe(fragment.viewLifecycleOwner, EventObserver(SettingTypeObserver(fragment)))
            fontIndex.observe(fragment, ObserverAdapter {
                updateFontPreview(it, binding)
            })
        }
    }

    /**
     * Takes the preview label's name from R.array.fonts at the given index; an index beyond the
     * array throws. A null index keeps the current text and typeface and only resets the text
     * colour. A custom font with a stored path shows the stored font name and a typeface loaded
     * from that file; without a path it keeps the array name and uses Typeface.DEFAULT. Other
     * non-system fonts load from the app assets. Text size is 16dp times the font's scale, for
     * example 20dp for a scale of 1.25.
     */
    private fun updateFontPreview(index: Int?, binding: ChatNovelListBinding2) {
        val fontList = binding.root.context.resources.getStringArray(R.array.fonts)
        val textView = binding.emptyState.labelText
        if (index != null) textView.text = fontList[index]
        textView.setTextColor(ResourceUtils.getColorFromAttr(com.dorvoza.readawrite.R.attr.Main_Font))
        val readerFont = if (index != null) getReaderFontFromIndex(index) else null
        if (readerFont != null) {
            val typeFace = when (readerFont) {
                is ReaderFont.SystemFont -> Typeface.DEFAULT
                is ReaderFont.CustomFont -> {
                    val fontPath = FontPathProvider.getCustomFontPath()
                    fontPath?.let {
                        textView.text = FontPathProvider.getCustomFontName()
                        Typeface.createFromFile(it)
                    } ?: Typeface.DEFAULT
                }
                else -> Typeface.createFromAsset(AppContextHolder.getInstance().context.assets, readerFont.fontPath)
            }
            textView.typeface = typeFace
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16 * readerFont.scale)
        }
    }

    /**
     * Does nothing on a null view. A null colour means unselected: 1dp in Main_Dark20; otherwise a
     * 2dp stroke in the given colour. Padding is half the stroke width in pixels, truncated; for a
     * 6px stroke this gives 3px on each side.
     */
    private fun ShapeableImageView?.applyStrokeStyle(color: Int?) {
        val view = this ?: return
        val (strokeWidthDp, strokeColor) = if (color == null) {
            1f to UiHelper.getColor(R.color.Main_Dark20)
        } else {
            2f to color
        }

        val strokeWidth = UiHelper.dpToPx(strokeWidthDp)
        val padding = (strokeWidth / 2).toInt()
        view.strokeWidth = strokeWidth
        view.strokeColor = ColorStateList.valueOf(strokeColor)
        view.setPadding(padding, padding, padding, padding)
    }

    /**
     * Enabled state follows the flag, but the text fades to 0.5 only when the view model is in
     * chat mode and the flag is false; otherwise it stays fully opaque even when disabled.
     */
    private fun setSubmitEnabled(isEnabled: Boolean, binding: ChatNovelListBinding2, viewModel: ReaderSettingViewModel) {
        binding.emptyState.cardSubtitleText.isEnabled = isEnabled
        binding.emptyState.cardSubtitleText.alpha = if (viewModel.isChatMode && !isEnabled) 0.5f else 1f
    }

    /**
     * Unlike the submit text, this fades whenever it is disabled.
     */
    private fun setCancelEnabled(isEnabled: Boolean, binding: ChatNovelListBinding2) {
        binding.emptyState.cardFooterText.isEnabled = isEnabled
        binding.emptyState.cardFooterText.alpha = if (isEnabled) 1f else 0.5f
    }
}

/**
 * Applies the received value as a theme via ResourceUtils.setTheme with the view model's user
 * manager; it does nothing while the fragment has no activity.
 */
class FontIndexObserver(private val fragment: Fragment, private val viewModel: ReaderSettingViewModel) : (Int) -> Unit {
    override fun invoke(t: Int) {
        if (fragment.activity != null) {
            ResourceUtils.setTheme(t, viewModel.getUserManager())
        }
    }
}

class HideLoadingObserver(private val binding: ChatNovelListBinding2) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        binding.footerLayout.visibility = View.GONE
    }
}

class ShowLoadingObserver(private val binding: ChatNovelListBinding2) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        binding.footerLayout.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
    }
}

class DismissObserver(private val dismiss: () -> Unit) : (Unit) -> Unit {
    override fun invoke(t: Unit) {
        dismiss()
    }
}

/**
 * Handles a new settings list: it shows the container, sets the header when emptyText exists,
 * toggles the shared divider and submits the items to the adapter.
 */
class ContentStateObserver(
    private val binding: ChatNovelListBinding2,
    private val binder: ReaderSettingBinder,
    private val adapter: ItemRecyclerAdapter
) : (ReaderSettingList) -> Unit {
    override fun invoke(t: ReaderSettingList) {
        binding.run {
            container.visibility = View.VISIBLE
            emptyText?.text = t.header
            // Removing before adding keeps the divider from being attached twice when several
            // lists in a row ask for it.
            if (t.addDividerDecoration) {
                recyclerView.removeItemDecoration(binder.decoration)
                recyclerView.addItemDecoration(binder.decoration)
            } else {
                recyclerView.removeItemDecoration(binder.decoration)
            }
            adapter.submitItems(t.item)
        }
    }
}

/**
 * A choice whose enumvalue is not a ReaderSettingType.Font yields a null type and is forwarded
 * unchanged. A custom-font choice is forwarded only if a font file path is already stored;
 * otherwise the choice is dropped and the host fragment's picker is opened instead.
 */
class FontChoiceObserver(private val viewModel: ReaderSettingViewModel, private val fragment: Fragment) : (ListDialogFragment.Choice) -> Unit {
    override fun invoke(t: ListDialogFragment.Choice) {
        val type = t.enumvalue as? ReaderSettingType.Font

        if (type?.font == ReaderFont.CustomFont) {
            if (FontPathProvider.getCustomFontPath() != null) {
                viewModel.onChoiceSelected(t)
            } else {
                (fragment as? RetryListener)?.onRetry()
            }
        } else {
            viewModel.onChoiceSelected(t)
        }
    }
}

/**
 * The choice itself is ignored; each event only asks a RetryListener host to open the file picker.
 */
class ImportRequestObserver(private val fragment: Fragment) : (ListDialogFragment.Choice) -> Unit {
    override fun invoke(t: ListDialogFragment.Choice) {
        (fragment as? RetryListener)?.onRetry()
    }
}

/**
 * The setting type reaches the parent fragment only if it implements ReaderSettingListener;
 * otherwise the event is dropped.
 */
class SettingTypeObserver(private val fragment: Fragment) : (ReaderSettingType) -> Unit {
    override fun invoke(t: ReaderSettingType) {
        (fragment.parentFragment as? ReaderSettingListener)?.onSettingChanged(t)
    }
}
