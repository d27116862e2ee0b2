/*
 * Payload wrapping a single string under the field ext, the same type as the one argument of
 * PhygitalCallback.onExtInfo.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnExtMessage extends JsonMessage {

    String ext;

    public OnExtMessage(String ext) {
        this.ext = ext;
    }
}
