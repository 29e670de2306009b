/*
 * Keeps string values in a static map for the life of the process. A second put with the same key
 * overwrites the first value.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class ConfigStore {

    private static final Map<String, String> CONFIG = new HashMap<>();

    public static void put(String key, String value) {
        CONFIG.put(key, value);
    }
}
