/*
 * Payload with the same fields as PhygitalCallback.onLineState. The constructor takes img before
 * progress and score, whereas the callback passes img last.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnLineMessage extends JsonMessage {

    String bookId;
    String pageId;
    String img;
    float progress;
    float score;

    public OnLineMessage(String bookId, String pageId, String img, float progress, float score) {
        this.bookId = bookId;
        this.pageId = pageId;
        this.img = img;
        this.progress = progress;
        this.score = score;
    }
}
