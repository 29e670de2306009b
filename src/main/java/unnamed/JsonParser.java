/*
 * Parses JSON into the given class with one static Gson, which is thread-safe.
 */
package unnamed;

import com.google.gson.Gson;

public class JsonParser {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
