/*
 * Whether technical support info is shown; only Show carries the info to display.
 */
package com.syrolio.auth.login.ui.model

import com.syrolio.domain.model.TechnicalSupportInfo

sealed class TechnicalSupportInfoState {
    data object NotShow : TechnicalSupportInfoState()
    data class Show(val technicalSupportInfo: TechnicalSupportInfo) : TechnicalSupportInfoState()
}
