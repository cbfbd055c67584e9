/*
 * Applies the given main app font through UiHelper.setFont and returns that call's result.
 */
package com.dorvoza.readawrite.business.users

import app.utils.UiHelper
import com.dorvoza.readawrite.business.setting.MainAppFont

@Suppress("RedundantSuspendModifier")
private suspend fun userMainFontSuspend(font: MainAppFont) = UiHelper.setFont(font)
