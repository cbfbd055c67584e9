/*
 * Lays out the letter editor as one scrolling column: a content heading, subject, message and
 * signature fields, an optional address section with two address fields, and a full-width button
 * at the bottom. Every field value is read from letterFormState, and every edit goes out only
 * through its matching callback. The column keeps no form state of its own; only the scroll
 * position is remembered here. Each callback defaults to a no-op.
 */
package app.createletter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.binding.adapters.EditTextWithTitle
import app.binding.adapters.RawButtonCompose
import app.binding.adapters.TextStyleCompose
import app.binding.adapters.ThemeCompose
import com.dorvoza.readawrite.R
import com.dorvoza.readawrite.ui.view.button.RawButton

/**
 * The subject field reports edits through onRecipientName, and
 * CreateChatLetterViewModel.setRecipientName writes them into subject. The field bound to
 * senderAddress reports through onSenderAddress, and the one bound to recipientAddress reports
 * through onRecipientAddress.
 */
@Composable
fun LetterContent(
  letterFormState: LetterFormState = LetterFormState(),
  isFlat: Boolean = false,
  onRecipientName: (String) -> Unit = {},
  onContent: (String) -> Unit = {},
  onSenderName: (String) -> Unit = {},
  onSenderAddress: (String) -> Unit = {},
  onRecipientAddress: (String) -> Unit = {},
  onClick: () -> Unit = {},
  ) {
  // verticalScroll comes before padding, so the 16dp side padding is part of the scrolled content.
  // fillMaxSize sizes the scroll viewport, while the content inside can grow taller than the
  // screen.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState())
      .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Spacer(modifier = Modifier.height(8.dp))

    Text(
      text = stringResource(R.string.translation_po_content_part),
      color = ThemeCompose.attrToColorCompose(R.attr.textColorPrimary),
      style = TextStyleCompose.getTextStyleH3(),
    )

    Spacer(modifier = Modifier.height(16.dp))

    EditTextWithTitle(
      stringResource(R.string.letter_subject_label),
      letterFormState.subject,
      onRecipientName,
      stringResource(R.string.letter_subject_hint),
      maxLengthText = 30,
    )

    Spacer(modifier = Modifier.height(16.dp))

    // maxLengthText 1200 is the same upper bound that SendableLetterFlow in the view model uses
    // for the message, so text capped here can still pass that length check.
    EditTextWithTitle(
      stringResource(R.string.letter_content_label),
      letterFormState.message,
      onContent,
      stringResource(R.string.letter_content_hint),
      false,
      12,
      true,
      true,
      maxLengthText = 1200,
    )

    Spacer(modifier = Modifier.height(16.dp))

    EditTextWithTitle(
      stringResource(R.string.sign_as_label),
      letterFormState.senderName,
      onSenderName,
      stringResource(R.string.sign_as_hint),
      maxLengthText = 30,
    )

    Spacer(modifier = Modifier.height(32.dp))

    Text(
      text = stringResource(R.string.recipient_address_title),
      color = ThemeCompose.attrToColorCompose(R.attr.textColorPrimary),
      style = TextStyleCompose.getTextStyleH3(),
    )

    Text(
      text = stringResource(R.string.optional_address_title),
      color = ThemeCompose.attrToColorCompose(R.attr.textColorSecondary),
      style = TextStyleCompose.getTextStyleBody(),
    )

    Spacer(modifier = Modifier.height(12.dp))

    EditTextWithTitle(
      stringResource(R.string.recipient_postal_address_label),
      letterFormState.senderAddress,
      onSenderAddress,
      stringResource(R.string.recipient_postal_address_hint),
      maxLengthText = 30,
    )

    Spacer(modifier = Modifier.height(16.dp))

    EditTextWithTitle(
      stringResource(R.string.sender_postal_address_label),
      letterFormState.recipientAddress,
      onRecipientAddress,
      stringResource(R.string.sender_postal_address_hint),
      maxLengthText = 30,
    )

    // The tall gap keeps the button apart from the last address field. Scrolling is what lets the
    // button be reached on short screens.
    Spacer(modifier = Modifier.height(55.dp))

    // Nothing here disables the button, so onClick fires even when the form is incomplete. The
    // caller has to check the form itself, for example with CreateChatLetterViewModel.canSend.
    RawButtonCompose(
      stringResource(R.string.chat_add_letter_button_label),
      modifier = Modifier.fillMaxWidth(),
      type = RawButton.ButtonType.PRIMARY_LINK,
      size = RawButton.ButtonSize.LARGE,
      isFlat = isFlat,
      onClick = onClick,
    )

    Spacer(modifier = Modifier.height(24.dp))
  }
}
