/*
 * Gives each integer key its own Mockito mock Tuple, created on first request and returned
 * unchanged on later requests.
 */
package name.didier.david.storm.test.utils;

import backtype.storm.tuple.Tuple;

import java.util.Hashtable;
import java.util.Map;

import org.mockito.Mockito;

public class TupleMap {
    private final Map<Integer, Tuple> tuples = new Hashtable<Integer, Tuple>();

    public Tuple tuple(final int key) {
        Tuple tuple = tuples.get(key);
        // A key not yet stored yields null, so the mock is created and stored here.
        if (tuple == null) {
            tuple = Mockito.mock(Tuple.class);
            tuples.put(key, tuple);
        }
        return tuple;
    }

    public Tuple t(final int key) {
        return tuple(key);
    }
}
