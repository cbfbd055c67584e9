/*
 * Supplies shared Compose pieces for the app's screens: toasts fed from a flow, full-screen and
 * in-list spinners, a tap-to-retry placeholder, a bottom-sheet header, themed pill buttons, Glide
 * images, page dots and a titled text field. Theme colours come from attribute ids through
 * Int.toAttrColor, which also lowers the alpha to DISABLED_ALPHA for disabled controls. RawButton
 * turns its ButtonType and ButtonSize into height, padding, font size, fill, text and border
 * colours through the private extensions near the end. FullScreenTapToRetry centres RawTapToRetry
 * in a scrollable full-size box.
 */
package app.binding.adapters

import com.dorvoza.readawrite.R
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.dorvoza.readawrite.ui.view.button.RawButton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Shows each string emitted by toastMessageFlow as a short toast while this composable is in the
 * composition.
 */
@Composable
fun ToastManager(
    toastMessageFlow: Flow<String>,
    context: Context = LocalContext.current
) {
    // Keyed on Unit, so collection starts once and stops only when this leaves the composition;
    // passing a different flow or context later does not restart it, and the old ones keep being
    // used.
    LaunchedEffect(Unit) {
        // collectLatest would cancel a block still running when a newer message arrives, but
        // showing a toast does not suspend, so every message gets its own toast.
        toastMessageFlow.collectLatest { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}

/**
 * Centres a 38 dp spinner with a 5 dp stroke in all the space the parent gives.
 */
@Composable
fun FullScreenLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(38.dp),
            color = R.attr.circular_progress_indicator.toAttrColor(),
            strokeWidth = 5.dp
        )
    }
}

/**
 * Passes its arguments straight to RawTapToRetry and has the same defaults, so the full-screen and
 * inline versions look alike unless a caller overrides them.
 */
@Composable
fun FullScreenTapToRetry(
    iconRes: Int = 2131231632,
    title: String = stringResource(2131952734),
    message: String = stringResource(2131953992),
    onTap: () -> Unit = {}
) {
    // fillMaxSize comes before verticalScroll, so the box keeps at least the parent's height and
    // can still centre the 200 dp placeholder, while content taller than the screen can be
    // scrolled.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center
    ) {
        RawTapToRetry(
            imageRes = iconRes,
            primaryTextRes = title,
            secondaryTextRes = message,
            onTap = onTap
        )
    }
}

/**
 * The modifier parameter styles only the close button, not the row, and its default gives a 40 dp
 * touch target with 8 dp inner padding. If onClose is null, the button is still drawn and
 * clickable but does nothing.
 */
@Composable
fun RawBottomSheetHeader(
    modifier: Modifier = Modifier
        .width(40.dp)
        .height(40.dp)
        .padding(8.dp),
    title: String = "Title",
    titleColor: Color = R.attr.colorTextPrimary.toAttrColor(),
    closeIcon: Int = 2131231009,
    closeIconColor: Color = R.attr.primary_text.toAttrColor(),
    headerAlignment: Alignment.Horizontal = Alignment.Start,
    onClose: (() -> Unit)? = null
) {
    // Only Alignment.End counts as end-aligned. Any other value, CenterHorizontally included, lays
    // the header out from the start.
    val alignEnd = headerAlignment == Alignment.End
    // The 16 dp side padding goes on whichever side holds the button: start 16 and end 0 by
    // default, or start 0 and end 16 when end-aligned.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (alignEnd) 0.dp else 16.dp,
                top = 16.dp,
                end = if (alignEnd) 16.dp else 0.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Button and title overlap in one Box. The title's box spans the full width, so the title
        // is centred across the whole row rather than in the space beside the button.
        Box {
            IconButton(
                onClick = { onClose?.invoke() },
                modifier = modifier.align(if (alignEnd) Alignment.CenterEnd else Alignment.CenterStart)
            ) {
                Icon(
                    painter = painterResource(closeIcon),
                    contentDescription = "Close",
                    tint = closeIconColor
                )
            }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = title,
                    color = titleColor,
                    style = headerTextStyle()
                )
            }
        }
    }
}

/**
 * Height and font size come from rawButtonSize, and colours and border come from rawButtonType.
 * The ButtonColors holds both enabled and disabled colours, and the Button picks one pair from
 * enable.
 */
@Composable
fun RawButton(
    text: String = "",
    modifier: Modifier,
    rawButtonType: RawButton.ButtonType,
    rawButtonSize: RawButton.ButtonSize,
    enable: Boolean = true,
    onClick: () -> Unit
) {
    // Vertical padding from toPadding is zero, so this fixed height alone sets how tall the button
    // is.
    val height = when (rawButtonSize) {
        RawButton.ButtonSize.LARGE -> 40.dp
        RawButton.ButtonSize.NORMAL -> 32.dp
        RawButton.ButtonSize.SMALL -> 24.dp
    }

    // The border sits outside ButtonColors, so it is computed from enable here and is drawn at the
    // disabled alpha when the button is off.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        enabled = enable,
        shape = RoundedCornerShape(30.dp),
        colors = ButtonColors(
            containerColor = rawButtonType.toContainerColor(true),
            disabledContainerColor = rawButtonType.toContainerColor(false),
            contentColor = rawButtonType.toTextColor(true),
            disabledContentColor = rawButtonType.toTextColor(false)
        ),
        contentPadding = rawButtonSize.toPadding(),
        border = rawButtonType.toBorderStroke(enable)
    ) {
        Text(
            text = text,
            style = buttonTextStyle(),
            fontSize = when (rawButtonSize) {
                RawButton.ButtonSize.LARGE -> dpToSp(16.dp)
                RawButton.ButtonSize.NORMAL -> dpToSp(14.dp)
                RawButton.ButtonSize.SMALL -> dpToSp(13.dp)
            }
        )
    }
}

/**
 * Glide loads model, a URL or path string, into a Box that centres it. getColorMatrix supplies the
 * image's colour filter.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun RawImage(
    modifier: Modifier = Modifier,
    model: String,
    contentDescription: String? = ""
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        GlideImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            colorFilter = getColorMatrix()
        )
    }
}

/**
 * A list-row loading indicator: a 40 dp high full-width row with a 25 dp spinner and a 3 dp
 * stroke, smaller than FullScreenLoading's.
 */
@Composable
fun RawLoadingItem() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(25.dp),
            color = R.attr.circular_progress_indicator.toAttrColor(),
            strokeWidth = 3.dp
        )
    }
}

/**
 * Draws count dots and gives the accent colour to the one whose index equals selected. A selected
 * value outside 0 to count-1 highlights none, and a count of 0 or less draws nothing.
 */
@Composable
fun RawPageIndicator(
    count: Int = 5,
    selected: Int = 0
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        repeat(count) { index ->
            val dotColor = if (selected == index) {
                R.attr.colorAccentNormalTheme.toAttrColor()
            } else {
                R.attr.colorLine.toAttrColor()
            }
            // Padding is applied before clip, background and size, so each dot is an 8 dp circle
            // with 4 dp of clear space on every side, 16 dp per dot in total.
            Box(
                modifier = Modifier
                    .padding(4.dp)
                    .clip(CircleShape)
                    .background(dotColor)
                    .size(8.dp)
            )
        }
    }
}

/**
 * The whole 200 dp column, padding included, is one click target that calls onTap.
 */
@Composable
fun RawTapToRetry(
    imageRes: Int = 2131231632,
    primaryTextRes: String = stringResource(2131952734),
    secondaryTextRes: String = stringResource(2131953992),
    onTap: () -> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .padding(20.dp)
            .clickable(onClick = onTap),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the image whatever height is left after the two texts and spacers
        // inside the 160 dp of content height. The secondary text doubles as its content
        // description.
        Image(
            painter = painterResource(imageRes),
            contentDescription = secondaryTextRes,
            modifier = Modifier
                .width(240.dp)
                .weight(1f)
                .fillMaxHeight(),
            colorFilter = getColorMatrix()
        )

        Spacer(modifier = Modifier.height(10.dp))

        // The title is capped at two lines with an ellipsis. The secondary text below has no line
        // limit and may squeeze the image further.
        Text(
            text = primaryTextRes,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            color = R.attr.colorTextPrimary.toAttrColor(),
            maxLines = 2,
            style = messageTextStyle()
        )

        Spacer(modifier = Modifier.height(10.dp))

        Text(
            text = secondaryTextRes,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            textAlign = TextAlign.Center,
            color = R.attr.colorAccentNormalTheme.toAttrColor()
        )
    }
}

/**
 * Density's toSp divides by the font scale, so the returned sp value draws at the given dp size on
 * screen.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }

/**
 * Only SECONDARY_LINK, SECONDARY_TEXT_SECONDARY, SECONDARY_WARNING, PRIMARY_TEXT_PRIMARY and
 * PRIMARY_TEXT_CARD_BG_LINE2_BORDER get a 1 dp border, each in its own theme colour. Every other
 * type returns null, which means no border.
 */
@Composable
private fun RawButton.ButtonType.toBorderStroke(enable: Boolean): BorderStroke? = when (this) {
    RawButton.ButtonType.PRIMARY_LINK -> null
    RawButton.ButtonType.PRIMARY_HEART -> null
    RawButton.ButtonType.SECONDARY_LINK -> BorderStroke(1.dp, R.attr.linkColor.toAttrColor(enable))
    RawButton.ButtonType.SECONDARY_TEXT_SECONDARY -> BorderStroke(1.dp, R.attr.secondary_text_secondary.toAttrColor(enable))
    RawButton.ButtonType.TERTIARY_LINK -> null
    RawButton.ButtonType.TERTIARY_HEART -> null
    RawButton.ButtonType.SECONDARY_WARNING -> BorderStroke(1.dp, R.attr.secondary_warning.toAttrColor(enable))
    RawButton.ButtonType.PRIMARY_WARNING -> null
    RawButton.ButtonType.PRIMARY_DONATE_WHITE -> null
    RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN -> null
    RawButton.ButtonType.PRIMARY_MEB -> null
    RawButton.ButtonType.PRIMARY_COIN -> null
    RawButton.ButtonType.PRIMARY_TEXT_PRIMARY -> BorderStroke(1.dp, R.attr.text_primary.toAttrColor(enable))
    RawButton.ButtonType.NO_BORDER -> null
    RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER -> BorderStroke(1.dp, R.attr.primary_text_card_bg_line2_border.toAttrColor(enable))
    RawButton.ButtonType.PRIMARY_TEXT -> null
}

/**
 * Outline-style types get Color.Transparent directly, so their fill stays fully transparent
 * whether enabled or not. Only the themed fills take the disabled alpha. These three type mappings
 * have no else branch, so a new ButtonType must be added to each of them before the file compiles.
 */
@Composable
private fun RawButton.ButtonType.toContainerColor(enable: Boolean): Color = when (this) {
    RawButton.ButtonType.PRIMARY_LINK -> R.attr.linkColor.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_HEART -> R.attr.tertiary_heart.toAttrColor(enable)
    RawButton.ButtonType.SECONDARY_LINK -> Color.Transparent
    RawButton.ButtonType.SECONDARY_TEXT_SECONDARY -> Color.Transparent
    RawButton.ButtonType.TERTIARY_LINK -> Color.Transparent
    RawButton.ButtonType.TERTIARY_HEART -> Color.Transparent
    RawButton.ButtonType.SECONDARY_WARNING -> Color.Transparent
    RawButton.ButtonType.PRIMARY_WARNING -> R.attr.primary_warning.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_DONATE_WHITE -> R.attr.primary_donate_white.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN -> R.attr.primary_donate_text_coin.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_MEB -> R.attr.primary_meb.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_COIN -> R.attr.primary_coin.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_TEXT_PRIMARY -> Color.Transparent
    RawButton.ButtonType.NO_BORDER -> Color.Transparent
    RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER -> R.attr.colorSurface1.toAttrColor(enable)
    RawButton.ButtonType.PRIMARY_TEXT -> R.attr.primary_text.toAttrColor(enable)
}

/**
 * Only horizontal padding is set: 20 dp for LARGE and 16 dp for both NORMAL and SMALL.
 */
@Composable
private fun RawButton.ButtonSize.toPadding(): PaddingValues {
    val horizontal = when (this) {
        RawButton.ButtonSize.LARGE -> 20.dp
        RawButton.ButtonSize.NORMAL -> 16.dp
        RawButton.ButtonSize.SMALL -> 16.dp
    }
    return PaddingValues(start = horizontal, end = horizontal)
}

/**
 * The when picks a theme attribute id, and a single toAttrColor call applies enable to whichever
 * id was picked. Several types share an attribute, for example PRIMARY_LINK, PRIMARY_HEART and
 * PRIMARY_MEB.
 */
@Composable
private fun RawButton.ButtonType.toTextColor(enable: Boolean): Color = when (this) {
    RawButton.ButtonType.PRIMARY_LINK,
    RawButton.ButtonType.PRIMARY_HEART,
    RawButton.ButtonType.PRIMARY_MEB -> com.dorvoza.readawrite.R.attr.primary_meb

    RawButton.ButtonType.SECONDARY_LINK,
    RawButton.ButtonType.TERTIARY_LINK -> com.dorvoza.readawrite.R.attr.tertiary_link

    RawButton.ButtonType.SECONDARY_TEXT_SECONDARY -> com.dorvoza.readawrite.R.attr.secondary_text_secondary
    RawButton.ButtonType.TERTIARY_HEART -> com.dorvoza.readawrite.R.attr.tertiary_heart
    RawButton.ButtonType.SECONDARY_WARNING -> com.dorvoza.readawrite.R.attr.secondary_warning
    RawButton.ButtonType.PRIMARY_WARNING -> com.dorvoza.readawrite.R.attr.primary_warning
    RawButton.ButtonType.PRIMARY_DONATE_WHITE -> com.dorvoza.readawrite.R.attr.primary_donate_white
    RawButton.ButtonType.PRIMARY_DONATE_TEXT_COIN -> com.dorvoza.readawrite.R.attr.primary_donate_text_coin
    RawButton.ButtonType.PRIMARY_COIN -> com.dorvoza.readawrite.R.attr.primary_coin

    RawButton.ButtonType.PRIMARY_TEXT_PRIMARY,
    RawButton.ButtonType.NO_BORDER,
    RawButton.ButtonType.PRIMARY_TEXT_CARD_BG_LINE2_BORDER -> com.dorvoza.readawrite.R.attr.primary_text_card_bg_line2_border

    RawButton.ButtonType.PRIMARY_TEXT -> com.dorvoza.readawrite.R.attr.primary_text
}.toAttrColor(enable)

/**
 * The field is controlled. It always shows the text argument, so an edit appears only after the
 * caller passes the value from onTextChanged back in, and a rejected edit simply leaves the old
 * text on screen. A maxLength of 0 means no limit.
 */
@Composable
fun EditTextWithTitle(
    titleText: String = "",
    text: String = "",
    onTextChanged: (String) -> Unit = {},
    hint: String = "",
    singleLine: Boolean = true,
    lines: Int = 1,
    showCounter: Boolean = false,
    isForceEnable: Boolean = false,
    maxLength: Int = 0
) {
    // The title is drawn above the field with a 4 dp gap, and the field has a 1 dp themed outline
    // and an 8 dp corner radius.
    Column {
        Text(
            text = titleText,
            style = titleTextStyle(),
            color = R.attr.colorTextPrimary.toAttrColor()
        )

        Spacer(modifier = Modifier.height(4.dp))

        // With singleLine, maxLines is forced to 1. Otherwise maxLines and minLines both equal
        // lines, so the field keeps a fixed height of that many lines.
        TextField(
            value = text,
            modifier = Modifier
                .fillMaxWidth()
                .border(
                    width = 1.dp,
                    color = R.attr.colorLine.toAttrColor(),
                    shape = RoundedCornerShape(8.dp)
                ),
            maxLines = if (singleLine) 1 else lines,
            shape = RoundedCornerShape(8.dp),
            colors = TextFieldDefaults.colors(
                unfocusedIndicatorColor = Color.Transparent,
                focusedIndicatorColor = Color.Transparent,
                unfocusedContainerColor = R.attr.colorSurface1.toAttrColor(),
                focusedContainerColor = R.attr.colorSurface1.toAttrColor(),
                unfocusedTextColor = R.attr.colorTextPrimary.toAttrColor(),
                focusedTextColor = R.attr.colorTextPrimary.toAttrColor(),
                unfocusedPlaceholderColor = R.attr.colorTextSecondary.toAttrColor(),
                focusedPlaceholderColor = R.attr.colorTextSecondary.toAttrColor(),
                cursorColor = R.attr.colorAccentNormalTheme.toAttrColor()
            ),
            placeholder = if (hint.length > 0) {
                {
                    Text(
                        text = hint,
                        style = inputTextStyle()
                    )
                }
            } else {
                // An empty hint gives no placeholder slot at all rather than an empty Text.
                null
            },
            textStyle = inputTextStyle(),
            supportingText = if (showCounter) {
                {
                    // Text can be longer than maxLength only when isForceEnable let it through or
                    // the caller passed it in. For example, with maxLength 10 and 12 characters
                    // the counter reads 12/10 in the warning colour.
                    val isExceeded = maxLength > 0 && text.length > maxLength
                    Text(
                        text = "${text.length}/$maxLength",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(bottom = 10.dp),
                        style = captionTextStyle(),
                        textAlign = TextAlign.End,
                        color = if (isExceeded) {
                            R.attr.text_warning.toAttrColor()
                        } else {
                            R.attr.colorTextSecondary.toAttrColor()
                        }
                    )
                }
            } else {
                null
            },
            onValueChange = { newText ->
                // Input longer than maxLength is dropped unless forced
                if (isForceEnable || maxLength == 0 || newText.length <= maxLength) {
                    onTextChanged(newText)
                }
            },
            singleLine = singleLine,
            minLines = lines
        )
    }
}

/**
 * The current theme's colour for a colour attribute (or a colour id), as Compose takes it; a
 * control that is not enabled gets it at the disabled alpha.
 */
fun Int.toAttrColor(enable: Boolean = true): Color =
    Color(ResourceUtils.getColor(this)).let { if (enable) it else it.copy(alpha = DISABLED_ALPHA) }

/**
 * Color.copy sets the alpha outright rather than multiplying it, so a disabled colour always ends
 * up at 0.38 alpha, even if the theme colour was already partly transparent.
 */
private const val DISABLED_ALPHA = 0.38f
