package name.didier.david.test4j.dbunit;

import com.google.common.base.Charsets;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import javax.sql.DataSource;

import name.didier.david.check4j.ConciseCheckers;

import org.dbunit.DatabaseUnitException;
import org.dbunit.database.DatabaseConnection;
import org.dbunit.database.DatabaseDataSourceConnection;
import org.dbunit.database.DatabaseSequenceFilter;
import org.dbunit.database.IDatabaseConnection;
import org.dbunit.dataset.DataSetException;
import org.dbunit.dataset.FilteredDataSet;
import org.dbunit.dataset.IDataSet;
import org.dbunit.dataset.filter.ITableFilter;
import org.dbunit.dataset.xml.FlatDtdDataSet;

/**
 * <p>
 * Exports the schema of a given database, in a DTD format. This exporter
 * reads the metadata of the database to build the DTD.
 * </p>
 */
public class DatabaseSchemaExporter implements AutoCloseable {

	/**
	 * Every constructor funnels into the IDatabaseConnection one, so this is never null.
	 */
	private final IDatabaseConnection connection;

	/**
	 * Whether this exporter opened the connection itself, from a url or a data source, and so closes it.
	 */
	private boolean ownsConnection;

	public DatabaseSchemaExporter(IDatabaseConnection connection) {
		this.connection = ConciseCheckers.checkNotNull(connection, "connection");
	}

	public DatabaseSchemaExporter(Connection connection) throws DatabaseUnitException {
		this(new DatabaseConnection(connection));
	}

	public DatabaseSchemaExporter(DataSource dataSource) throws SQLException {
		this(new DatabaseDataSourceConnection(dataSource));
		ownsConnection = true;
	}

	public DatabaseSchemaExporter(String url, String user, String password) throws DatabaseUnitException, SQLException {
		// A blank url is rejected before any connection attempt.
		this(DriverManager.getConnection(ConciseCheckers.checkNotBlank(url, "url"), user, password));
		ownsConnection = true;
	}

	public static DatabaseSchemaExporter from(Connection connection) {
		try {
			// A null is reported under its own name before any DbUnit wrapper is built.
			ConciseCheckers.checkNotNull(connection, "connection");
			return new DatabaseSchemaExporter(connection);
		} catch (DatabaseUnitException e) {
			// The checked DbUnit exception is rethrown unchecked so the factory can be used in
			// plain expressions.
			throw new RuntimeException(e);
		}
	}

	public static DatabaseSchemaExporter from(DataSource dataSource) {
		try {
			ConciseCheckers.checkNotNull(dataSource, "dataSource");
			return new DatabaseSchemaExporter(dataSource);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Unlike the other factories, this one still declares SQLException, because getConnection runs
	 * outside any try.
	 */
	public static DatabaseSchemaExporter from(String url, String user, String password) throws SQLException {
		DatabaseSchemaExporter exporter = from(DriverManager.getConnection(ConciseCheckers.checkNotBlank(url, "url"),
				user, password));
		exporter.ownsConnection = true;
		return exporter;
	}

	/**
	 * Exports the schema of the connection to a DTD.
	 * 
	 * @return the DTD.
	 */
	public String exportDtd() {
		try {
			// DatabaseSequenceFilter orders the tables by their foreign-key dependencies, so
			// referenced tables come before the tables pointing at them.
			ITableFilter tableFilter = new DatabaseSequenceFilter(connection);
			IDataSet dataSet = new FilteredDataSet(tableFilter, connection.createDataSet());
			StringWriter buffer = new StringWriter();
			FlatDtdDataSet.write(dataSet, buffer);
			return buffer.toString();
		} catch (DataSetException | IOException | SQLException e) {
			throw new RuntimeException("Error while exporting schema", e);
		}
	}

	/**
	 * Exports and writes the DTD to a file.
	 * 
	 * @param destinationFile
	 *            the file where to write into, must not be {@code null}.
	 */
	public void exportDtdTo(File destinationFile) {
		try {
			// The null check sits inside the try, but it does not throw IOException, so it escapes
			// unwrapped.
			ConciseCheckers.checkNotNull(destinationFile, "destinationFile");
			// Files.write creates the file or truncates an existing one, then writes the DTD as
			// UTF-8.
			Files.write(Paths.get(destinationFile.getAbsolutePath()), exportDtd().getBytes(Charsets.UTF_8));
		} catch (IOException e) {
			throw new RuntimeException("Error while exporting schema to " + destinationFile, e);
		}
	}

	/**
	 * Closes the connection that this exporter opened itself; a connection given by the caller stays open.
	 * 
	 * @throws SQLException
	 *             if the connection cannot be closed.
	 */
	@Override
	public void close() throws SQLException {
		if (ownsConnection) {
			connection.close();
		}
	}
}
