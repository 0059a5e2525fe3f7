// Stand-in for the JsBridge library (not served by any registry): only the members this app calls.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a small message bridge of its own design.
 *
 * <p>Page to app: the page calls {@code appBridge.call(name, data, replyFn)}, which reaches
 * {@link #dispatch} through the {@code AppBridgeNative} JavaScript interface; the handler's reply
 * comes back to {@code replyFn}. App to page: {@link #callHandler} runs the handler the page
 * registered with {@code appBridge.register(name, fn)}; {@code fn(data, reply)} may answer.
 * {@link BridgeWebViewClient} installs {@code appBridge} after each page load.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "AppBridgeNative";
    private static final String PAGE_SCRIPT = "(function(){if(window.appBridge)return;"
            + "var cbs={},seq=0,hs={};"
            + "function str(d){return typeof d==='string'?d:JSON.stringify(d===undefined?'':d);}"
            + "window.appBridge={"
            + "call:function(n,d,cb){var id='';if(cb){id='p'+(++seq);cbs[id]=cb;}"
            + NATIVE_NAME + ".postMessage(n,str(d),id);},"
            + "onReply:function(id,d){var cb=cbs[id];delete cbs[id];if(cb)cb(d);},"
            + "register:function(n,fn){hs[n]=fn;},"
            + "receive:function(n,d,id){var fn=hs[n];if(!fn)return;"
            + "fn(d,function(r){if(id)" + NATIVE_NAME + ".reply(id,str(r));});}};"
            + "document.dispatchEvent(new Event('appBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> replies = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long nextReplyId = 1;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeEndpoint(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler == null) {
            handlers.remove(handlerName);
        } else {
            handlers.put(handlerName, handler);
        }
    }

    /** Handler for messages whose name has no registered handler. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Delivers a page message to the handler registered under {@code handlerName} (or the default
     * handler) and hands that handler's reply to {@code reply}. The page script comes here too.
     */
    public void dispatch(String handlerName, String data, CallBackFunction reply) {
        BridgeHandler handler = handlers.get(handlerName);
        if (handler == null) handler = defaultHandler;
        CallBackFunction function = reply != null ? reply : ignored -> { };
        if (handler != null) {
            handler.handle(data, function);
        }
    }

    /** Runs the page's handler {@code handlerName} with {@code data}; its answer goes to callback. */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "n" + (nextReplyId++);
            replies.put(id, callback);
        }
        runScript("window.appBridge&&window.appBridge.receive(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(id) + ")");
    }

    void injectPageScript() {
        runScript(PAGE_SCRIPT);
    }

    private void runScript(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** The JavaScript side of the bridge; its calls arrive off the main thread. */
    private final class NativeEndpoint {
        @JavascriptInterface
        public void postMessage(String handlerName, String data, String replyId) {
            mainHandler.post(() -> dispatch(handlerName, data, answer -> {
                if (replyId != null && !replyId.isEmpty()) {
                    runScript("window.appBridge&&window.appBridge.onReply(" + JSONObject.quote(replyId)
                            + "," + JSONObject.quote(answer == null ? "" : answer) + ")");
                }
            }));
        }

        @JavascriptInterface
        public void reply(String replyId, String data) {
            mainHandler.post(() -> {
                CallBackFunction callback = replies.remove(replyId);
                if (callback != null) callback.onCallBack(data);
            });
        }
    }
}
