package app.utils

import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * One crop request for the crop screen: the picked image copied to [inputUri], the file the
 * cropped image is written to, and the crop screen's options.
 */
class ChatMessage(
    val inputUri: File,
    val output: File,
    val options: UCrop.Options,
)
