package name.didier.david.test4j.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.json.JsonReadFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;

/**
 * Utilities for json-like texts, where single quotes and unquoted names are allowed.
 */
public final class JsonUtils {

  private static final ObjectMapper MAPPER = JsonMapper.builder()
      .enable(JsonReadFeature.ALLOW_SINGLE_QUOTES, JsonReadFeature.ALLOW_UNQUOTED_FIELD_NAMES)
      .enable(SerializationFeature.ORDER_MAP_ENTRIES_BY_KEYS).build();

  private JsonUtils() {
    // Prevents instantiation
  }

  /**
   * Joins the given lines into one json-like text.
   * 
   * @param lines
   *          the lines of the text
   * @return the text
   */
  public static String json(CharSequence... lines) {
    return String.join("\n", lines);
  }

  /**
   * Writes a json-like text back in one compact form with sorted keys, so that white space, quoting and key order
   * don't count.
   * 
   * @param json
   *          the json-like text
   * @return the normalized json
   */
  public static String normalize(String json) {
    try {
      return MAPPER.writeValueAsString(MAPPER.readValue(json, Object.class));
    } catch (JsonProcessingException e) {
      throw new IllegalArgumentException("Not a json-like text: " + json, e);
    }
  }
}
