// Stand-in for the WebEngage SDK (not served): keeps each tracked event with its attributes.
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps each tracked event in memory, with a copy of its attributes, where WebEngage's SDK sends
 * events on to its service.
 */
public final class Analytics {
    final List<Event> events = new ArrayList<>();

    Analytics() {
    }

    public synchronized void track(String eventName, Map<String, ?> attributes) {
        events.add(new Event(eventName, attributes == null ? new HashMap<>() : new HashMap<>(attributes)));
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(events);
    }

    public static final class Event {
        public final String name;
        public final Map<String, Object> attributes;

        Event(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = Collections.unmodifiableMap(attributes);
        }
    }
}
