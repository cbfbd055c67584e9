package app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.yalantis.ucrop.UCrop

/**
 * Opens the uCrop screen for a [ChatMessage] crop request. The result is the cropped image's uri,
 * null when the user backs out, or the crop error as a failure.
 */
class CropImageContract : ActivityResultContract<ChatMessage, kotlin.Result<Uri?>>() {

    override fun createIntent(context: Context, input: ChatMessage): Intent =
        UCrop.of(Uri.fromFile(input.inputUri), Uri.fromFile(input.output))
            .withOptions(input.options)
            .getIntent(context)

    override fun parseResult(resultCode: Int, intent: Intent?): kotlin.Result<Uri?> = when {
        resultCode == Activity.RESULT_OK && intent != null -> kotlin.Result.success(UCrop.getOutput(intent))
        resultCode == UCrop.RESULT_ERROR && intent != null ->
            kotlin.Result.failure(UCrop.getError(intent) ?: IllegalStateException("crop failed"))
        else -> kotlin.Result.success(null)
    }
}
