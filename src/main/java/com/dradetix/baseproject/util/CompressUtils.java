/*
 * Decompresses raw zlib (Inflater) or gzip byte arrays and decodes the result with a named
 * charset. Failures are printed and reported as null rather than thrown: inflateToString returns
 * null when inflate does or when the charset is unknown, and gunzipToString returns null on I/O
 * errors, bad gzip data or an unknown charset.
 */
package com.dradetix.baseproject.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public class CompressUtils {
    public static String inflateToString(byte[] data,String charsetName){
        byte[] unzip = CompressUtils.inflate(data);
        if (unzip == null) {
            return null;
        }
        String content = null;
        try {
            content = new String(unzip, 0, unzip.length, charsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return content;
    }

    /**
     * A null argument is ignored, so finally blocks can pass streams that were never opened;
     * runtime exceptions from close are rethrown while checked ones are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
            }
        }

    }

    /**
     * Returns null when the data is malformed, since the array is only built after the loop
     * finishes, and returns whatever was inflated so far when the input ends before the stream
     * does. An empty input yields an empty array. end() runs on both paths to release the
     * inflater's native memory.
     */
    public static byte[] inflate(byte[] bytes) {
        Inflater inflater = new Inflater();
        inflater.setInput(bytes, 0, bytes.length);
        //创建一个可变长度的字节数组
        List<Byte> byteList = new ArrayList<>();
        byte[] byteArray = null;
        try {
            // Keeps inflating until the stream ends, or until a round gives nothing for want of
            // input or a dictionary; each round inflates into a buffer as long as the input.
            while (!inflater.finished()) {
                byte[] buf = new byte[bytes.length];
                int count = inflater.inflate(buf);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                //将字节数组转换成可变长度的字节数字并添加到list中
                for (int i = 0; i < count; i++) {
                    byteList.add(buf[i]);
                }
            }
            //返回字节数组，该数组有可变长度的字节数组转换而来
            byteArray = new byte[byteList.size()];
            for (int i = 0; i < byteArray.length; i++) {
                byteArray[i] = byteList.get(i);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        inflater.end();
        return byteArray;
    }

    public static String gunzipToString(byte[] bytes,String charsetName) {
        ByteArrayInputStream bais = null;
        GZIPInputStream gzip =null;
        try {
            bais = new ByteArrayInputStream(bytes);
            // The input length serves as both the gzip buffer size and the read chunk size; an
            // empty array makes GZIPInputStream throw IllegalArgumentException, which is caught
            // below and ends as null.
            gzip = new GZIPInputStream(bais, bytes.length);
            byte[] buf = new byte[bytes.length];
            int num;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            while ((num = gzip.read(buf)) != -1) {
                raw.write(buf, 0, num);
            }
            return raw.toString(charsetName);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }finally {
            // Closed in reverse order of opening; either may still be null if construction failed.
            CompressUtils.closeQuietly(gzip);
            CompressUtils.closeQuietly(bais);
        }
        return null;
    }
}
