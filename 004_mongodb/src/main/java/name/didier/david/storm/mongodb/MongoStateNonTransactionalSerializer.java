/*
 * Stores a plain value as { _id, value }, with the value passing through the base class conversion
 * helpers. deserialize reads back only the value field, so the _id is not part of the result.
 */
package name.didier.david.storm.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

/**
 * Serializer for non transactional values.
 *
 * @param <T> value type
 */
public class MongoStateNonTransactionalSerializer<T> extends AbstractMongoStateSerializer<T> {
    private static final long serialVersionUID = 1L;

    public MongoStateNonTransactionalSerializer(MongoStateSettings settings) {
        super(settings);
    }

    /** {@inheritDoc} */
    @Override
    public DBObject serialize(DBObject id, Object value) {
        BasicDBObject document = new BasicDBObject("_id", id);
        return document.append("value", valueToDocument(value));
    }

    /** {@inheritDoc} */
    @Override
    public T deserialize(DBObject document) {
        return (T) documentToValue((DBObject) document.get("value"));
    }
}
