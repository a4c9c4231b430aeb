/*
 * Checks the TestNG resource helpers: loading by pattern through TestNgResources, the ordered
 * candidate names DefaultTestResourceNamingStrategy builds for a field, and the first-found lookup
 * of DefaultTestResourceResolutionStrategy. TestNG passes the running Method to each test.
 */
package name.didier.david.test4j.testng;

import static org.assertj.core.api.Assertions.assertThat;

import java.lang.reflect.Method;
import java.util.Arrays;

import org.testng.annotations.Test;

public class TestNgResourcesTest {

	/**
	 * With no pattern, the candidate names come from the class and field names.
	 */
	@TestResource
	private String testData;

	@TestResource("{c}/{m}.txt")
	private String explicit;

	@Test
	public void loadsResources(Method method) {
		TestNgResources resources = new TestNgResources(this, method);
		assertThat(resources.asFile("{c}.txt")).hasContent("hello");
		assertThat(resources.asContent("{c}.txt")).isEqualTo("hello\n");
	}

	@Test
	public void namesTheResourcesOfAField(Method method) throws Exception {
		DefaultTestResourceNamingStrategy strategy = new DefaultTestResourceNamingStrategy();
		// Expected order: the class name as written, then hyphenated in lower case, each paired
		// with the field name in both forms; all slash-separated names come before the
		// underscore-separated ones.
		assertThat(strategy.resourceNames(getClass().getDeclaredField("testData"), method)).containsExactly(
				"TestNgResourcesTest/testData", "TestNgResourcesTest/test-data", "test-ng-resources-test/testData",
				"test-ng-resources-test/test-data", "TestNgResourcesTest_testData", "TestNgResourcesTest_test-data",
				"test-ng-resources-test_testData", "test-ng-resources-test_test-data");
		// With a pattern, {c} and {m} are each expanded in both forms, the class form varying
		// slowest; no underscore variants are produced.
		assertThat(strategy.resourceNames(getClass().getDeclaredField("explicit"), method)).containsExactly(
				"TestNgResourcesTest/namesTheResourcesOfAField.txt", "TestNgResourcesTest/names-the-resources-of-a-field.txt",
				"test-ng-resources-test/namesTheResourcesOfAField.txt",
				"test-ng-resources-test/names-the-resources-of-a-field.txt");
	}

	@Test
	public void findsTheFirstResourceFound() {
		DefaultTestResourceResolutionStrategy strategy = new DefaultTestResourceResolutionStrategy();
		// Names are tried in list order, so the missing first name is skipped and the second one
		// is returned.
		assertThat(strategy.findResource(getClass(), Arrays.asList("missing", "TestNgResourcesTest.txt")).getPath())
				.endsWith("/testng/TestNgResourcesTest.txt");
		// With no match, the single-name form returns null instead of throwing.
		assertThat(strategy.findResource(getClass(), "missing")).isNull();
	}
}
