package com.renterix.core.encrypt;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES in ECB mode with PKCS5 padding; the encoded text is Base64 without line breaks. The key is
 * the first 8 bytes of the given string in UTF-8, so it needs at least 8.
 */
public class DesEncrypt implements IEncrypt {

    private static final String Transformation = "DES/ECB/PKCS5Padding";

    private SecretKey key;

    public DesEncrypt(String key) {
        try {
            this.key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public String encrypt(String plainText) {
        return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, plainText.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String encodeText) {
        return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(encodeText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] crypt(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(Transformation);
            cipher.init(mode, key);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
