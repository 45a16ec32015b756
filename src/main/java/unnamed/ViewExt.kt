/*
 * hide uses GONE, so the view also stops taking layout space.
 */
package unnamed

import android.view.View

/** 显示view */
fun View.show() {
    visibility = View.VISIBLE
}

/** 隐藏view */
fun View.hide() {
    visibility = View.GONE
}
