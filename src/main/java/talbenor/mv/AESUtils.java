/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as one-line Base64. Each method takes a key string and an IV string, and uses the
 * class defaults when either is null or empty. Decrypt reverses Encrypt only when given the same
 * key and IV. Decrypt returns null on any failure instead of throwing.
 */
package talbenor.mv;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESUtils {

    /*默认KEY*/
    private static final String KEY = "ce4aaf3f276dabe7";
    /*默认IV*/
    private static final String IV = "e77ddeacaca35720";

    /**
     * 加密方法
     *
     * @param cleartext 待加密数据
     * @param KEY       Key
     * @param IV        偏移量
     * @return 加密后的bas64编码数据
     */
    public static String Encrypt(String cleartext, String KEY, String IV) throws Exception {
        byte[] rawKey;

        // The key's UTF-8 bytes must number 16, 24 or 32, so a 16-character ASCII key gives
        // AES-128; any other length makes cipher.init throw.
        if (KEY != null && !KEY.equals("")){
            rawKey = KEY.getBytes("utf-8");
        }else {
            rawKey = AESUtils.KEY.getBytes("utf-8");
        }

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        IvParameterSpec iv;
        if (IV != null && !IV.equals("")){
            // The IV is encoded with the platform default charset, unlike the key, and must come
            // to exactly 16 bytes for CBC.
            iv = new IvParameterSpec(IV.getBytes());
        } else {
            iv = new IvParameterSpec(AESUtils.IV.getBytes());
        }

        //加密用AES/CBC/PKCS5Padding
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
        // A null cleartext throws NullPointerException here, and the text is encoded with the
        // default charset.
        byte[] result = cipher.doFinal(cleartext.getBytes());
        // NO_WRAP keeps the output on one line, and Decrypt decodes with the same flag.
        return Base64.encodeToString(result,Base64.NO_WRAP);
    }

    /**
     * 解密方法
     *
     * @param encrypted 加密的base64编码
     * @param KEY       Key
     * @param IV        偏移量
     * @return 解密后的内容
     */

    public static String Decrypt(String encrypted, String KEY, String IV) throws Exception {
        // A bad key length, malformed Base64 or a padding mismatch under a wrong key is printed
        // and swallowed, so the caller gets null.
        try {
            byte[] rawKey;
            if (KEY != null && !KEY.equals("")){
                rawKey = KEY.getBytes("utf-8");
            }else {
                rawKey = AESUtils.KEY.getBytes("utf-8");
            }

            SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            IvParameterSpec iv;
            if (IV != null && !IV.equals("")){
                iv = new IvParameterSpec(IV.getBytes());
            } else {
                iv = new IvParameterSpec(AESUtils.IV.getBytes());
            }
            //解密用AES/CBC/PKCS5Padding
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
            byte[] enc = Base64.decode(encrypted,Base64.NO_WRAP);
            try {
                byte[] result = cipher.doFinal(enc);
                // Decoding with the default charset mirrors the getBytes call in Encrypt.
                return new String(result);
            }catch (Exception exception){
                System.out.println(exception.toString());
            }
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return null;
    }
}
