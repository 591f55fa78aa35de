// Stand-in for Walle's WalleChannelReader (library not served by any registry).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the channel the packer stores in the installed APK's signing block: the entry with id
 * 0x71777777 holds a JSON object whose "channel" field is the channel.
 */
public final class WalleChannelReader {
    private static final int CHANNEL_ID = 0x71777777;
    private static final String MAGIC = "APK Sig Block 42";

    private WalleChannelReader() {
    }

    /** The channel, or defaultValue when the APK, the block or the value is missing or unreadable. */
    public static String getChannel(Context context, String defaultValue) {
        try (RandomAccessFile f = new RandomAccessFile(context.getApplicationInfo().sourceDir, "r")) {
            String json = readValue(f);
            String channel = json == null ? null : new JSONObject(json).optString("channel", null);
            return channel == null ? defaultValue : channel;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** The signing-block value stored under CHANNEL_ID as text, or null if there is none. */
    private static String readValue(RandomAccessFile f) throws Exception {
        // End of central directory: 22 bytes plus a comment of up to 65535 bytes at the file end.
        int tailLen = (int) Math.min(f.length(), 22 + 0xffff);
        ByteBuffer tail = read(f, f.length() - tailLen, tailLen);
        int eocd = -1;
        for (int i = tailLen - 22; i >= 0; i--) {
            if (tail.getInt(i) == 0x06054b50) {
                eocd = i;
                break;
            }
        }
        if (eocd < 0) return null;
        long cdOffset = tail.getInt(eocd + 16) & 0xffffffffL;
        // The block ends right before the central directory with its size (8 bytes) and magic (16).
        if (cdOffset < 32) return null;
        ByteBuffer footer = read(f, cdOffset - 24, 24);
        if (!MAGIC.equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
        long size = footer.getLong(0);
        if (size < 24 || size > cdOffset - 8) return null;
        // Pairs run from after the leading size field up to the trailing size field.
        ByteBuffer pairs = read(f, cdOffset - size, (int) (size - 24));
        while (pairs.remaining() >= 12) {
            long len = pairs.getLong();
            if (len < 4 || len > pairs.remaining()) return null;
            int id = pairs.getInt();
            byte[] value = new byte[(int) len - 4];
            pairs.get(value);
            if (id == CHANNEL_ID) return new String(value, StandardCharsets.UTF_8);
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile f, long pos, int len) throws Exception {
        byte[] b = new byte[len];
        f.seek(pos);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
