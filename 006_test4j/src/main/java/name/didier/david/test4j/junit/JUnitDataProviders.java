package name.didier.david.test4j.junit;

import com.tngtech.java.junit.dataprovider.DataProvider;

import name.didier.david.test4j.unit.DataProviders;

/**
 * <p>
 * JUnit/DataProvider data providers.
 * </p>
 */
public final class JUnitDataProviders {

	/** Data provider name: {@value} . */
	public static final String NULL_STRINGS = "nullStrings";

	/** Data provider name: {@value} . */
	public static final String EMPTY_STRINGS = "emptyStrings";

	/** Data provider name: {@value} . */
	public static final String BLANK_STRINGS = "blankStrings";

	/** Data provider name: {@value} . */
	public static final String EMPTY_BUT_NOT_NULL_STRINGS = "emptyButNotNullStrings";

	/** Data provider name: {@value} . */
	public static final String STRICTLY_NEGATIVE_NUMBERS = "strictlyNegativeNumbers";

	/** Data provider name: {@value} . */
	public static final String NEGATIVE_NUMBERS = "negativeNumbers";

	/** Data provider name: {@value} . */
	public static final String STRICTLY_POSITIVE_NUMBERS = "strictlyPositiveNumbers";

	/** Data provider name: {@value} . */
	public static final String POSITIVE_NUMBERS = "positiveNumbers";

	/** Data provider name: {@value} . */
	public static final String EMPTY_LISTS = "emptyLists";

	/** Data provider name: {@value} . */
	public static final String EMPTY_SETS = "emptySets";

	/** Data provider name: {@value} . */
	public static final String NON_EXISTING_FILES = "nonExistingFiles";

	/** HMAC key used by the HMAC data providers: {@value} . */
	public static final String HMAC_KEY = "A very private key";

	/** Data provider name: {@value} . */
	public static final String HMAC_MD5_BASE16 = "hmacMd5Base16";

	/** Data provider name: {@value} . */
	public static final String HMAC_MD5_BASE64 = "hmacMd5Base64";

	/** Data provider name: {@value} . */
	public static final String HMAC_SHA256_BASE16 = "hmacSha256Base16";

	/** Data provider name: {@value} . */
	public static final String HMAC_SHA256_BASE64 = "hmacSha256Base64";

	/**
	 * The class holds only static providers, so it is never instantiated.
	 */
	private JUnitDataProviders() {
		// Prevents instantiation
	}

	/**
	 * Each name constant above equals its method name, because JUnit DataProvider looks providers
	 * up by method name. Rename the constant and the method together.
	 */
	@DataProvider
	public static Object[][] nullStrings() {
		// This delegates to the same source as the TestNG providers, so both frameworks get
		// identical rows. Each inner array holds the arguments for one test invocation.
		return DataProviders.nullStrings();
	}

	@DataProvider
	public static Object[][] emptyStrings() {
		// The typed arrays from DataProviders widen to Object[][] through array covariance.
		// Storing a value of another type into them would throw ArrayStoreException.
		return DataProviders.emptyStrings();
	}

	@DataProvider
	public static Object[][] blankStrings() {
		return DataProviders.blankStrings();
	}

	@DataProvider
	public static Object[][] emptyButNotNullStrings() {
		return DataProviders.emptyButNotNullStrings();
	}

	@DataProvider
	public static Object[][] strictlyNegativeNumbers() {
		return DataProviders.strictlyNegativeNumbers();
	}

	@DataProvider
	public static Object[][] negativeNumbers() {
		return DataProviders.negativeNumbers();
	}

	@DataProvider
	public static Object[][] strictlyPositiveNumbers() {
		return DataProviders.strictlyPositiveNumbers();
	}

	@DataProvider
	public static Object[][] positiveNumbers() {
		return DataProviders.positiveNumbers();
	}

	@DataProvider
	public static <T> Object[][] emptyLists() {
		return DataProviders.emptyLists();
	}

	@DataProvider
	public static <T> Object[][] emptySets() {
		return DataProviders.emptySets();
	}

	@DataProvider
	public static Object[][] nonExistingFiles() {
		return DataProviders.nonExistingFiles();
	}

	/**
	 * Rows are computed by DataProviders. HMAC_KEY above names the key those rows are tied to, so
	 * change both together or none.
	 */
	@DataProvider
	public static Object[][] hmacMd5Base16() {
		return DataProviders.hmacMd5Base16();
	}

	@DataProvider
	public static Object[][] hmacMd5Base64() {
		return DataProviders.hmacMd5Base64();
	}

	@DataProvider
	public static Object[][] hmacSha256Base16() {
		return DataProviders.hmacSha256Base16();
	}

	@DataProvider
	public static Object[][] hmacSha256Base64() {
		return DataProviders.hmacSha256Base64();
	}
}
