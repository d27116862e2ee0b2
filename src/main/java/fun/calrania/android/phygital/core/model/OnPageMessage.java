/*
 * Payload naming a book and a page, the same two ids that PhygitalCallback.onPage reports.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnPageMessage extends JsonMessage {

    String bookId;
    String pageId;

    public OnPageMessage(String bookId, String pageId) {
        this.bookId = bookId;
        this.pageId = pageId;
    }
}
