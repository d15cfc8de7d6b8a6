// Stand-in for iFlytek's com.iflytek.cloud.SpeechError: a failed synthesis or recognition.
package com.iflytek.cloud;

/**
 * This carries only a message, while iFlytek's SpeechError also carries an error code.
 */
public class SpeechError extends Exception {
    public SpeechError(String message) {
        super(message);
    }
}
