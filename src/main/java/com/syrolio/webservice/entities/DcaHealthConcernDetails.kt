/*
 * Groups the triage questions for a health concern with header and footer text.
 */
package com.syrolio.webservice.entities

data class DcaHealthConcernDetails(val questionFooter: String,
                              val questionHeader: String,
                              val triageQuestions: List<DcaTriageQuestion>)
