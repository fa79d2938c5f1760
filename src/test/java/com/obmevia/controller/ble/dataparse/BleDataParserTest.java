/*
 * Feeds built byte arrays to BleDataParser.onNewDataReceived and collects what it posts on the
 * default EventBus into events, through the two @Subscribe methods. setUp resets the parser cache
 * and the static mByteData before registering, and tearDown unregisters, so no bytes or events
 * carry over between tests.
 */
package com.obmevia.controller.ble.dataparse;

import static org.junit.Assert.assertEquals;

import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.event.ble.DumbbellFwverAndBatteryDataEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import com.obmevia.virgotv.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Frames from the grip: sensor (0x20) and battery/firmware (0x03), split, merged and corrupted. */
@RunWith(RobolectricTestRunner.class)
public class BleDataParserTest extends AppHarness {
    private final BleDataParser parser = new BleDataParser();
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onSensor(DumbbellData data) {
        events.add(data);
    }

    @Subscribe
    public void onBattery(DumbbellFwverAndBatteryDataEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        parser.cleanCache();
        // This field is static, so it outlives the parser instance and would otherwise carry bytes
        // from one test into the next.
        BleDataParser.mByteData = null;
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /** 0xAA, length, payload..., checksum (low byte of the sum of all bytes before it). */
    static byte[] frame(int... payload) {
        byte[] f = new byte[payload.length + 3];
        f[0] = (byte) 0xAA;
        // Counts the payload plus the checksum byte: a 17-byte sensor payload gives 18 and a
        // 20-byte frame.
        f[1] = (byte) (payload.length + 1);
        // Kept as a byte so the sum wraps modulo 256, which leaves exactly the low byte.
        byte sum = (byte) (f[0] + f[1]);
        for (int i = 0; i < payload.length; i++) {
            f[i + 2] = (byte) payload[i];
            sum += f[i + 2];
        }
        f[f.length - 1] = sum;
        return f;
    }

    static byte[] sensor(int ax) {
        // type, d0 (yaw +256), y0, r0, p0, ax lo/hi, ay, az, gx, gy, gz (little-endian, x100)
        return frame(0x20, 0x40, 32, 180, 200, ax & 0xff, (ax >> 8) & 0xff, 0x18, 0xFC, 0, 0, 0, 0, 0, 0, 0, 0);
    }

    @Test
    public void sensorFrameIsDecoded() {
        parser.onNewDataReceived(sensor(250));
        assertEquals(1, events.size());
        DumbbellData d = (DumbbellData) events.get(0);
        assertEquals(108, d.yaw);
        assertEquals(0, d.roll);
        assertEquals(20, d.pitch);
        // Raw ax 250 divided by 100 truncates to 2. The ay bytes 0x18 and 0xFC, read
        // little-endian, give -1000, hence -10.
        assertEquals(2, d.ax);
        assertEquals(-10, d.ay);
    }

    @Test
    public void batteryAndFirmwareFrameIsDecoded() {
        // Version bytes 2, 3, 1 become 1.2.3, so the last of the three is read as the first part;
        // 87 is the battery value.
        parser.onNewDataReceived(frame(0x03, 0, 0, 0, 0, 0, 2, 3, 1, 87));
        DumbbellFwverAndBatteryDataEvent e = (DumbbellFwverAndBatteryDataEvent) events.get(0);
        assertEquals("1.2.3", e.dumbbellFwverAndBatteryData.dumbbellFirmwareVer);
        assertEquals(87, e.dumbbellFwverAndBatteryData.dumbellBattery);
    }

    @Test
    public void framesSplitAcrossAndMergedWithinNotifications() {
        byte[] a = sensor(100);
        // The first call carries only the 0xAA header. A single event after all three calls shows
        // that bytes are buffered across calls.
        parser.onNewDataReceived(Arrays.copyOfRange(a, 0, 1));
        parser.onNewDataReceived(Arrays.copyOfRange(a, 1, 7));
        parser.onNewDataReceived(Arrays.copyOfRange(a, 7, a.length));
        assertEquals(1, events.size());

        byte[] b = sensor(200), c = sensor(300);
        byte[] both = Arrays.copyOf(b, b.length + c.length);
        System.arraycopy(c, 0, both, b.length, c.length);
        // Two frames in one call yield two events; the last has ax 300 / 100 = 3.
        parser.onNewDataReceived(both);
        assertEquals(3, events.size());
        assertEquals(3, ((DumbbellData) events.get(2)).ax);
    }

    @Test
    public void badChecksumAndRepeatedFramesAreDropped() {
        byte[] bad = sensor(100);
        bad[bad.length - 1]++;
        parser.onNewDataReceived(bad);
        assertEquals(0, events.size());
        parser.onNewDataReceived(sensor(100));
        // The second identical frame posts nothing, so a frame that matches the previous one is
        // dropped.
        parser.onNewDataReceived(sensor(100));
        assertEquals(1, events.size());
    }
}
