/*
 * Converts strings to and from Base64-encoded DES ciphertext under one fixed key, and copies a
 * bundled database from raw resources into the app's database directory. decrypt and encrypt
 * rebuild the key from the passphrase on every call and share no other state. Each returns its own
 * input unchanged when any step throws, so a caller cannot tell a failure from a pass-through.
 * installDatabase does nothing once the target file exists.
 */
package app.db;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Database Encryption
 */
public class DbResourceCrypto {
    /**
     * DESKeySpec takes only the first 8 bytes of this string's UTF-8 form as the key, and throws
     * if there are fewer than 8.
     */
    private static final String passphrase = "REPLACE_WITH_DES_KEY";

    public static String decrypt(String base64Crypted) {
        try {
            DESKeySpec myKeySpec = new DESKeySpec(passphrase.getBytes("UTF-8"));
            SecretKeyFactory mySecretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = mySecretKeyFactory.generateSecret(myKeySpec);
            // DEFAULT decoding accepts the line breaks that encrypt's DEFAULT encoding inserts
            // into long output.
            byte[] encryptedWithoutB64 = Base64.decode(base64Crypted, Base64.DEFAULT);
            // "DES" with no mode or padding picks the provider default, so both methods must use
            // the same string to stay compatible.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] plainTextPwdBytes = (cipher.doFinal(encryptedWithoutB64));
            return new String(plainTextPwdBytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any exception, such as bad Base64, wrong padding or a null input, so the
        // ciphertext itself comes back, and null input yields null.
        return base64Crypted;
    }

    public static String encrypt(String origin) {
        try {
            DESKeySpec myKeySpec = new DESKeySpec(passphrase.getBytes("UTF-8"));
            SecretKeyFactory mySecretKeyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = mySecretKeyFactory.generateSecret(myKeySpec);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] plainTextBytes = origin.getBytes("UTF-8");
            byte[] buf = cipher.doFinal(plainTextBytes);
            // DEFAULT encoding ends with a newline and wraps long output, so stored values contain
            // line breaks.
            return Base64.encodeToString(buf, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return origin;
    }

    // Copies the bundled database out of the raw resources unless it is already there.
    public static void installDatabase(Context context) {
        String databaseName = "virus";
        // getDatabasePath only resolves a path, and its parent directory may not exist yet on a
        // fresh install.
        String path = context.getDatabasePath(databaseName).getParent() + "/";

        File dbFile = new File(path+databaseName);
        // Existence is the only check, so a file that is already present is never replaced, even
        // if it differs from the bundled resource.
        if(dbFile.exists()) return;

        File dir = new File(path);
        if(!dir.exists()) dir.mkdirs();

        InputStream in = null;
        FileOutputStream outputStream = null;
        try {
            in = context.getResources().openRawResource(R.raw.virus);
            outputStream = new FileOutputStream(dbFile);

            // Copies in 1 KB chunks, writing only len bytes because the last read usually fills
            // less than the whole buffer.
            byte[] buf = new byte[1024];
            int len;
            while((len=in.read(buf))!=-1){
                outputStream.write(buf, 0, len);
            }
            outputStream.flush();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy is removed, so the next call copies the database again.
            dbFile.delete();
        } finally {
            try {
                if(in != null) in.close();
                if(outputStream != null) outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
