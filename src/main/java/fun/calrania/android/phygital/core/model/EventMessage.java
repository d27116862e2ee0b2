/*
 * Payload with an event name and string key-value pairs. It has only the default constructor, so
 * its fields are set directly.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

import java.util.Map;

public class EventMessage extends JsonMessage {

    public String name;
    public Map<String, String> values;
}
