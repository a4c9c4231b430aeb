/*
 * Backs a Trident map state with one MongoDB collection, each key turned into an _id document by
 * the converter. The constructor fixes a serializer chosen by state type, the collection named in
 * the settings URI, and the converter. multiGet fetches documents in $in batches through batchGet
 * and returns deserialized values in key order, with null where nothing is stored. multiPut
 * upserts one document per key.
 */
package name.didier.david.storm.mongodb;

import com.google.common.base.Function;
import com.google.common.collect.Lists;
import com.mongodb.BasicDBObject;
import com.mongodb.DB;
import com.mongodb.DBCollection;
import com.mongodb.DBCursor;
import com.mongodb.DBObject;
import com.mongodb.MongoClient;
import com.mongodb.MongoClientURI;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import name.didier.david.check4j.ConciseCheckers;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import storm.trident.state.StateType;
import storm.trident.state.map.IBackingMap;

/**
 * MongoDB state implementation.
 *
 * @param <T> Value type
 */
public class MongoState<T> implements IBackingMap<T> {
    private static final String ID = "_id";
    private static final Logger logger = LoggerFactory.getLogger(MongoState.class);

    private final MongoStateSettings settings;
    private final MongoStateSerializer<T> serializer;

    private final DBCollection collection;

    private final Function<List<Object>, DBObject> converter;

    /**
     * Constructs new state with the provided type and settings.
     */
    protected MongoState(StateType stateType, MongoStateSettings settings) {
        ConciseCheckers.checkNotNull(stateType, "stateType");
        this.settings = ConciseCheckers.checkNotNull(settings, "settings");

        // These protected factory methods run from the constructor, so an override cannot rely on
        // its own subclass fields being set yet.
        this.serializer = createSerializer(stateType, settings);
        this.collection = createCollection(stateType, settings);
        this.converter = createConverter(stateType, settings);
    }

    /** {@inheritDoc} */
    @Override
    public List<T> multiGet(List<List<Object>> keys) {
        // Construct query
        List<DBObject> requestedIds = Lists.transform(keys, converter);

        // Query database
        final Map<DBObject, DBObject> foundDocumentByIds = new HashMap<DBObject, DBObject>(requestedIds.size());

        // Each slice of at most bulkSize ids becomes one query: 2500 keys with bulkSize 1000 give
        // queries of 1000, 1000 and 500.
        List<List<DBObject>> partitionsOfIds = Lists.partition(requestedIds, settings.getBulkSize());
        for (List<DBObject> partitionOfIds : partitionsOfIds) {
            List<DBObject> partitionOfFoundDocuments = batchGet(partitionOfIds);

            for (DBObject foundDocument : partitionOfFoundDocuments) {
                // Matches come back in no set order, so they are indexed by _id and looked up
                // below by DBObject equality with each converted key.
                foundDocumentByIds.put((DBObject) foundDocument.get(ID), foundDocument);
            }

        }

        // Associate found values with requested keys
        List<T> documents = new ArrayList<T>(requestedIds.size());

        // This gives one result per key, in request order. requestedIds is a lazy Guava view, so
        // the converter runs again on this pass.
        for (DBObject requestedId : requestedIds) {
            DBObject document = foundDocumentByIds.get(requestedId);

            if (document == null) {
                documents.add(null);
            } else {
                documents.add(serializer.deserialize(document));
            }
        }

        return documents;
    }

    /** {@inheritDoc} */
    @Override
    public void multiPut(List<List<Object>> keys, List<T> values) {
        // Update database
        Iterator<List<Object>> itK = keys.iterator();
        // values must be at least as long as keys, or itV.next throws NoSuchElementException;
        // extra values are ignored.
        Iterator<T> itV = values.iterator();

        while (itK.hasNext()) {
            List<Object> key = itK.next();
            T value = itV.next();

            DBObject documentId = converter.apply(key);
            DBObject document = serializer.serialize(documentId, value);

            // Upsert on an exact _id match with multi off: the serialized document replaces any
            // existing one or is inserted. Each key costs its own round trip.
            collection.update(new BasicDBObject(ID, documentId), document, true, false);
        }

        logger.debug("{}\u00a0keys flushed", keys.size());
    }

    /**
     * Creates serializer from provided stateType.
     */
    protected MongoStateSerializer<T> createSerializer(StateType stateType, MongoStateSettings stateSettings) {
        switch (stateType) {
        case NON_TRANSACTIONAL:
            return new MongoStateNonTransactionalSerializer<T>(stateSettings);
        case TRANSACTIONAL:
            return new MongoStateTransactionalSerializer<T>(stateSettings);
        case OPAQUE:
            return new MongoStateOpaqueSerializer<T>(stateSettings);
        default:
            throw new IllegalArgumentException("Unsupported state type: " + stateType);
        }
    }

    /**
     * Creates mongo collection
     */
    protected DBCollection createCollection(StateType stateType, MongoStateSettings stateSettings) {
        try {
            // Both the database and the collection are read from the URI, and each state opens its
            // own MongoClient.
            MongoClientURI mongoUri = new MongoClientURI(stateSettings.getUri());
            MongoClient mongoClient = new MongoClient(mongoUri);
            DB mongoDb = mongoClient.getDB(mongoUri.getDatabase());

            return mongoDb.getCollection(mongoUri.getCollection());

        } catch(UnknownHostException e) {
            throw new IllegalArgumentException("Error while initializing MongoDB connection", e);
        }
    }

    /**
     * Creates id converter from provided stateType.
     */
    protected Function<List<Object>, DBObject> createConverter(StateType stateType, MongoStateSettings stateSettings) {
        return new MongoStateIdConverter(stateSettings.getKeyFields());
    }

    /**
     * Bulk get for the provided ids.
     */
    protected List<DBObject> batchGet(List<DBObject> ids) {
        // Queries { _id: { $in: ids } } and drains every match into memory before
        // try-with-resources closes the cursor.
        BasicDBObject request = new BasicDBObject(ID, new BasicDBObject("$in", ids));
        try (DBCursor cursor = collection.find(request)) {
            return cursor.toArray();
        }
    }
}
