/*
 * Base activity that inflates the subclass's binding, sets its root as the content view, and then
 * calls initView before initData, so both init methods can already use binding.
 */
package com.zzz.xx.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.app.ComponentActivity
import androidx.viewbinding.ViewBinding

/** 页面基类：加载视图绑定并设为内容，再初始化view和数据 */
abstract class AbstractActivity<VB : ViewBinding> : ComponentActivity() {

    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }

    /** 加载视图绑定 */
    abstract fun inflateBinding(inflater: LayoutInflater): VB

    /** 初始化view */
    abstract fun initView()

    /** 初始化数据 */
    abstract fun initData()
}
