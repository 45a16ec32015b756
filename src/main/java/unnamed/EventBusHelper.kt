/*
 * In-process event bus: post hands every key and value to every registered lambda. It iterates
 * over a copy of the list, so removals during dispatch cannot disturb the loop. Each lambda made
 * by observe filters by key, type and lifecycle itself.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** 应用内事件总线 */
object EventBusHelper {

    // 观察者，收到每个发出的key和值
    val observers = mutableListOf<(String, Any) -> Unit>()

    /** 观察key下T类型的事件：owner至少已启动时回调，销毁时移除 */
    inline fun <reified T : Any> observe(key: String, owner: LifecycleOwner, noinline block: (T) -> Unit) {
        // Events that arrive while the owner is below STARTED are dropped, not queued.
        val observer = { eventKey: String, value: Any ->
            if (eventKey == key && value is T && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) block(value)
        }
        observers += observer
        owner.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) observers -= observer })
    }

    /** 把事件发给所有观察者 */
    fun <T : Any> post(key: String, value: T) = observers.toList().forEach { it(key, value) }
}
