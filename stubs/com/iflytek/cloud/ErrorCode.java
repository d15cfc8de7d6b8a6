// Stand-in for iFlytek's com.iflytek.cloud.ErrorCode (the iFlytek speech SDK is served by no
// registry): the code an engine reports when it is ready.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
