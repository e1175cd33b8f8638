/*
 * Encrypts and decrypts with AES in CBC mode, using a key and IV built from PB_Const strings and a
 * cipher created once per instance. Ciphertext travels as hex: encrypt returns raw bytes that
 * bytesToHex can render, and decrypt takes hex that hexToBytes turns back into bytes. Padding is
 * added and removed by hand because the cipher uses NoPadding.
 */
package app.elriro.earnreward.paybites.Utils;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PB_EncryptionCipher
{

    public final IvParameterSpec iv;
    public final SecretKeySpec key;
    public final Cipher cipher;

    public PB_EncryptionCipher()
    {
        String IV = PB_Const.getMIV();
        String KEY = PB_Const.getMKEY();

        // Both strings are turned into bytes with getBytes in the platform charset; AES accepts
        // the key only at 16, 24 or 32 bytes and the IV only at 16.
        iv = new IvParameterSpec(IV.getBytes());
        key = new SecretKeySpec(KEY.getBytes(), "AES");
        Cipher cipher1;
        try
        {
            cipher1 = Cipher.getInstance("AES/CBC/NoPadding");
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            // A null cipher makes later encrypt or decrypt calls fail inside their try blocks, and
            // the failure surfaces as the wrapped Exception.
            cipher1 = null;
        }
        catch (NoSuchPaddingException e)
        {
            e.printStackTrace();
            cipher1 = null;
        }
        cipher = cipher1;
    }

    public final byte[] decrypt(final String code) throws Exception
    {
        byte[] decrypted = null;

        if (code == null || code.length() == 0)
            throw new Exception("Empty string");
        try
        {
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            decrypted = cipher.doFinal(hexToBytes(code));

            if (decrypted.length > 0)
            {
                // the zero bytes at the end (the padding) are counted and cut from the end
                int trim = 0;
                // Counts zero bytes backwards from the end; an all-zero result would be trimmed to
                // an empty array.
                for (int i = decrypted.length - 1; i >= 0 && decrypted[i] == 0; i--)
                    trim++;

                if (trim > 0)
                {
                    byte[] newArray = new byte[decrypted.length - trim];
                    System.arraycopy(decrypted, 0, newArray, 0,
                            decrypted.length - trim);
                    decrypted = newArray;
                }
            }
        }
        catch (Exception e)
        {
            throw new Exception("[decrypt] " + e.getMessage());
        }

        return decrypted;
    }

    /**
     * Reads two hex digits per byte, so "0aff" gives {0x0a, 0xff}; an odd trailing digit is
     * dropped, and null or anything under two characters returns null.
     */
    private static byte[] hexToBytes(String str)
    {
        byte[] bytes = null;

        if (str != null && str.length() >= 2)
        {
            int len = str.length() / 2;
            bytes = new byte[len];
            for (int i = 0; i < len; i++)
                bytes[i] = (byte) Integer.parseInt(
                        str.substring(i * 2, i * 2 + 2), 16);
        }

        return bytes;
    }

    public static String bytesToHex(byte[] data)
    {
        if (data == null)
            return null;

        int len = data.length;
        String str = "";
        for (int i = 0; i < len; i++)
        {
            // Values under 16 get a leading zero so every byte becomes two lowercase digits; for
            // example, {0x05, 0xab} gives "05ab".
            if ((data[i] & 0xFF) < 16)
                str = str + "0" + java.lang.Integer.toHexString(data[i] & 0xFF);
            else
                str = str + java.lang.Integer.toHexString(data[i] & 0xFF);
        }
        return str;
    }

    public final byte[] encrypt(String Data) throws Exception
    {
        byte[] encrypted = null;

        if (Data == null || Data.length() == 0)
            throw new Exception("Empty string");
        try
        {
            cipher.init(Cipher.ENCRYPT_MODE, key, iv);
            // pad with spaces to a whole number of 16-byte blocks
            int blockSize = 16;
            final int plainTextLength = Data.getBytes().length;
            final int plainTextRemainder = plainTextLength % blockSize;
            // For "hello" (5 bytes) this adds 11 spaces to reach 16; an input that is already a
            // multiple of 16 still gets a full extra block of 16 spaces.
            int paddingLength = blockSize - plainTextRemainder;
            for (int p = 0; p < paddingLength; p++)
            {
                Data = Data + " ";
            }
            encrypted = cipher.doFinal(Data.getBytes());
        }
        catch (Exception e)
        {
            throw new Exception("[encrypt] " + e.getMessage());
        }

        return encrypted;
    }
}
