/*
 * Stream helpers that read an InputStream fully into a byte array, write a byte array to an
 * OutputStream, and close streams quietly. The read and write helpers close the streams they are
 * given when they finish, and they report failure with a null or false return instead of throwing.
 */
package com.ixrito.common.utils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IOUtils {

    /**
     * Null entries are skipped, and an IOException on one close is logged without stopping the
     * rest.
     */
    public static void closeStream(Closeable... ies) {
        for (int i = 0; i < ies.length; i++) {
            Closeable ie = ies[i];
            if (ie == null) {
                continue;
            }
            try {
                ie.close();
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
    }

    public static byte[] is2ByteArray(InputStream is) {
        ByteArrayOutputStream bos = null;
        try {
            byte[] temp = new byte[1024];
            int size = 0;
            bos = new ByteArrayOutputStream();
            // Reads in chunks of up to 1024 bytes until read returns -1 at end of stream.
            while ((size = is.read(temp)) != -1) {
                bos.write(temp, 0, size);
            }
            return bos.toByteArray();
        } catch (final Exception e) {
            LogUtils.e(e);
        } finally {
            // The input stream is closed too, whether the read succeeds or fails, so callers must
            // not reuse it.
            closeStream(bos, is);
        }
        return null;
    }

    /**
     * Returns true only if every byte was written and flushed. Any exception, including a null
     * array, is logged and gives false.
     */
    public static boolean byteArray2OS(byte[] bytes, OutputStream os) {

        BufferedOutputStream bs = null;
        try {
            bs = new BufferedOutputStream(os);
            bs.write(bytes, 0, bytes.length);
            bs.flush();
            return true;
        } catch (final Exception e) {
            LogUtils.e(e);
        } finally {
            // Closing the buffer also closes os, so os should not be used after this call.
            closeStream(bs, os);
        }
        return false;
    }
}
