/*
 * Trident batch spout that cuts an iterable into batches of at most batchSize values and keeps
 * each batch by id until it is acked, so a batch id asked for again is emitted again with the same
 * values. open resets this state and must come before emitBatch; close drops it, after which
 * emitBatch throws.
 */
package name.didier.david.storm.test.spout;

import backtype.storm.Config;
import backtype.storm.task.TopologyContext;
import backtype.storm.tuple.Fields;
import backtype.storm.tuple.Values;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import name.didier.david.check4j.ConciseCheckers;

import storm.trident.operation.TridentCollector;
import storm.trident.spout.IBatchSpout;

public class IterableBatchSpout implements IBatchSpout
    {

    private static final long serialVersionUID = 1L;

    private final Fields fields;

    private final Iterable<Values> data;

    private final int batchSize;

    private transient Iterator<Values> dataIt;

    /**
     * Batches emitted but not yet acked, keyed by batch id; null marks the spout as closed, and
     * the field is also null after deserialization until open runs.
     */
    private transient Map<Long, List<Values>> batches = new HashMap<> ();

    private transient Map<String, Object> configuration;

    public IterableBatchSpout ( Fields fields, Iterable<Values> data, int batchSize )
	{
	super ();
	this.fields = ConciseCheckers.checkNotNull ( fields, "fields" );
	this.data = ConciseCheckers.checkNotNull ( data, "data" );
	this.batchSize = ConciseCheckers.checkStrictlyPositive ( batchSize, "batchSize" );
	}

    @Override
    public void open ( Map conf, TopologyContext context )
	{
	this.batches = new HashMap<> ();
	// A new iterator means a reopened spout starts again from the first value of data.
	this.dataIt = this.data.iterator ();
	}

    @Override
    public void emitBatch ( long batchId, TridentCollector collector )
	{
	if (this.isClosed ())
	    {
	    throw new IllegalStateException ( "Spout is closed" );
	    }
	List<Values> batch = this.batches.get ( batchId );
	if (batch == null)
	    {
	    batch = new ArrayList<> ();
	    // Takes up to batchSize values; once data runs out a batch is short or empty, so five
	    // values with batchSize 2 give batches of 2, 2, 1 and then 0.
	    for ( int i = 0; i < this.batchSize; i++ )
		{
		if (this.dataIt.hasNext ())
		    {
		    batch.add ( this.dataIt.next () );
		    }
		}
	    this.batches.put ( batchId, batch );
	    }
	for ( List<Object> values : batch )
	    {
	    collector.emit ( values );
	    }
	}

    @Override
    public void ack ( long batchId )
	{
	// Drops the cached batch; removing an id that was never emitted leaves the map unchanged.
	this.batches.remove ( batchId );
	}

    @Override
    public void close ()
	{
	this.batches = null;
	this.dataIt = null;
	}

    @Override
    public Map<String, Object> getComponentConfiguration ()
	{
	// Built once and then cached; being transient, it is built again after deserialization.
	if (this.configuration == null)
	    {
	    this.configuration = this.createComponentConfiguration ();
	    }
	return this.configuration;
	}

    @Override
    public Fields getOutputFields ()
	{
	return this.fields;
	}

    protected Map<String, Object> createComponentConfiguration ()
	{
	Config newConfiguration = new Config ();
	// as spout is stateful, using more than one task is problematic
	newConfiguration.setMaxTaskParallelism ( 1 );
	return newConfiguration;
	}

    protected boolean isClosed ()
	{
	return this.batches == null;
	}

    }
