package com.callatix.tieling.util;

import android.graphics.Rect;
import android.text.Layout;
import android.util.Base64;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The key a request to the given path is signed with: the MD5 of token and path, in hex. */
    public static String buildSignKey(String token, String path) {
        // token and path are joined with no separator. The 16-byte digest gives 32 lowercase hex
        // characters.
        return toHex(md5(token + path));
    }

    /**
     * Decrypts a reply the server encrypted for one request: Base64 of AES under the MD5 of that
     * request's nonce and device id. Null when it does not decrypt.
     */
    public static String decrypt(String nonce, String deviceID, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // MD5 gives 16 bytes, so this is AES-128. nonce and deviceID must be exactly those of
            // the request.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(nonce + deviceID), "AES"));
            // Bad Base64, a wrong key or bad padding all land in the catch and give null.
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // %02x prints a negative byte as two digits: -1 gives ff.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // Every Java platform must provide MD5, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }

    /** Where the character at index is drawn, in the window's coordinates. */
    public static Rect getCharRect(TextView textView, int index) {
        // The layout is null until the view has been laid out; calling earlier throws a
        // NullPointerException.
        Layout layout = textView.getLayout();
        Rect rect = new Rect();
        layout.getLineBounds(layout.getLineForOffset(index), rect);
        rect.left = (int) layout.getPrimaryHorizontal(index);
        // One character from index is measured, so index must be below the text length.
        rect.right = rect.left + (int) textView.getPaint().measureText(textView.getText(), index, index + 1);
        int[] at = new int[2];
        textView.getLocationInWindow(at);
        // Layout coordinates start inside the padding, so the compound padding is added to the
        // window offset.
        rect.offset(at[0] + textView.getCompoundPaddingLeft(), at[1] + textView.getCompoundPaddingTop());
        return rect;
    }
}
