/*
 * Login screen state: support-info visibility paired with the content state.
 */
package com.syrolio.auth.login.ui.model

import com.syrolio.ui.util.ViewState

data class LoginState(
    val technicalSupportInfoState: TechnicalSupportInfoState,
    val contentState: LoginContentState
) : ViewState
