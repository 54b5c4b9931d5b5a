/*
 * Declares how the appointments screen loads its data, with every call returning a Single. First
 * load and stored reload return FullData, which includes health review availability. A forced
 * reload returns only appointments and user.
 */
package com.syrolio.usecase.appointment

import com.syrolio.webservice.entities.DcaAppointment
import com.syrolio.webservice.entities.DcaHealthReviewAvailability
import com.syrolio.webservice.entities.DcaUser
import io.reactivex.Single

interface AppointmentsFragmentUseCase {

    data class FullData(val upcomingAppointments: List<DcaAppointment>,
                        val pastAppointments: List<DcaAppointment>,
                        val user: DcaUser,
                        val healthReviewAvailability: DcaHealthReviewAvailability)

    data class AppointmentsData(val upcomingAppointments: List<DcaAppointment>,
                        val pastAppointments: List<DcaAppointment>,
                        val user: DcaUser)

    fun fetchDataOnFirstLoad(): Single<FullData>

    fun reloadStoredData(): Single<FullData>

    fun forceReloadData(): Single<AppointmentsData>
}
