/*
 * Makes the view blink endlessly, fading from 30% to full opacity over 600 ms and back.
 */
package com.a.c.ac

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/** 开始动画view的闪烁动画 */
fun View.烩縺盄搷泺僮弻亷嗘蜡燏覘() = startAnimation(AlphaAnimation(0.3f, 1f).apply {
    duration = 600
    repeatCount = Animation.INFINITE
    repeatMode = Animation.REVERSE
})
