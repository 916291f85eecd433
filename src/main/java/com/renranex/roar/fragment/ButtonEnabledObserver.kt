/*
 * Each Boolean change looks up the enter button in the fragment's view and posts an
 * EnterButtonRunnable on it 500 ms later. The value itself is not read, and nothing is posted
 * while the view is null.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.widget.RoarButtonView

/** 数据变化后延迟 500ms 处理进入按钮 */
class ButtonEnabledObserver<T>(val fragment: LoginDefaultFragmentV2) : Observer<Boolean> {
  override fun onChanged(t: Boolean?) {
    fragment.view?.findViewById<RoarButtonView>(R.id.mEnterBtn)?.apply {
      postDelayed(EnterButtonRunnable(this@ButtonEnabledObserver), 500)
    }
  }
}
