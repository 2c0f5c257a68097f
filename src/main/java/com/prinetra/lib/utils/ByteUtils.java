/*
 * Packs integers into byte arrays, always most significant byte first, in two forms. The
 * variable-length form stores 7 bits per byte, and every byte except the last has its high bit set
 * to mark a continuation; it takes 1–4 bytes and values below 2^28. The fixed-width form writes
 * and reads the low 1–4 bytes of a value. isContains matches a byte pattern at a given offset.
 */
package com.prinetra.lib.utils;

public class ByteUtils {

    public static byte[] toVariableBytes(int value) {
        byte[] data = new byte[getVariableBytesCount(value)];

        int lastIndex = data.length - 1;
        for (int i = lastIndex; i >= 0; i--) {
            // For example, 300 becomes 0x82 0x2C: the last byte takes the low 7 bits (44), and the
            // first takes 300>>>7 = 2 plus the continuation bit.
            data[i] = (byte) (value & 0x7F);
            if (i != lastIndex) {
                data[i] |= 0x80;
            }
            value = value >>> 7;
        }

        return data;
    }

    public static int fromVariableBytes(final byte[] data, int index) {
        int result = 0;

        // A fifth byte is never read. If the fourth byte still carries the continuation bit, the
        // input is rejected.
        for (int i = 0; i < 4; i++) {
            int value = toUnsignedInt(data[index + i]);

            result <<= 7;
            result |= (value & 0x7F);

            if ((value & 0x80) == 0) {
                break;
            }

            if (i == 3) {
                throw new RuntimeException();
            }
        }
        return result;
    }

    public static int getVariableBytesCount(int value) {
        if ((value >>> 7) == 0) {
            return 1;
        }
        if ((value >>> 14) == 0) {
            return 2;
        }
        if ((value >>> 21) == 0) {
            return 3;
        }
        if ((value >>> 28) == 0) {
            return 4;
        }
        // Negative values land here too, because their top bit is set.
        throw new RuntimeException("OutOfBounds value = " + value);
    }

    public static void write(byte[] data, int index, int value, final int byteCount) {
        if (byteCount < 0 || byteCount > 4) throw new IllegalArgumentException();
        // The value's significant bits must fit in byteCount bytes. A negative value has 32
        // significant bits, so it only passes with 4 bytes.
        if (32 - Integer.numberOfLeadingZeros(value) > byteCount * 8) throw new IllegalArgumentException();

        for (int i = byteCount - 1; i >= 0; i--) {
            data[index + i] = (byte) (value & 0xFF);
            value = value >>> 8;
        }
    }

    public static int read(byte[] data, int index, int byteCount) {
        if (byteCount < 0 || byteCount > 4) throw new IllegalArgumentException();

        int value = 0;
        for (int i = 0; i < byteCount; i++) {
            value = value << 8;
            // Each byte is masked to unsigned before OR-ing, because a sign-extended byte would
            // overwrite the higher bits. With 4 bytes, the result can be negative.
            value |= toUnsignedInt(data[index + i]);
        }

        return value;
    }

    public static boolean isContains(byte[] array, int index, byte[] sub) {
        // If the pattern would run past the array's end, the method returns false rather than
        // throwing.
        if (sub.length + index > array.length) {
            return false;
        }
        for (int i = 0; i < sub.length; i++) {
            if (sub[i] != array[index + i]) return false;
        }
        return true;
    }

    public static int toUnsignedInt(byte val) {
        return val & 0xFF;
    }
}
