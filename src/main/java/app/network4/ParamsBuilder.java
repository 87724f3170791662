/*
 * Accumulates plain values and key=value pairs in insertion order and serialises them as a JSON
 * array of strings.
 */
package app.network4;

import java.util.ArrayList;
import java.util.List;

public class ParamsBuilder {

    private List<String> values = new ArrayList<>();

    public ParamsBuilder addValue(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("value cannot be null or empty");
        }
        values.add(value);
        return this;
    }

    public ParamsBuilder addParam(String key, String value) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("key cannot be null or empty");
        }
        // A null value is stored as an empty right-hand side, so addParam("a", null) adds "a="; an
        // empty value is also allowed here, unlike in addValue.
        String paramValue = value != null ? value : "";
        values.add(key + "=" + paramValue);
        return this;
    }

    public String toJson() {
        String json = new com.google.gson.GsonBuilder().disableHtmlEscaping().create().toJson(values);
        return json;
    }
}
