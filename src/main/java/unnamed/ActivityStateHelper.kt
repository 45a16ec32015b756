package unnamed

import android.app.Activity
import java.util.WeakHashMap

/** 记录各activity是否处于活跃状态 */
object ActivityStateHelper {

    // activity的活跃状态
    val states = WeakHashMap<Activity, Boolean>()

    /** 设置activity是否活跃 */
    fun setActive(activity: Activity, active: Boolean) = states.put(activity, active)
}
