/*
 * Tests the byte helpers: variable-length integers, big-endian fixed-width reads and writes, and
 * byte matching, along with the errors they throw on out-of-range input. They also check that
 * Random stays in its half-open ranges, that Timer measures a sleep, and that each world-bounds
 * class derives one side from the other by its aspect.
 */
package com.prinetra.lib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.prinetra.lib.simple.world_bounds.MaxLandscapeBounds;
import com.prinetra.lib.simple.world_bounds.MaxPortraitBounds;
import com.prinetra.lib.simple.world_bounds.MinLandscapeBounds;
import com.prinetra.lib.simple.world_bounds.MinPortraitBounds;

import org.junit.Test;

public class UtilsTest {
    @Test
    public void variableBytesRoundTripAcrossTheirOneToFourByteLengths() {
        // The values come in pairs at the edges of each length, with 7 value bits per byte: 0 and
        // 127 take one byte, 128 and 16383 two, 16384 and 2^21 - 1 three, 2^21 and 2^28 - 1 four.
        // Hence length i / 2 + 1.
        int[] values = {0, 127, 128, 16383, 16384, (1 << 21) - 1, 1 << 21, (1 << 28) - 1};
        for (int i = 0; i < values.length; i++) {
            byte[] data = ByteUtils.toVariableBytes(values[i]);
            assertEquals(i / 2 + 1, data.length);
            assertEquals(values[i], ByteUtils.fromVariableBytes(data, 0));
        }
        // 300 = 2 * 128 + 44. The high group comes first, 0x82 being 2 with its continuation bit
        // set, followed by 0x2C = 44.
        assertArrayEquals(new byte[]{(byte) 0x82, 0x2C}, ByteUtils.toVariableBytes(300));
    }

    @Test
    public void bigEndianWriteAndReadAndIsContains() {
        byte[] data = new byte[5];
        ByteUtils.write(data, 1, 0x123456, 3);
        assertArrayEquals(new byte[]{0, 0x12, 0x34, 0x56, 0}, data);
        assertEquals(0x123456, ByteUtils.read(data, 1, 3));
        // -2 is written as FF FF FF FE and read back as a signed int.
        ByteUtils.write(data, 0, -2, 4);
        assertEquals(-2, ByteUtils.read(data, 0, 4));
        // Bytes 2 and 3 are FF FE. A match starting at 3 would run past the array's end, so it
        // fails.
        assertTrue(ByteUtils.isContains(data, 2, new byte[]{-1, -2}));
        assertFalse(ByteUtils.isContains(data, 3, new byte[]{-2, 0, 0}));
    }

    @Test
    public void outOfRangeValuesThrow() {
        // 2^28 needs more than four 7-bit groups, and negative values are refused. A fifth byte
        // after four continuation bytes is also refused.
        assertThrows(RuntimeException.class, () -> ByteUtils.toVariableBytes(1 << 28));
        assertThrows(RuntimeException.class, () -> ByteUtils.toVariableBytes(-1));
        assertThrows(RuntimeException.class, () -> ByteUtils.fromVariableBytes(new byte[]{-1, -1, -1, -1, 0}, 0));
        // 256 does not fit one byte. -1 is refused at width 2 although -2 passed at width 4, and
        // width 5 is refused for reads.
        assertThrows(IllegalArgumentException.class, () -> ByteUtils.write(new byte[2], 0, 256, 1));
        assertThrows(IllegalArgumentException.class, () -> ByteUtils.write(new byte[2], 0, -1, 2));
        assertThrows(IllegalArgumentException.class, () -> ByteUtils.read(new byte[5], 0, 5));
    }

    @Test
    public void randomStaysInItsRangesAndTimerMeasuresASleep() {
        for (int i = 0; i < 100; i++) {
            int value = Random.nextInt(3);
            assertTrue(value >= 0 && value < 3);
            float f = Random.nextFloat(-2, -1);
            assertTrue(f >= -2 && f < -1);
            double d = Random.nextDouble(10, 20);
            assertTrue(d >= 10 && d < 20);
        }
        Timer.start();
        Timer.sleep(50);
        float delta = Timer.deltaSec();
        // The sleep of 50 makes the delta at least 0.05 s; the upper bound of 5 only catches a
        // runaway value.
        assertTrue(delta >= 0.05f && delta < 5);
    }

    @Test
    public void worldBoundsGiveTheOtherSideByTheirAspect() {
        MaxLandscapeBounds maxLandscape = new MaxLandscapeBounds();
        maxLandscape.setBoundsWidth(4);
        // 4 wide gives 3 high, and the portrait class mirrors this: 4 high gives 3 wide.
        assertEquals(3, maxLandscape.getHeight(), 1e-5);
        MaxPortraitBounds maxPortrait = new MaxPortraitBounds();
        maxPortrait.setBoundsHeight(4);
        assertEquals(3, maxPortrait.getWidth(), 1e-5);
        MinLandscapeBounds minLandscape = new MinLandscapeBounds();
        minLandscape.setBoundsHeight(1);
        // The minimum portrait width 0.5620609 is about 1 / 1.7791667, so it maps back to height
        // 1.
        assertEquals(1.7791667f, minLandscape.getWidth(), 1e-5);
        MinPortraitBounds minPortrait = new MinPortraitBounds();
        minPortrait.setBoundsWidth(0.5620609f);
        assertEquals(1, minPortrait.getHeight(), 1e-5);
    }
}
