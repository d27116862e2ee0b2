/*
 * Callback that MessageBus.dispatch calls with each message parsed from Unity.
 */
package fun.calrania.android.phygital.core.message;

import fun.calrania.android.phygital.core.message.model.Message;

public interface MessageListener {

    void onMessage(Message message);
}
