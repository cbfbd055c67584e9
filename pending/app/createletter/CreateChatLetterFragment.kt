/*
 * A bottom-sheet dialog walks the user through writing a chat letter in two steps. The first step
 * fills in the text fields, and the second picks a template from a swipeable pager. The finished
 * letter then goes either to a preview dialog or, on save, to the activity-scoped draft view
 * model. The fragment-scoped letter view model owns the shared state: letterState chooses which
 * header and body are composed, the content flows feed the text step, and buildChatLetter turns
 * the current input into the ChatLetter used by both preview and save. Leaving the content step,
 * whether by system back, the header back icon or the close view found in the dialog, first asks
 * hasUnsavedChanges and shows a save warning dialog instead of dismissing when it is true.
 */
package app.createletter

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.util.lerp
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.business.articles.model.LetterItem
import com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel.ChatLetter
import com.dorvoza.readawrite.ui.ChatLetterDialogFragment
import com.dorvoza.readawrite.ui.view.button.RawButton
import app.binding.adapters.HeaderBar
import app.binding.adapters.PageIndicator
import app.binding.adapters.RawButtonCompose
import app.binding.adapters.colorFromAttr
import app.binding.adapters.headerTextStyle
import app.binding.adapters.labelTextStyle
import app.chatnovel.create.ChatNovelCreateViewModel
import app.spacing.BaseBottomSheetComposeDialogFragment
import app.utils.ButtonData
import app.utils.DialogChoice
import app.utils.DialogChoiceListener
import app.utils.UiHelper
import app.utils.showDialogForFragment
import kotlin.math.abs
import kotlinx.coroutines.launch

class CreateChatLetterFragment : BaseBottomSheetComposeDialogFragment() {

    /**
     * isHideable returns this flag, which starts out false.
     */
    private var cancelable: Boolean = false

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same activity
     * and outlives this sheet.
     */
    private val draftViewModel: ChatNovelCreateViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so the letter input lives only as long as the fragment does.
     */
    private val letterViewModel: CreateChatLetterViewModel by viewModels()

    override val maxHeightRatio: Float = 0.6f

    @Composable
    override fun ComposeContent() {
        // The back callback runs the unsaved-changes check, close opens the preview without
        // saving, and save sends the letter and closes the sheet.
        CreateLetterScreen(
            title = stringResource(R.string.write_letter),
            onBack = {
                when {
                    // With unsaved input, the warning dialog decides whether to save or discard;
                    // otherwise the sheet is dismissed straight away.
                    letterViewModel.hasUnsavedChanges() -> showSaveWarningDialog()
                    else -> dismiss()
                }
            },
            onClose = { showLetterPreview() },
            onSave = { saveAndDismiss() },
        )
    }

    /**
     * Both when blocks below switch on the same collected letterState, so the header and the body
     * always change step together. The parameter defaults let the screen be composed without any
     * callbacks.
     */
    @Composable
    fun CreateLetterScreen(
        title: String = stringResource(2131952819),
        onBack: () -> Unit = {},
        onClose: () -> Unit = {},
        onSave: () -> Unit = {},
    ) {
        val letterState by letterViewModel.letterState.collectAsStateWithLifecycle()
        val density = LocalDensity.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(bottom = with(density) { (peekHeight ?: 0).toDp() }),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            when (letterState) {
                LetterState.LETTER_CONTENT -> {
                    HeaderBar(
                        modifier = Modifier.width(40.dp).height(40.dp),
                        title = title,
                        iconRes = 2131231271,
                        onClick = onBack,
                    )
                }

                // In the template step the header's back arrow returns to the content step, while
                // its close text reuses the outer onBack and so goes through the unsaved-changes
                // check.
                LetterState.LETTER_TEMPLATE -> {
                    LetterTemplateHeader(
                        onBack = { letterViewModel.setLetterState(LetterState.LETTER_CONTENT) },
                        onClose = onBack,
                    )
                }
            }
            when (letterState) {
                LetterState.LETTER_CONTENT -> {
                    // These flows are collected only inside the content branch, so they are
                    // observed only while that step is on screen.
                    val letterContent by letterViewModel.letterContent.collectAsStateWithLifecycle()
                    val isContentValid by letterViewModel.isContentValid.collectAsStateWithLifecycle()
                    // Each field edit is forwarded to its updater on the view model, and the last
                    // lambda moves on to the template step.
                    LetterContentScreen(
                        letterContent,
                        isContentValid,
                        letterViewModel::updateSubject,
                        letterViewModel::updateMessage,
                        letterViewModel::updateSenderName,
                        letterViewModel::updateSenderAddress,
                        letterViewModel::updateRecipientAddress,
                        { letterViewModel.setLetterState(LetterState.LETTER_TEMPLATE) },
                    )
                }

                LetterState.LETTER_TEMPLATE -> {
                    // The outer onClose, which shows the letter preview, is passed here as the
                    // preview button's handler.
                    LetterTemplateSelectionScreen(onClose, onSave)
                }
            }
        }
    }

    /**
     * Both callbacks are nullable and called through ?.invoke, so a missing handler turns a tap
     * into a no-op.
     */
    @Composable
    fun LetterTemplateHeader(
        onBack: (() -> Unit)? = null,
        onClose: (() -> Unit)? = null,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(
                modifier = Modifier.clickable { onBack?.invoke() },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(2131231271),
                    contentDescription = "Back",
                    modifier = Modifier.size(40.dp).padding(8.dp),
                    tint = colorFromAttr(com.dorvoza.readawrite.R.attr.suggest_item_tint),
                )
                Text(
                    text = stringResource(2131952332),
                    color = colorFromAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
                    style = headerTextStyle(),
                )
            }
            Text(
                text = stringResource(2131951650),
                modifier = Modifier
                    .clickable { onClose?.invoke() }
                    .padding(8.dp),
                color = colorFromAttr(com.dorvoza.readawrite.R.attr.create_chat_letter_fragment_color),
                style = headerTextStyle(),
            )
        }
    }

    @Composable
    fun LetterTemplateSelectionScreen(
        onPreview: () -> Unit = {},
        onSave: () -> Unit = {},
    ) {
        val letters = letterViewModel.letterTemplates.letter
        // pageCount is a lambda over letters.size, so an empty template list yields a pager with
        // no pages.
        val pagerState = rememberPagerState(pageCount = { letters.size })

        // Open the pager on the template of the letter being edited
        LaunchedEffect(letters) {
            // Any missing piece leaves the pager on page 0: an empty list, no initial letter or no
            // type on it, or a type that matches no template. For example, an initial type found
            // at index 2 scrolls straight to page 2.
            if (letters.isEmpty()) return@LaunchedEffect
            val type = letterViewModel.initialChatLetter?.type ?: return@LaunchedEffect
            val index = letters.indexOfFirst { it.type == type }.takeIf { it >= 0 } ?: return@LaunchedEffect
            pagerState.scrollToPage(index)
        }

        // This runs again whenever the visible page or the list changes and reports that page's
        // template type to the view model. The value 1 is sent when the page index has no matching
        // template.
        LaunchedEffect(pagerState.currentPage, letters) {
            letterViewModel.selectLetterType(letters.getOrNull(pagerState.currentPage)?.type ?: 1)
        }

        val coroutineScope = rememberCoroutineScope()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The label is the visible template's name resource, or an empty string when there is
            // no template at that index.
            val name = letters.getOrNull(pagerState.currentPage)?.nameResId?.let { stringResource(it) }
            Text(
                text = name ?: "",
                modifier = Modifier.padding(top = 20.dp),
                style = labelTextStyle(),
                color = colorFromAttr(com.dorvoza.readawrite.R.attr.bottom_sheet_choice_list),
            )
            // In a Column, weights share out the height left over after fixed-size children, here
            // in the ratio 0.1 : 0.6 : 0.2. The pager box therefore gets two thirds of that
            // leftover space.
            Spacer(modifier = Modifier.weight(0.1f))
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.6f),
            ) {
                HorizontalPager(
                    state = pagerState,
                    modifier = Modifier.fillMaxSize(),
                ) { page ->
                    LetterTemplate(
                        item = letters.getOrNull(page),
                        modifier = Modifier.graphicsLayer {
                            // pageOffset is how far this page is from the settled position. With
                            // currentPage 2, an offset fraction of 0.25 and page 3, it is |2 - 3 +
                            // 0.25| = 0.75, which gives alpha lerp(0.3, 1, 0.25) = 0.475 and scale
                            // lerp(0.6667, 1, 0.25) = 0.75. Because of the clamp, pages one or
                            // more positions away stay at 0.3 alpha and two-thirds scale.
                            val pageOffset = abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)
                            alpha = lerp(0.3f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                            val scale = lerp(0.6667f, 1f, 1f - pageOffset.coerceIn(0f, 1f))
                            scaleX = scale
                            scaleY = scale
                        },
                    )
                }
                // The previous arrow is shown only when the pager is past the first page.
                if (pagerState.currentPage > 0) {
                    Image(
                        painter = painterResource(2131231680),
                        contentDescription = "Previous",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 16.dp)
                            .size(50.dp)
                            .clickable {
                                // animateScrollToPage is a suspend function, so it runs in a scope
                                // remembered with this composition and cancelled when the
                                // composition leaves.
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage - 1)
                                }
                            },
                        contentScale = ContentScale.Fit,
                    )
                }
                // The next arrow is shown only before the last page. With an empty list, size - 1
                // is -1, so it never appears.
                if (pagerState.currentPage < letters.size - 1) {
                    Image(
                        painter = painterResource(2131231623),
                        contentDescription = "Next",
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .padding(end = 16.dp)
                            .size(50.dp)
                            .clickable {
                                coroutineScope.launch {
                                    pagerState.animateScrollToPage(pagerState.currentPage + 1)
                                }
                            },
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            Spacer(modifier = Modifier.height(50.dp))
            // The indicator is given the page count and the currently settled page.
            PageIndicator(letters.size, pagerState.currentPage)
            Spacer(modifier = Modifier.weight(0.2f))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Equal weights split the row width evenly between the preview button on the left
                // and the save button on the right.
                RawButtonCompose(
                    stringResource(2131952335),
                    Modifier.weight(1f).height(56.dp),
                    RawButton.ButtonStyle.PRIMARY_TEXT_CARD_BG_LINE2_BORDER,
                    RawButton.ButtonSize.LARGE,
                    onClick = onPreview,
                )
                RawButtonCompose(
                    stringResource(R.string.write_letter),
                    Modifier.weight(1f).height(56.dp),
                    RawButton.ButtonStyle.PRIMARY_LINK,
                    RawButton.ButtonSize.LARGE,
                    onClick = onSave,
                )
            }
        }
    }

    @Composable
    fun LetterTemplate(item: LetterItem?, modifier: Modifier = Modifier) {
        // Nothing is drawn when the page index has no template in the list.
        if (item == null) return
        Image(
            painter = painterResource(item.imageResId),
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            contentScale = ContentScale.FillHeight,
        )
    }

    /**
     * The letter is built from the current input and handed to the draft view model before the
     * sheet is dismissed.
     */
    private fun saveAndDismiss() {
        draftViewModel.sendRetry(letterViewModel.buildChatLetter())
        dismiss()
    }

    /**
     * The preview opens as a child dialog tagged letterPreview, built from the current input
     * without saving anything, and the sheet stays open underneath it.
     */
    private fun showLetterPreview() {
        ChatLetterDialogFragment
            .newInstance(letterViewModel.buildChatLetter())
            .show(childFragmentManager, "letterPreview")
    }

    /**
     * Returning true means this fragment handled the back press. In the template step that means
     * stepping back to content; in the content step it means showing the warning when there are
     * unsaved changes. Otherwise it returns false so the back press goes ahead.
     */
    override fun isBackPressBlocked(): Boolean {
        when (letterViewModel.letterState.value) {
            LetterState.LETTER_TEMPLATE -> {
                letterViewModel.setLetterState(LetterState.LETTER_CONTENT)
            }

            else -> {
                when {
                    letterViewModel.hasUnsavedChanges() -> showSaveWarningDialog()
                    else -> return false
                }
            }
        }
        return true
    }

    private fun showSaveWarningDialog() {
        val fragmentManager = childFragmentManager
        val dialogName = "warningSaveDialog"
        // The tag lookup stops a second warning dialog from being stacked on top when a back or
        // close action fires again while one is already showing.
        if (fragmentManager.findFragmentByTag(dialogName) != null) return

        // The step is captured when the dialog opens. Both the cancel-button label and the confirm
        // handling use this snapshot rather than the state at the moment the user chooses.
        val letterState = letterViewModel.letterState.value
        val primaryMessage = UiHelper.getString(R.string.write_letter_dialog_title)
        val secondaryMessage = UiHelper.getString(R.string.write_letter_dialog_message)
        val didCancel =
            when (letterState) {
                LetterState.LETTER_CONTENT -> "\u0e41\u0e01\u0e49\u0e44\u0e02\u0e15\u0e48\u0e2d"
                LetterState.LETTER_TEMPLATE -> UiHelper.getString(R.string.common_continue_edit_without_save)
            }
        val didContinue = UiHelper.getString(R.string.common_save)
        // The positional mapping is: primaryMessage goes into name, secondaryMessage into title,
        // the cancel label into message, and the save label into confirm.
        val buttonData =
            ButtonData(
                name = primaryMessage,
                title = secondaryMessage,
                message = didCancel,
                confirm = didContinue,
            )

        // Set when the dialog is cancelled so that no choice is handled afterwards
        var shouldCancel = false
        // The returned dialog is nullable, and the listener receives the button the user picked.
        val warningDialog =
            showDialogForFragment(
                tag = dialogName,
                config = buttonData,
                listener =
                    object : DialogChoiceListener {
                        override fun onChoice(dialogName: String, actionType: DialogChoice) {
                            // Once the dialog has been cancelled, any choice that arrives later is
                            // ignored.
                            if (shouldCancel) return
                            when (actionType) {
                                // The dismissing choice closes the whole sheet without saving, so
                                // the input is discarded.
                                DialogChoice.DismissedChoice -> {
                                    dismiss()
                                }

                                // Saving builds the letter and closes the sheet, whichever
                                // screen the dialog was opened from.
                                DialogChoice.ConfirmedChoice -> {
                                    when (letterState) {
                                        LetterState.LETTER_TEMPLATE -> {
                                            saveAndDismiss()
                                        }

                                        else -> saveAndDismiss()
                                    }
                                }
                            }
                        }
                    },
            )

        // The flag is wired only when a dialog instance was returned; with null it stays false.
        warningDialog?.setOnCancelListener { shouldCancel = true }
    }

    override val isHideable: Boolean
        get() = cancelable

    /**
     * This is recomputed on every read as 40 dp converted to pixels and truncated to Int.
     */
    override val peekHeight: Int?
        get() {
            val defaultPeekHeight = UiHelper.dpToPx(40f)
            return defaultPeekHeight.toInt()
        }

    override fun onStart() {
        super.onStart()
        // Taps outside the sheet no longer cancel it, so leaving always goes through the explicit
        // back or close paths.
        requireDialog().setCanceledOnTouchOutside(false)

        // findViewById returns null when the dialog layout has no such view, and the safe call
        // then skips the listener. Each onStart sets the listener again, replacing the previous
        // one.
        val dialogComponentClose = requireDialog().findViewById<View>(R.id.preview_letter)
        dialogComponentClose?.setOnClickListener {
            when {
                letterViewModel.hasUnsavedChanges() -> showSaveWarningDialog()
                else -> dismiss()
            }
        }
    }

    companion object {
        /**
         * The letter is stored under arg_chat_letter in the arguments bundle, which the fragment
         * framework keeps across recreation. putParcelable requires ChatLetter to be Parcelable.
         */
        fun newInstance(chatLetter: ChatLetter): CreateChatLetterFragment {
            val fragment = CreateChatLetterFragment()
            val args = Bundle()
            args.putParcelable("arg_chat_letter", chatLetter)
            fragment.arguments = args
            return fragment
        }
    }
}
