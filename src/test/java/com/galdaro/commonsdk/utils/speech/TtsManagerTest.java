/*
 * Checks TtsManager's speech queue and its choice of engine. Each test resets the singleton, calls
 * init and reads back what was spoken. The default engine's output is in SpeechSynthesizer's
 * played list; the system engine's output is in the ShadowTextToSpeech spoken list. Queued items
 * play as the main looper advances, and idleFor runs the clock long enough for the whole queue to
 * finish.
 */
package com.galdaro.commonsdk.utils.speech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.speech.tts.TextToSpeech;

import com.baidu.tts.client.SpeechSynthesizer;

import java.time.Duration;
import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class TtsManagerTest {

    @Before
    @After
    public void freshManager() {
        // Runs both before and after each test.
        TtsManager.instance = null; // a singleton: no queue or engine choice kept between tests
    }

    @Test
    public void aPriorityItemInterruptsAndPlaysFirstThenTheQueueGoesOnInOrder() {
        TtsManager tts = TtsManager.getInstance(RuntimeEnvironment.getApplication());
        tts.init(); // (as the main screen calls it) readies both engines
        // Drops anything played during init, so only the test's own texts are compared.
        SpeechSynthesizer.getInstance().played.clear();

        tts.speak("一号订单开始", false);
        shadowOf(Looper.getMainLooper()).idle();
        tts.speak("二号订单开始", false);
        tts.speak("紧急", true);
        // Trace: the first item has started, the second waits, and the priority item interrupts.
        // It plays, then the interrupted first item plays again from the start, then the second,
        // so the first appears twice among four entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(Arrays.asList("一号订单开始", "紧急", "一号订单开始", "二号订单开始"),
                SpeechSynthesizer.getInstance().played);
    }

    @Test
    public void normalItemsGivenTogetherPlayOnceEachInOrder() {
        TtsManager tts = TtsManager.getInstance(RuntimeEnvironment.getApplication());
        tts.init();
        SpeechSynthesizer.getInstance().played.clear();

        tts.speak("甲", false);
        // Both items are queued before the looper runs; each must play exactly once, in order.
        tts.speak("乙", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(Arrays.asList("甲", "乙"), SpeechSynthesizer.getInstance().played);
    }

    @Test
    public void theSystemEngineSpeaksEachTextOnceInOrderWhenChosen() {
        TtsManager tts = TtsManager.getInstance(RuntimeEnvironment.getApplication());
        // Chinese is made available before init, so the system engine can initialise.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        tts.init();
        ShadowTextToSpeech system = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // onInit is called by hand with SUCCESS so the manager sees the system engine as ready.
        system.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tts.setEngineType(TtsManager.EngineType.SYSTEMTTS);
        tts.speak("系统一号", false);
        tts.speak("系统二号", false);
        tts.speak("系统三号", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("系统一号", "系统二号", "系统三号"), system.getSpokenTextList());
    }
}
