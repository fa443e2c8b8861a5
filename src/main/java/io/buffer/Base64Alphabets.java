/*
 * Builds the standard Base64 alphabet once, in the static initializer, as a byte array whose
 * indexes 0 to 63 map to A–Z, a–z, 0–9, '+' and '/'.
 */
package io.buffer;

import app.compat.ModeFactory;

public abstract class Base64Alphabets {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // reading the field makes sure ByteString is initialized first
        ByteString byteString = ByteString.x;
        STANDARD_ALPHABET = ModeFactory.toByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
        ModeFactory.toByteString("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
