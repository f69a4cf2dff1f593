/*
 * Keeps the binding from onCreateView until onDestroyView, so subclasses can reach it through
 * binding() only while the view exists; outside that window, binding() throws.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content comes from a view binding: inflateBinding builds it, bindContent fills
 * it, releaseBinding runs when the view goes away.
 */
abstract class BaseDialog : DialogFragment() {
    private var viewBinding: ViewBinding? = null

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    abstract fun bindContent()

    abstract fun releaseBinding()

    fun binding(): ViewBinding = viewBinding!!

    fun dismissDialog() {
        // Unlike dismiss, this does not throw when it is called after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding(inflater, container)
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseBinding runs before the reference is cleared, so it can still call binding().
        releaseBinding()
        viewBinding = null
    }
}
