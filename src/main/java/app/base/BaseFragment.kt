/*
 * Holds the inflated binding between onCreateView and onDestroyView, and binding() throws if it is
 * called outside that window. Subclasses get onPrepare and then initView, in that order, each time
 * a view is created, so both may run again after the view is rebuilt.
 */
package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * A fragment whose view comes from a view binding. onPrepare reads the arguments, then initView
 * fills the views; both run once the view exists.
 */
abstract class BaseFragment : Fragment() {
    private var viewBinding: ViewBinding? = null

    abstract fun onPrepare()

    abstract fun initView()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding

    fun binding(): ViewBinding = viewBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = inflateBinding(inflater, container)
        viewBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPrepare()
        initView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that a fragment whose view is destroyed no longer holds the old views.
        viewBinding = null
    }
}
