/*
 * View binding written by hand: each property looks up its view by id once, when the binding is
 * built, and the !! makes construction throw if the layout lacks any of these ids. inflate passes
 * no parent, so the root's own layout_ attributes are not applied. Its cast throws if the layout's
 * root is not a ConstraintLayout.
 */
package com.we.b.databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.we.b.R

/** activity_function_guide布局的视图绑定 */
class ActivityFunctionGuideBinding(override val root: ConstraintLayout) : ViewBinding {
    val bgImage: ImageView = root.findViewById(R.id.bgImage)!!
    val countText: TextView = root.findViewById(R.id.countText)!!
    val defendText: TextView = root.findViewById(R.id.defendText)!!
    val statusImage: ImageView = root.findViewById(R.id.statusImage)!!
    val defendButton: Button = root.findViewById(R.id.defendButton)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recyclerView)!!
    val animView: ImageView = root.findViewById(R.id.animView)!!

    companion object {
        /** 加载布局并绑定 */
        fun inflate(inflater: LayoutInflater) =
            ActivityFunctionGuideBinding(inflater.inflate(R.layout.activity_function_guide, null) as ConstraintLayout)
    }
}
