/*
 * Gzip-compresses a string's UTF-8 bytes and returns them as one-line Base64, and unCompress
 * reverses this. Null or empty input is returned unchanged by both methods. The compressed bytes
 * pass through ISO-8859-1 strings, which map each byte 0–255 to one char and back, so no byte is
 * altered.
 */
package talbenor.mv;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIP {
    /**
     * 字符串的压缩
     *
     * @param str
     *            待压缩的字符串
     * @return 返回压缩后的字符串
     * @throws IOException
     */
    public static String compress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(str.getBytes("UTF-8"));
        gzip.flush();
        gzip.finish();
        gzip.close();
        // ISO-8859-1 keeps each compressed byte as one char, so getBytes in the next line restores
        // the exact bytes.
        str = out.toString("ISO-8859-1");
        str = new String(Base64.encode(str.getBytes("ISO-8859-1"), Base64.NO_WRAP));
        return str;
    }

    /**
     * 字符串的解压
     *
     * @param str
     *            对字符串解压
     * @return 返回解压缩后的字符串
     * @throws IOException
     */
    public static String unCompress(String str) throws IOException {
        if (str == null || str.length() == 0) {
            return str;
        }

        // DEFAULT decoding accepts compress's NO_WRAP output as well as line-wrapped Base64.
        str = new String(Base64.decode(str, Base64.DEFAULT), "ISO-8859-1");

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
        GZIPInputStream gunzip = new GZIPInputStream(in);
        byte[] buffer = new byte[1024];
        int offset = -1;
        // Copies decompressed data in chunks of up to 1024 bytes until read returns -1 at end of
        // stream.
        while ((offset = gunzip.read(buffer)) != -1) {
            out.write(buffer, 0, offset);
        }
        gunzip.close();
        // Decodes as UTF-8 to match the encoding used in compress.
        str = out.toString("UTF-8");
        return str;
    }
}
