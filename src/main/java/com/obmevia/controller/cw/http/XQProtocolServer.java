/*
 * Runs a WebSocket server on a fixed port that accepts a control client, turns its dumbbell
 * messages into EventBus posts, and lets the app push strings or bytes back to that client.
 * startListen must be called before any client can connect, and onDestroy stops the server. The
 * most recent client is the only target of sendData and sendString. Connects and disconnects of
 * that client are announced as WebSocketConnectedEvent and WebSocketDisconnectedEvent. Any server
 * error rebuilds the server on the same port with the same callbacks.
 */
package com.obmevia.controller.cw.http;

import android.util.Log;

import com.obmevia.controller.ble.data.DumbbellData;
import com.obmevia.controller.cw.event.WebSocketConnectedEvent;
import com.obmevia.controller.cw.event.WebSocketDisconnectedEvent;
import com.obmevia.controller.cw.model.XQModel;
import com.obmevia.controller.utils.GsonUtils;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;

import org.greenrobot.eventbus.EventBus;

public class XQProtocolServer {
    private static final String TAG = "XQProtocolServer";
    private AsyncHttpServer mXQServer = null;
    /**
     * Port used both by startListen and by the restart in the error callback.
     */
    private int mXQControlPort = 20010;
    /**
     * Set together with mXQControlSocket on connect and cleared together with it when the current
     * client closes.
     */
    private boolean mConnected = false;
    /**
     * Static, so every instance shares one current client; a new connection replaces it without
     * closing the previous one.
     */
    private static WebSocket mXQControlSocket = null;

    public boolean isConnected() {
        return mConnected;
    }

    /**
     * Nulling the server lets a later startListen build a fresh one instead of being skipped by
     * its null check.
     */
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        if (null != mXQServer) {
            mXQServer.stop();
            mXQServer = null;
        }
    }

    /**
     * Sent as a binary frame; when no client is connected the data is dropped without error.
     */
    public void sendData(byte[] data) {
        if (mXQControlSocket != null) {
            mXQControlSocket.send(data);
        }
    }

    /**
     * Sent as a text frame; like sendData it does nothing when no client is connected.
     */
    public void sendString(String data) {
        if (mXQControlSocket != null) {
            mXQControlSocket.send(data);
        }
    }

    public void startListen() {
        // The null check makes repeated calls a no-op while a server already exists.
        if (null == mXQServer) {
            mXQServer = new AsyncHttpServer();
            mXQServer.websocket("/", null, XQControlsocketCallback);
            mXQServer.setErrorCallback(mXQControlCallback);
            mXQServer.listen(mXQControlPort);
            Log.d(TAG, "XQ Server Listen");
        }

    }

    /**
     * On any server error, stops and discards the current server, then builds a new one with the
     * same WebSocket handler, this same error callback and the same port, so every later error
     * restarts it again.
     */
    private CompletedCallback mXQControlCallback = new CompletedCallback() {
        @Override
        public void onCompleted(Exception ex) {
            Log.d(TAG, "XQControlServer Error:" + ex);
            if (null != mXQServer) {
                mXQServer.stop();
                mXQServer = null;
            }
            if (null == mXQServer) {
                //重启服务器
                mXQServer = new AsyncHttpServer();
                mXQServer.websocket("/", null, XQControlsocketCallback);
                mXQServer.setErrorCallback(mXQControlCallback);
                mXQServer.listen(mXQControlPort);
                Log.d(TAG, "Control Server retry Listen");
            }
        }
    };

    private AsyncHttpServer.WebSocketRequestCallback XQControlsocketCallback = new AsyncHttpServer.WebSocketRequestCallback() {
        @Override
        public void onConnected(final WebSocket webSocket, AsyncHttpServerRequest request) {
            Log.d(TAG, "onConnected");
            // Overwrites any earlier client, so later sends reach only this socket.
            mXQControlSocket = webSocket;
            mConnected = true;
            EventBus.getDefault().post(new WebSocketConnectedEvent());
            // ex is null on a normal close, so the stack trace is printed only for an abnormal
            // one.
            webSocket.setClosedCallback(new CompletedCallback() {
                @Override
                public void onCompleted(Exception ex) {
                    try {
                        if (ex != null) {
                            Log.d(TAG, "Control Closed error");
                            ex.printStackTrace();
                        }
                    } finally {
                        // Only the current client's close counts; a replaced client's close is ignored.
                        if (mXQControlSocket == webSocket) {
                            mXQControlSocket = null;
                            mConnected = false;
                            EventBus.getDefault().post(new WebSocketDisconnectedEvent());
                        }
                        Log.d(TAG, "Control Closed onCompleted:" + webSocket);
                    }
                }
            });
            // Each text frame is parsed as an XQModel; if parsing throws, the error is logged and
            // the frame is dropped.
            webSocket.setStringCallback(new WebSocket.StringCallback() {
                @Override
                public void onStringAvailable(String message) {
                    Log.d(TAG, "Server recv String msg:" + message);
                    XQModel xqModel;
                    try {
                        xqModel = GsonUtils.getInstance().parseIfNull(XQModel.class, message);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        xqModel = null;
                    }
                    if (null != xqModel){
                        String msgType = xqModel.getMsgType();
                        // Only msgType "2" is acted on and other types are ignored; its content
                        // field is a second JSON string, parsed again as DumbbellData and posted
                        // on EventBus.
                        if ("2".equals(msgType)){
                            //是啞铃协议
                            String content = xqModel.getContent();
                            try {
                                DumbbellData dumbbellData = GsonUtils.getInstance().parseIfNull(DumbbellData.class, content);
                                EventBus.getDefault().post(dumbbellData);
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }
                        }
                    }

                }
            });
            // Binary frames from the client are not read; recycling releases the received buffers.
            webSocket.setDataCallback(new DataCallback() {
                @Override
                public void onDataAvailable(DataEmitter dataEmitter, ByteBufferList byteBufferList) {
                    byteBufferList.recycle();
                }
            });
        }
    };
}
