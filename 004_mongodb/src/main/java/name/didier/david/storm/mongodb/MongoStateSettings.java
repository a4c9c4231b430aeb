/*
 * Holds the serializable configuration shared by the factory and each state: the connection URI,
 * the key and value field names, the query batch size and the cache size. The URI and the field
 * lists are fixed at construction. bulkSize and cacheSize can be changed afterwards and are read
 * when the states use them.
 */
package name.didier.david.storm.mongodb;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import name.didier.david.check4j.ConciseCheckers;

/**
 * Trident MongoDB State configuration.
 */
public class MongoStateSettings implements Serializable {

    /**
     * Integer.MAX_VALUE makes Lists.partition in MongoState.multiGet yield a single slice, so by
     * default all ids go in one $in query.
     */
    public static final int DEFAULT_BULK_SIZE = Integer.MAX_VALUE;
    public static final int DEFAULT_CACHE_SIZE = 10000;

    private static final long serialVersionUID = 1L;

    /**
     * Mongo database uri
     */
    private final String uri;

    /**
     * Fields used as object identifier
     */
    private final List<String> keyFields;

    /**
     * Value fields within mongo document
     */
    private final List<String> valueFields;

    /**
     * Batch size for bulk get
     */
    private int bulkSize = DEFAULT_BULK_SIZE;

    /**
     * Local cache size
     */
    private int cacheSize = DEFAULT_CACHE_SIZE;

    public MongoStateSettings(String uri, String[] keyFields, String[] valueFields) {
        this(uri, Arrays.asList(keyFields), Arrays.asList(valueFields));
    }

    public MongoStateSettings(String uri, List<String> keyFields, List<String> valueFields) {
        this.uri = ConciseCheckers.checkNotBlank(uri, "uri");
        // The checked lists are copied, so later changes to the caller's lists or arrays don't
        // reach the settings. The getters hand out these copies themselves, not further copies.
        this.keyFields = new ArrayList<String>(ConciseCheckers.checkNotEmpty(keyFields, "keyFields"));
        this.valueFields = new ArrayList<String>(ConciseCheckers.checkNotEmpty(valueFields, "valueFields"));
    }

    public String getUri() {
        return uri;
    }

    public List<String> getKeyFields() {
        return keyFields;
    }

    public List<String> getValueFields() {
        return valueFields;
    }

    public int getBulkSize() {
        return bulkSize;
    }

    /**
     * This is read on every multiGet call and must be positive, because Guava's Lists.partition
     * rejects zero or below.
     */
    public void setBulkSize(int bulkSize) {
        this.bulkSize = bulkSize;
    }

    public int getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(int cacheSize) {
        this.cacheSize = cacheSize;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        MoreObjects.ToStringHelper builder = MoreObjects.toStringHelper(this);

        builder.add("uri", uri);
        builder.add("keyFields", keyFields);
        builder.add("valueFields", valueFields);
        builder.add("bulkSize", bulkSize);
        builder.add("cacheSize", cacheSize);

        return builder.toString();
    }
}
