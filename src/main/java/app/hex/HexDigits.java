/*
 * Holds the sixteen uppercase hexadecimal digits as ASCII bytes, so each digit's index equals its
 * value.
 */
package app.hex;

import java.nio.charset.StandardCharsets;

public class HexDigits {
   public static final byte[] HEX_BYTES = "0123456789ABCDEF".getBytes(StandardCharsets.US_ASCII);
}
