/*
 * Produces the HTML pieces that apply a reader font in a web view: a body tag with a font class
 * and optional theme class, and a stylesheet of @font-face rules plus one selector per font class.
 * The two halves are linked only by strings, so the class from fontClassName must equal a
 * body.<class> selector in getFontFaceCss for a font to take effect. The custom font adds a
 * FontPathProvider suffix on both sides, read separately by each call.
 */
package app.utils

import com.dorvoza.readawrite.business.setting.ReaderFont

/**
 * Holds no state; every call rebuilds its strings from the current FontPathProvider values.
 */
object ReaderFontStyles {

    /**
     * Example: PridiFont with theme "night" gives <body class="pridiFont night">; a blank theme
     * gives <body class="pridiFont">. The theme is inserted without escaping, so it must be plain
     * class-name text.
     */
    fun bodyTagFor(fontType: ReaderFont, theme: String): String {
        val fontClass = fontClassName(fontType)
        // The leading space separates theme from font class; with SystemFont the class list starts
        // with a space, which HTML ignores.
        val extra = if (theme.isBlank()) "" else " $theme"
        return "<body class=\"$fontClass$extra\">"
    }

    /**
     * The when is used as a value without an else branch, so it compiles only while it covers
     * every ReaderFont; a new font needs a branch here and a matching selector in getFontFaceCss.
     */
    fun fontClassName(readerFont: ReaderFont): String = when (readerFont) {
        // The class adds an s the enum name lacks; its selector lists Droid-Sans then
        // Droid-Sans-Thai, so characters missing from the first come from the second.
        ReaderFont.DroidSanFont -> "droidSansFont"
        ReaderFont.MebFont -> "mebFont"
        ReaderFont.PridiFont -> "pridiFont"
        ReaderFont.TavirajFont -> "tavirajFont"
        ReaderFont.TrirongFont -> "trirongFont"
        ReaderFont.GarudaFont -> "garudaFont"
        ReaderFont.JindaraFont -> "jindaraFont"
        ReaderFont.NunitoSansFont -> "nunitoSansFont"
        // Note the capital W: it must match the body.merriWeatherFont selector, and CSS class
        // selectors are case-sensitive.
        ReaderFont.MerriweatherFont -> "merriWeatherFont"
        // The suffix is read at call time; getFontFaceCss reads it again for its selector, so both
        // must see the same FontPathProvider state or the class matches no rule.
        ReaderFont.CustomFont -> "customFont${FontPathProvider.getCustomFontSuffix()}"
        // An empty class matches no selector, so text keeps the web view's default fonts.
        ReaderFont.SystemFont -> ""
    }

    fun getFontFaceCss(): String {
        val customFontFile = FontPathProvider.getCustomFontFile()
        // trimIndent strips the shared leading indent; the deeper indent on the customFont
        // @font-face lines remains but does not change the CSS.
        return """
        @font-face {
            font-family: Droid-Sans-Thai;
            src: url("file:///android_asset/fonts/DroidSansThai-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: Droid-Sans-Thai;
            src: url("file:///android_asset/fonts/DroidSansThai-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: Droid-Sans;
            src: url("file:///android_asset/fonts/DroidSans-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: Droid-Sans;
            src: url("file:///android_asset/fonts/DroidSans-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        body.droidSansFont * {
            font-family: Droid-Sans,Droid-Sans-Thai !important;
        }
        @font-face {
            font-family: MebFont;
            src: url("file:///android_asset/fonts/MEBCloudLoop-Regular.otf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: MebFont;
            src: url("file:///android_asset/fonts/MEBCloudLoop-Bold.otf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: MebFont;
            src: url("file:///android_asset/fonts/MEBCloudLoop-Italic.otf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: MebFont;
            src: url("file:///android_asset/fonts/MEBCloudLoop-BoldItalic.otf");
            font-weight: bold;
            font-style: italic;
        }
        body.mebFont *{
            font-family: MebFont !important;
        }
        @font-face {
            font-family: PridiFont;
            src: url("file:///android_asset/fonts/Pridi-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: PridiFont;
            src: url("file:///android_asset/fonts/Pridi-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        body.pridiFont *{
            font-family: PridiFont !important;
        }
        @font-face {
            font-family: TavirajFont;
            src: url("file:///android_asset/fonts/Taviraj-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: TavirajFont;
            src: url("file:///android_asset/fonts/Taviraj-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: TavirajFont;
            src: url("file:///android_asset/fonts/Taviraj-Italic.ttf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: TavirajFont;
            src: url("file:///android_asset/fonts/Taviraj-BoldItalic.ttf");
            font-weight: bold;
            font-style: italic;
        }
        body.tavirajFont *{
            font-family: TavirajFont !important;
        }
        @font-face {
            font-family: TrirongFont;
            src: url("file:///android_asset/fonts/Trirong-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: TrirongFont;
            src: url("file:///android_asset/fonts/Trirong-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: TrirongFont;
            src: url("file:///android_asset/fonts/Trirong-Italic.ttf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: TrirongFont;
            src: url("file:///android_asset/fonts/Trirong-BoldItalic.ttf");
            font-weight: bold;
            font-style: italic;
        }
        body.trirongFont *{
            font-family: TrirongFont !important;
        }
        @font-face {
            font-family: GarudaFont;
            src: url("file:///android_asset/fonts/Garuda.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: GarudaFont;
            src: url("file:///android_asset/fonts/Garuda-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: GarudaFont;
            src: url("file:///android_asset/fonts/Garuda-Oblique.ttf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: GarudaFont;
            src: url("file:///android_asset/fonts/Garuda-BoldOblique.ttf");
            font-weight: bold;
            font-style: italic;
        }
        body.garudaFont *{
            font-family: GarudaFont !important;
        }
        @font-face {
            font-family: JindaraFont;
            src: url("file:///android_asset/fonts/Jindara.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: JindaraFont;
            src: url("file:///android_asset/fonts/Jindarab.ttf");
            font-weight: bold;
            font-style: normal;
        }
        body.jindaraFont *{
            font-family: JindaraFont !important;
        }
        @font-face {
            font-family: NunitoSansFont;
            src: url("file:///android_asset/fonts/NunitoSans-Light.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: NunitoSansFont;
            src: url("file:///android_asset/fonts/NunitoSans-Medium.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: NunitoSansFont;
            src: url("file:///android_asset/fonts/NunitoSans-LightItalic.ttf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: NunitoSansFont;
            src: url("file:///android_asset/fonts/NunitoSans-MediumItalic.ttf");
            font-weight: bold;
            font-style: italic;
        }
        body.nunitoSansFont *{
            font-family: NunitoSansFont !important;
        }
        @font-face {
            font-family: MerriWeatherFont;
            src: url("file:///android_asset/fonts/Merriweather-Regular.ttf");
            font-weight: normal;
            font-style: normal;
        }
        @font-face {
            font-family: MerriWeatherFont;
            src: url("file:///android_asset/fonts/Merriweather-Bold.ttf");
            font-weight: bold;
            font-style: normal;
        }
        @font-face {
            font-family: MerriWeatherFont;
            src: url("file:///android_asset/fonts/Merriweather-Italic.ttf");
            font-weight: normal;
            font-style: italic;
        }
        @font-face {
            font-family: MerriWeatherFont;
            src: url("file:///android_asset/fonts/Merriweather-BoldItalic.ttf");
            font-weight: bold;
            font-style: italic;
        }
        body.merriWeatherFont *{
            font-family: MerriWeatherFont !important;
        }
        @font-face {
              font-family: customFont;
              src: url("file://${customFontFile?.absolutePath}") format('truetype');
        }
        body.customFont${FontPathProvider.getCustomFontSuffix()} *{
            font-family: customFont !important;
        }
        """.trimIndent()
    }
}
