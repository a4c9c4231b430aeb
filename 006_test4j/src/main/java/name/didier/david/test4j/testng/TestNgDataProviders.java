package name.didier.david.test4j.testng;

import java.io.File;
import java.util.List;
import java.util.Set;

import name.didier.david.test4j.unit.DataProviders;

import org.testng.annotations.DataProvider;

/**
 * <p>
 * TestNG/@DataProvider data providers.
 * </p>
 */
public final class TestNgDataProviders {

	/** Data provider name: {@value} . */
	public static final String NULL_STRINGS = "null_strings";

	/** Data provider name: {@value} . */
	public static final String EMPTY_STRINGS = "empty_strings";

	/** Data provider name: {@value} . */
	public static final String BLANK_STRINGS = "blank_strings";

	/** Data provider name: {@value} . */
	public static final String EMPTY_BUT_NOT_NULL_STRINGS = "empty_but_not_null_strings";

	/** Data provider name: {@value} . */
	public static final String STRICTLY_NEGATIVE_NUMBERS = "strictly_negative_numbers";

	/** Data provider name: {@value} . */
	public static final String NEGATIVE_NUMBERS = "negative_numbers";

	/** Data provider name: {@value} . */
	public static final String STRICTLY_POSITIVE_NUMBERS = "strictly_positive_numbers";

	/** Data provider name: {@value} . */
	public static final String POSITIVE_NUMBERS = "positive_numbers";

	/** Data provider name: {@value} . */
	public static final String EMPTY_LISTS = "empty_lists";

	/** Data provider name: {@value} . */
	public static final String EMPTY_SETS = "empty_sets";

	/** Data provider name: {@value} . */
	public static final String NON_EXISTING_FILES = "non_existing_files";

	/** HMAC key used by the HMAC data providers: {@value} . */
	public static final String HMAC_KEY = "A very private key";

	/** Data provider name: {@value} . */
	public static final String HMAC_MD5_BASE16 = "hmac_md5_base16";

	/** Data provider name: {@value} . */
	public static final String HMAC_MD5_BASE64 = "hmac_md5_base64";

	/** Data provider name: {@value} . */
	public static final String HMAC_SHA256_BASE16 = "hmac_sha256_base16";

	/** Data provider name: {@value} . */
	public static final String HMAC_SHA256_BASE64 = "hmac_sha256_base64";

	/**
	 * The class holds only static providers, so it is never instantiated.
	 */
	private TestNgDataProviders() {
		// Prevents instantiation
	}

	/**
	 * TestNG resolves providers by this name attribute, not by method name, so these constants may
	 * differ from the JUnit ones. The methods must stay static for tests that use them through
	 * dataProviderClass.
	 */
	@DataProvider(name = NULL_STRINGS)
	public static String[][] nullStrings() {
		// This delegates to the same source as the JUnit providers, so both frameworks get
		// identical rows.
		return DataProviders.nullStrings();
	}

	@DataProvider(name = EMPTY_STRINGS)
	public static String[][] emptyStrings() {
		return DataProviders.emptyStrings();
	}

	@DataProvider(name = BLANK_STRINGS)
	public static String[][] blankStrings() {
		return DataProviders.blankStrings();
	}

	@DataProvider(name = EMPTY_BUT_NOT_NULL_STRINGS)
	public static String[][] emptyButNotNullStrings() {
		return DataProviders.emptyButNotNullStrings();
	}

	@DataProvider(name = STRICTLY_NEGATIVE_NUMBERS)
	public static Number[][] strictlyNegativeNumbers() {
		return DataProviders.strictlyNegativeNumbers();
	}

	@DataProvider(name = NEGATIVE_NUMBERS)
	public static Number[][] negativeNumbers() {
		return DataProviders.negativeNumbers();
	}

	@DataProvider(name = STRICTLY_POSITIVE_NUMBERS)
	public static Number[][] strictlyPositiveNumbers() {
		return DataProviders.strictlyPositiveNumbers();
	}

	@DataProvider(name = POSITIVE_NUMBERS)
	public static Number[][] positiveNumbers() {
		return DataProviders.positiveNumbers();
	}

	@DataProvider(name = EMPTY_LISTS)
	public static <T> List<T>[][] emptyLists() {
		return DataProviders.emptyLists();
	}

	@DataProvider(name = EMPTY_SETS)
	public static <T> Set<T>[][] emptySets() {
		return DataProviders.emptySets();
	}

	@DataProvider(name = NON_EXISTING_FILES)
	public static File[][] nonExistingFiles() {
		return DataProviders.nonExistingFiles();
	}

	/**
	 * HMAC_KEY above names the key these rows are tied to, so change both together or none.
	 */
	@DataProvider(name = HMAC_MD5_BASE16)
	public static String[][] hmacMd5Base16() {
		return DataProviders.hmacMd5Base16();
	}

	@DataProvider(name = HMAC_MD5_BASE64)
	public static String[][] hmacMd5Base64() {
		return DataProviders.hmacMd5Base64();
	}

	@DataProvider(name = HMAC_SHA256_BASE16)
	public static String[][] hmacSha256Base16() {
		return DataProviders.hmacSha256Base16();
	}

	@DataProvider(name = HMAC_SHA256_BASE64)
	public static String[][] hmacSha256Base64() {
		return DataProviders.hmacSha256Base64();
	}
}
