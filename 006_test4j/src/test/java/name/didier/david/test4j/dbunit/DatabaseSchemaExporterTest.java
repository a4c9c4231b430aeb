/*
 * Builds two related tables in a named in-memory HSQLDB database before each test and drops the
 * schema after. DatabaseSchemaExporter, made from a URL, a DataSource or an open connection, must
 * write a DTD with the referenced table first. It must also close a connection only when it opened
 * that connection itself, which countSessions checks through the database's session table.
 */
package name.didier.david.test4j.dbunit;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.concurrent.Callable;

import org.hsqldb.jdbc.JDBCDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatabaseSchemaExporterTest {

	/**
	 * A named in-memory database is shared by every connection to this URL within the JVM, so the
	 * exporter sees the tables created here.
	 */
	private static final String URL = "jdbc:hsqldb:mem:schema";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Connection connection;

	@Before
	public void createTables() throws Exception {
		connection = DriverManager.getConnection(URL, "SA", "");
		try (Statement statement = connection.createStatement()) {
			statement.execute("CREATE TABLE B_PARENT (ID INT PRIMARY KEY)");
			// The names sort A_CHILD before B_PARENT, so a DTD listing B_PARENT first shows
			// ordering by the foreign key rather than by name.
			statement.execute("CREATE TABLE A_CHILD (ID INT PRIMARY KEY, PARENT_ID INT REFERENCES B_PARENT(ID))");
		}
	}

	@After
	public void dropTables() throws Exception {
		try (Statement statement = connection.createStatement()) {
			// Empties the shared database so the next test's CREATE TABLE statements don't fail on
			// existing tables.
			statement.execute("DROP SCHEMA PUBLIC CASCADE");
		}
		connection.close();
	}

	@Test
	public void exportsTheReferencedTableFirst() throws Exception {
		String dtd = DatabaseSchemaExporter.from(URL, "SA", "").exportDtd();
		assertThat(dtd).contains("<!ELEMENT A_CHILD EMPTY>").contains("<!ELEMENT B_PARENT EMPTY>");
		assertThat(dtd.indexOf("B_PARENT")).isLessThan(dtd.indexOf("A_CHILD"));

		File file = new File(folder.getRoot(), "schema.dtd");
		// An exporter on the test's own connection must write the same DTD to the file as the
		// URL-based one returned.
		DatabaseSchemaExporter.from(connection).exportDtdTo(file);
		assertThat(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).isEqualTo(dtd);
	}

	@Test
	public void closesOnlyTheConnectionItOpened() throws Exception {
		JDBCDataSource dataSource = new JDBCDataSource();
		dataSource.setUrl(URL);
		dataSource.setUser("SA");
		assertClosesItsConnection(() -> DatabaseSchemaExporter.from(URL, "SA", ""));
		assertClosesItsConnection(() -> new DatabaseSchemaExporter(URL, "SA", ""));
		assertClosesItsConnection(() -> DatabaseSchemaExporter.from(dataSource));

		// The exporter was given this connection, so closing the exporter must leave it open for
		// dropTables.
		DatabaseSchemaExporter.from(connection).close();
		assertThat(connection.isClosed()).isFalse();
	}

	private void assertClosesItsConnection(Callable<DatabaseSchemaExporter> factory) throws Exception {
		int sessions = countSessions();
		try (DatabaseSchemaExporter exporter = factory.call()) {
			exporter.exportDtd();
			// While the exporter is open, exactly one more session exists: the one it opened.
			assertThat(countSessions()).isEqualTo(sessions + 1);
		}
		assertThat(countSessions()).isEqualTo(sessions);
	}

	/**
	 * Counts the sessions open on the database, including the test's own connection.
	 */
	private int countSessions() throws Exception {
		try (Statement statement = connection.createStatement();
				ResultSet sessions = statement.executeQuery("SELECT COUNT(*) FROM INFORMATION_SCHEMA.SYSTEM_SESSIONS")) {
			sessions.next();
			return sessions.getInt(1);
		}
	}

	@Test
	public void refusesABlankUrl() {
		assertThatThrownBy(() -> new DatabaseSchemaExporter(" ", "SA", ""))
				.isInstanceOf(IllegalArgumentException.class).hasMessageContaining("'url'");
	}
}
