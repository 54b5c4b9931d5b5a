/*
 * A toggle card that keeps its children's state inside its own saved state instead of the window's
 * shared container. The dispatch overrides stop children from saving or restoring themselves under
 * their own ids. onSaveInstanceState wraps the parent state in SavedState and adds the children's
 * states. onRestoreInstanceState unwraps them in the same order.
 */
package com.syrolio.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import com.syrolio.extension.restoreChildViewStates
import com.syrolio.extension.saveChildViewStates
import com.syrolio.util.annotations.ExcludeFromJacocoGeneratedReport

/**
 * A toggle card that saves and restores its state.
 *
 * Make sure when defining this view in your XML that you give it an [android:id] or it won't be able
 * to handle view freezing.
 */
@ExcludeFromJacocoGeneratedReport
class StatefulToggleCardView(context: Context, attributeSet: AttributeSet? = null) : ToggleCardView(
    context,
    attributeSet
) {

    @ExcludeFromJacocoGeneratedReport
    class SavedState : View.BaseSavedState {
        /**
         * Keeps the parent's state so it can be restored before the children's.
         */
        constructor(parcelable: Parcelable?) : super(parcelable)

        var childrenStates: SparseArray<Parcelable>? = null

        @Suppress("UNCHECKED_CAST")
        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            // The cast is needed because writeSparseArray takes SparseArray<Any>; a null
            // childrenStates is passed as null.
            out.writeSparseArray(childrenStates as SparseArray<Any>)
        }
    }

    public override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        // Only this view is restored from the container, so children do not read entries keyed by
        // their own ids; they get their state back in onRestoreInstanceState.
        dispatchThawSelfOnly(container)
    }

    public override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        // Children skip writing to the container, so two cards whose children share ids do not
        // overwrite each other's entries.
        dispatchFreezeSelfOnly(container)
    }

    public override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state, including null, goes unchanged to the superclass and no child state is
        // restored.
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            state.childrenStates?.let { restoreChildViewStates(it) }
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    public override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).apply {
            childrenStates = saveChildViewStates()
        }
    }
}
