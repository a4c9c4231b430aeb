package name.didier.david.storm.mongodb;

import com.mongodb.DBObject;

import java.io.Serializable;

/**
 * State serializer to convert the state into DBObject.
 *
 * @param <T> value type
 */
public interface MongoStateSerializer<T> extends Serializable {

    /**
     * Serialize the value to a DBObject
     */
    DBObject serialize(DBObject id, T value);

    /**
     * Deserialize a DBObject to a value
     */
    T deserialize(DBObject document);

}
