/*
 * Storm spout that declares the given output field names on the default stream but never emits a
 * tuple.
 */
package name.didier.david.storm.test.spout;

import backtype.storm.spout.SpoutOutputCollector;
import backtype.storm.task.TopologyContext;
import backtype.storm.topology.OutputFieldsDeclarer;
import backtype.storm.topology.base.BaseRichSpout;
import backtype.storm.tuple.Fields;

import java.util.Map;

import name.didier.david.check4j.ConciseCheckers;

/**
 * A spout that does nothing.
 */
public class NoOpSpout extends BaseRichSpout
    {

    private static final long serialVersionUID = 1L;

    private final String[] outputFields;

    public NoOpSpout ( final String... outputFields )
	{
	super ();
	// Rejects an empty array, so the spout declares at least one field.
	this.outputFields = ConciseCheckers.checkNotEmpty ( outputFields, "outputFields" );
	}

    /**
     * The collector is not stored, so the spout has no way to emit, and nextTuple likewise does
     * nothing.
     */
    @Override
    public void open ( final Map conf, final TopologyContext context,
	    final SpoutOutputCollector collector )
	{

	}

    @Override
    public void nextTuple ()
	{

	}

    @Override
    public void declareOutputFields ( final OutputFieldsDeclarer declarer )
	{
	// Declares the names in the order they were passed to the constructor.
	declarer.declare ( new Fields ( this.outputFields ) );
	}

    }
