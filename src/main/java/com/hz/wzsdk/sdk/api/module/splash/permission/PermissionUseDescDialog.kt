/*
 * Shows a dialog with a caller-supplied title and description, and dismisses it when the main
 * layout is tapped. setContent only stores the strings in fields; initView copies them into the
 * views once the view exists. The view binding comes from a delegate. The init block gives that
 * delegate a callback, and the callback adds a view-lifecycle observer that clears the binding
 * when the view is destroyed.
 */
package com.hz.wzsdk.sdk.api.module.splash.permission

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.base.BaseSimpleDialogFragment
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.databinding.DialogPermissionUseDescBinding

class PermissionUseDescDialog : BaseSimpleDialogFragment() {
    override val layoutId: Int = R.layout.dialog_permission_use_desc

    private val bindingDelegate = ViewBindingDelegate(this, DialogPermissionUseDescBinding::bind)
    private val binding by bindingDelegate

    private var title: String? = null
    /**
     * Both fields stay null until setContent runs; null values are written to the TextViews as
     * empty text.
     */
    private var desc: String? = null

    init {
        bindingDelegate.observeViewLifecycle {
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    // Dropping the binding here stops the fragment from holding views after its
                    // view is destroyed; the observer then unregisters itself so it fires once per
                    // view.
                    bindingDelegate.setBinding(null)
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    private fun initView() {
        binding.tvTitle.text = title
        binding.tvDesc.text = desc

        val mainLayout = binding.mainLayout
        val currentTimeMillis = System.currentTimeMillis()
        // The listener is only set if the view was not clicked within the last second
        if (currentTimeMillis - ViewClickUtils.getLastClickTime(mainLayout) >= 1000L) {
            mainLayout.setOnClickListener {
                ViewClickUtils.setLastClickTime(mainLayout, currentTimeMillis)
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Call this before the dialog's view is created, because initView reads the fields only in
     * onViewCreated; a later call does not update text already shown.
     */
    fun setContent(title: String, desc: String) {
        this.title = title
        this.desc = desc
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()
    }
}
