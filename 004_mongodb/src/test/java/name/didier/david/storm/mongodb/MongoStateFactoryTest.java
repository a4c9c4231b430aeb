/*
 * Runs the three Mongo-backed Trident map states against an in-memory mongo-java-server bound to a
 * free local port, then reads the raw documents through a plain client to check their layout. Each
 * test gets states from a factory and wraps writes in beginCommit and commit with a transaction
 * id. Reads go through a new state from the same factory, not the one that wrote. The tests cover
 * replayed batches for the transactional and opaque states, reads in bulks with several value
 * fields, and refusal of bad settings.
 */
package name.didier.david.storm.mongodb;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.mongodb.BasicDBObject;
import com.mongodb.DBCollection;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import storm.trident.operation.builtin.Count;
import storm.trident.state.CombinerValueUpdater;
import storm.trident.state.StateFactory;
import storm.trident.state.ValueUpdater;
import storm.trident.state.map.MapState;

/**
 * Runs the states as Trident does, against mongo-java-server on 127.0.0.1.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public class MongoStateFactoryTest {

    // Two composite keys matching the key fields word and n. Updaters and multiGet results line up
    // with this order.
    private static final List<List<Object>> KEYS = Arrays.asList(Arrays.<Object> asList("a", 1), Arrays.<Object> asList("b", 2));

    private MongoServer server;
    private MongoClient client;
    private String uri;

    @Before
    public void startServer() throws Exception {
        server = new MongoServer(new MemoryBackend());
        // Port 0 lets the system choose a free port. The URI is then built from the port actually
        // bound, with database db and collection states, which stored reads directly.
        server.bind("127.0.0.1", 0);
        uri = "mongodb://127.0.0.1:" + server.getLocalAddress().getPort() + "/db.states";
        client = new MongoClient(new MongoClientURI(uri));
    }

    @After
    public void stopServer() {
        client.close();
        server.shutdownNow();
    }

    private MongoStateSettings settings(String... valueFields) {
        return new MongoStateSettings(uri, new String[] { "word", "n" }, valueFields);
    }

    private static MapState state(StateFactory factory) {
        // Makes partition 0 of 1, with an empty config and no metrics context.
        return (MapState) factory.makeState(new HashMap(), null, 0, 1);
    }

    private static void update(StateFactory factory, long txid, long amount) {
        MapState state = state(factory);
        state.beginCommit(txid);
        // A CombinerValueUpdater with Count sums the stored value and amount, so each call adds
        // amount to both keys. One updater instance serves both keys.
        ValueUpdater updater = new CombinerValueUpdater(new Count(), amount);
        state.multiUpdate(KEYS, Arrays.asList(updater, updater));
        state.commit(txid);
    }

    private DBObject stored(Object word, Object n) {
        DBCollection collection = client.getDB("db").getCollection("states");
        // The _id is an embedded document of the key fields in key order, as MongoStateIdConverter
        // builds it. Field order counts when matching an embedded document.
        return collection.findOne(new BasicDBObject("_id", new BasicDBObject("word", word).append("n", n)));
    }

    @Test
    public void nonTransactionalStoresAndReadsBackInKeyOrder() {
        StateFactory factory = MongoStateFactory.nonTransactional(settings("count"));
        MapState state = state(factory);
        state.beginCommit(1L);
        state.multiPut(KEYS, Arrays.asList(3L, 5L));
        state.commit(1L);

        List<List<Object>> keys = Arrays.asList(KEYS.get(1), Arrays.<Object> asList("c", 3), KEYS.get(0));
        // Results follow the requested key order, and a key never written gives null: b gives 5, c
        // gives null, a gives 3.
        assertThat(state(factory).multiGet(keys)).containsExactly(5L, null, 3L);
        // With a single value field, the value is stored under value.count and not as a list.
        assertThat(stored("a", 1)).isEqualTo(new BasicDBObject("_id", new BasicDBObject("word", "a").append("n", 1))
                .append("value", new BasicDBObject("count", 3L)));
    }

    @Test
    public void transactionalDoesNotApplyAReplayedBatchTwice() {
        StateFactory factory = MongoStateFactory.transactional(settings("count"));
        update(factory, 1L, 2L);
        // Replaying txid 1 leaves both counts at 2 and the stored txid at 1. The new txid 2 then
        // adds 2 more, giving 4.
        update(factory, 1L, 2L);
        assertThat(state(factory).multiGet(KEYS)).containsExactly(2L, 2L);
        assertThat(stored("b", 2).get("txid")).isEqualTo(1L);

        update(factory, 2L, 2L);
        assertThat(state(factory).multiGet(KEYS)).containsExactly(4L, 4L);
    }

    @Test
    public void opaqueRecomputesAReplayedBatchFromThePreviousValue() {
        StateFactory factory = MongoStateFactory.opaque(settings("count"));
        update(factory, 1L, 2L);
        update(factory, 2L, 3L);
        // The opaque state keeps the value from before the current txid in previous. After txid 1
        // the count is 2, and txid 2 with 3 makes it 5. The replay of txid 2 with 4 starts again
        // from previous, 2, giving 6 rather than 9.
        update(factory, 2L, 4L);
        assertThat(state(factory).multiGet(KEYS)).containsExactly(6L, 6L);
        DBObject document = stored("a", 1);
        assertThat(document.get("txid")).isEqualTo(2L);
        assertThat(document.get("previous")).isEqualTo(new BasicDBObject("count", 2L));
    }

    @Test
    public void multiGetInBulksSmallerThanTheKeysWithSeveralValueFields() {
        MongoStateSettings settings = settings("count", "sum");
        // With a bulk size of 1, smaller than the two keys, the read must still return both values
        // in key order.
        settings.setBulkSize(1);
        StateFactory factory = MongoStateFactory.nonTransactional(settings);
        MapState state = state(factory);
        state.beginCommit(1L);
        // With two value fields, each value is a list whose elements go to count and sum in order.
        state.multiPut(KEYS, Arrays.asList(Arrays.asList(1L, 10L), Arrays.asList(2L, 20L)));
        state.commit(1L);

        assertThat(state(factory).multiGet(KEYS)).containsExactly(Arrays.asList(1L, 10L), Arrays.asList(2L, 20L));
        assertThat(stored("b", 2).get("value")).isEqualTo(new BasicDBObject("count", 2L).append("sum", 20L));
    }

    @Test
    public void settingsRefuseABlankUriAndEmptyFields() {
        List<String> fields = Arrays.asList("f");
        // Only the quoted name of the refused parameter is checked. A URI of one space is refused
        // as blank.
        assertThatThrownBy(() -> new MongoStateSettings(" ", fields, fields)).hasMessageContaining("'uri'");
        assertThatThrownBy(() -> new MongoStateSettings(uri, Collections.<String> emptyList(), fields))
                .hasMessageContaining("'keyFields'");
        assertThatThrownBy(() -> new MongoStateSettings(uri, fields, Collections.<String> emptyList()))
                .hasMessageContaining("'valueFields'");
    }
}
