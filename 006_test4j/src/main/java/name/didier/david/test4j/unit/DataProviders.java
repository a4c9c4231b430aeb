/*
 * Builds row arrays for parameterized tests: null, empty and blank strings, numbers at both ends
 * of several types, empty collections, a missing temporary file, and keyed message digests. Most
 * rows hold one argument, but the HMAC rows hold a message and its encoded HMAC. Each call builds
 * new outer arrays, so a test that changes a row cannot affect another.
 */
package name.didier.david.test4j.unit;

import com.google.common.base.Charsets;
import com.google.common.io.BaseEncoding;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The rows of the data providers, one value a row, shared by the JUnit and TestNG providers.
 */
public final class DataProviders {

  /** The key of the HMAC rows. */
  private static final String HMAC_KEY = "A very private key";

  /**
   * These messages are digested at call time. The empty one covers zero-length input.
   */
  private static final String[] HMAC_MESSAGES = { "", "The quick brown fox jumps over the lazy dog", "{\"id\":42}" };

  private DataProviders() {
    // Prevents instantiation
  }

  public static String[][] nullStrings() {
    return new String[][] { { null } };
  }

  public static String[][] emptyStrings() {
    // Empty rows include null, and blank rows include both of these. emptyButNotNullStrings leaves
    // null out.
    return new String[][] { { null }, { "" } };
  }

  public static String[][] blankStrings() {
    return new String[][] { { null }, { "" }, { " " }, { "\t" }, { "\n" } };
  }

  public static String[][] emptyButNotNullStrings() {
    return new String[][] { { "" } };
  }

  public static Number[][] strictlyNegativeNumbers() {
    // Each type gives -1 and its most negative value. For double that is -Double.MAX_VALUE,
    // because Double.MIN_VALUE is the smallest positive double.
    return new Number[][] { { -1 }, { Integer.MIN_VALUE }, { -1L }, { Long.MIN_VALUE }, { -1D }, { -Double.MAX_VALUE } };
  }

  public static Number[][] negativeNumbers() {
    // The same rows with an Integer 0 added last, so negative here includes zero.
    return withZero(strictlyNegativeNumbers());
  }

  public static Number[][] strictlyPositiveNumbers() {
    return new Number[][] { { 1 }, { Integer.MAX_VALUE }, { 1L }, { Long.MAX_VALUE }, { 1D }, { Double.MAX_VALUE } };
  }

  public static Number[][] positiveNumbers() {
    return withZero(strictlyPositiveNumbers());
  }

  @SuppressWarnings("unchecked")
  public static <T> List<T>[][] emptyLists() {
    // Generic arrays cannot be created, so a raw array is built and cast unchecked. Its rows are
    // null and a new empty list.
    return new List[][] { { null }, { new ArrayList<T>() } };
  }

  @SuppressWarnings("unchecked")
  public static <T> Set<T>[][] emptySets() {
    return new Set[][] { { null }, { new HashSet<T>() } };
  }

  public static File[][] nonExistingFiles() {
    // A random UUID name under the temporary directory, drawn anew on each call, makes an existing
    // file very unlikely.
    return new File[][] { { new File(System.getProperty("java.io.tmpdir"), UUID.randomUUID().toString()) } };
  }

  public static String[][] hmacMd5Base16() {
    // Hex output is lower case, and the base64 rows use the standard padded alphabet.
    return hmacs("HmacMD5", BaseEncoding.base16().lowerCase());
  }

  public static String[][] hmacMd5Base64() {
    return hmacs("HmacMD5", BaseEncoding.base64());
  }

  public static String[][] hmacSha256Base16() {
    return hmacs("HmacSHA256", BaseEncoding.base16().lowerCase());
  }

  public static String[][] hmacSha256Base64() {
    return hmacs("HmacSHA256", BaseEncoding.base64());
  }

  private static Number[][] withZero(Number[][] numbers) {
    // One extra slot: the original rows are copied by reference and 0 goes in the last slot.
    Number[][] rows = new Number[numbers.length + 1][];
    System.arraycopy(numbers, 0, rows, 0, numbers.length);
    rows[numbers.length] = new Number[] { 0 };
    return rows;
  }

  /**
   * Computes the rows {message, HMAC of the message} under {@link #HMAC_KEY}.
   */
  private static String[][] hmacs(String algorithm, BaseEncoding encoding) {
    try {
      Mac mac = Mac.getInstance(algorithm);
      mac.init(new SecretKeySpec(HMAC_KEY.getBytes(Charsets.UTF_8), algorithm));
      String[][] rows = new String[HMAC_MESSAGES.length][];
      for (int i = 0; i < HMAC_MESSAGES.length; i++) {
        // doFinal finishes the HMAC and resets the Mac, so one keyed instance serves every message
        // in turn.
        rows[i] = new String[] { HMAC_MESSAGES[i], encoding.encode(mac.doFinal(HMAC_MESSAGES[i].getBytes(Charsets.UTF_8))) };
      }
      return rows;
    } catch (GeneralSecurityException e) {
      // An unknown algorithm or a rejected key becomes an unchecked exception, so the providers
      // need not declare GeneralSecurityException.
      throw new IllegalStateException(e);
    }
  }
}
