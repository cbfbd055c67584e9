package app.binding.adapters

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * The text styles the Compose screens and dialogs set on their texts, from the largest (a sheet's
 * header) to the smallest (a caption). Colours come from the theme at each call site.
 */

fun headerTextStyle(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold)

fun titleTextStyle(): TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold)

fun itemTitleTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium)

fun inputTextStyle(): TextStyle = TextStyle(fontSize = 16.sp)

fun bodyTextStyle(): TextStyle = TextStyle(fontSize = 14.sp)

fun messageTextStyle(): TextStyle = TextStyle(fontSize = 14.sp)

fun buttonTextStyle(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)

fun captionTextStyle(): TextStyle = TextStyle(fontSize = 12.sp)
