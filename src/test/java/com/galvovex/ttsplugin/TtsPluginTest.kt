/*
 * Plays the Dart side of the "ttsplugin" method channel. The plugin is attached with messenger
 * while the test channel uses messenger.otherEnd(), so calls made through dart reach the plugin
 * and the plugin's own invokeMethod calls reach dart's handler. Replies are recorded as
 * "method=result" in answers, and plugin call backs as "method arguments" in backs. Each test
 * starts only after attach has bound the plugin to the engine and an activity and initAppId has
 * answered true. Speech timing is checked in virtual milliseconds by advancing the main looper
 * with idle.
 */
package com.galvovex.ttsplugin

import android.app.Activity
import android.os.Build
import android.os.Looper
import com.iflytek.cloud.SpeechRecognizer
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Plays the Dart side of channel "ttsplugin": answers and call backs are recorded as text. */
@RunWith(RobolectricTestRunner::class)
class TtsPluginTest {
  private val messenger = BinaryMessenger()
  private val dart = MethodChannel(messenger.otherEnd(), "ttsplugin")
  private val answers = mutableListOf<String>()
  private val backs = mutableListOf<String>()

  @Before
  fun attach() {
    // Records the call and never replies to it.
    dart.setMethodCallHandler { call, _ -> backs.add("${call.method} ${call.arguments}") }
    val plugin = TtsPlugin()
    plugin.onAttachedToEngine(FlutterPlugin.FlutterPluginBinding(RuntimeEnvironment.getApplication(), messenger))
    plugin.onAttachedToActivity(ActivityPluginBinding(Robolectric.buildActivity(Activity::class.java).setup().get()))
    call("initAppId", "app1")
    // take clears answers here, so every test starts with both lists empty.
    assertEquals(listOf("initAppId=true"), take(answers))
  }

  /**
   * The error branch records code and message but drops errorDetails.
   */
  private fun call(method: String, arguments: Any? = null) = dart.invokeMethod(method, arguments, object : MethodChannel.Result {
    override fun success(result: Any?) { answers.add("$method=$result") }
    override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add("$method=error $errorCode $errorMessage") }
    override fun notImplemented() { answers.add("$method=notImplemented") }
  })

  /**
   * The pairs become the argument map, e.g. play("text" to "一") sends {text=一}.
   */
  private fun play(vararg arguments: Pair<String, Any>) = call("ttsPlay", mapOf(*arguments))

  private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

  /**
   * Returns a copy, then clears the list, so later assertions see only newer entries.
   */
  private fun take(list: MutableList<String>) = list.toList().also { list.clear() }

  @Test
  fun ttsPlayAnswersOnceFromSpeakBeginAndCallsBackTtsComplete() {
    play("text" to "你好", "isBoy" to true)
    // The answer is not sent during the call; it is expected only after the looper runs and speech
    // begins.
    assertEquals(listOf<String>(), take(answers))
    idle()
    assertEquals(listOf("ttsPlay=onSpeakBegin"), take(answers))
    call("ttsPause")
    call("ttsResume")
    assertEquals(listOf("ttsPause=true", "ttsResume=true"), take(answers))
    assertEquals(listOf<String>(), backs)
    idle(1000)
    // After 1000 ms the plugin is expected to call back ttsComplete with isBoy, voiceName and
    // speed, while answers stay empty.
    assertEquals(listOf("ttsComplete {isBoy=true, voiceName=vixf, speed=50}"), backs)
    assertEquals(listOf<String>(), answers)
  }

  @Test
  fun ttsPlayVoiceAndSpeedRules() {
    play("text" to "一")
    idle(1000)
    // With only a text, the call back is expected to carry isBoy false, speed 50 and a default
    // voice; a speed sent as the string "80" comes back as 80.
    assertEquals(listOf("ttsComplete {isBoy=false, voiceName=aisxping, speed=50}"), take(backs))
    play("text" to "二", "voiceName" to "xiaoyan", "isBoy" to true, "speed" to "80")
    idle(1000)
    assertEquals(listOf("ttsComplete {isBoy=true, voiceName=xiaoyan, speed=80}"), backs)
  }

  @Test
  fun ttsPlayCutsOffCurrentSpeechAndStops() {
    play("text" to "很长的一段新闻", "voiceName" to "a")
    idle()
    // A second play before the first ends: both are answered onSpeakBegin, but only voice b's
    // completion is called back.
    play("text" to "短", "voiceName" to "b")
    idle(5000)
    assertEquals(listOf("ttsPlay=onSpeakBegin", "ttsPlay=onSpeakBegin"), take(answers))
    assertEquals(listOf("ttsComplete {isBoy=false, voiceName=b, speed=50}"), take(backs))
    play("text" to "很长的一段新闻")
    idle()
    // After ttsStop, even 5000 ms brings no ttsComplete.
    call("ttsStop")
    idle(5000)
    assertEquals(listOf("ttsPlay=onSpeakBegin", "ttsStop=true"), answers)
    assertEquals(listOf<String>(), backs)
  }

  @Test
  fun ttsPlayAnswerRules() {
    play("isBoy" to true)
    play("text" to "")
    idle(1000)
    // A missing text is expected to fail with noText, and an empty one with onCompleted; neither
    // calls back.
    assertEquals(listOf("ttsPlay=error noText ttsPlay needs a text", "ttsPlay=error onCompleted empty text"), take(answers))
    assertEquals(listOf<String>(), backs)
    play("text" to "你好")
    call("ttsPause")
    call("ttsResume")
    // A pause sent before the looper runs makes the pending play answer onSpeakPaused instead of
    // onSpeakBegin.
    assertEquals(listOf("ttsPlay=onSpeakPaused", "ttsPause=true", "ttsResume=true"), answers)
  }

  @Test
  fun recognizerCallsBackVolumeAndPlainTextAfterSilenceOrAtStop() {
    // hear sets what the next recognition returns, as the Complete call backs below show.
    SpeechRecognizer.hear("打开新闻。")
    call("ttsSpeechRecognizerStart")
    assertEquals(listOf("ttsSpeechRecognizerStart="), take(answers))
    // At 999 ms only a volume call back has arrived; at 1000 ms recognition completes with the
    // punctuation stripped.
    idle(999)
    assertEquals(listOf("ttsSpeechRecognizerVolumeChanged 5"), take(backs))
    idle(1)
    assertEquals(listOf("ttsSpeechRecognizerComplete 打开新闻"), take(backs))
    SpeechRecognizer.hear("好的，谢谢！")
    call("ttsSpeechRecognizerStart")
    idle()
    // Stopping early completes at once with the text heard so far, again without punctuation.
    call("ttsSpeechRecognizerStop")
    assertEquals(listOf("ttsSpeechRecognizerStart=", "ttsSpeechRecognizerStop=true"), take(answers))
    assertEquals(listOf("ttsSpeechRecognizerVolumeChanged 6", "ttsSpeechRecognizerComplete 好的谢谢"), take(backs))
    call("ttsSpeechRecognizerStart")
    // With nothing heard, completion comes within 4000 ms and carries null.
    idle(4000)
    assertEquals("nothing said ends with no text", listOf("ttsSpeechRecognizerComplete null"), backs)
  }

  @Test
  fun platformVersionAndUnknownMethod() {
    call("getPlatformVersion")
    call("ttsShare")
    // getPlatformVersion is expected to answer "Android " followed by the release; any method the
    // plugin does not know answers notImplemented.
    assertEquals(listOf("getPlatformVersion=Android ${Build.VERSION.RELEASE}", "ttsShare=notImplemented"), answers)
  }
}
