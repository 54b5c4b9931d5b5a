/*
 * Turns an info-button click into a one-shot event carrying a function that builds and shows an
 * alert dialog with the health info title and description.
 */
package com.syrolio.viewmodels.myhealth

import android.app.Activity
import android.app.AlertDialog
import androidx.lifecycle.LiveData
import com.syrolio.R
import com.syrolio.base.BaseViewModel
import com.syrolio.util.MutableLiveDataFactory
import javax.inject.Inject

class MyHealthViewModel @Inject constructor(factory: MutableLiveDataFactory) : BaseViewModel() {

    private val _openMyHealthInfo = factory.createSingleLiveEvent<(Activity) -> Unit>()
    val openMyHealthInfo: LiveData<(Activity) -> Unit> = _openMyHealthInfo

    fun handleInfoButtonClick() {
        // The view model holds no Activity; the observer passes one in, so string lookup and
        // dialog creation wait until the lambda runs.
        _openMyHealthInfo.value = { activity ->
            AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.myhealth_info_title))
                .setMessage(activity.getString(R.string.myhealth_info_desc))
                .show()
        }
    }
}
