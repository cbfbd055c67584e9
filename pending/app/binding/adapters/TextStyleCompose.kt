/*
 * Turns each TextStyle value into a text style object built from a font family, an optional weight
 * and a size, for use while composing. Each public getter passes one fixed TextStyle to
 * textStyleFor. That function picks the font from an asset file through getFontCompose or from a
 * font resource through toFontCompose, and reads the size through toTextSizeCompose. Every
 * function takes the caller's composer and hands it down, so all of them must run during
 * composition. Each function also brackets its body with x_2.Y and x_2.X, and makes both calls
 * only when x_2.P() returns true.
 */
package app.binding.adapters

import a1.c1_2
import android.graphics.Typeface
import androidx.compose.ui.platform.E0_2

/**
 * Each branch calls composer.T with its own key before building the style and composer.N after it.
 * Every path, including the throwing one, therefore makes the two calls as a pair, and each branch
 * keeps a key different from the others.
 */
private fun textStyleFor(style: TextStyle, composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(465670046, changed, -1, "com.dorvoza.readawrite.ui.common.getTextStyle (TextStyleCompose.kt:96)")
    }

    val result = when(style) {
        // Uses the NotoSans-Medium asset with no explicit weight, and the same size resource as
        // SUB_BODY and SUB_BODY_BOLD.
        TextStyle.TEXT_STYLE_TAB_TO_RETRY -> {
            composer.T(34940388)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontSize = toTextSizeCompose(2131167020, composer, 6)
            )
            composer.N()
            r
        }
        // This is the only style that uses the Pacifico asset; its size resource 2131166999 is
        // also used by BODY and BODY_BOLD.
        TextStyle.TEXT_STYLE_SPECIAL -> {
            composer.T(34748839)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/Pacifico-Regular.ttf", composer, 6),
                fontSize = toTextSizeCompose(2131166999, composer, 6)
            )
            composer.N()
            r
        }
        // TITLE and H1 to H4 differ only in their size resource. All of them use the
        // NotoSans-Medium asset plus weight e1.F_2.Y.a().
        TextStyle.TEXT_STYLE_TITLE -> {
            composer.T(34521981)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167029, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_H4 -> {
            composer.T(34298688)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167014, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_H3 -> {
            composer.T(34078464)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167011, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_H2 -> {
            composer.T(33858240)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167008, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_H1 -> {
            composer.T(33638016)
            val r = c1_2(
                fontFamily = getFontCompose("fonts/NotoSans-Medium.ttf", composer, 6),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167005, composer, 6)
            )
            composer.N()
            r
        }
        // From TINY onward, fonts come from resources instead of asset files. Plain styles pass
        // 2131296260 with isBold false, and bold styles pass 2131296256 with isBold true.
        TextStyle.TEXT_STYLE_TINY -> {
            composer.T(33464881)
            val r = c1_2(
                fontFamily = toFontCompose(2131296260, false, composer, 54),
                fontSize = toTextSizeCompose(2131167026, composer, 6)
            )
            composer.N()
            r
        }
        // Bold variants set fontWeight to e1.F_2.Y.a(), the same weight toFontCompose already
        // gives the font when isBold is true. SMALL and SMALL_BOLD share size resource 2131167017.
        TextStyle.TEXT_STYLE_SMALL_BOLD -> {
            composer.T(33234582)
            val r = c1_2(
                fontFamily = toFontCompose(2131296256, true, composer, 54),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167017, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_SMALL -> {
            composer.T(33052240)
            val r = c1_2(
                fontFamily = toFontCompose(2131296260, false, composer, 54),
                fontSize = toTextSizeCompose(2131167017, composer, 6)
            )
            composer.N()
            r
        }
        // SUB_BODY_BOLD and SUB_BODY differ from each other only in font resource and weight; both
        // read size 2131167020.
        TextStyle.TEXT_STYLE_SUB_BODY_BOLD -> {
            composer.T(32818035)
            val r = c1_2(
                fontFamily = toFontCompose(2131296256, true, composer, 54),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131167020, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_SUB_BODY -> {
            composer.T(32629741)
            val r = c1_2(
                fontFamily = toFontCompose(2131296260, false, composer, 54),
                fontSize = toTextSizeCompose(2131167020, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_BODY_BOLD -> {
            composer.T(32396311)
            val r = c1_2(
                fontFamily = toFontCompose(2131296256, true, composer, 54),
                fontWeight = e1.F_2.Y.a(),
                fontSize = toTextSizeCompose(2131166999, composer, 6)
            )
            composer.N()
            r
        }
        TextStyle.TEXT_STYLE_BODY -> {
            composer.T(32215953)
            val r = c1_2(
                fontFamily = toFontCompose(2131296260, false, composer, 54),
                fontSize = toTextSizeCompose(2131166999, composer, 6)
            )
            composer.N()
            r
        }
        // Only the family is set here, so size, weight and every other field keep the defaults of
        // c1_2's constructor.
        TextStyle.TEXT_STYLE -> {
            composer.T(832319694)
            val r = c1_2(
                fontFamily = toFontCompose(2131296260, false, composer, 54)
            )
            composer.N()
            r
        }
        else -> {
            // This branch is reached only by a TextStyle value with no case above; it still makes
            // the T and N pair before throwing.
            composer.T(832321332)
            composer.N()
            throw NoWhenBranchMatchedException()
        }
    }

    // Mirrors the check at the start, so x_2.X runs only when x_2.Y ran, provided P() gives the
    // same answer both times.
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return result
}

/**
 * Each getter below has this shape and differs only in the TextStyle it passes and the key it
 * gives x_2.Y. Each one passes the constant 6 to textStyleFor rather than its own changed value.
 */
fun getTextStyle(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-343242623, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyle> (TextStyleCompose.kt:37)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleBody(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(575483909, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleBody> (TextStyleCompose.kt:41)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_BODY, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleSubBody(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-1706994493, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleSubBody> (TextStyleCompose.kt:49)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_SUB_BODY, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleSmall(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-1012465181, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleSmall> (TextStyleCompose.kt:57)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_SMALL, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleSmallBold(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(2115784259, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleSmallBold> (TextStyleCompose.kt:61)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_SMALL_BOLD, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleTiny(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(1628555329, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleTiny> (TextStyleCompose.kt:65)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_TINY, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleH4(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-2021459687, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleH4> (TextStyleCompose.kt:81)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_H4, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleTitle(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-877526973, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleTitle> (TextStyleCompose.kt:85)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_TITLE, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleH3(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-1331518569, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleH3> (TextStyleCompose.kt:77)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_H3, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

fun getTextStyleTabToRetry(composer: androidx.compose.runtime.n_2, changed: Int): c1_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-309085263, changed, -1, "com.dorvoza.readawrite.ui.common.<get-textStyleTabToRetry> (TextStyleCompose.kt:93)")
    }
    val textStyle = textStyleFor(TextStyle.TEXT_STYLE_TAB_TO_RETRY, composer, 6)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return textStyle
}

/**
 * Loads a typeface from an asset path and wraps it in a one-font family. The typeface is handed to
 * the composer so that later passes at the same point can take it back instead of reading the
 * asset again.
 */
fun getFontCompose(font: String, composer: androidx.compose.runtime.n_2, changed: Int): e1.m_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-1228203047, changed, -1, "com.dorvoza.readawrite.ui.common.getFontCompose (TextStyleCompose.kt:169)")
    }
    // The context is read from the composer rather than passed in, which is one reason this
    // function only works during composition.
    val context = composer.m(androidx.compose.ui.platform.T_2.g())
    val result = composer.A()
    var typeface: Typeface
    // The value from composer.A() is compared with the sentinel n_2.a.a(). Only on a match is the
    // asset read and the typeface handed to composer.s. Otherwise the value is cast back, on the
    // expectation that it is the Typeface stored earlier. Typeface.createFromAsset throws if the
    // path names no readable font.
    if (result == androidx.compose.runtime.n_2.a.a()) {
        typeface = Typeface.createFromAsset(context.getAssets(), font)
        composer.s(typeface)
    } else {
        typeface = result as Typeface
    }
    // From here on this local font shadows the path parameter; it holds the Typeface as wrapped by
    // e1.g_2.a.
    val font = e1.g_2.a(typeface)
    val fontFamily = e1.o_2.a(font)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return fontFamily
}

/**
 * Builds a one-font family from a font resource, with weight e1.F_2.Y.a() when isBold is true and
 * e1.F_2.Y.c() otherwise. Unlike getFontCompose, it hands nothing to the composer.
 */
fun toFontCompose(fontResId: Int, isBold: Boolean, composer: androidx.compose.runtime.n_2, changed: Int): e1.m_2 {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(-2125236004, changed, -1, "com.dorvoza.readawrite.ui.common.toFontCompose (TextStyleCompose.kt:179)")
    }
    val w = if (isBold) e1.F_2.Y.a() else e1.F_2.Y.c()
    val font = e1.u_2.b(fontResId, w)
    val fontFamily = e1.o_2.b(font)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return fontFamily
}

/**
 * Reads a dimension resource and converts it through the composer's density into the Long that
 * c1_2 accepts as fontSize.
 */
fun toTextSizeCompose(resId: Int, composer: androidx.compose.runtime.n_2, changed: Int): Long {
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.Y(1052452361, changed, -1, "com.dorvoza.readawrite.ui.common.toTextSizeCompose (TextStyleCompose.kt:186)")
    }
    // Both the density and the context come from the composer, not from parameters.
    val density = composer.m(E0_2.e())
    val context = composer.m(androidx.compose.ui.platform.T_2.g())
    // getDimension returns the value already scaled to pixels as a float; for example, a 16dp
    // dimension at density 2.0 gives 32.0. The locals call the next two steps dp and sp, and
    // density.m1 and density.W perform them.
    val px = context.getResources().getDimension(resId)
    val dp = density.m1(px)
    val sp = density.W(dp)
    if (androidx.compose.runtime.x_2.P()) {
        androidx.compose.runtime.x_2.X()
    }
    return sp
}
