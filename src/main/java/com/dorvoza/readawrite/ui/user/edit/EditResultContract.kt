package com.dorvoza.readawrite.ui.user.edit

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

/**
 * Opens [BaseUserInfoActivity] on one [BaseUserInfoType]; the result only tells that it closed.
 */
class EditResultContract : ActivityResultContract<BaseUserInfoType, Unit>() {
    override fun createIntent(context: Context, input: BaseUserInfoType): Intent =
        BaseUserInfoActivity.createIntent(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?) = Unit
}
