/*
 * Payload carrying only a book id, encoded as Base64 JSON through JsonMessage.toString.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnBookMessage extends JsonMessage {

    String bookId;

    public OnBookMessage(String bookId) {
        this.bookId = bookId;
    }
}
