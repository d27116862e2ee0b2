/*
 * Pairs data with an id. The one-argument constructor generates a random UUID for the id, while
 * replies pass the request's id through unchanged.
 */
package fun.calrania.android.phygital.core.message.model;

import java.util.UUID;

public class UniqueMessage extends JsonMessage {

    public String id;
    public String data;

    public UniqueMessage(String data) {
        this(UUID.randomUUID().toString(), data);
    }

    public UniqueMessage(String id, String data) {
        this.id = id;
        this.data = data;
    }
}
