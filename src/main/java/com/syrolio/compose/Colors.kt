/*
 * Holds each flavor's brand colours as Long ARGB values in 0xAARRGGBB form, all fully opaque; Long
 * is needed because an FF alpha byte puts them above Int's maximum.
 */
package com.syrolio.compose

/**
 * Brand colours per flavor as ARGB values, for the Material 3 schemes built in [Theme].
 */
object Colors {
    /**
     * The only enum with focus, highlight and text shades; its Headline and Title equal Primary.
     */
    enum class Dca(val hex: Long) {
        Primary(0xFF00008E),
        Secondary(0xFFF07661),
        Background(0xFFFFFFFF),
        BackgroundFocused(0xFFE5E5F3),
        BackgroundHighlighted(0xFFF2F2F9),
        Error(0xFFC75744),
        Headline(0xFF00008E),
        Title(0xFF00008E),
        Text(0xFF333333)
    }

    /**
     * This enum and the ones below define only Primary, Secondary, Background and Error, each with
     * a white Background.
     */
    enum class Hca(val hex: Long) {
        Primary(0xFF003A70),
        Secondary(0xFF00A3AD),
        Background(0xFFFFFFFF),
        Error(0xFFC75744)
    }

    enum class Axa(val hex: Long) {
        Primary(0xFF00008F),
        Secondary(0xFFFF1721),
        Background(0xFFFFFFFF),
        Error(0xFFC91432)
    }

    enum class Nuffield(val hex: Long) {
        Primary(0xFF00A19A),
        Secondary(0xFF6D2077),
        Background(0xFFFFFFFF),
        Error(0xFFC75744)
    }

    enum class Perkbox(val hex: Long) {
        Primary(0xFF5A2BFF),
        Secondary(0xFFFF7A59),
        Background(0xFFFFFFFF),
        Error(0xFFC75744)
    }
}
