/*
 * Declares a Runnable type that exposes an input stream and a charset, and that can be stopped.
 */
package name.didier.david.commons.io;

import java.io.InputStream;
import java.nio.charset.Charset;

public interface InputStreamCollector extends Runnable {
	public abstract InputStream getInputStream();

	public abstract Charset getCharset();

	public abstract void stop();
}
