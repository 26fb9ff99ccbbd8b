/*
 * Stand-in for the device's notification sound under Robolectric (a host part, test scope):
 * Robolectric has no media player, so a Ringtone never gets one and RingtoneManager gives none.
 * This shadow lets a Ringtone be made and counts what it plays.
 */
package com.galdaro.host;

import android.media.Ringtone;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Ringtone.class)
public class ShadowRingtone {

    public static int played;

    @Implementation
    protected boolean createLocalMediaPlayer() {
        return true;
    }

    @Implementation
    protected void play() {
        played++;
    }
}
