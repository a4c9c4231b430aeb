package name.didier.david.storm.mongodb;

import com.google.common.base.Function;
import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.List;

/**
 * Converts a key into the document "_id", mapping each key field to the key's value at the same
 * index.
 */
public class MongoStateIdConverter implements Function<List<Object>, DBObject> {
    private final List<String> keyFields;

    public MongoStateIdConverter(List<String> keyFields) {
        this.keyFields = keyFields;
    }

    /** {@inheritDoc} */
    @Override
    public DBObject apply(List<Object> key) {
        BasicDBObject id = new BasicDBObject();
        for (int i = 0; i < keyFields.size(); i++) {
            id.append(keyFields.get(i), key.get(i));
        }
        return id;
    }
}
