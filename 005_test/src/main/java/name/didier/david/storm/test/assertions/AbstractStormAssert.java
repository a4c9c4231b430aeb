/*
 * Base for the Storm assertion classes, adding a check that the value under test is a Mockito mock
 * and a helper that turns a format string into an assertion error.
 */
package name.didier.david.storm.test.assertions;

import org.assertj.core.api.AbstractAssert;
import org.assertj.core.internal.Failures;
import org.mockito.internal.util.MockUtil;

public abstract class AbstractStormAssert<S extends AbstractAssert<S, A>, A> extends AbstractAssert<S, A>
    {

    protected AbstractStormAssert ( final A actual, final Class<?> selfType )
	{

	super ( actual, selfType );
	}

    /**
     * Returns the assertion itself, for chaining, when actual is a Mockito mock, and otherwise
     * throws an error naming actual's class.
     */
    protected S isMock ()
	{
	if (new MockUtil().isMock ( actual ))
	    {
	    return myself;
	    }
	throw failure ( "Expecting %s to be a mock", actual.getClass () );
	}

    protected AssertionError failure ( final String format, final Object... arguments )
	{
	return Failures.instance ().failure ( String.format ( format, arguments ) );
	}

    }
