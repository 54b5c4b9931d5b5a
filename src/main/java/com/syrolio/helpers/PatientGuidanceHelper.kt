/*
 * Shows the what-next card with patient-guidance text rendered from HTML, or hides the card when
 * the guidance or its text is null.
 */
package com.syrolio.helpers

import android.view.View.GONE
import android.view.View.VISIBLE
import com.syrolio.views.appointment.WhatNextCardView
import com.syrolio.webservice.entities.PatientGuidance
import kotlin.jvm.JvmStatic

object PatientGuidanceHelper {
  @JvmStatic
  fun setPatientGuidanceText(patientGuidance: PatientGuidance?, whatNextCardView: WhatNextCardView) {
    val text = patientGuidance?.patientGuidanceText
    if (text != null) {
      whatNextCardView.visibility = VISIBLE
      whatNextCardView.setDescription(StringHelper.getHtmlFromText(text))
    } else {
      // GONE rather than INVISIBLE, so the hidden card takes up no layout space.
      whatNextCardView.visibility = GONE
    }
  }
}
