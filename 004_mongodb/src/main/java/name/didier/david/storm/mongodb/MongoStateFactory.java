package name.didier.david.storm.mongodb;

import backtype.storm.task.IMetricsContext;

import java.util.Map;

import name.didier.david.check4j.ConciseCheckers;

import storm.trident.state.State;
import storm.trident.state.StateFactory;
import storm.trident.state.StateType;
import storm.trident.state.map.CachedMap;
import storm.trident.state.map.MapState;
import storm.trident.state.map.NonTransactionalMap;
import storm.trident.state.map.OpaqueMap;
import storm.trident.state.map.TransactionalMap;

/**
 * MongoDB state factory implementation, to be used with storm trident.
 */
public class MongoStateFactory implements StateFactory {
    /**
     * The factory is serialized into the topology, so every field must be serializable.
     */
    private static final long serialVersionUID = 1L;

    private final StateType stateType;
    private final MongoStateSettings settings;

    /**
     * Constructs new factory with the provided state type and settings.
     */
    protected MongoStateFactory(StateType stateType, MongoStateSettings settings) {
        this.stateType = ConciseCheckers.checkNotNull(stateType, "stateType");
        this.settings = ConciseCheckers.checkNotNull(settings, "settings");
    }

    /** {@inheritDoc} */
    @Override
    public State makeState(Map stormConfiguration, IMetricsContext context, int partitionIndex, int partitionNumber) {
        // Each call, one per partition, builds its own MongoState and so its own MongoClient. The
        // partition index and count are not used.
        MongoState<?> mongoState = new MongoState<Object>(stateType, settings);

        // Reads are served from this cache before reaching Mongo. The cache holds up to cacheSize
        // entries per partition state.
        CachedMap cachedState = new CachedMap(mongoState, settings.getCacheSize());

        MapState mapState;
        // The wrapper must agree with the serializer MongoState chose for the same state type. For
        // example, TransactionalMap hands over TransactionalValue objects, which the transactional
        // serializer casts.
        switch (stateType) {
        case NON_TRANSACTIONAL:
            mapState = NonTransactionalMap.build(cachedState);
            break;
        case TRANSACTIONAL:
            mapState = TransactionalMap.build(cachedState);
            break;
        case OPAQUE:
            mapState = OpaqueMap.build(cachedState);
            break;
        default:
            throw new IllegalArgumentException("Unsupported state type: " + stateType);
        }

        return mapState;
    }

    /**
     * Constructs new non transactional factory with the provided settings.
     */
    public static StateFactory nonTransactional(MongoStateSettings settings) {
        return newFactory(StateType.NON_TRANSACTIONAL, settings);
    }

    /**
     * Constructs new transactional factory with the provided settings.
     */
    public static StateFactory transactional(MongoStateSettings settings) {
        return newFactory(StateType.TRANSACTIONAL, settings);
    }

    /**
     * Constructs new opaque factory with the provided settings.
     */
    public static StateFactory opaque(MongoStateSettings settings) {
        return newFactory(StateType.OPAQUE, settings);
    }

    /**
     * Constructs new factory with the provided state type and settings.
     */
    public static MongoStateFactory newFactory(StateType stateType, MongoStateSettings settings) {
        return new MongoStateFactory(stateType, settings);
    }
}
