/*
 * Shows the login screen and connects the view model's state and one-off side effects to Compose
 * UI and Android navigation. The screen reads state from uiState and shows a loader while the
 * content state is Loading, otherwise the login form. Email and password live in local remembered
 * state and reach the view model only inside the Authenticate event. Each side effect is turned
 * into a browser open, an activity launch, finishing the host activity, or a call to the
 * openBiometric callback. openActivity builds the target component from a class name string, so
 * the target class is resolved at runtime.
 */
package com.syrolio.auth.login.ui

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.syrolio.auth.R
import com.syrolio.auth.login.ui.components.LoginContentView
import com.syrolio.auth.login.ui.components.LoginLoaderView
import com.syrolio.auth.login.ui.model.LoginContentState
import com.syrolio.auth.login.ui.model.LoginEvent
import com.syrolio.auth.login.ui.model.LoginSideEffect
import com.syrolio.auth.login.ui.model.LoginViewModel
import com.syrolio.auth.utils.CollectAsEffect
import com.syrolio.auth.utils.getActivity
import org.jetbrains.annotations.VisibleForTesting

@Composable
@VisibleForTesting
fun LoginScreen(
    viewModel: LoginViewModel,
    isLogoutAction: Boolean? = null,
    openCookiesBanner: () -> Unit,
    openBiometric: () -> Unit = {},
) {
    // Reading .value here subscribes the composable, so each new uiState emission recomposes the
    // screen.
    val state = viewModel.uiState.collectAsState().value
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    val focusManager = LocalFocusManager.current
    // These are held outside AnimatedContent, so text typed before a Loading phase is still there
    // when the form comes back; remember alone does not keep it across configuration changes.
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }

    // With Unit as the key this runs once per entry into composition, not on recomposition.
    LaunchedEffect(key1 = Unit) {
        openCookiesBanner()
        // Only an explicit true sends the event; null and false both skip it.
        if (isLogoutAction == true) {
            viewModel.onEvent(LoginEvent.TooManyBadAttempts)
        }
    }

    viewModel.sideEffect.CollectAsEffect {
        // OpenVerificationActivity and OpenCompleteProfileFlowActivity call openBiometric too, so
        // they behave the same as RequestBiometricAuth here. NavigateBack does nothing if the
        // context does not resolve to an activity.
        when (it) {
            is LoginSideEffect.RequestBiometricAuth -> openBiometric.invoke()
            is LoginSideEffect.OpenForgotPasswordInBrowser -> uriHandler.openUri(viewModel.forgotPasswordUrl)
            is LoginSideEffect.NavigateBack -> context.getActivity()?.finish()
            is LoginSideEffect.OpenPaymentActivity -> openActivity(
                context = context,
                path = "com.syrolio.activities.signup.PaymentActivity_",
                withResult = true,
            )

            is LoginSideEffect.OpenTermsAndConditionsActivity -> openActivity(
                context = context,
                path = "com.syrolio.activities.partnerportal.TermsAndConditionsActivity_",
                intent = Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK),
            )
            is LoginSideEffect.OpenVerificationActivity -> openBiometric.invoke()
            is LoginSideEffect.OpenCompleteProfileFlowActivity -> openBiometric.invoke()
            is LoginSideEffect.OpenContactSupportInBrowser -> uriHandler.openUri(viewModel.contactUsUrl)
            is LoginSideEffect.OpenForceUpgradeInBrowser -> uriHandler.openUri(viewModel.forceUpgradeUrl)
            is LoginSideEffect.OpenSignUpInBrowser -> uriHandler.openUri(viewModel.signUpUrl)
        }
    }

    // The target is a Boolean, so only a switch into or out of Loading animates; other content
    // state changes recompose without a fade. Fade-in and fade-out each run 300 ms at the same
    // time.
    AnimatedContent(
        targetState = state.contentState is LoginContentState.Loading,
        transitionSpec = {
            fadeIn(
                animationSpec = tween(
                    durationMillis = 300,
                    delayMillis = 0,
                    easing = LinearOutSlowInEasing,
                ),
                initialAlpha = 0f,
            ) togetherWith fadeOut(
                animationSpec = tween(
                    durationMillis = 300,
                    delayMillis = 0,
                    easing = FastOutLinearInEasing,
                ),
                targetAlpha = 0f,
            )
        },
        label = stringResource(R.string.animated_content_label_login),
    ) { targetState ->
        if (!targetState) {
            // onAuthenticate reads email and password when it is invoked, so it sends the latest
            // typed values, not the values from this composition.
            LoginContentView(
                state = state,
                focusManager = focusManager,
                uriHandler = uriHandler,
                email = email.value,
                password = password.value,
                onEmailChanged = { email.value = it },
                onPasswordChanged = { password.value = it },
                resetState = { viewModel.onEvent(LoginEvent.ResetState) },
                onNavigateToPaymentActivity = { viewModel.onEvent(LoginEvent.OpenPaymentActivity) },
                onSignUp = { viewModel.onEvent(LoginEvent.OpenSignUpInBrowser) },
                onResetPassword = { viewModel.onEvent(LoginEvent.OpenForgotPasswordInBrowser) },
                onContactSupport = { viewModel.onEvent(LoginEvent.OpenContactSupportInBrowser) },
                onForceUpgrade = { viewModel.onEvent(LoginEvent.OpenForceUpgradeInBrowser) },
                onNavigateBack = { viewModel.onEvent(LoginEvent.NavigateBack) },
                onOpenForgotPasswordInBrowser = { viewModel.onEvent(LoginEvent.OpenForgotPasswordInBrowser) },
                onAuthenticate = {
                    viewModel.onEvent(
                        LoginEvent.Authenticate(
                            email = email.value,
                            password = password.value,
                        ),
                    )
                },
            )
        } else {
            LoginLoaderView()
        }
    }
}

/**
 * Any flags already set on the passed intent are kept. For example, the terms screen gets NEW_TASK
 * plus CLEAR_TASK, which clears the existing task.
 */
private fun openActivity(
    context: Context,
    path: String,
    withResult: Boolean = false,
    intent: Intent = Intent(),
) {
    // ComponentName pairs the context's package with the given class name, so the class must live
    // in that package.
    intent.component = ComponentName(context, path)
    when (withResult) {
        // startActivityForResult uses request code 145 and needs an activity. If the context does
        // not resolve to one, nothing is launched.
        true -> context.getActivity()?.startActivityForResult(intent, 145)
        else -> context.startActivity(intent)
    }
}
