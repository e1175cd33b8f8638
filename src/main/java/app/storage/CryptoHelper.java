/*
 * Encrypts text into AES/CBC ciphertext bytes and decrypts hex text back into plaintext bytes,
 * using one cipher with no padding and a key and IV read once when the object is built. encrypt
 * pads the UTF-8 bytes with trailing spaces to a whole number of 16-byte blocks before encrypting.
 * decrypt parses the hex, decrypts, and strips trailing zero bytes. toHex produces the hex form
 * that decrypt reads. Both operations call init on the same cipher field, so one instance must not
 * be used from two threads at once.
 */
package app.storage;

import com.valmenex.ValmeNex;

import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoHelper {

    public final IvParameterSpec iv;
    public final SecretKeySpec key;
    public Cipher cipher;

    /**
     * Masks each byte to 0..255 and writes it as two lowercase hex digits, adding a leading "0"
     * below 16; for example {0x0A, 0xFF} gives "0aff". Null input gives null and an empty array
     * gives "".
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) return null;
        String str = "";
        for (int i = 0; i < bytes.length; i++) {
            if ((0xFF & bytes[i]) < 16) str = str + "0";
            str = str + Integer.toHexString(0xFF & bytes[i]);
        }
        return str;
    }

    public final byte[] decrypt(String data) throws Exception {
        if (data != null && data.length() != 0) {
            try {
                cipher.init(Cipher.DECRYPT_MODE, key, iv);

                int len = data.length();
                byte[] results = null;

                // Converts the HEX string to Byte Array
                if (len >= 2) {
                    // Two hex characters make one byte, so "0aff" (length 4) gives len 2 and the
                    // bytes {0x0A, 0xFF}; with fewer than two characters, results stays null.
                    len /= 2;
                    byte[] buffer = new byte[len];
                    for (int i = 0; i < len; ++i)
                        buffer[i] = (byte) Integer.parseInt(data.substring(i * 2, (i * 2) + 2), 16);
                    results = buffer;
                }

                // Decrypt the Byte Array
                results = cipher.doFinal(results);

                // Count the zero bytes at the end and cut them off
                if (results.length > 0) {
                    int trim = 0;
                    // Walks back from the end while bytes are zero; plaintext bytes ending
                    // "ab\0\0" give trim 2, so only "ab" is kept.
                    for (int i = results.length - 1; i >= 0 && results[i] == 0; i--) ++trim;

                    if (trim > 0) {
                        byte[] newArray = new byte[results.length - trim];
                        System.arraycopy(results, 0, newArray, 0, results.length - trim);
                        results = newArray;
                    }
                }

                // Return the decrypted data
                return results;
            } catch (Exception e) {
                // Any failure, such as bad hex, a wrong block length or a null cipher, is rethrown
                // as a plain Exception whose message starts with "[decrypt]", and the cause is not
                // attached.
                throw new Exception("[decrypt] " + e.getMessage());
            }
        }
        // Null or empty input always reaches this throw.
        throw new Exception("Empty string");
    }

    public final byte[] encrypt(final String data) throws Exception {
        if (data != null && data.length() != 0) {
            try {
                int i;
                cipher.init(Cipher.ENCRYPT_MODE, key, iv);

                // Add spaces to make the UTF-8 byte length a multiple of 16
                i = data.getBytes(StandardCharsets.UTF_8).length;
                String s = data;
                // 20 UTF-8 bytes give 20 % 16 = 4, so 12 spaces are added, for 32 bytes. Input
                // already a multiple of 16 gets a full 16 spaces. Each space is one UTF-8 byte, so
                // the count is exact.
                i = 16 - (i % 16);
                for (int y = 0; y < i; y++) {
                    s += " ";
                }

                // Return the encrypted bytes
                return cipher.doFinal(s.getBytes(StandardCharsets.UTF_8));
            } catch (Exception e) {
                throw new Exception("[encrypt] " + e.getMessage());
            }
        }
        throw new Exception("Empty string");
    }

    /**
     * IV and key bytes come from the platform default charset. AES needs a 16-, 24- or 32-byte key
     * and a 16-byte IV, and this is only checked when cipher.init runs. If getInstance fails,
     * cipher stays null and every later encrypt or decrypt throws with its prefix.
     */
    public CryptoHelper() {
        final String miv = ValmeNex.getInstance().getMIV();
        final String secretKey = ValmeNex.getInstance().getKey();
        iv = new IvParameterSpec(miv.getBytes());
        key = new SecretKeySpec(secretKey.getBytes(), "AES");

        try {
            cipher = Cipher.getInstance("AES/CBC/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            e.printStackTrace();
        }

    }

}
