package com.garnorio.ccpay.utils.channel;

import android.annotation.TargetApi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

/**
 * Reads the payload of APK Signing Block entries.
 */
public final class PayloadReader {
    private PayloadReader() {
    }

    /**
     * Decodes the entry bytes as UTF-8. Returns null when the entry is absent.
     */
    public static String getString(File file, int id) {
        String str = null;
        byte[] bytes = get(file, id);
        if (bytes != null) {
            try {
                str = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return str;
    }

    /**
     * Returns null when the file cannot be read, has no signing block, or has no entry with this
     * id.
     */
    public static byte[] get(File file, int id) {
        byte[] data = null;
        Map<Integer, ByteBuffer> all = getAll(file);
        if (all != null) {
            ByteBuffer byteBuffer = all.get(id);
            if (byteBuffer != null) {
                data = getBytes(byteBuffer);
            }
        }
        return data;
    }

    /**
     * Method to copy a range out of a byte array
     *
     * @param byteBuffer the byte buffer to get the byte array from
     * @return A copy of the given byte arrays
     */
    @TargetApi(9)
    private static byte[] getBytes(ByteBuffer byteBuffer) {
        // The buffer must be array-backed. Only position..limit is copied, shifted by arrayOffset,
        // so a slice of a larger array yields just its own bytes. For example, offset 8, position
        // 0 and limit 4 copy array bytes 8..11.
        byte[] buf = byteBuffer.array();
        int offset = byteBuffer.arrayOffset();
        return Arrays.copyOfRange(buf, byteBuffer.position() + offset, byteBuffer.limit() + offset);
    }

    /**
     * Parses a given file for entries in the APK Signing Block and returns them by their ids.
     *
     * @param file the given APK
     * @return map of k:v = id:value of each apk signing block entry.
     */
    private static Map<Integer, ByteBuffer> getAll(File file) {
        // Stays null unless a signing block is found and parsed. Missing signatures and IO errors
        // are swallowed.
        Map<Integer, ByteBuffer> result = null;
        RandomAccessFile raf = null;
        FileChannel fc = null;
        try {
            // Open the file and give us a FileChannel
            raf = new RandomAccessFile(file, "r");
            fc = raf.getChannel();

            // Get the signing block
            ByteBuffer par = ApkUtil.findApkSigningBlock(fc).getFirst();

            // The map keys are the entry ids.
            result = ApkUtil.findIdValues(par);

        } catch (SignatureNotFoundException e) {
            // not signed
        } catch (IOException e) {
            // IO Exception reading file
        } finally {
            // Each close has its own try, so a failure closing the channel still lets the file
            // close.
            if (fc != null) {
                try {
                    fc.close();
                } catch (IOException e) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }
}
