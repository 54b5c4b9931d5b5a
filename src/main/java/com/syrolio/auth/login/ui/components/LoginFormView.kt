/*
 * Renders a stateless login form with email and password fields, a login button, a forgot-password
 * text button and, for some build flavors, a powered-by image. The caller owns the email and
 * password strings and gets each edit through the change callbacks, so the fields show only the
 * values passed back in. The login button is enabled only while both strings are non-empty. The
 * focus manager passed in moves focus from the email field to the next field when the keyboard's
 * Next action fires.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.syrolio.auth.BuildConfig
import com.syrolio.auth.R
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaButtonView
import com.syrolio.ui.components.DcaTextFieldView
import com.syrolio.ui.util.Flavor

/**
 * Holds no state of its own. Both clicks go straight to onLoginClick and onForgotPasswordClick,
 * which do not receive the field values from here.
 */
@Composable
fun LoginFormView(
    focusManager: FocusManager,
    email: String,
    password: String,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    onForgotPasswordClick: () -> Unit,
    onLoginClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(top = 40.dp)
            .wrapContentHeight()
            .testTag("loginForm"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // Recomputed on every recomposition from the current arguments, and whitespace counts as
        // content. Email " " with password "x" enables the button, while an empty email with
        // password "abc" keeps it disabled.
        val isFormValid = email.isNotEmpty() && password.isNotEmpty()

        // The Next IME action asks the focus manager to move focus down, which reaches the
        // password field placed below this one in the column.
        DcaTextFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .testTag("LoginScreenEmailEditText"),
            label = stringResource(id = R.string.enter_email),
            header = stringResource(id = R.string.your_email),
            leadingIcon = Icons.Outlined.Email,
            value = email,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Next
            ),
            keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(
                FocusDirection.Down) }),
            onValueChange = onEmailChanged,
        )
        // isPassword is handed to the shared text field component, and the Done IME action is the
        // last key in the form, so signing in goes through the button below.
        DcaTextFieldView(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .testTag("LoginScreenPasswordEditText"),
            label = stringResource(id = R.string.enter_password),
            header = stringResource(id = R.string.your_password),
            leadingIcon = Icons.Outlined.Lock,
            value = password,
            padding = PaddingValues(top = 20.dp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            ),
            isPassword = true,
            onValueChange = onPasswordChanged,
        )

        // enabled follows isFormValid, so onLoginClick cannot fire while either field is empty.
        DcaButtonView(
            modifier = Modifier
                .padding(top = 50.dp)
                .fillMaxWidth()
                .height(50.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the semantics of the button's content, so
                    // accessibility services read this fixed description and the Button role
                    // instead of the visible localized label.
                    contentDescription = "LoginScreenLoginButton"
                    role = androidx.compose.ui.semantics.Role.Button
                }
                .testTag("LoginScreenLoginButton"),
            text = stringResource(id = R.string.log_in),
            buttonColor = DCATheme.colors.buttonPrimary,
            textColor = DCATheme.colors.buttonPrimaryText,
            enabled = isFormValid,
            onClick = onLoginClick,
        )
        TextButton(
            onClick = onForgotPasswordClick,
            modifier = Modifier
                .padding(top = 16.dp)
                .clearAndSetSemantics {
                    // Handled the same way as the login button: the child Text's semantics are
                    // replaced by this description and role.
                    contentDescription = "LoginScreenForgotPasswordClickableText"
                    role = androidx.compose.ui.semantics.Role.Button
                }
                .testTag("forgotPasswordTextButton")
        ) {
            Text(
                text = "Forgot Password?"
            )
        }
        // Called last, so the optional image sits below the forgot-password button.
        ShowPoweredByIfNeeded()
    }
}

/**
 * Compares the build's flavor string with two Flavor values. Any other flavor emits nothing, so
 * the column then ends at the text button.
 */
@Composable
private fun ShowPoweredByIfNeeded() {
    if (BuildConfig.FLAVOR == Flavor.PERKBOX.value
        || BuildConfig.FLAVOR == Flavor.NUFFIELD.value
    ) {
        // The padding comes after height in the modifier chain, so the 16dp top padding is taken
        // out of the 70dp height rather than added to it.
        Image(
            painter = painterResource(id = R.drawable.ic_poweredby),
            contentDescription = stringResource(id = R.string.powered_by_desc),
            modifier = Modifier.fillMaxWidth().height(70.dp)
                .padding(top = 16.dp)
        )
    }
}
