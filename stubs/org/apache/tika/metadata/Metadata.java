// Stand-in for Apache Tika's Metadata: only the members this project calls, with tika-core's signatures.
package org.apache.tika.metadata;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Named metadata values; a name may hold several values.
public final class Metadata {

    private final Map<String, List<String>> values = new LinkedHashMap<>();

    public void add(String name, String value) {
        values.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    // The first value of name, or null.
    public String get(String name) {
        List<String> list = values.get(name);
        return list == null ? null : list.get(0);
    }
}
