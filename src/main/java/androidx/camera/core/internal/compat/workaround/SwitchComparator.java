/*
 * Comparator whose compare() is picked by a fixed case number and passed on to a static helper.
 * The helper receives a stored owner object plus the two values being compared. Case 0 orders
 * SessionConfig output configs through SurfaceSorter, case 1 hands plain objects to a helper along
 * with a Function2, and any other case passes two Integers with an ArrayList.
 */
package androidx.camera.core.internal.compat.workaround;

import androidx.camera.core.impl.SessionConfig;
import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.camera.facedetector.tfmodel.BlazeFaceModel;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.jvm.functions.Function2;

public final class SwitchComparator implements Comparator {
    // Selects which comparison compare() dispatches to.
    public final int caseIndex;
    /**
     * The state the comparison reads: a SurfaceSorter, a Function2 or an ArrayList, depending on
     * caseIndex. Each instance holds one of them.
     */
    public final Object owner;

    @Override
    public final int compare(Object left, Object right) {
        int index = this.caseIndex;
        Object owner = this.owner;
        // The sign and consistency of the ordering come from the delegated helper; this switch
        // adds no ordering of its own.
        switch (index) {
            case 0:
                return SurfaceSorter.a((SurfaceSorter) owner, (SessionConfig.OutputConfig) left,
                        (SessionConfig.OutputConfig) right);
            case 1:
                return SelectionRegistrarImpl.a((Function2) owner, left, right);
            default:
                return BlazeFaceModel.a((ArrayList) owner, (Integer) left, (Integer) right);
        }
    }

    public SwitchComparator(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
    }
}
