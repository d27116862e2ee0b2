/*
 * Carries messages between Java and Unity in both directions through one shared instance. Outgoing
 * Message objects are serialized to JSON and sent to Unity. Incoming strings from Unity are parsed
 * into a Message and handed to every registered listener, in the order the listeners were added.
 */
package fun.calrania.android.phygital.core.message;

import com.unity3d.player.UnityPlayer;

import fun.calrania.android.phygital.core.util.AppLog;
import fun.calrania.android.phygital.core.util.JsonUtils;
import fun.calrania.android.phygital.core.message.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Single process-wide bus. post pushes JSON to Unity's "Main" object, and dispatch passes each
 * parsed Unity message to every listener.
 */
public final class MessageBus {

    private static final MessageBus instance = new MessageBus();

    /**
     * If a listener is added from inside onMessage during dispatch, the for-each loop throws
     * ConcurrentModificationException.
     */
    public List<MessageListener> listeners = new ArrayList<>();

    private MessageBus() {
    }

    public static MessageBus getInstance() {
        return instance;
    }

    public static void post(Message message) {
        String messageString = message.toString();
        AppLog.logger.logInfo(String.format("Message to unity: %s", messageString));
        UnityPlayer.UnitySendMessage("Main", "OnMessage", messageString);
    }

    public static void dispatch(String messageStr) {
        // Null or unparsable input is logged and dropped, so no listener ever sees it.
        if (messageStr == null) {
            AppLog.logger.logError("Message from Unity is null");
            return;
        }

        Message message = JsonUtils.fromJson(messageStr, Message.class);
        if (message == null) {
            AppLog.logger.logError("Failed to parse Unity message to object!");
            return;
        }

        // If a listener throws, the loop stops and the listeners after it miss that message.
        for (MessageListener l : instance.listeners) {
            l.onMessage(message);
        }
    }

    public final void addListener(MessageListener listener) {
        this.listeners.add(listener);
    }
}
