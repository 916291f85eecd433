package com.renranex.roar.ui.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Base of the Kotlin fragments that own one view model.
 *
 * onCreateView inflates getLayoutId(); onViewCreated then runs initView, initData and
 * startObserve, in that order, after which the view counts as prepared until onDestroyView.
 */
abstract class BaseViewModelFragment<VM : ViewModel> : Fragment() {

    /**
     * The inflated layout; null before onCreateView and after onDestroyView.
     */
    var rootView: View? = null
        private set

    private var mViewModel: VM? = null

    private var viewPrepared = false

    /**
     * Created on first use through this fragment's ViewModelProvider, so the fragment must be
     * attached by then.
     */
    val viewModel: VM
        @JvmName("viewModelOrCreate") get() = mViewModel ?: ViewModelProvider(this)
                .get(providerVMClass() ?: throw IllegalStateException("${javaClass.name} has no view model class"))
                .also { mViewModel = it }

    fun getViewModel(): VM = viewModel

    abstract fun getLayoutId(): Int

    /**
     * The view model class; null means the fragment has no view model, and viewModel must then
     * not be read.
     */
    abstract fun providerVMClass(): Class<VM>?

    abstract fun initView()

    abstract fun initData()

    /**
     * Runs after initData; subclasses register their observers here.
     */
    open fun startObserve() {
    }

    /**
     * True from the end of onViewCreated until onDestroyView.
     */
    fun isViewPrepared(): Boolean = viewPrepared

    /**
     * Same as isViewPrepared.
     */
    fun isViewCreated(): Boolean = viewPrepared

    /**
     * Same as isViewPrepared.
     */
    fun isViewInitialized(): Boolean = viewPrepared

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(getLayoutId(), container, false)
        rootView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        startObserve()
        viewPrepared = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPrepared = false
        rootView = null
    }
}
