/*
 * Pairs a triage question with a boolean validity flag.
 */
package com.syrolio.features.booking.triagequestionnaire.usecase

import com.syrolio.features.booking.triagequestionnaire.data.domain.TriageQuestion

data class TriageVerifiedQuestion(val question: TriageQuestion, val isValid: Boolean)
