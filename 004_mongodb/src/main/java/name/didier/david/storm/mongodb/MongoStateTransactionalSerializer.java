/*
 * Maps a Trident TransactionalValue to a document with the value and its transaction id. On read
 * it rebuilds a TransactionalValue from those two fields.
 */
package name.didier.david.storm.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import storm.trident.state.TransactionalValue;

/**
 * Serializer for transactional values.
 *
 * @param <T> value type
 */
public class MongoStateTransactionalSerializer<T> extends AbstractMongoStateSerializer<T> {
    private static final long serialVersionUID = 1L;

    public MongoStateTransactionalSerializer(MongoStateSettings settings) {
        super(settings);
    }

    /** {@inheritDoc} */
    @Override
    public DBObject serialize(DBObject id, Object value) {
        // The cast requires the state to run as TRANSACTIONAL; any other value shape fails with
        // ClassCastException.
        TransactionalValue<?> transactionalValue = (TransactionalValue<?>) value;

        BasicDBObject document = new BasicDBObject("_id", id);
        document.append("value", valueToDocument(transactionalValue.getVal()));
        document.append("txid", transactionalValue.getTxid());

        return document;
    }

    /** {@inheritDoc} */
    @Override
    public T deserialize(DBObject document) {
        // txid must have been stored as a Long or the cast fails; a missing field gives a null
        // txid.
        Long txid = (Long) document.get("txid");
        Object value = documentToValue((DBObject) document.get("value"));

        return (T) new TransactionalValue<Object>(txid, value);
    }
}
