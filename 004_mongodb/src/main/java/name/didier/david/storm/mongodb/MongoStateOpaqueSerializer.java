/*
 * Maps a Trident OpaqueValue to a document holding the current value, its transaction id and the
 * previous value. On read it rebuilds the OpaqueValue from those three fields.
 */
package name.didier.david.storm.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import storm.trident.state.OpaqueValue;

/**
 * Serializer for opaque values.
 *
 * @param <T> value type
 */
public class MongoStateOpaqueSerializer<T> extends AbstractMongoStateSerializer<T> {
    private static final long serialVersionUID = 1L;

    public MongoStateOpaqueSerializer(MongoStateSettings settings) {
        super(settings);
    }

    /** {@inheritDoc} */
    @Override
    public DBObject serialize(DBObject id, Object value) {
        // The cast requires the state to run as OPAQUE; any other value shape fails with
        // ClassCastException.
        OpaqueValue<?> opaqueValue = (OpaqueValue<?>) value;

        BasicDBObject document = new BasicDBObject("_id", id);
        document.append("value", valueToDocument(opaqueValue.getCurr()));
        document.append("txid", opaqueValue.getCurrTxid());
        document.append("previous", valueToDocument(opaqueValue.getPrev()));

        return document;
    }

    /** {@inheritDoc} */
    @Override
    public T deserialize(DBObject document) {
        // txid must have been stored as a Long. It is passed first, matching the constructor's
        // order of txid, current value, previous value.
        Long txid = (Long) document.get("txid");
        Object value = documentToValue((DBObject) document.get("value"));
        Object previousValue = documentToValue((DBObject) document.get("previous"));

        return (T) new OpaqueValue<Object>(txid, value, previousValue);
    }
}
