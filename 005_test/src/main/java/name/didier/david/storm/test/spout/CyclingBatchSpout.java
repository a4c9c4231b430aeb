/*
 * Trident batch spout that replays the same data a fixed number of times back to back and then
 * runs dry. It wraps data in a repeating iterable and passes every lifecycle call straight to an
 * IterableBatchSpout, which does the batching, caching and closing.
 */
package name.didier.david.storm.test.spout;

import backtype.storm.task.TopologyContext;
import backtype.storm.tuple.Fields;
import backtype.storm.tuple.Values;

import com.google.common.collect.Iterables;

import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import name.didier.david.check4j.ConciseCheckers;

import storm.trident.operation.TridentCollector;
import storm.trident.spout.IBatchSpout;

public class CyclingBatchSpout implements IBatchSpout
    {

	private static final long serialVersionUID = 1L;

	/**
	 * Yields data times times in a row; it is Serializable so it can sit in the delegate's
	 * non-transient data field.
	 */
	private static class CyclingIterable<T> implements Iterable<T>, Serializable
		{

		private static final long serialVersionUID = 1L;

		private final Iterable<T> data;
		private final Integer times;

		public CyclingIterable ( final Iterable<T> data, final int times )
	    {
	    this.data = ConciseCheckers.checkNotNull ( data, "data" );
	    this.times = ConciseCheckers.checkStrictlyPositive ( times, "times" );
	    }

		@SuppressWarnings ( "unchecked" )
	@Override
	public Iterator<T> iterator ()
	    {
	    // Each call builds a fresh array of times references to the same data and concatenates
	    // them lazily, so data is iterated anew on every pass and must yield the same elements
	    // each time.
	    Iterable<T>[] iterables = new Iterable[times];
	    for ( int i = 0; i < iterables.length; i++ )
		{
		iterables[i] = data;
		}
	    return Iterables.concat ( iterables ).iterator ();
	    }

		}

    private final IterableBatchSpout delegate;

    /**
     * @param batchCount
     *            The number of time data should be cycled.
     */
    public CyclingBatchSpout ( final Fields fields,
	    final Iterable<Values> data, final int batchSize, final int batchCount )
	{
	super ();
	ConciseCheckers.checkNotNull ( data, "data" );
	ConciseCheckers.checkStrictlyPositive ( batchCount, "batchCount" );
	// For example, values a, b, c with batchSize 2 and batchCount 2 give batches [a, b], [c, a],
	// [b, c] and then empty ones, so batches need not line up with the cycles.
	this.delegate = new IterableBatchSpout ( fields, new CyclingIterable<> (
		data, batchCount ), batchSize );
	}

    @Override
	public void open ( final Map conf, final TopologyContext context )
	{
	this.delegate.open ( conf, context );
	}

    @Override
	public void emitBatch ( final long batchId,
	    final TridentCollector collector )
	{
	this.delegate.emitBatch ( batchId, collector );
	}

    @Override
	public void ack ( final long batchId )
	{
	this.delegate.ack ( batchId );
	}

    @Override
	public void close ()
	{
	this.delegate.close ();
	}

    @Override
	public Map<String, Object> getComponentConfiguration ()
	{
	return this.delegate.getComponentConfiguration ();
	}

    @Override
	public Fields getOutputFields ()
	{
	return this.delegate.getOutputFields ();
	}

    }
