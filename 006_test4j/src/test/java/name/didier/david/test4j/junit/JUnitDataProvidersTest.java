/*
 * Checks two providers of JUnitDataProviders: the blank-string rows, which DataProviderRunner
 * feeds to one test call per row, and the HMAC-SHA256 rows, whose list must hold a given message
 * and its lowercase hex digest.
 */
package name.didier.david.test4j.junit;

import static org.assertj.core.api.Assertions.assertThat;

import com.tngtech.java.junit.dataprovider.DataProviderRunner;
import com.tngtech.java.junit.dataprovider.UseDataProvider;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(DataProviderRunner.class)
public class JUnitDataProvidersTest {

	@Test
	@UseDataProvider(value = JUnitDataProviders.BLANK_STRINGS, location = JUnitDataProviders.class)
	public void getsTheRows(String blank) {
		assertThat(blank).isBlank();
	}

	@Test
	public void computesTheHmacs() {
		// printf %s MESSAGE | openssl dgst -sha256 -hmac 'A very private key'
		assertThat(Arrays.asList(JUnitDataProviders.hmacSha256Base16())).contains(new Object[] {
				"The quick brown fox jumps over the lazy dog",
				"0411b25b84b508867f16293f24334ed8acfb7dd2b8ed655ab7ed442631dc1b06" });
	}
}
