/*
 * Payload naming a book and a page, which JsonMessage.toString encodes as Base64 JSON for a
 * Message envelope.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class BookInfoMessage extends JsonMessage {
    public String bookId;
    public String pageId;

    public BookInfoMessage(String bookId, String pageId) {
        this.bookId = bookId;
        this.pageId = pageId;
    }
}
