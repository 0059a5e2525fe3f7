package com.ixrito.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * Shares to WeChat through the WeChat SDK: a picture, a link card or a mini program card. The
 * scene (type) is SendMessageToWX.Req.WXSceneSession (0, a chat) or WXSceneTimeline (1, Moments).
 * Without the WeChat app nothing is sent and a toast says so.
 */
public class WXShareUtils {
    private static final int THUMB_SIZE = 150;

    /** Shares a picture. */
    public static void share(Bitmap bitmap, int type, IWXAPI api) {
        if (bitmap == null || !canSend(api)) return;
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        setThumb(msg, bitmap);
        send(api, msg, type, "img");
    }

    /** Shares a link card with a title, a description and an optional icon. */
    public static void share(Context context, String title, String content, int type, IWXAPI api, String link, Bitmap icon) {
        if (!canSend(api)) return;
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(link));
        msg.title = title;
        msg.description = content;
        setThumb(msg, icon);
        send(api, msg, type, "webpage");
    }

    /** Shares a link card without an icon to the scene type. */
    public static void shareWeiXin(Context context, String title, String content, int type, IWXAPI api, String link) {
        share(context, title, content, type, api, link, null);
    }

    /** Shares a link card without an icon to the scene type (callers pass Moments). */
    public static void shareWeiXinFavorite(Context context, String title, String content, int type, IWXAPI api, String link) {
        share(context, title, content, type, api, link, null);
    }

    /**
     * Shares a mini program card to a chat. Keys of the page's JSON: userName (original id),
     * path, miniprogramType, webpageUrl (for old WeChat versions), title, description and
     * imageUrl (the card picture, loaded first).
     */
    public static void shareMiniProgram(Context context, Map<String, String> data) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, WXUtils.APP_ID);
        if (data == null || !canSend(api)) return;
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.userName = data.get("userName");
        program.path = data.get("path");
        program.webpageUrl = data.get("webpageUrl");
        String type = data.get("miniprogramType");
        program.miniprogramType = Util.isEmpty(type) ? WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE : Integer.parseInt(type);
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = data.get("title");
        msg.description = data.get("description");
        String imageUrl = data.get("imageUrl");
        if (Util.isEmpty(imageUrl)) {
            send(api, msg, SendMessageToWX.Req.WXSceneSession, "miniProgram");
            return;
        }
        Glide.with(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                setThumb(msg, resource);
                send(api, msg, SendMessageToWX.Req.WXSceneSession, "miniProgram");
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                send(api, msg, SendMessageToWX.Req.WXSceneSession, "miniProgram");
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    private static boolean canSend(IWXAPI api) {
        if (api == null) return false;
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("无法跳转到微信，请检查您是否安装了微信！");
            return false;
        }
        return true;
    }

    private static void setThumb(WXMediaMessage msg, Bitmap bitmap) {
        if (bitmap != null) {
            msg.setThumbImage(Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true));
        }
    }

    private static void send(IWXAPI api, WXMediaMessage msg, int scene, String kind) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = kind + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
