/*
 * Payload with a book id, a page id and a finger position on the page. PhygitalCallback.onRegion
 * reports only the two coordinates, not the ids.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnRegionMessage extends JsonMessage {

    String bookId;
    String pageId;
    float fingerInPageX;
    float fingerInPageY;

    public OnRegionMessage(String bookId, String pageId, float fingerInPageX, float fingerInPageY) {
        this.bookId = bookId;
        this.pageId = pageId;
        this.fingerInPageX = fingerInPageX;
        this.fingerInPageY = fingerInPageY;
    }
}
