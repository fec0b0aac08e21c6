package io.buffer;

import app.compat.ByteStrings;

/**
 * STANDARD_ALPHABET holds 64 bytes, and a 6-bit value picks its character. For example, 0 gives
 * 'A', 26 gives 'a' and 63 gives '/'.
 */
public abstract class Base64Tables {
  /** The standard base64 alphabet. */
  public static final byte[] STANDARD_ALPHABET =
      ByteStrings.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;

  static {
    // The "URL and filename safe" base64 alphabet; the result is not kept.
    ByteStrings.encodeUtf8( "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
  }
}
