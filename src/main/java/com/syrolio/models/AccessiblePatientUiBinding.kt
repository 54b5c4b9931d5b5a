package com.syrolio.models

import java.io.Serializable

/** A patient chip on the medical history screen: name and photo. */
data class AccessiblePatientUiBinding(val name: String?, val image: String?) : Serializable
