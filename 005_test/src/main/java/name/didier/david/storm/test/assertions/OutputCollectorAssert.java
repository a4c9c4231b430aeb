/*
 * Fluent checks on a mocked OutputCollector. Each public method asks a private helper to gather,
 * through Mockito argument captors, every tuple passed to ack or fail, or every value list passed
 * to emit, and then applies one AssertJ collection check to that list. Every helper calls isMock
 * first, so a real collector gets an assertion error instead of a Mockito exception. The acked,
 * failed and emitted groups differ only in the check they apply: contains, containsOnly,
 * containsExactly or doesNotContain.
 */
package name.didier.david.storm.test.assertions;

import backtype.storm.task.OutputCollector;
import backtype.storm.tuple.Tuple;
import backtype.storm.tuple.Values;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.assertj.core.api.Assertions;
import org.mockito.ArgumentCaptor;
import org.mockito.Matchers;
import org.mockito.Mockito;

public class OutputCollectorAssert extends
	AbstractStormAssert<OutputCollectorAssert, OutputCollector>
    {

    protected OutputCollectorAssert ( final OutputCollector actual )
	{
	super ( actual, OutputCollectorAssert.class );
	}

    public OutputCollectorAssert acked ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualAckedTuples () ).contains ( expectedTuples );
	return myself;
	}

    /**
     * Passes when the acked tuples and expectedTuples hold the same elements, in any order and
     * ignoring repeats, so acks a, b, a match ackedOnly(a, b).
     */
    public OutputCollectorAssert ackedOnly ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualAckedTuples () ).containsOnly ( expectedTuples );
	return myself;
	}

    /**
     * Needs the acked tuples in this exact order and count, so acks a, b, a match only
     * ackedExactly(a, b, a).
     */
    public OutputCollectorAssert ackedExactly ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualAckedTuples () ).containsExactly ( expectedTuples );
	return myself;
	}

    /**
     * Fails if any one of expectedTuples was acked even once.
     */
    public OutputCollectorAssert didNotAck ( final Tuple... expectedTuples )
	{
	Assertions.assertThat ( actualAckedTuples () ).doesNotContain ( expectedTuples );
	return myself;
	}

    public OutputCollectorAssert failed ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualFailedTuples () ).contains ( expectedTuples );
	return myself;
	}

    public OutputCollectorAssert failedOnly ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualFailedTuples () ).containsOnly ( expectedTuples );
	return myself;
	}

    public OutputCollectorAssert failedExactly ( final Tuple... expectedTuples )
	{

	Assertions.assertThat ( actualFailedTuples () ).containsExactly ( expectedTuples );
	return myself;
	}

    public OutputCollectorAssert didNotFail ( final Tuple... expectedTuples )
	{
	Assertions.assertThat ( actualFailedTuples () ).doesNotContain ( expectedTuples );
	return myself;
	}

    /**
     * Only single-argument emit(List) calls are captured, so values sent with an anchor or to a
     * named stream are not seen by emitted, emittedOnly or emittedExactly.
     */
    public OutputCollectorAssert emitted ( final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).contains ( expectedValues );
	return myself;
	}

    public OutputCollectorAssert emittedOnly ( final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).containsOnly ( expectedValues );
	return myself;
	}

    public OutputCollectorAssert emittedExactly (
	    final Values... expectedValues )
	{

	Assertions.assertThat ( actualEmittedValues () ).containsExactly ( expectedValues );
	return myself;
	}

    /**
     * Unlike the other emit checks, this one inspects all six emit overloads, each through its own
     * captor, and fails if a captured value list from any of them equals one of expectedValues.
     */
    public OutputCollectorAssert didNotEmit ( final Values... expectedValues )
	{
	isMock ();
	Map<String, ArgumentCaptor<List>> captors = new Hashtable<> ();
	captors.put ( "Tuple", ArgumentCaptor.forClass ( List.class ) );
	captors.put ( "AnchorTuple", ArgumentCaptor.forClass ( List.class ) );
	captors.put ( "AnchorsTuple", ArgumentCaptor.forClass ( List.class ) );
	captors.put ( "StreamTuple", ArgumentCaptor.forClass ( List.class ) );
	captors.put ( "StreamAnchorTuple",
		ArgumentCaptor.forClass ( List.class ) );
	captors.put ( "StreamAnchorsTuple",
		ArgumentCaptor.forClass ( List.class ) );
	// atMost(Integer.MAX_VALUE) lets verification pass when an overload was never called, so it
	// only fills the captor; anyString and any stand for the arguments that are not inspected.
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit (
		captors.get ( "Tuple" ).capture () );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit (
		Matchers.any ( Tuple.class ), captors.get ( "AnchorTuple" ).capture () );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit (
		Matchers.anyCollection (), captors.get ( "AnchorsTuple" ).capture () );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit ( Matchers.anyString (),
		captors.get ( "StreamTuple" ).capture () );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit ( Matchers.anyString (),
		Matchers.any ( Tuple.class ), captors.get ( "StreamAnchorTuple" ).capture () );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).emit ( Matchers.anyString (),
		Matchers.anyCollection (), captors.get ( "StreamAnchorsTuple" ).capture () );
	for ( Map.Entry<String, ArgumentCaptor<List>> entry : captors.entrySet () )
	    {
	    List<List> actualValues = entry.getValue ().getAllValues ();
	    if (!actualValues.isEmpty ())
		{
		Assertions.assertThat ( actualValues ).doesNotContain ( expectedValues );
		}
	    }
	return myself;
	}

    /**
     * Collects every tuple passed to ack, in call order, keeping repeats when a tuple is acked
     * twice; the list is empty when ack was never called.
     */
    private List<Tuple> actualAckedTuples ()
	{
	isMock ();
	ArgumentCaptor<Tuple> tuplesCaptor = ArgumentCaptor
		.forClass ( Tuple.class );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).ack (
		tuplesCaptor.capture () );
	return tuplesCaptor.getAllValues ();
	}

    /**
     * Same capture as actualAckedTuples, applied to fail.
     */
    private List<Tuple> actualFailedTuples ()
	{
	isMock ();
	ArgumentCaptor<Tuple> tuplesCaptor = ArgumentCaptor
		.forClass ( Tuple.class );
	Mockito.verify ( actual, Mockito.atMost ( Integer.MAX_VALUE ) ).fail (
		tuplesCaptor.capture () );
	return tuplesCaptor.getAllValues ();
	}

    /**
     * Captures the list from each emit(List) call in order; the expected Values are compared with
     * it by List equality.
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
