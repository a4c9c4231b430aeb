/*
 * Checks that TestResourceRule injects annotated fields as File, URL or String content before each
 * test, resolving patterns next to the test class. It checks the same lookups made directly on the
 * rule, and a failure when a required resource is missing. As the URL check shows, {c} turns into
 * the test class's simple name.
 */
package name.didier.david.test4j.junit;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.File;
import java.net.URL;

import name.didier.david.test4j.unit.TestResource;
import name.didier.david.test4j.unit.TestResourceException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.Statement;

public class TestResourceRuleTest {

	/**
	 * A required field whose pattern names no existing resource, used as the target in
	 * failsOnAMissingResource.
	 */
	public static class Missing {
		@TestResource("{c}-{f}.txt")
		String content;
	}

	@Rule
	public TestResourceRule rule = new TestResourceRule();

	@TestResource("{c}.txt")
	private File file;

	@TestResource("{c}.txt")
	private URL url;

	@TestResource("{c}.txt")
	private String content;

	/**
	 * Optional, so a missing resource leaves the field null instead of failing the test.
	 */
	@TestResource(value = "{c}-{f}.txt", optional = true)
	private String optional;

	@Test
	public void injectsTheResourceFields() {
		assertThat(file).hasContent("hello");
		assertThat(url.getPath()).endsWith("/junit/TestResourceRuleTest.txt");
		// The String keeps the file's trailing newline, while hasContent on the File ignores it.
		assertThat(content).isEqualTo("hello\n");
		assertThat(optional).isNull();
	}

	@Test
	public void findsResourcesByPattern() {
		assertThat(rule.asFile("{c}.txt")).isEqualTo(file);
		assertThat(rule.asUrl("{c}.txt")).isEqualTo(url);
		assertThat(rule.asContent("{c}.txt")).isEqualTo(content);
		assertThat(rule.toPath("{p}/{c}/{m}")).isEqualTo("didier.david.test4j.junit/TestResourceRuleTest/findsResourcesByPattern");
		// No resource exists for this method's name, so the lookup throws.
		assertThatThrownBy(() -> rule.asContent("{m}.txt")).isInstanceOf(TestResourceException.class);
	}

	@Test
	public void failsOnAMissingResource() throws Exception {
		FrameworkMethod method = new FrameworkMethod(getClass().getMethod("failsOnAMissingResource"));
		// The base statement is null, so the test passes only if injection fails before the base
		// would run.
		Statement statement = new TestResourceRule().apply(null, method, new Missing());
		assertThatThrownBy(statement::evaluate).isInstanceOf(TestResourceException.class);
	}
}
