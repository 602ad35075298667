package app.ecrypt;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The store server's payload format: the JSON text, padded with spaces to whole 16-byte blocks,
 * AES-CBC encrypted with the app's key and IV, written as lowercase hex. decrypt takes that hex
 * and gives the padded text back (JSON parsers skip the trailing spaces).
 */
public class MCrypt {
    private static final String KEY = "zennolin.cleaner";
    private static final String IV = "store.campaigns.";

    private final SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES");
    private final IvParameterSpec ivSpec = new IvParameterSpec(IV.getBytes(StandardCharsets.UTF_8));

    public byte[] encrypt(String text) throws Exception {
        if (text == null || text.length() == 0) {
            throw new Exception("Empty string");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(padString(text));
    }

    public byte[] decrypt(String hex) throws Exception {
        if (hex == null || hex.length() == 0) {
            throw new Exception("Empty string");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(hexToBytes(hex));
    }

    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public static byte[] hexToBytes(String hex) {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    private static byte[] padString(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        byte[] padded = new byte[(bytes.length + 15) / 16 * 16];
        java.util.Arrays.fill(padded, (byte) ' ');
        System.arraycopy(bytes, 0, padded, 0, bytes.length);
        return padded;
    }
}
