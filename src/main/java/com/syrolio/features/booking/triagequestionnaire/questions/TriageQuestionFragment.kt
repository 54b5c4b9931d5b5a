package com.syrolio.features.booking.triagequestionnaire.questions

import com.syrolio.features.booking.triagequestionnaire.TriageQuestionnaireViewModel

/**
 * A triage question fragment that reports answers to the questionnaire's view model.
 */
interface TriageQuestionFragment {
    var parentViewModel: TriageQuestionnaireViewModel?
}
