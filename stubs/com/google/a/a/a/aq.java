// Stand-in for the analytics hit builder: collects the hit's fields into a map.
package com.google.a.a.a;

import java.util.HashMap;
import java.util.Map;

public class aq {
    Map<String, String> fields = new HashMap<String, String>();

    public static aq b() {
        return new aq();
    }

    public aq a(String key, String value) {
        fields.put(key, value);
        return this;
    }

    public Map<String, String> a() {
        return fields;
    }
}
