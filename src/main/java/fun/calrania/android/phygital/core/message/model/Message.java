/*
 * Holds the envelope exchanged with Unity: schema names the kind of message, and message holds a
 * Base64 JSON payload or null. The envelope's own toString is plain JSON, so the envelope stays
 * readable while the payload stays encoded.
 */
package fun.calrania.android.phygital.core.message.model;

import fun.calrania.android.phygital.core.util.JsonUtils;

public class Message {

    public String schema;
    public String message;

    public Message(String schema) {
        this(schema, (String) null);
    }

    public Message(String schema, JsonMessage jsonMessage) {
        this(schema, jsonMessage.toString());
    }

    public Message(String schema, String message) {
        this.schema = schema;
        this.message = message;
    }

    /**
     * Decodes the payload into clazz. When message is null, the call fails inside fromString.
     */
    public <D> D getJsonMessage(Class<D> clazz) {
        return JsonMessage.fromString(this.message, clazz);
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
