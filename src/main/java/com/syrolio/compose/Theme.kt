/*
 * Builds the app's Material 3 theme: DcaTheme picks a light color scheme by flavor string through
 * getColorScheme, pairs it with one shared typography, and hands the content to MaterialTheme. The
 * five flavor constants are the only strings getColorScheme matches. Each match puts one Colors
 * group's primary, secondary, background and error values into lightColorScheme, so every other
 * color slot keeps the library's light defaults. Text styles do not vary by flavor, and all of
 * them take their colors from the Dca group.
 */
package com.syrolio.compose

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.syrolio.R

object Theme {
    /**
     * The when in getColorScheme matches these by exact, case-sensitive string equality, so a
     * caller's flavor must equal one of these values verbatim.
     */
    private const val DCA_FLAVOR = "dca"
    private const val HCA_FLAVOR = "hca"
    private const val AXA_FLAVOR = "axa"
    private const val NUFFIELD = "nuffield"
    private const val PERKBOX_FLAVOR = "perkbox"

    /**
     * Builds a new ColorScheme on each call. The when has no else branch, so a result exists only
     * for the five constant strings.
     */
    private fun getColorScheme(flavor: String? = "axaProd"): ColorScheme {
        // lateinit lets each branch assign without a placeholder scheme. A read before any
        // assignment raises UninitializedPropertyAccessException.
        lateinit var retVal: ColorScheme
        when (flavor) {
            DCA_FLAVOR -> retVal = lightColorScheme(
                primary = Color(Colors.Dca.Primary.hex),
                secondary = Color(Colors.Dca.Secondary.hex),
                background = Color(Colors.Dca.Background.hex),
                error = Color(Colors.Dca.Error.hex)
            )

            HCA_FLAVOR -> retVal = lightColorScheme(
                primary = Color(Colors.Hca.Primary.hex),
                secondary = Color(Colors.Hca.Secondary.hex),
                background = Color(Colors.Hca.Background.hex),
                error = Color(Colors.Hca.Error.hex)
            )

            AXA_FLAVOR -> retVal = lightColorScheme(
                primary = Color(Colors.Axa.Primary.hex),
                secondary = Color(Colors.Axa.Secondary.hex),
                background = Color(Colors.Axa.Background.hex),
                error = Color(Colors.Axa.Error.hex)
            )

            NUFFIELD -> retVal = lightColorScheme(
                primary = Color(Colors.Nuffield.Primary.hex),
                secondary = Color(Colors.Nuffield.Secondary.hex),
                background = Color(Colors.Nuffield.Background.hex),
                error = Color(Colors.Nuffield.Error.hex)
            )

            PERKBOX_FLAVOR -> retVal = lightColorScheme(
                primary = Color(Colors.Perkbox.Primary.hex),
                secondary = Color(Colors.Perkbox.Secondary.hex),
                background = Color(Colors.Perkbox.Background.hex),
                error = Color(Colors.Perkbox.Error.hex)
            )
        }
        // An unknown flavor leaves retVal unset, so reading it throws
        return retVal
    }

    /**
     * Wraps content in MaterialTheme with the flavor's colors and mainTypography. The default
     * applies only when the argument is omitted, giving the Axa palette; an explicit null is
     * passed through unchanged and matches no branch.
     */
    @Composable
    fun DcaTheme(
        flavor: String? = AXA_FLAVOR,
        content: @Composable () -> Unit
    ) {
        MaterialTheme(
            colorScheme = getColorScheme(flavor),
            typography = mainTypography,
            content = content
        )
    }

    /**
     * Built once when the object is initialized and shared by every DcaTheme call. Headline and
     * title slots use the 700 font resource at Bold, and body slots use the 300 resource at
     * Normal. The display slots reuse the Title and Text sizes rather than sizes of their own.
     * Slots not set here, such as displayLarge and the label styles, keep Typography's defaults.
     */
    private val mainTypography = Typography(
        headlineLarge = TextStyle(
            color = Color(Colors.Dca.Headline.hex),
            fontSize = FontSize.HeaderLarge.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        headlineMedium = TextStyle(
            color = Color(Colors.Dca.Headline.hex),
            fontSize = FontSize.Header.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        headlineSmall = TextStyle(
            color = Color(Colors.Dca.Headline.hex),
            fontSize = FontSize.HeaderSmall.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        titleLarge = TextStyle(
            color = Color(Colors.Dca.Title.hex),
            fontSize = FontSize.TitleLarge.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        titleMedium = TextStyle(
            color = Color(Colors.Dca.Title.hex),
            fontSize = FontSize.Title.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        titleSmall = TextStyle(
            color = Color(Colors.Dca.Title.hex),
            fontSize = FontSize.TitleSmall.sp,
            fontFamily = FontFamily(Font(R.font.app_font_700, FontWeight.Bold))
        ),
        bodyLarge = TextStyle(
            color = Color(Colors.Dca.Text.hex),
            fontSize = FontSize.TextLarge.sp,
            fontFamily = FontFamily(Font(R.font.app_font_300, FontWeight.Normal))
        ),
        bodyMedium = TextStyle(
            color = Color(Colors.Dca.Text.hex),
            fontSize = FontSize.Text.sp,
            fontFamily = FontFamily(Font(R.font.app_font_300, FontWeight.Normal))
        ),
        bodySmall = TextStyle(
            color = Color(Colors.Dca.Text.hex),
            fontSize = FontSize.TextSmall.sp,
            fontFamily = FontFamily(Font(R.font.app_font_300, FontWeight.Normal))
        ),
        displayMedium = TextStyle(
            color = Color(Colors.Dca.Title.hex),
            fontSize = FontSize.Title.sp,
            fontFamily = FontFamily(Font(R.font.app_font_500, FontWeight.Normal))
        ),
        displaySmall = TextStyle(
            color = Color(Colors.Dca.Text.hex),
            fontSize = FontSize.Text.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.app_font_300, FontWeight.Normal))
        ),
    )
}
