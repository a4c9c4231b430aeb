/*
 * Fluent checks on a mocked TridentCollector. actualEmittedValues verifies emit with a captor to
 * gather every emitted value list in call order, and each public method applies one AssertJ check
 * to that list.
 */
package name.didier.david.storm.test.assertions;

import backtype.storm.tuple.Values;

import java.util.List;

import org.assertj.core.api.Assertions;
import org.mockito.ArgumentCaptor;
import org.mockito.Mockito;

import storm.trident.operation.TridentCollector;

public class TridentCollectorAssert extends
	AbstractStormAssert<TridentCollectorAssert, TridentCollector>
    {

    protected TridentCollectorAssert ( final TridentCollector actual )
	{
	super ( actual, TridentCollectorAssert.class );
	}

    public TridentCollectorAssert emitted ( final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).contains ( expectedValues );
	return myself;
	}

    /**
     * Passes when the emitted lists and expectedValues hold the same elements, in any order and
     * ignoring repeats.
     */
    public TridentCollectorAssert emittedOnly ( final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).containsOnly ( expectedValues );
	return myself;
	}

    public TridentCollectorAssert emittedExactly (
	    final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).containsExactly ( expectedValues );
	return myself;
	}

    /**
     * Fails when any one of expectedValues was emitted, even once among many emits.
     */
    public TridentCollectorAssert didNotEmit ( final Values... expectedValues )
	{
	Assertions.assertThat ( actualEmittedValues () ).doesNotContain ( expectedValues );
	return myself;
	}

    /**
     * atMost(Integer.MAX_VALUE) lets verification pass even when emit was never called, in which
     * case the captured list is empty.
     */
    private List<List> actualEmittedValues ()
	{
	isMock ();
	ArgumentCaptor<List> valuesCaptor = ArgumentCaptor.forClass ( List.class );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit (
		valuesCaptor.capture () );
	return valuesCaptor.getAllValues ();
	}

    }
