/*
 * Drives TtsPlugin from the Dart end of the "ttsplugin" method channel under Robolectric. Each
 * call prints the method and its answer, and the handler on the Dart channel prints and
 * acknowledges each call the plugin sends back. The script attaches the plugin to an engine and an
 * activity, then plays, pauses, resumes and stops speech, runs speech recognition and shares. It
 * idles the main looper between steps so that posted callbacks are delivered.
 */
package com.galvovex.ttsplugin

import android.app.Activity
import android.os.Looper
import com.iflytek.cloud.SpeechRecognizer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Plays the Dart side of channel "ttsplugin" against TtsPlugin under the Robolectric host and
 * prints each answer and call back:
 * mvn -q test -Dtest=TtsExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class TtsExample {
  private val messenger = BinaryMessenger()
  private val dart = MethodChannel(messenger.otherEnd(), "ttsplugin")
  /**
   * Robolectric's main looper is paused, so queued work runs only when the script calls idle or
   * idleFor.
   */
  private val looper = shadowOf(Looper.getMainLooper())

  private fun call(method: String, arguments: Any? = null) {
    println("call   $method $arguments")
    dart.invokeMethod(method, arguments, object : MethodChannel.Result {
      override fun success(result: Any?) = println("answer $method: $result")
      override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = println("answer $method: error $errorCode $errorMessage")
      override fun notImplemented() = println("answer $method: notImplemented")
    })
  }

  @Test
  fun run() {
    // The handler is set before the plugin attaches, so every call back from the plugin finds a
    // handler, and each is answered with success(null).
    dart.setMethodCallHandler { call, result ->
      println("back   ${call.method} ${call.arguments}")
      result.success(null)
    }
    val plugin = TtsPlugin()
    plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
    plugin.onAttachedToActivity(ActivityPluginBinding(Robolectric.buildActivity(Activity::class.java).setup().get()))

    call("initAppId", "5d2f8a1c")
    call("ttsPlay", mapOf("text" to "早上好，今天的新闻。", "isBoy" to true, "speed" to "100"))
    looper.idle()
    call("ttsPause")
    call("ttsResume")
    looper.idleFor(Duration.ofSeconds(1))
    call("ttsPlay", mapOf("text" to "下一条。", "voiceName" to "xiaoyan"))
    looper.idle()
    call("ttsStop")
    looper.idleFor(Duration.ofSeconds(1))
    // The phrase is handed over before the start call, so recognition has input once the looper is
    // idled.
    SpeechRecognizer.hear("打开体育新闻。")
    call("ttsSpeechRecognizerStart")
    looper.idle()
    call("ttsSpeechRecognizerStop")
    call("ttsShare", mapOf("text" to "分享"))
  }
}
