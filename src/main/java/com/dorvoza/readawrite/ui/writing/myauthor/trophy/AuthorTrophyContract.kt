package com.dorvoza.readawrite.ui.writing.myauthor.trophy

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dorvoza.readawrite.ui.publisher.AuthorTrophy
import androidx.activity.result.contract.ActivityResultContract

/**
 * Launches the trophy screen with a trophy and reads the edited trophy back under the same
 * "ixleRelKey".
 */
class AuthorTrophyContract : ActivityResultContract<AuthorTrophy, AuthorTrophy?>() {
    override fun createIntent(context: Context, input: AuthorTrophy): Intent =
        AuthorTrophyActivity.createIntent(context, authorTrophy = input)

    override fun parseResult(resultCode: Int, intent: Intent?): AuthorTrophy? =
        intent?.getParcelableExtra<AuthorTrophy>("ixleRelKey").takeIf { resultCode == Activity.RESULT_OK }

    companion object
}
