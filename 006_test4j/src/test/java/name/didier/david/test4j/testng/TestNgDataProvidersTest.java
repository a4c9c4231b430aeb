/*
 * Feeds each TestNG test one row at a time from a named provider of TestNgDataProviders and checks
 * every row against its promise.
 */
package name.didier.david.test4j.testng;

import static org.assertj.core.api.Assertions.assertThat;

import java.io.File;
import java.util.List;

import org.testng.annotations.Test;

public class TestNgDataProvidersTest {

	@Test(dataProvider = TestNgDataProviders.STRICTLY_NEGATIVE_NUMBERS, dataProviderClass = TestNgDataProviders.class)
	public void getsNumbers(Number number) {
		// doubleValue lets one comparison cover every Number subtype the provider returns.
		assertThat(number.doubleValue()).isNegative();
	}

	@Test(dataProvider = TestNgDataProviders.EMPTY_LISTS, dataProviderClass = TestNgDataProviders.class)
	public void getsLists(List<?> list) {
		// isNullOrEmpty also accepts a null row, not just empty lists.
		assertThat(list).isNullOrEmpty();
	}

	@Test(dataProvider = TestNgDataProviders.NON_EXISTING_FILES, dataProviderClass = TestNgDataProviders.class)
	public void getsFiles(File file) {
		assertThat(file).doesNotExist();
	}
}
