/*
 * Holds one generated event as a mutable bean: an id plus a map of string properties. Both stay
 * null until their setters are called.
 */
package cn.melreria.datagen.beans;

import java.util.Map;

/**
 * One generated event: its id and its properties.
 */
public class Event {
    private String eventId;
    private Map<String, String> properties;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }
}
