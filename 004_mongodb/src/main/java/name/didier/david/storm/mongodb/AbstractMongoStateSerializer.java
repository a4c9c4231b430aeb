package name.didier.david.storm.mongodb;

import com.mongodb.BasicDBObject;
import com.mongodb.DBObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base serializer, laying a value out under the value fields of the settings.
 *
 * @param <T> value type
 */
public abstract class AbstractMongoStateSerializer<T> implements MongoStateSerializer<T> {
    private static final long serialVersionUID = 1L;

    protected final MongoStateSettings settings;

    protected AbstractMongoStateSerializer(MongoStateSettings settings) {
        this.settings = settings;
    }

    /**
     * Gives the value's part of the document. With one value field the value is stored under it;
     * with several, the value is a List whose elements go under the fields in order.
     */
    protected DBObject valueToDocument(Object value) {
        if (value == null) {
            return null;
        }
        List<String> valueFields = settings.getValueFields();
        BasicDBObject document = new BasicDBObject();
        if (valueFields.size() == 1) {
            return document.append(valueFields.get(0), value);
        }
        List<?> values = (List<?>) value;
        for (int i = 0; i < valueFields.size(); i++) {
            document.append(valueFields.get(i), values.get(i));
        }
        return document;
    }

    /**
     * Gives the value back from its part of the document, as valueToDocument laid it out.
     */
    protected Object documentToValue(DBObject document) {
        if (document == null) {
            return null;
        }
        List<String> valueFields = settings.getValueFields();
        if (valueFields.size() == 1) {
            return document.get(valueFields.get(0));
        }
        List<Object> values = new ArrayList<Object>(valueFields.size());
        for (String valueField : valueFields) {
            values.add(document.get(valueField));
        }
        return values;
    }
}
