// 替身：代替androidx.viewbinding（仓库未提供）的ViewBinding接口
package androidx.viewbinding

import android.view.View

/** 视图绑定接口 */
interface ViewBinding {
    val root: View
}
