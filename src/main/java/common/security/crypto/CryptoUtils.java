package common.security.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts backup text with AES-GCM under a key derived from the key string by SHA-256. The output
 * is Base64 of a random 12-byte IV followed by the cipher text.
 */
public final class CryptoUtils {
    /**
     * GCM's standard 96-bit nonce; decrypt reads back exactly this many leading bytes.
     */
    private static final int IV_LENGTH = 12;

    public static String encrypt(String text, String key) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV on every call, since GCM must never reuse an IV under the same key.
        new SecureRandom().nextBytes(iv);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Example: "hi" is 2 bytes and seals to 2 + 16 tag bytes, so out holds 12 + 18 = 30 bytes,
        // which is 40 Base64 characters.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
        System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * Undoes encrypt; white space around the text, such as a trailing newline, is ignored.
     */
    public static String decrypt(String text, String key) throws Exception {
        // NO_WRAP on both sides keeps line breaks out of the Base64.
        byte[] in = Base64.decode(text.trim(), Base64.NO_WRAP);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, Arrays.copyOf(in, IV_LENGTH));
        // doFinal checks the 128-bit tag, so a wrong key or altered text throws instead of
        // returning text.
        return new String(cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        // SHA-256 turns a key string of any length into 32 bytes, which makes the cipher AES-256.
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
