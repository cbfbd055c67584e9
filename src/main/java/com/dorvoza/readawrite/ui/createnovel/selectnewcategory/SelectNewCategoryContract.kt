/*
 * Activity result contract that launches SelectNewCategoryActivity with a SelectNewCategoryType
 * and gives back the chosen ChildCategory.
 */
package com.dorvoza.readawrite.ui.createnovel.selectnewcategory

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.dorvoza.readawrite.business.articles.model.ChildCategory

class SelectNewCategoryContract: ActivityResultContract<SelectNewCategoryType, ChildCategory?>() {
    override fun createIntent(context: Context, input: SelectNewCategoryType): Intent {
        return SelectNewCategoryActivity.createIntent(context, input)
    }

    /**
     * Returns null unless the result is RESULT_OK with an intent. The category is read from the
     * same key as the input and is null if that extra is missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ChildCategory? {
        return if (resultCode == Activity.RESULT_OK && intent != null) {
            intent.getParcelableExtra("selectCategoryResultKey")
        } else {
            null
        }
    }
}
