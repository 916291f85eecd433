package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ConsumeDetailListResult
import com.renranex.roar.result.ExChangeConfigResult
import com.renranex.roar.result.FinanceInfoResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.ToastUtils
import unnamed.BaseCallback

/**
 * The wallet's pages: the user's finance (分贝, 次元宝石, 真爱), one ledger page after another, and
 * the exchange of 真爱 for 分贝.
 */
class WalletViewModule : KotlinBaseViewModel() {

    /**
     * The last finance loaded; null before the first answer.
     */
    @JvmField
    var finance: FinanceInfoResult? = null

    /**
     * True each time finance has loaded, false when it failed.
     */
    val financeLiveData = MutableLiveData<Boolean>()

    /**
     * The rows of the last ledger page loaded.
     */
    val datas = mutableListOf<ConsumeDetailListResult.Item>()

    /**
     * True each time a ledger page has loaded into datas, false when it failed.
     */
    val detailLiveData = MutableLiveData<Boolean>()

    val exchangeConfigLiveData = MutableLiveData<ExChangeConfigResult>()

    val exchangeSuccess = MutableLiveData<Boolean>()

    fun getFinance(): FinanceInfoResult? = finance

    fun getFinance_2() {
        ApiRepository.getFinance().enqueue(FinanceCallback(this))
    }

    /**
     * Page [page] of the 分贝 ledger, [size] rows a page.
     */
    fun getFenbeiDetailData(page: Int, size: Int) {
        ApiRepository.getFenbeiDetail(page, size).enqueue(DetailCallback(this))
    }

    /**
     * Page [page] of the 次元宝石 ledger, [size] rows a page.
     */
    fun getDimensionalGemDetail(page: Int, size: Int) {
        ApiRepository.getDimensionalGemDetail(page, size).enqueue(DetailCallback(this))
    }

    fun getExchangeConfig() {
        UserRepository.getExchangeConfig().enqueue(ExchangeConfigCallback(this))
    }

    fun exchange(id: Long) {
        ApiRepository.exchange(id).enqueue(ExchangeCallback(this))
    }

    private class FinanceCallback(private val viewModel: WalletViewModule) : BaseCallback<FinanceInfoResult>() {
        override fun onSuccess(result: FinanceInfoResult) {
            viewModel.finance = result
            viewModel.financeLiveData.value = true
        }

        override fun onFail(code: Int) {
            viewModel.financeLiveData.value = false
        }
    }

    private class DetailCallback(private val viewModel: WalletViewModule) : BaseCallback<ConsumeDetailListResult>() {
        override fun onSuccess(result: ConsumeDetailListResult) {
            viewModel.datas.clear()
            viewModel.datas.addAll(result.list ?: emptyList())
            viewModel.detailLiveData.value = true
        }

        override fun onFail(code: Int) {
            viewModel.detailLiveData.value = false
        }
    }

    private class ExchangeConfigCallback(private val viewModel: WalletViewModule) : BaseCallback<ExChangeConfigResult>() {
        override fun onSuccess(result: ExChangeConfigResult) {
            viewModel.exchangeConfigLiveData.value = result
        }
    }

    private class ExchangeCallback(private val viewModel: WalletViewModule) : BaseCallback<BaseResult>() {
        override fun onSuccess(result: BaseResult) {
            ToastUtils.showToast("兑换成功")
            viewModel.exchangeSuccess.value = true
        }

        override fun onFail(result: BaseResult) {
            ToastUtils.showToast(if (result.serverMsg.isNullOrEmpty()) "兑换失败" else result.serverMsg)
        }
    }
}
