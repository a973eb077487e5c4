/*
 * Turns a list of cells into a hex SHA-1 digest, stores it under one preference key, and compares
 * later patterns against it. Order matters, so the same cells drawn in another order do not match.
 */
package top.lanletia.applock.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import top.lanletia.applock.lock.LockPatternView;

/**
 * Saves the lock pattern as the SHA-1 of its cells (one byte row * 3 + column each) and checks a
 * drawn pattern against it.
 */
public class PatternChecker {
    private static final String KEY_PATTERN = "lock_pattern_hash";

    public PatternChecker(Context context) {
    }

    private static String hash(List<LockPatternView.PatternCell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            LockPatternView.PatternCell cell = pattern.get(i);
            // Row 1, column 2 gives byte 5; the top row drawn left to right gives bytes 0, 1, 2.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(bytes)) {
                // Two lowercase hex digits per byte, so a SHA-1 digest becomes 40 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public void saveLockPattern(List<LockPatternView.PatternCell> pattern) {
        PreferenceHelper.getInstance().putString(KEY_PATTERN, hash(pattern));
    }

    public boolean checkPattern(List<LockPatternView.PatternCell> pattern) {
        // While no pattern is saved the stored value is null and equals returns false, so every
        // pattern fails.
        return hash(pattern).equals(PreferenceHelper.getInstance().getString(KEY_PATTERN, null));
    }
}
