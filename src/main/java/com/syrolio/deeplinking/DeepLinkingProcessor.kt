package com.syrolio.deeplinking

import android.app.Activity
import android.net.Uri
import com.syrolio.models.ReferringParams
import io.reactivex.Single
import javax.inject.Inject

/**
 * Reads the deep link the app was started with.
 */
class DeepLinkingProcessor @Inject constructor(private val branchProcessor: BranchProcessor) {

    fun initialiseSession(uri: Uri, activity: Activity): Single<ReferringParams> =
        branchProcessor.startSession(uri, activity)
}
