package fun.calrania.android.phygital.core.model;

import fun.calrania.android.phygital.core.message.model.JsonMessage;

/**
 * Payload with no fields, so only its type and the envelope's schema carry meaning.
 */
public class OnDetectStartedMessage extends JsonMessage {

    public OnDetectStartedMessage() {

    }
}
