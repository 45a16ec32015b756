// 替身：EventTracker、StatisticsReporter代替埋点统计服务，写Android日志；StringDecoder代替字符串解码器，不解码
package unnamed

import android.util.Log

/** 埋点服务替身 */
object EventTracker {

    /** 初始化 */
    fun initialize(key: String, channel: String, id: String) = Log.i("EventTracker", "initialize $key $channel $id")

    /** 记录事件 */
    fun trackEvent(event: String, label: String) = Log.i("EventTracker", "trackEvent $event $label")
}

/** 统计上报替身 */
object StatisticsReporter {

    /** 上报事件及参数 */
    fun report(event: String, param: Pair<String, Any>) = Log.i("StatisticsReporter", "report $event $param")
}

/** 字符串解码器替身 */
object StringDecoder {

    /** 不解码，把data的字节原样作为文本返回 */
    fun decode(data: ByteArray, key: ByteArray) = String(data)
}
