package com.syrolio.viewmodels.myhealth

import androidx.fragment.app.Fragment
import com.syrolio.fragments.myhealth.MyHealthBookingFragment
import com.syrolio.fragments.myhealth.MyHealthCarouselFragment
import com.syrolio.fragments.myhealth.MyHealthInfoCardFragment
import com.syrolio.fragments.myhealth.MyHealthListFragment
import com.syrolio.fragments.myhealth.MyHealthListItemFragment
import com.syrolio.models.myhealth.landingpage.MyHealthProperties
import com.syrolio.models.myhealth.landingpage.MyHealthType
import javax.inject.Inject

/**
 * Chooses the fragment that shows a My Health section of the given type.
 */
class MyHealthFragmentSectionsFactory @Inject constructor() {

    /**
     * A list item whose content is a booking shows the booking card; other list items show the
     * plain list item.
     */
    fun createFragment(
        type: MyHealthType,
        contentType: MyHealthProperties.ContentType? = null
    ): Class<out Fragment> =
        when (type) {
            MyHealthType.Carousel -> MyHealthCarouselFragment::class.java
            MyHealthType.List -> MyHealthListFragment::class.java
            MyHealthType.Booking -> MyHealthBookingFragment::class.java
            MyHealthType.ListItem ->
                if (contentType == MyHealthProperties.ContentType.Booking) MyHealthBookingFragment::class.java
                else MyHealthListItemFragment::class.java
            else -> MyHealthInfoCardFragment::class.java
        }
}
