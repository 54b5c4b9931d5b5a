/*
 * Wraps the Branch SDK's callback-based session start in an RxJava Single that emits the link's
 * parameters. startSession defers the work until subscription. startBranchSession then starts the
 * session with the opening URI, and onInitFinished maps the callback's JSON into ReferringParams
 * or fails the Single.
 */
package com.syrolio.deeplinking

import android.app.Activity
import android.net.Uri
import com.syrolio.extension.mapToDeepLinkTarget
import com.syrolio.models.ReferringParams
import io.branch.referral.Branch
import io.branch.referral.BranchError
import io.reactivex.Single
import io.reactivex.SingleEmitter
import org.json.JSONObject
import javax.inject.Inject

/**
 * Starts the Branch session for the link the app was opened with and reads its parameters.
 */
class BranchProcessor @Inject constructor() {

    /**
     * Single.create runs startBranchSession on each subscription, so subscribing twice starts two
     * Branch sessions.
     */
    fun startSession(uri: Uri, activity: Activity): Single<ReferringParams> =
        Single.create { emitter -> startBranchSession(this, uri, activity, emitter) }

    companion object {

        @JvmStatic
        fun startBranchSession(
            processor: BranchProcessor,
            uri: Uri,
            activity: Activity,
            emitter: SingleEmitter<ReferringParams>
        ) {
            // withData hands the opening URI to the SDK. The callback then forwards the result and
            // any error to onInitFinished together with the emitter.
            Branch.sessionBuilder(activity)
                .withCallback { referringParams, error -> onInitFinished(emitter, referringParams, error) }
                .withData(uri)
                .init()
        }

        /**
         * A Branch error fails the session; a link that was not a Branch click gives parameters with
         * isBranchLinkClicked false.
         */
        @JvmStatic
        fun onInitFinished(emitter: SingleEmitter<ReferringParams>, referringParams: JSONObject?, error: BranchError?) {
            if (error != null) {
                // tryOnError drops the error when the Single is already disposed, instead of
                // passing it to RxJava's global error handler.
                emitter.tryOnError(IllegalStateException(error.message))
                return
            }
            // A null result with no error becomes an empty object, so every opt call falls back:
            // false for the click flag and an empty string for each text field.
            val params = referringParams ?: JSONObject()
            emitter.onSuccess(
                ReferringParams(
                    isBranchLinkClicked = params.optBoolean("+clicked_branch_link", false),
                    target = mapToDeepLinkTarget(params.optString("target")),
                    scrollTo = params.optString("scrollTo"),
                    appointmentId = params.optString("appointmentId"),
                    followUpId = params.optString("followUpId"),
                    token = params.optString("token")
                )
            )
        }
    }
}
