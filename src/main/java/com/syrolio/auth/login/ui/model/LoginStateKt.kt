/*
 * Builds the starting login state: support info hidden, content idle.
 */
@file:JvmName("LoginStateKt")

package com.syrolio.auth.login.ui.model

fun getInitialLoginState() = LoginState(
    technicalSupportInfoState = TechnicalSupportInfoState.NotShow,
    contentState = LoginContentState.Idle
)
