/*
 * Encrypts a UTF-8 string under a password with AES in CBC mode, packs the result into one byte
 * array, and unpacks that array to decrypt it. encrypt draws a random salt and IV, and deriveKey
 * stretches the password with PBKDF2 into an AES key. The salt, IV and ciphertext are written as
 * length-prefixed blocks, so decrypt can read them back in the same order and derive the same key
 * from the stored salt. hexToBytes is a separate helper that turns hex text into bytes.
 */
package app.utils;

import java.nio.ByteBuffer;
import java.security.InvalidParameterException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    /*
    * @return salt, IV and ciphertext, each prefixed with its length
    * */
    public static byte[] encrypt(String rawText, String password) throws Exception {
        int KEY_LENGTH = 32; // salt size in bytes
        SecureRandom random = new SecureRandom();
        // Step 1 : create random bytes for salt
        final byte[] salt = new byte[KEY_LENGTH];
        random.nextBytes(salt);
        // Step 2: derive salted AES key
        SecretKey secret = deriveKey(salt, password);
        // Step 3 : create cipher
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is one cipher block long, 16 bytes for AES. It is random on each call, so the
        // same text and password encrypt to different bytes each time.
        final byte[] iv = new byte[cipher.getBlockSize()];
        random.nextBytes(iv);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, secret, ivSpec);
        // PKCS5 padding adds 1 to 16 bytes. A 5-byte text gives 16 bytes of ciphertext, and an
        // empty text still gives one 16-byte block.
        byte[] ciphertext = cipher.doFinal(rawText.getBytes("UTF-8"));
        // Step 4: pack lengths and data into one buffer
        ByteBuffer byteBuffer = ByteBuffer.allocate(4 + salt.length + 4 + iv.length + 4 + ciphertext.length);
        // The layout is an int length followed by that many bytes, three times: salt, IV,
        // ciphertext. ByteBuffer writes the ints big-endian, so a 32-byte salt, a 16-byte IV and
        // 16 bytes of ciphertext make 4+32+4+16+4+16 = 76 bytes.
        byteBuffer.putInt(salt.length);
        byteBuffer.put(salt);
        byteBuffer.putInt(iv.length);
        byteBuffer.put(iv);
        byteBuffer.putInt(ciphertext.length);
        byteBuffer.put(ciphertext);
        // array() returns the whole backing array, which was allocated at exactly the packed size,
        // so nothing trails the ciphertext.
        byte[] encrypted = byteBuffer.array();
        return encrypted;
    }

    public static String decrypt(byte[] inputByteBuffer, String password) throws Exception {
        int count;
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Each getInt and get moves the read position forward, so the blocks must be read in the
        // order encrypt wrote them.
        ByteBuffer encrypted = ByteBuffer.wrap(inputByteBuffer);
        // Step 1 : read the salt with its length prefix
        count = encrypted.getInt();
        // A length larger than the bytes left means the input is cut short or is not in this
        // format. The check runs before the array is allocated.
        if (encrypted.remaining() < count) throw new InvalidParameterException("Invalid Encrypted Data");
        final byte[] salt = new byte[count];
        encrypted.get(salt, 0, salt.length);
        // Step 2: Derive salted AES key
        SecretKey secret = deriveKey(salt, password);
        // Step 3: Recall IV
        if (encrypted.remaining() < 2) throw new InvalidParameterException("Invalid Encrypted Data");
        count = encrypted.getInt();
        if (encrypted.remaining() < count) throw new InvalidParameterException("Invalid Encrypted Data");
        final byte[] iv = new byte[count];
        encrypted.get(iv, 0, iv.length);
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        // Step 4: Recall real encrypted data
        if (encrypted.remaining() < 2) throw new InvalidParameterException("Invalid Encrypted Data");
        count = encrypted.getInt();
        if (encrypted.remaining() < count) throw new InvalidParameterException("Invalid Encrypted Data");
        final byte[] ciphertext = new byte[count];
        encrypted.get(ciphertext, 0, ciphertext.length);
        // Step 5: Finally decrypt the real data
        cipher.init(Cipher.DECRYPT_MODE, secret, ivSpec);
        // A wrong password derives a different key, which usually makes doFinal fail its padding
        // check with an exception instead of returning text.
        String result = new String(cipher.doFinal(ciphertext), "UTF-8");
        return result;
    }

    public static byte[] hexToBytes(String hexString) {
        // Each pair of hex characters becomes one byte, and an odd trailing character is dropped
        // because len rounds down. For example, "0aFf" gives 0x0A and (byte) 0xFF, which is -1. A
        // non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),16).byteValue();
        return result;
    }

    // Derives a 256-bit AES key from the password with PBKDF2
    private static SecretKey deriveKey(byte[] salt, String password)
            throws NoSuchAlgorithmException, InvalidKeySpecException {
        // The same salt and password always give the same key, which is why encrypt stores the
        // salt in its output. 256 bits is 32 key bytes.
        PBEKeySpec ks = new PBEKeySpec(password.toCharArray(), salt, 1000 /* iterationCount */, 256 /* keySize */);
        SecretKeyFactory skf = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        SecretKey secretKey = skf.generateSecret(ks);
        byte[] keyBytes = secretKey.getEncoded();
        // Rewrapping the raw bytes as an AES key spec gives Cipher a key tagged with the AES
        // algorithm instead of the factory's PBKDF2 one.
        SecretKey key = new SecretKeySpec(keyBytes, "AES");
        return key;
    }

}
