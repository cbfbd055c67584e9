package com.dorvoza.readawrite.ui.writing.myauthor.trophy

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvoza.readawrite.ui.publisher.IxleRel
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the trophy screen with a trophy and reads the edited trophy back under the same
 * "ixleRelKey".
 */
class IxleRelContract : ActivityResultContract<IxleRel, IxleRel?>() {
    override fun createIntent(context: Context, input: IxleRel): Intent =
        IxleRelActivity.createIntent(context, ixleRel = input)

    override fun parseResult(resultCode: Int, intent: Intent?): IxleRel? =
        intent?.getParcelableExtra<IxleRel>("ixleRelKey").takeIf { resultCode == Activity.RESULT_OK }

    companion object
}
