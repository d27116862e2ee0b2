/*
 * Lets a single string function answer each request from Unity for a given schema. It unwraps the
 * request's UniqueMessage, passes its data to the responder, and posts a reply that carries the
 * same id and schema.
 */
package fun.calrania.android.phygital.core.message;

import fun.calrania.android.phygital.core.message.model.Message;
import fun.calrania.android.phygital.core.message.model.UniqueMessage;

public final class MessageResponders {

    public static void register(final String schema, final Responder responder) {
        // Each call adds a new listener, so registering the same schema twice answers each request
        // twice.
        MessageBus.getInstance().addListener(message -> handle(schema, responder, message));
    }

    private static void handle(String schema, Responder responder, Message message) {
        // Every listener sees every message, so this check is what limits the reply to requests
        // with a matching schema.
        if (schema.equals(message.schema)) {
            UniqueMessage uniqueMessage = message.getJsonMessage(UniqueMessage.class);
            String data = responder.response(uniqueMessage.data);
            UniqueMessage result = new UniqueMessage(uniqueMessage.id, data);
            Message response = new Message(schema, result);
            MessageBus.post(response);
        }
    }

    public interface Responder {

        String response(String message);
    }
}
