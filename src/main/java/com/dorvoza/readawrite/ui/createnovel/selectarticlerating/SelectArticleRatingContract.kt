/*
 * Adapts the rating screen to the Activity Result API: the input data becomes a launch intent
 * through the activity's createIntent, and the reply is parsed back into the chosen
 * CreateCategoryAdapterItem.
 */
package com.dorvoza.readawrite.ui.createnovel.selectarticlerating

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dorvoza.readawrite.ui.createnovel.chatnovel.selectcategory.adapteritem.CreateCategoryAdapterItem

class SelectArticleRatingContract : ActivityResultContract<SelectArticleRatingInitialData, CreateCategoryAdapterItem?>() {

    override fun createIntent(context: Context, input: SelectArticleRatingInitialData): Intent =
        SelectArticleRatingActivity.createIntent(context, input)

    /**
     * Yields null when the screen closes without RESULT_OK, for example on back, or when no intent
     * comes back. The key matches the one the fragment writes in finishWithResult.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): CreateCategoryAdapterItem? = when {
        resultCode == Activity.RESULT_OK && intent != null -> intent.getParcelableExtra<CreateCategoryAdapterItem>("selectArticleRating")
        else -> null
    }

    companion object
}
