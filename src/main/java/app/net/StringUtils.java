/*
 * Null-tolerant text helpers for emptiness and digit checks, lenient number parsing, money
 * formatting and an MD5 hex digest; the parsers catch every exception, so null, malformed or
 * out-of-range text reads as zero.
 */
package app.net;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * String checks, number parsing (0 for missing or bad text) and amount formatting.
 */
public class StringUtils {

  public static boolean isEmpty(String value) {
    return value == null || value.length() == 0;
  }

  public static boolean isNotEmpty(String value) {
    return !isEmpty(value);
  }

  // Blank also covers text made only of whitespace.
  public static boolean isBlank(String value) {
    return value == null || value.trim().length() == 0;
  }

  public static boolean isNotBlank(String value) {
    return !isBlank(value);
  }

  /**
   * Only digits pass, so "-5", "1.5" and " 7" all give false; Character.isDigit also accepts
   * digits from other scripts.
   */
  public static boolean isNumeric(String value) {
    if (isEmpty(value)) {
      return false;
    }
    for (int i = 0; i < value.length(); i++) {
      if (!Character.isDigit(value.charAt(i))) {
        return false;
      }
    }
    return true;
  }

  public static int toInt(String value) {
    try {
      // trim lets " 42 " parse; null fails with a NullPointerException and overflow such as
      // "3000000000" fails too, and both are caught to give 0.
      return Integer.parseInt(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  public static long toLong(String value) {
    try {
      return Long.parseLong(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  public static float toFloat(String value) {
    try {
      return Float.parseFloat(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  public static double toDouble(String value) {
    try {
      return Double.parseDouble(value.trim());
    } catch (Exception e) {
      return 0;
    }
  }

  // Two decimals, e.g. 12.5 gives "12.50".
  public static String formatAmount(double amount) {
    // Uses the device locale, so the decimal separator can be a comma, e.g. "12,50" in a German
    // locale.
    return String.format(Locale.getDefault(), "%.2f", amount);
  }

  public static String formatAmount(String amount) {
    return formatAmount(toDouble(amount));
  }

  // A deducted amount, e.g. 5 gives "-￥5.00".
  public static String formatDiscount(double amount) {
    return "-￥" + formatAmount(amount);
  }

  // MD5 of the text as 32 lowercase hex digits.
  public static String sign(String value) {
    try {
      byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8));
      StringBuilder sb = new StringBuilder();
      for (byte b : digest) {
        // b & 0xff stops sign extension, so byte -1 becomes 255 and prints "ff"; %02x pads single
        // digits, so 10 prints "0a".
        sb.append(String.format("%02x", b & 0xff));
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform must provide MD5, so this is not expected in practice.
      throw new IllegalStateException(e);
    }
  }
}
