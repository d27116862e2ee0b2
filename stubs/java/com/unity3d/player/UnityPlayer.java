/*
 * Stand-in for the Unity engine's player view, which can't be had here. It shows nothing of a game:
 * it is a plain FrameLayout, and UnitySendMessage writes each message for Unity to the Android log
 * with the tag "Unity". Unity's messages to the app are played by calling MessageBus.dispatch.
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {

    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + "(" + message + ")");
    }
}
