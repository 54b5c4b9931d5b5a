/*
 * Builds the login screen in Compose from a LoginState and the current email and password, which
 * all come in as parameters, and sends every user action out through callbacks. When the state
 * holds an error, a matching dialog or navigation effect is rendered first. Below it sits a lazy
 * list with an animated technical-support banner, then the header and credential form. Most error
 * dialogs pass resetState as their dismiss action, so clearing an error is left to the caller.
 */
package com.syrolio.auth.login.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp

import com.syrolio.auth.R
import com.syrolio.auth.login.ui.model.LoginContentState
import com.syrolio.auth.login.ui.model.LoginState
import com.syrolio.auth.login.ui.model.TechnicalSupportInfoState
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaAlertDialog
import com.syrolio.ui.components.DcaConfirmationDialog
import com.syrolio.ui.components.DcaDecisionDialog
import com.syrolio.ui.components.DcaDialogWithLinks
import com.syrolio.ui.util.hideKeyboard
import androidx.compose.ui.ExperimentalComposeUiApi

/**
 * The function is stateless. It renders whatever state, email and password it is given, and each
 * button, link or dialog action reaches the caller only through one of the lambda parameters.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun LoginContentView(
    state: LoginState,
    focusManager: FocusManager,
    uriHandler: UriHandler,
    email: String,
    password: String,
    onEmailChanged: (String) -> Unit,
    onPasswordChanged: (String) -> Unit,
    resetState: () -> Unit,
    onNavigateToPaymentActivity: () -> Unit,
    onSignUp: () -> Unit,
    onResetPassword: () -> Unit,
    onContactSupport: () -> Unit,
    onForceUpgrade: () -> Unit,
    onNavigateBack: () -> Unit,
    onOpenForgotPasswordInBrowser: () -> Unit,
    onAuthenticate: () -> Unit
) {
    // Setting testTagsAsResourceId exposes Compose test tags as Android resource ids, so UI
    // automation tools can find nodes by tag. It is applied on the root column so the whole
    // subtree is covered.
    val testTags = Modifier.semantics {
        testTagsAsResourceId = true
    }

    // The background is applied before systemBarsPadding and navigationBarsPadding. Because of
    // that order, the primary colour also fills the area behind the system bars, while the
    // children are inset away from them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .let { it.then(it.hideKeyboard()) }
            .background(DCATheme.colors.primary)
            .systemBarsPadding()
            .navigationBarsPadding()
            .padding(PaddingValues())
            .then(testTags),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Copying the property into a local val lets the `is` check below smart-cast it. A smart
        // cast is not allowed directly on a property declared in another module.
        val contentState = state.contentState
        // Only Error states produce output here. Every other content state adds nothing to the
        // column above the list.
        if (contentState is LoginContentState.Error) {
            HandleErrors(
                contentState,
                onNavigateToPaymentActivity,
                onResetPassword,
                onContactSupport,
                onForceUpgrade,
                onSignUp,
                resetState
            )
        }

        // The list has two fixed items. The banner comes first, so when it appears it pushes the
        // header and form down rather than overlapping them.
        LazyColumn {
            item {
                // The visibility test does not smart-cast inside the content lambda, so the state
                // is safe-cast again below. TechnicalSupportInfoView is emitted only while the
                // cast to Show succeeds.
                AnimatedVisibility(
                    visible = state.technicalSupportInfoState is TechnicalSupportInfoState.Show,
                    enter = fadeIn() + slideInVertically(),
                    exit = fadeOut() + slideOutVertically(),
                ) {
                    (state.technicalSupportInfoState as? TechnicalSupportInfoState.Show)
                        ?.let {
                            TechnicalSupportInfoView(
                                text = it.technicalSupportInfo.technicalIssuesText,
                                uriHandler = uriHandler
                            )
                        }
                }
            }
            // This item pads the header and form by 20dp and centres them horizontally, unlike the
            // outer column, which aligns its children to the start.
            item {
                Column(
                    modifier = Modifier
                        .padding(20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    LoginHeaderView(
                        onCloseClick = onNavigateBack
                    )

                    // The form's forgot-password link goes to onOpenForgotPasswordInBrowser.
                    // onResetPassword is reached only from the account-locked dialog.
                    LoginFormView(
                        focusManager = focusManager,
                        email = email,
                        password = password,
                        onEmailChanged = onEmailChanged,
                        onPasswordChanged = onPasswordChanged,
                        onForgotPasswordClick = onOpenForgotPasswordInBrowser,
                        onLoginClick = onAuthenticate
                    )
                }
            }
        }
    }
}

/** Shows the dialog or triggers the navigation that matches the given login error. */
@Composable
private fun HandleErrors(
    state: LoginContentState.Error,
    onNavigateToPaymentActivity: () -> Unit,
    onResetPassword: () -> Unit,
    onContactSupport: () -> Unit,
    onForceUpgrade: () -> Unit,
    onSignUp: () -> Unit,
    resetState: () -> Unit
) {
    // Each listed Error subtype maps to exactly one dialog or effect. Any other Error subtype
    // falls to the else branch and renders nothing.
    when (state) {
        is LoginContentState.Error.WrongCredentials -> {
            DcaAlertDialog(
                title = stringResource(R.string.login_wrong_credentials_error_message_title),
                description = stringResource(R.string.login_wrong_credentials_error_message_text),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.AccountLocked -> {
            // Both spans call resetState before their own action, so the error is cleared before
            // the reset-password or support flow starts. Dismissing the dialog only calls
            // resetState.
            DcaDialogWithLinks(
                title = stringResource(R.string.login_account_locked_error_message_text_title),
                description = stringResource(R.string.login_account_locked_dialog_message),
                targetWords = listOf(
                    R.string.login_reset_password_span to {
                        resetState.invoke()
                        onResetPassword.invoke()
                    },
                    R.string.login_contact_patient_support_span to {
                        resetState.invoke()
                        onContactSupport.invoke()
                    }
                ),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.PaymentRequired -> {
            // Unlike the other branches this shows no dialog: the error is cleared and the
            // navigation callback is invoked once from an effect keyed on this state.
            LaunchedEffect(state) {
                // The effect is keyed on the error instance. It runs once when that state enters
                // composition and is not relaunched on recomposition while the same state stays.
                // It runs again only if the key changes or the branch leaves composition and
                // returns.
                resetState.invoke()
                onNavigateToPaymentActivity.invoke()
            }
        }
        is LoginContentState.Error.DoctorAttemptLoginContent -> {
            DcaAlertDialog(
                title = stringResource(R.string.doctor_attempts_to_login_title),
                description = stringResource(R.string.doctor_attempts_to_login_message),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.ForceUpdate -> {
            // No dismiss callback is passed and resetState is never called here. The only way out
            // through this dialog is confirming, which invokes onForceUpgrade.
            DcaConfirmationDialog(
                title = stringResource(R.string.login_update_app_dialog_title),
                description = stringResource(R.string.login_update_app_dialog_message),
                confirmationText = stringResource(R.string.login_update_app_dialog_btn),
                onConfirm = onForceUpgrade
            )
        }
        is LoginContentState.Error.NoInternetError -> {
            // Both the no-internet and API error cases show a title-only alert, with resetState as
            // the dismiss action.
            DcaAlertDialog(
                title = stringResource(R.string.internet_connection_error),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.ApiError -> {
            DcaAlertDialog(
                title = stringResource(R.string.general_server_error_message),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.AccountIncomplete -> {
            // Cancelling calls resetState. Confirming calls onSignUp alone and does not clear the
            // error first.
            DcaDecisionDialog(
                title = stringResource(R.string.dialog_select_plan_title),
                description = stringResource(R.string.dialog_select_plan_msg),
                cancelText = stringResource(R.string.go_back),
                confirmText = stringResource(R.string.sign_up),
                onCancel = resetState,
                onConfirm = onSignUp
            )
        }
        is LoginContentState.Error.UnexpectedError -> {
            // UnexpectedError shows the same title and text resources as WrongCredentials, so the
            // user cannot tell the two cases apart.
            DcaAlertDialog(
                title = stringResource(R.string.login_wrong_credentials_error_message_title),
                description = stringResource(R.string.login_wrong_credentials_error_message_text),
                onDismissRequest = resetState
            )
        }
        is LoginContentState.Error.TooManyBadAttempts -> {
            // Too many failed attempts gets its own strings, and dismissing calls resetState like
            // the other alerts.
            DcaAlertDialog(
                title = stringResource(R.string.too_many_bad_attempts_error_title),
                description = stringResource(R.string.too_many_bad_attempts_error_desc),
                onDismissRequest = resetState
            )
        }
        else -> {
            // Nothing to do here
        }
    }
}
