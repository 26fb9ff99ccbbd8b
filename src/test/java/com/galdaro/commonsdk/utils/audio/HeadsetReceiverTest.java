/*
 * Sends headset-plug broadcasts through the application and checks how they change the
 * AudioManager speakerphone state and what an AudioRouter listener hears. Each broadcast is
 * delivered by idling the main looper before anything is asserted.
 */
package com.galdaro.commonsdk.utils.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeadsetReceiverTest {

    @Test
    public void aPluggedHeadsetTurnsTheSpeakerOffAndUnpluggingTurnsItOn() {
        Application app = RuntimeEnvironment.getApplication();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

        // An extra "state" of 0 means unplugged and turns the speaker on; 1 means plugged and
        // turns it off.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(audio.isSpeakerphoneOn());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void aRouteListenerHearsTheHeadsetBeingPlugged() {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> plugs = new ArrayList<>();
        // Only onHeadsetPlug records anything, since the other two routes are outside this test.
        AudioRouter.getInstance(app).setListener(new AudioRouter.RouteListener() {
            @Override public void onHeadsetPlug(boolean isPlug) { plugs.add(isPlug); }
            @Override public void onBluetoothHeadset(boolean isConnected) { }
            @Override public void onBecomingNoisy() { }
        });
        try {
            app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
            shadowOf(Looper.getMainLooper()).idle();
            // A single plug broadcast must yield exactly one true, with no repeat.
            assertEquals(Arrays.asList(true), plugs);
        } finally {
            // Cleared in finally, so later users of AudioRouter.getInstance never call into this
            // test's list, even when the assertion fails.
            AudioRouter.getInstance(app).setListener(null);
        }
    }
}
