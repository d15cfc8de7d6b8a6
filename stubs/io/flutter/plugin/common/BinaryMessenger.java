// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger. Flutter links the Dart side and
// the Android side with encoded messages; here the two ends of one in-process link carry method
// calls by channel name, each to the handler that the other end registered for that channel.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
    private final BinaryMessenger otherEnd;

    /** The Android end of a new link; {@link #otherEnd()} is its Dart end. */
    public BinaryMessenger() {
        otherEnd = new BinaryMessenger(this);
    }

    private BinaryMessenger(BinaryMessenger otherEnd) {
        this.otherEnd = otherEnd;
    }

    public BinaryMessenger otherEnd() {
        return otherEnd;
    }

    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        handlers.put(channel, handler);
    }

    /**
     * Hands the call to the other end's handler for the channel (notImplemented when there is none).
     * A call is answered once, as in Flutter: a second answer throws, and a null reply drops all.
     */
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        MethodChannel.Result once = new MethodChannel.Result() {
            private boolean answered;

            @Override
            public void success(Object result) {
                if (first()) reply.success(result);
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (first()) reply.error(errorCode, errorMessage, errorDetails);
            }

            @Override
            public void notImplemented() {
                if (first()) reply.notImplemented();
            }

            private boolean first() {
                if (answered) throw new IllegalStateException("Reply already submitted: " + channel + " " + call.method);
                answered = true;
                return reply != null;
            }
        };
        MethodChannel.MethodCallHandler handler = otherEnd.handlers.get(channel);
        // This runs the handler at once on this thread, where Flutter delivers calls
        // asynchronously.
        if (handler == null) once.notImplemented();
        else handler.onMethodCall(call, once);
    }
}
