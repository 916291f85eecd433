/*
 * Report screen backed by AccuseVM. It takes the reported dynamic's ID from the launching intent,
 * wires the back, report-choice and submit listeners, and observes the view model's doSuccess
 * result.
 */
package com.renranex.roar.ui.activity

import com.lianlwl.erpang.R
import com.renranex.roar.ui.base.activity.KotlinBaseViewModelActivity
import com.renranex.roar.ui.viewmodule.AccuseVM

import kotlinx.android.synthetic.main.activity_accuse.*

import unnamed.AutoBind

/**
 * 举报
 */
@AutoBind(false)
class AccuseActivity : KotlinBaseViewModelActivity<AccuseVM>() {

    companion object {
        /**
         * Intent extra key whose string value initView copies into viewModel.dynamicId; a missing
         * extra yields null.
         */
        val DYNAMIC_INFO_ID = "dynamic_info_id"
    }

    override fun getLayoutId(): Int = R.layout.activity_accuse

    override fun providerVMClass(): Class<AccuseVM>? = AccuseVM::class.java

    override fun initData() {
        // DoSuccessObserver handles doSuccess changes and is bound to this activity's lifecycle.
        viewModel.doSuccess.observe(this, DoSuccessObserver(this))
    }

    override fun initView() {
        intent?.let {
            val id = it.getStringExtra(DYNAMIC_INFO_ID)
            viewModel.dynamicId = id
        }
        mBackBtn?.setOnClickListener(AccuseBackClickListener(this))
        dynamicAccuse.setOnCheckedChangeListener(DynamicAccuseCheckListener(this))
        accuseBtn.setOnClickListener(AccuseButtonClickListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
