/*
 * Tests both directions of MessageBus. dispatch parses JSON from Unity into Message objects for
 * the listeners and logs an error for null or unparseable input; post sends a message to Unity,
 * which the test reads back through sentToUnity. A JSON payload is stored as base64 of its UTF-8
 * JSON and decodes back to the same object.
 */
package fun.calrania.android.phygital.core.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fun.calrania.android.phygital.core.AppTestCase;
import fun.calrania.android.phygital.core.message.model.Message;
import fun.calrania.android.phygital.core.message.model.UniqueMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageBusTest extends AppTestCase {

    @Test
    public void dispatchGivesParsedMessagesToListenersAndLogsWhatItCannotParse() throws Exception {
        List<Message> received = new ArrayList<>();
        // The listener is added to the shared singleton and collects every message that parses.
        MessageBus.getInstance().addListener(received::add);

        MessageBus.dispatch("{\"schema\":\"ai/recognize/mode\",\"message\":\"2\"}");
        MessageBus.dispatch(null);
        MessageBus.dispatch("not json {");

        // Only the first of the three dispatches parses; the null and the malformed string add
        // nothing to the list.
        assertEquals(1, received.size());
        assertEquals("ai/recognize/mode", received.get(0).schema);
        assertEquals("2", received.get(0).getMessage());
        // appLog collects the Android log, where both failures appear under the tag Phygital.
        String log = appLog();
        assertTrue(log.contains("E/Phygital: Message from Unity is null"));
        assertTrue(log.contains("E/Phygital: Failed to parse Unity message to object!"));
    }

    @Test
    public void postSendsJsonToUnitysMainObject() {
        MessageBus.post(new Message("system/platform", "android"));

        // sentToUnity returns the payloads posted to Unity for the given schema.
        assertEquals(Arrays.asList("android"), sentToUnity("system/platform"));
    }

    @Test
    public void jsonMessageIsBase64OfUtf8JsonAndBack() {
        // The non-ASCII data checks that the payload is encoded as UTF-8 before base64.
        Message message = new Message("s", new UniqueMessage("id-1", "数据"));

        assertEquals(base64("{\"id\":\"id-1\",\"data\":\"数据\"}"), message.message);
        assertEquals("数据", message.getJsonMessage(UniqueMessage.class).data);
    }
}
