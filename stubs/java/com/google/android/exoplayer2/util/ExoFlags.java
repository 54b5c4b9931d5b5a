// Stand-in for ExoPlayer's older util.ExoFlags (not in the served 2.19.1, where it became FlagSet): a set of int flags.
package com.google.android.exoplayer2.util;

import android.util.SparseBooleanArray;

public final class ExoFlags {
    private final SparseBooleanArray flags;

    public ExoFlags(SparseBooleanArray flags) {
        this.flags = flags;
    }

    public boolean contains(int flag) {
        return flags.get(flag);
    }

    public int size() {
        return flags.size();
    }
}
