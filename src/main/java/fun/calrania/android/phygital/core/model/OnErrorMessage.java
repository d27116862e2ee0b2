/*
 * Holds an error report (service mode, type, numeric code and text) as a JsonMessage subtype, with
 * every field set by the constructor.
 */
package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

public class OnErrorMessage extends JsonMessage {

    public OnErrorMessage(int serviceMode, int type, int code, String message) {
        this.serviceMode = serviceMode;
        this.type = type;
        this.code = code;
        this.message = message;
    }

    /**
     * These fields are package-private and not final, so code in this package can still change
     * them after construction.
     */
    int serviceMode;

    int type;

    int code;

    String message;

}
