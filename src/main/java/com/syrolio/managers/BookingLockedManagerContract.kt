package com.syrolio.managers

import com.syrolio.webservice.entities.BookingLocked
import io.reactivex.Single

/**
 * Whether the signed-in patient may start a booking, and if not, what unlocks it.
 */
interface BookingLockedManagerContract {

    /**
     * Asks the server on each subscription.
     */
    val isBookingLocked: Single<BookingLocked>
}
