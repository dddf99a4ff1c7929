package com.solvania.sdk.storage;

import java.util.HashMap;

/**
 * Process-wide store that hands objects from the SDK's entry point to its activities by key.
 */
public class DataHolder {

    private static DataHolder instance;
    private final HashMap<String, Object> data = new HashMap<>();

    public static synchronized DataHolder getInstance() {
        if (instance == null) {
            instance = new DataHolder();
        }
        return instance;
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public boolean containsKey(String key) {
        return data.containsKey(key);
    }

    public Object getData(String key) {
        return data.get(key);
    }
}
