package utils

import app.utils.UiHelper

/** The color this color resource id stands for. */
fun Int.getColor(): Int = UiHelper.getColor(this)
