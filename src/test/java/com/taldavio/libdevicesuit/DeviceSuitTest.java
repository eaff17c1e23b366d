/*
 * Robolectric tests for the static DeviceSuit entry points. Each test installs a fresh Recorder as
 * the listener, calls DeviceSuit, and then checks two things: which replies, action events and
 * real-time infos reached the listener, and how many lines appeared in the log under the tag
 * "kin".
 */
package com.taldavio.libdevicesuit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import com.taldavio.libdevicesuit.bean.DeviceRealTimeInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceSuitTest {

    /** Keeps every event it receives, in order. */
    static class Recorder implements DeviceSuitCallBack {
        /**
         * counts() reports these list sizes in the order infos, replies, events, which is the
         * order the tests compare against.
         */
        final List<Object> infos = new ArrayList<>(), replies = new ArrayList<>(), events = new ArrayList<>();

        public void OnDataUpdated(DeviceRealTimeInfo realTimeInfo) { infos.add(realTimeInfo); }

        public void OnCommandReplay(byte[] payload) { replies.add(payload); }

        public void OnActionEvent(String event) { events.add(event); }

        List<Integer> counts() { return List.of(infos.size(), replies.size(), events.size()); }
    }

    private final Recorder recorder = new Recorder();

    @Before
    public void setUp() {
        // Every test starts with its own empty recorder and log level 0, so counts from an earlier
        // test never leak into the next.
        DeviceSuit.setCallback(recorder);
        DeviceSuit.set_log_enable(0);
    }

    private static long logLines(String start) {
        // Counts the captured log entries under tag "kin" whose message begins with the given
        // prefix.
        return ShadowLog.getLogsForTag("kin").stream().filter(item -> item.msg.startsWith(start)).count();
    }

    private static void writeActionAndPoll() {
        // Causes one reply, one action event and one data update, so a listener that receives
        // everything counts 1, 1, 1 per round.
        DeviceSuit.write(new byte[]{1});
        DeviceSuit.action("{}");
        DeviceSuit.getDeviceRealTimeInfo(DeviceRealTimeInfo.TYPE_HMD);
    }

    @Test
    public void version() {
        assertEquals("1.0.0", DeviceSuit.getVersion());
    }

    @Test
    public void writeIsRepliedToTheListener() {
        DeviceSuit.write(new byte[]{1, 2, 3});
        assertEquals(1, recorder.replies.size());
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) recorder.replies.get(0));
    }

    @Test
    public void actionAnswersAndPostsItsEvent() {
        // action is expected to return its argument unchanged and to post that same string as the
        // event.
        assertEquals("{\"a\":1}", DeviceSuit.action("{\"a\":1}"));
        assertEquals(List.of("{\"a\":1}"), recorder.events);
    }

    @Test
    public void hapticCallsReachTheDriverWithTheirValues() {
        DeviceSuit.haptic_with_arg(1, 170f, 0.75f, 100f);
        DeviceSuit.haptic_with_audio_file("/sdcard/a.wav", 2);
        DeviceSuit.set_haptic_audio_config(16, 2, 48000, 20);
        DeviceSuit.haptic_with_audio_buffer(new byte[8], 8, 1);
        DeviceSuit.stop_haptic(2);
        // Each haptic call is expected to post a JSON event keyed by the method name with its
        // arguments in order. Whole floats print without a fraction, so 170f becomes 170. The
        // audio buffer's bytes are left out and only its length 8 and channel 1 appear.
        assertEquals(List.of("{\"haptic_with_arg\":[1,170,0.75,100]}",
                "{\"haptic_with_audio_file\":[\"/sdcard/a.wav\",2]}",
                "{\"set_haptic_audio_config\":[16,2,48000,20]}",
                "{\"haptic_with_audio_buffer\":[8,1]}",
                "{\"stop_haptic\":[2]}"), recorder.events);
    }

    @Test
    public void knownTypesShareOneRefreshedInstanceStreamedToTheListener() {
        int[] types = {DeviceRealTimeInfo.TYPE_HMD, DeviceRealTimeInfo.TYPE_LEFT_CONTROLLER,
                DeviceRealTimeInfo.TYPE_RIGHT_CONTROLLER};
        for (int n = 0; n < types.length; n++) {
            DeviceRealTimeInfo info = DeviceSuit.getDeviceRealTimeInfo(types[n]);
            // Zeroing updateTime before the second call shows that the second call refreshes the
            // same instance instead of returning a stale copy.
            info.updateTime = 0;
            assertSame(info, DeviceSuit.getDeviceRealTimeInfo(types[n]));
            assertEquals(types[n], info.type);
            assertNotEquals(0, info.updateTime);
            // Each call sends the instance once, so type n owns listener entries 2n and 2n+1; for
            // example, the left controller at n = 1 fills entries 2 and 3.
            assertEquals(List.of(info, info), recorder.infos.subList(2 * n, 2 * n + 2));
        }
        // Different known types must not share one instance.
        assertNotSame(recorder.infos.get(0), recorder.infos.get(2));
    }

    @Test
    public void otherTypesGetAFreshUnrefreshedInstance() {
        DeviceRealTimeInfo foot = DeviceSuit.getDeviceRealTimeInfo(DeviceRealTimeInfo.TYPE_LEFT_FOOT_TRACKER);
        assertNotSame(foot, DeviceSuit.getDeviceRealTimeInfo(DeviceRealTimeInfo.TYPE_LEFT_FOOT_TRACKER));
        // An unknown type comes back with type and updateTime still 0, and no listener event
        // fires.
        assertEquals(List.of(0, 0L), List.of(foot.type, foot.updateTime));
        assertEquals(List.of(0, 0, 0), recorder.counts());
    }

    @Test
    public void oneLogLinePerThousandUpdates() {
        for (int n = 0; n < 1000; n++) {
            DeviceSuit.getDeviceRealTimeInfo(DeviceRealTimeInfo.TYPE_HMD);
        }
        assertEquals(1000, recorder.infos.size());
        // Even with the level at 0, 1000 updates should produce exactly one "onRealTimeInfo" log
        // line.
        assertEquals(1, logLines("onRealTimeInfo"));
    }

    @Test
    public void aReplacedOrNullListenerGetsNothing() {
        Recorder next = new Recorder();
        DeviceSuit.setCallback(next);
        writeActionAndPoll();
        DeviceSuit.setCallback(null);
        writeActionAndPoll();
        // Only the first round reaches next. The round with a null listener reaches no one, and
        // the replaced recorder never hears either round.
        assertEquals(List.of(1, 1, 1), next.counts());
        assertEquals(List.of(0, 0, 0), recorder.counts());
    }

    @Test
    public void onlyOneTurnsTheEventLogsOn() {
        DeviceSuit.set_log_enable(2);
        writeActionAndPoll();
        // Level 2 is expected to produce no event logs, while the single round at level 1 produces
        // two matching lines.
        assertEquals(0, logLines("java onCommandReplay"));
        DeviceSuit.set_log_enable(1);
        writeActionAndPoll();
        assertEquals(2, logLines("java onCommandReplay"));
    }
}
