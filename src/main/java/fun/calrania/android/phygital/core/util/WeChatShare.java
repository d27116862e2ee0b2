package fun.calrania.android.phygital.core.util;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public final class WeChatShare {

    /**
     * Created and registered by App at start-up.
     */
    public static IWXAPI api;

    /**
     * Sends the image file at path to the timeline, or to a chat when timeline is false.
     */
    public static void sharePicture(String path, boolean timeline) {
        if (api == null) {
            return;
        }
        WXImageObject image = new WXImageObject();
        image.setImagePath(path);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "img" + System.currentTimeMillis();
        req.message = new WXMediaMessage(image);
        req.scene = timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
