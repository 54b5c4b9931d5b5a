/*
 * Wraps the booking manager's callback-based cancel call in an RxJava Single. The request starts
 * only when the Single is subscribed. A response completes it with a Boolean, while an error or
 * the no-network callback fails it.
 */
package com.syrolio.usecase.adapters

import com.syrolio.helpers.Guard
import com.syrolio.managers.BookAppointmentManager
import com.syrolio.usecase.UseCase
import com.syrolio.util.Optional
import com.syrolio.webservice.entities.DcaBookAppointment
import com.syrolio.webservice.listeners.RequestListener
import io.reactivex.Single
import io.reactivex.SingleEmitter
import javax.inject.Inject

class CancelBookingAdapter @Inject constructor(private val bookAppointmentManager: BookAppointmentManager) : UseCase.RequestUseCase<DcaBookAppointment, Boolean>
{
	override fun getSingle(params : Optional<DcaBookAppointment>) : Single<Boolean>
	{
		return Single.create { cancelBookingOnSubscribe(params, it) }
	}

	/** Internal methods */
	private fun cancelBookingOnSubscribe(params : Optional<DcaBookAppointment>, emitter : SingleEmitter<Boolean>)
	{
		bookAppointmentManager.cancelBooking(params.get(), object : RequestListener<Boolean>
		{
			override fun onResponse(result : Boolean?)
			{
				emitter.onSuccess(Guard.toBoolean(result))
			}

			override fun onError(errorMessage : String?)
			{
				// A null error message gives a Throwable whose message is null.
				emitter.onError(Throwable(errorMessage))
			}
		}, {
			// The no-network path fails with a fixed message instead of a server message.
			emitter.onError(Throwable("No network!"))
		})
	}
}
