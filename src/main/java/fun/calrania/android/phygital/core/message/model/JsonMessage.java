/*
 * Serves as the base for payloads that travel as Base64-encoded JSON inside Message.message.
 * toString turns a subclass's fields into JSON and then Base64, and fromString reverses both
 * steps.
 */
package fun.calrania.android.phygital.core.message.model;

import android.util.Base64;

import fun.calrania.android.phygital.core.util.JsonUtils;

import java.nio.charset.StandardCharsets;

public abstract class JsonMessage {

    protected static <T> T fromString(String messageStr, Class<T> clazz) {
        // The input is decoded with NO_WRAP, the same flag the encoder uses. A null messageStr
        // throws NullPointerException here.
        String base64Decoded = new String(Base64.decode(messageStr.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        return JsonUtils.fromJson(base64Decoded, clazz);
    }

    @Override
    public String toString() {
        String jsonString = JsonUtils.toJson(this);

        byte[] textBytes = jsonString.getBytes(StandardCharsets.UTF_8);
        return Base64.encodeToString(textBytes, Base64.NO_WRAP);
    }
}
