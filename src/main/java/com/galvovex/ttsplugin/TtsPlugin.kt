/*
 * Connects a Flutter method channel named "ttsplugin" to iFlytek cloud speech synthesis and speech
 * recognition. The channel, both speech engines and the Android contexts live in the companion
 * object, so every TtsPlugin instance reads and writes the same state. Dart must call "initAppId"
 * before playback or listening, because until then mTts and mIat are null and every call made
 * through them does nothing. Each method call is answered through its own result, while later
 * outcomes go back to Dart as separate channel calls: "ttsComplete",
 * "ttsSpeechRecognizerVolumeChanged" and "ttsSpeechRecognizerComplete".
 */
package com.galvovex.ttsplugin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Bundle
import android.util.Log
import com.iflytek.cloud.ErrorCode
import com.iflytek.cloud.RecognizerListener
import com.iflytek.cloud.RecognizerResult
import com.iflytek.cloud.SpeechConstant
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SpeechRecognizer
import com.iflytek.cloud.SpeechSynthesizer
import com.iflytek.cloud.SpeechUtility
import com.iflytek.cloud.SynthesizerListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Acts as the channel handler and receives engine and activity lifecycle callbacks; it holds no
 * instance fields, so whichever instance gets a callback changes the shared companion state.
 */
class TtsPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {


  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "ttsplugin")
    channel = methodChannel
    // The handler registered here is a new instance rather than this one, which works only because
    // all state sits in the companion object.
    methodChannel.setMethodCallHandler(TtsPlugin())

    // Kept so that initSpeechSynthesizer prefers the application context over the activity; the
    // cast assumes the binding hands over an Application.
    mApplication = flutterPluginBinding.applicationContext as Application
  }


  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "getPlatformVersion" -> {
        result.success("Android ${android.os.Build.VERSION.RELEASE}")
      }
      "initAppId" ->{
        // The app id arrives as the bare argument rather than a map entry, and true is returned
        // whatever the engine setup reports, since init codes are only logged.
        val appId = call.arguments as String?
        initSpeechSynthesizer(mActivity, appId)
        result.success(true)
      }
      "ttsPlay" -> {
        val text = call.argument<String>("text")
        var voiceName = call.argument<String>("voiceName")
        // Speed travels as a string, as setParameter takes strings; when it is absent "50" is
        // used.
        val speed = call.argument<String>("speed") ?: "50"
        val isBoy = call.argument<Boolean>("isBoy") ?: false
        Log.i("科大讯飞语音播放插件","要播报语音了  $text")

        // An explicit voiceName wins; otherwise isBoy chooses, so isBoy true with no voiceName
        // gives "vixf" and the default gives "aisxping".
        if (voiceName == null) {
          voiceName = if (isBoy) "vixf" else "aisxping"
        }
        mTts?.setParameter(SpeechConstant.VOICE_NAME, voiceName)
        mTts?.setParameter(SpeechConstant.SPEED, speed)
        // The voice and speed are already applied even when no text is given, and in that case the
        // call is answered with an error.
        if (text == null){
          result.error("noText", "ttsPlay needs a text", null)
          return
        }
        // A new ttsPlay cuts off any text still playing, so only the latest text is spoken.
        if (mTts?.isSpeaking == true){
          mTts?.stopSpeaking()
        }
        // The result is answered once, from onSpeakBegin, pause or resume, whichever fires first; a
        // second answer on the same result is not allowed by Flutter. If synthesis fails before
        // that, the error answers it.
        mTts?.startSpeaking(text, object: SynthesizerListener {
          // Each ttsPlay creates its own listener, so this flag tracks only the result of that
          // call.
          var answered = false

          fun answer(state: String) {
            if (!answered) result.success(state)
            answered = true
          }

          override fun onBufferProgress(percent: Int, beginPos: Int, endPos: Int, info: String?) {
            Log.i("ttsPlugin","onBufferProgress")
          }

          override fun onSpeakBegin() {
            Log.i("ttsPlugin","onSpeakBegin")
            answer("onSpeakBegin")
          }

          override fun onSpeakProgress(percent: Int, beginPos: Int, endPos: Int) {
            Log.i("ttsPlugin","onSpeakProgress")
          }

          override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
              Log.i("ttsPlugin","onEvent")
          }

          override fun onSpeakPaused() {
            answer("onSpeakPaused")

          }

          override fun onSpeakResumed() {
            answer("onSpeakResumed")
          }

          // Completion goes back to Dart as a separate channel call carrying the settings used,
          // since the method result may already be spent; an error before that answers the call.
          override fun onCompleted(error: SpeechError?) {
            // An error that arrives after the call was answered falls through and still sends
            // "ttsComplete"; for example, a failure after onSpeakBegin reaches Dart as a
            // completion carrying the settings.
            if (error != null && !answered) {
              answered = true
              result.error("onCompleted", error.message, null)
              return
            }
            // The resolved voiceName is sent back, so Dart learns which voice was used even if it
            // sent none.
            val map = mapOf<String,Any?>("isBoy" to isBoy,"voiceName" to voiceName,"speed" to speed)
            channel?.invokeMethod("ttsComplete",map)
          }

        })

      }
      "ttsStop" -> {
        mTts?.stopSpeaking()
        result.success(true)
      }
      "ttsResume" -> {
        mTts?.resumeSpeaking()
        result.success(true)
      }
      "ttsPause" -> {
        mTts?.pauseSpeaking()
        result.success(true)
      }
      "ttsSpeechRecognizerStart" -> {

       // Grammar and subject are cleared before the rest is set, so settings left over from
       // earlier sessions do not apply.
       mIat?.setParameter(SpeechConstant.CLOUD_GRAMMAR, null);
        mIat?.setParameter(SpeechConstant.SUBJECT, null);
        // 设置返回结果格式
        mIat?.setParameter(SpeechConstant.RESULT_TYPE, "plain")

        mIat?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        // 设置语言
        mIat?.setParameter(SpeechConstant.LANGUAGE, "zh_cn")
        // 设置语言区域
        mIat?.setParameter(SpeechConstant.ACCENT, "mandarin")
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        mIat?.setParameter(SpeechConstant.VAD_BOS, "4000");
        //设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat?.setParameter(SpeechConstant.VAD_EOS, "1000");
        //设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        mIat?.setParameter(SpeechConstant.ASR_PTT, "0");

        // Recognition events go back through the channel, because the method result is answered at
        // once below, before any speech is heard.
        mIat?.startListening(object : RecognizerListener {
          override fun onVolumeChanged(volume: Int, data: ByteArray?) {
            Log.i("SpeechRecognizer","onVolumeChanged："+volume)
            channel?.invokeMethod("ttsSpeechRecognizerVolumeChanged",volume)
          }

          override fun onBeginOfSpeech() {

            Log.i("SpeechRecognizer","onBeginOfSpeech")
          }

          override fun onEndOfSpeech() {
            Log.i("SpeechRecognizer","onEndOfSpeech")
          }

          override fun onResult(recognizerResult: RecognizerResult?, isLast: Boolean) {
            Log.i("SpeechRecognizer","onResult -- ${recognizerResult?.resultString}")
            // isLast is not checked, so each partial result is forwarded under the same completion
            // name.
            channel?.invokeMethod("ttsSpeechRecognizerComplete",recognizerResult?.resultString)
          }

          // A failed session ends for Dart as one with no text.
          override fun onError(error: SpeechError?) {
            Log.i("SpeechRecognizer","onError -- ${error?.message}")
            channel?.invokeMethod("ttsSpeechRecognizerComplete",null)
          }

          override fun onEvent(eventType: Int, arg1: Int, arg2: Int, obj: Bundle?) {
            Log.i("SpeechRecognizer","onEvent")
          }
        })

        // An empty string only confirms that listening started; the recognised text comes later
        // through "ttsSpeechRecognizerComplete".
        result.success("")
      }
      "ttsSpeechRecognizerStop" -> {
        mIat?.stopListening()
        result.success(true)
      }
      else -> {
        result.notImplemented()
      }
    }
  }
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Log.i("ttsPlugin","onDetachedFromEngine")
    // With the shared channel set to null, callbacks from sessions still running send nothing,
    // since they call through channel?.
    channel?.setMethodCallHandler(null)
    channel = null
    // Both engines are destroyed and set to null, so a new "initAppId" is needed before speech
    // works again.
    mTts?.destroy()
    mTts = null
    mIat?.destroy()
    mIat = null
  }

  override fun onDetachedFromActivity() {
    Log.i("ttsPlugin","onDetachedFromActivity")
    // Once this is null, initSpeechSynthesizer can fall back only to mApplication for a context.
    mActivity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    Log.i("ttsPlugin","onReattachedToActivityForConfigChanges")
    mActivity = binding.activity
  }

  /**
   * Stored here and on a reattach; the detach callbacks drop it.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    mActivity = binding.activity
  }

  override fun onDetachedFromActivityForConfigChanges() {
    Log.i("ttsPlugin","onDetachedFromActivityForConfigChanges")
    // Cleared during configuration changes too; onReattachedToActivityForConfigChanges stores it
    // again.
    mActivity = null
  }

  companion object {
    /**
     * 语音合成对象
     */
    private var mTts: SpeechSynthesizer? = null
    /**
     * 引擎类型
     */
    private val mEngineType = SpeechConstant.TYPE_CLOUD
    /**
     * 发音人
     */
    private val voicer = "aisxping"


    /**
     * Shared by every instance and every listener to push events to Dart; it is null before attach
     * and after detach.
     */
    private var channel : MethodChannel? = null
    private var mIat: SpeechRecognizer? = null
    private var mApplication: Application? = null
    /**
     * Read only by initSpeechSynthesizer as a fallback context.
     */
    private var mActivity: Activity? = null

    /**
     * Uses the application context when one is stored; otherwise it uses the activity and keeps
     * that activity's application for later calls. It then registers the app id, creates the
     * synthesizer and the recognizer, and applies the fixed synthesis settings.
     */
    fun  initSpeechSynthesizer(activity: Activity?,appID: String?){

     var applicationContext: Context? = mApplication?.applicationContext
      if (applicationContext == null){
        applicationContext = activity
        mApplication = activity?.application
      }
      // The config string has the form SpeechConstant.APPID followed by "=" and the id, so a null
      // id becomes the text "null".
      SpeechUtility.createUtility(applicationContext, SpeechConstant.APPID + "=" + appID)

      // 初始化语音合成对象
      mTts = SpeechSynthesizer.createSynthesizer(applicationContext) { code ->
        if (code != ErrorCode.SUCCESS) {
          Log.i("ttsPlugin", "初始化失败,错误码：$code")
        } else {
          Log.i("ttsPlugin", "初始化成功")
        }
      }
      mIat = SpeechRecognizer.createRecognizer(applicationContext) { code ->
        if (code != ErrorCode.SUCCESS) {
          Log.i("ttsPlugin", "初始化失败,错误码：$code")
        } else {
          Log.i("ttsPlugin", "初始化成功")
        }
      }
      setParam()
    }
    /**
     * 参数设置
     */
    private fun setParam() {      // 清空参数
      // Setting PARAMS to null clears earlier parameters, so the settings below start from empty.
      mTts?.setParameter(SpeechConstant.PARAMS, null)
      // 根据合成引擎设置相应参数
      if (mEngineType == SpeechConstant.TYPE_CLOUD) {
        mTts?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD)
        // 设置合成音调
        mTts?.setParameter(SpeechConstant.PITCH, "50")

        mTts?.setParameter(SpeechConstant.VOLUME, "50")
      } else {
        mTts?.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL)
        // 设置本地合成发音人
        mTts?.setParameter(SpeechConstant.VOICE_NAME, "")

      }
      //设置播放器音频流类型
      mTts?.setParameter(SpeechConstant.STREAM_TYPE, AudioManager.STREAM_MUSIC.toString())

      // 设置播放合成音频时不申请音频焦点
      mTts?.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "false")
    }
  }

}
