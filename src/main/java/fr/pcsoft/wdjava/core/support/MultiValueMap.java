/*
 * Maps each key to a list of values and keeps keys in insertion order through a LinkedHashMap;
 * equality, hashing, iteration and text all come from that map.
 */
package fr.pcsoft.wdjava.core.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class MultiValueMap<K, V> implements Iterable<Map.Entry<K, List<V>>> {
    private final Map<K, List<V>> map = new LinkedHashMap<>();

    public final List<V> removeValues(K key) {
        return this.map.remove(key);
    }

    /**
     * Returns the stored list itself, so callers add to it directly. With create false a missing
     * key gives null; with create true an empty list is stored first.
     */
    public final List<V> valuesFor(K key, boolean create) {
        List<V> list = this.map.get(key);
        if (list == null && create) {
            list = new ArrayList<>();
            this.map.put(key, list);
        }
        return list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return this.map.equals(((MultiValueMap) obj).map);
    }

    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override
    public final Iterator<Map.Entry<K, List<V>>> iterator() {
        // Iterates the live entries, so changes made through them reach the map.
        return this.map.entrySet().iterator();
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
