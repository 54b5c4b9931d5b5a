// Stand-in for ExoPlayer's older device.DeviceInfo (not in the served 2.19.1, where it moved to exoplayer2.DeviceInfo).
package com.google.android.exoplayer2.device;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

/** Where playback happens (local or remote) and the device volume range. */
public final class DeviceInfo implements Bundleable {
    public static final int PLAYBACK_TYPE_LOCAL = 0;
    public static final int PLAYBACK_TYPE_REMOTE = 1;

    private static final String KEY_PLAYBACK_TYPE = "0";
    private static final String KEY_MIN_VOLUME = "1";
    private static final String KEY_MAX_VOLUME = "2";

    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public DeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PLAYBACK_TYPE, playbackType);
        bundle.putInt(KEY_MIN_VOLUME, minVolume);
        bundle.putInt(KEY_MAX_VOLUME, maxVolume);
        return bundle;
    }

    /** Restores a DeviceInfo written by {@link #toBundle()}. */
    public static DeviceInfo a(Bundle bundle) {
        return new DeviceInfo(
                bundle.getInt(KEY_PLAYBACK_TYPE, PLAYBACK_TYPE_LOCAL),
                bundle.getInt(KEY_MIN_VOLUME, 0),
                bundle.getInt(KEY_MAX_VOLUME, 0));
    }
}
