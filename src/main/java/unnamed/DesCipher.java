/*
 * Encrypts and decrypts strings with DES, and passes both keys and ciphertext around as Base64
 * text. Each public method turns its Base64 key into a DES key through getDesKey and builds a new
 * Cipher on every call, so no state is shared. The output of encrypt is the input that decrypt
 * expects when both use the same key.
 */
package unnamed;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public abstract class DesCipher {

    /**
     * @param key:
     *            DES的密钥为Base64,可随机生成,经过 getDesKey 函数转换
     */
    public static String decrypt(String message, String key)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // Only the algorithm is named, so mode and padding come from the provider defaults;
        // encrypt uses the same string, which lets the two calls match.
        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.DECRYPT_MODE, getDesKey(key));

        // DEFAULT decoding accepts the line breaks left inside encrypt output; the platform
        // charset on Android is UTF-8, matching encrypt's input bytes.
        String decryptMessage = new String(cipher.doFinal(Base64.decode(message, Base64.DEFAULT)), Charset.defaultCharset());

        return decryptMessage;

    }

    /**
     * @param key:
     *            DES的密钥为Base64,可随机生成,经过 getDesKey 函数转换
     */
    public static String encrypt(String message, String key)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {


        SecureRandom secureRandom = new SecureRandom();

        Cipher cipher = Cipher.getInstance("DES");

        cipher.init(Cipher.ENCRYPT_MODE, getDesKey(key), secureRandom);

        byte[] cipherText = cipher.doFinal(message.getBytes("UTF-8"));

       // DEFAULT Base64 wraps long lines and ends with a newline; trim strips only the outer
       // whitespace, so inner breaks stay.
       return new String(Base64.encode(cipherText,Base64.DEFAULT), Charset.defaultCharset()).trim();

    }


    /**
     * 密钥为Base64
     *
     * @throws InvalidKeyException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    private static Key getDesKey(String originalKey)
            throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException {

        // DESKeySpec reads the first 8 decoded bytes and throws InvalidKeyException if fewer
        // exist; a 12-character key decodes to 9 bytes, and the ninth is ignored.
        DESKeySpec dks = new DESKeySpec(android.util.Base64.decode(originalKey, android.util.Base64.DEFAULT));

        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

        SecretKey key = keyFactory.generateSecret(dks);

        return key;

    }

}
