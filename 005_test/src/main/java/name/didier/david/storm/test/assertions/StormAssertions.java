/*
 * Static entry points that pick the matching assertion class from the argument's static type; the
 * protected constructor still lets subclasses add overloads.
 */
package name.didier.david.storm.test.assertions;

import backtype.storm.task.OutputCollector;
import backtype.storm.topology.IComponent;

import storm.trident.operation.TridentCollector;

public class StormAssertions
    {

    protected StormAssertions ()
	{
	}

    public static IComponentAssert assertThat ( final IComponent actual )
	{
	return new IComponentAssert ( actual );
	}

    public static OutputCollectorAssert assertThat (
	    final OutputCollector actual )
	{
	return new OutputCollectorAssert ( actual );
	}

    public static TridentCollectorAssert assertThat (
	    final TridentCollector actual )
	{
	return new TridentCollectorAssert ( actual );
	}

    }
