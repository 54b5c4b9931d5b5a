/*
 * Provides four composable lambdas for DcaTextFieldView: a filled field with a header, an empty
 * field without one, and each of those two wrapped in a Material 3 Surface. The wrapped variants
 * call the unwrapped ones, so a change to lambda_1 or lambda_3 also shows up in lambda_2 or
 * lambda_4.
 */
package com.syrolio.ui.components.ComposableSingletons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.syrolio.ui.components.DcaTextFieldView

@Suppress("ktlint:standard:function-naming")
object DcaTextFieldViewKt {
    /**
     * Filled state: a value plus a header, at full width and 50 dp high.
     */
    @JvmField
    val lambda_1: @Composable () -> Unit = {
        DcaTextFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            value = "Something",
            label = "Enter text",
            header = "Your text",
            leadingIcon = Icons.Outlined.Email,
            onValueChange = {}
        )
    }

    /**
     * Surface gives the field a themed background and content colour; lambda_1 is read only when
     * this lambda runs, not when the field is initialised.
     */
    @JvmField
    val lambda_2: @Composable () -> Unit = {
        Surface { lambda_1() }
    }

    /**
     * Empty value and no header, the counterpart of lambda_1.
     */
    @JvmField
    val lambda_3: @Composable () -> Unit = {
        DcaTextFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            value = "",
            label = "Enter text",
            leadingIcon = Icons.Outlined.Email,
            onValueChange = {}
        )
    }

    /**
     * Same wrapping as lambda_2, applied to the empty, header-less field.
     */
    @JvmField
    val lambda_4: @Composable () -> Unit = {
        Surface { lambda_3() }
    }
}
