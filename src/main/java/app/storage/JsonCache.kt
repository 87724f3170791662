package app.storage

import com.google.gson.Gson

/**
 * Process-wide, in-memory cache. Values are stored as JSON, so each load returns a new object, and
 * changes to it do not alter the cache.
 */
object JsonCache {

    private val cache = mutableMapOf<Class<*>, MutableMap<String, String>>()

    /**
     * Returns null when the class or key is absent. Lookup uses the exact Class given.
     */
    fun <T> load(targetClass: Class<T>, key: String = "DEFAULT_KEY"): T? {
        // Load the value from the cache using the specified key
        return cache[targetClass]?.get(key)?.let { Gson().fromJson(it, targetClass) }
    }

    fun <T> loadDefault(targetClass: Class<T>): T? {
        // Use the load() function with the default key to load the value from the cache
        return load(targetClass)
    }

    /**
     * Replaces any value already stored under the same class and key.
     */
    fun <T> save(targetClass: Class<T>, data: T, key: String = "DEFAULT_KEY") {
        // Convert the data to its JSON representation
        val json = Gson().toJson(data)

        // Save the object-to-JSON relationship in the cache, using a Map<Class, Map<String, String>> where the String key is the provided key
        cache[targetClass] = (cache[targetClass] ?: mutableMapOf()).apply {
            put(key, json)
        }
    }

    fun <T> saveDefault(targetClass: Class<T>, data: T) {
        // Use the save() function with the default key to save the object-to-JSON relationship in the cache
        save(targetClass, data)
    }

    fun clear() {
        // Clear all of the cached objects
        cache.clear()
    }

    fun <T> remove(targetClass: Class<T>) {
        // Remove all cached entries for the specified class
        cache.remove(targetClass)
    }

    fun <T> removeKey(targetClass: Class<T>, key: String) {
        // Remove the entry stored under the key for the specified class
        cache[targetClass]?.remove(key)
    }
}
