/*
 * Defines a LoadSir callback page from its own layout. When attached to an Activity, it places the
 * toolbar under the status bar with ImmersionBar and finishes the activity on a toolbar tap. If
 * enabled, it shows the activity's LoadSir message. The constructor flag decides whether that
 * message is read at all.
 */
package com.renneren.module.goods.loadsir

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.renneren.module.goods.R
import com.gyf.immersionbar.ImmersionBar
import com.beltebex.core.ui.LoadSirView
import com.kingja.loadsir.callback.Callback

class GoodsOffShelfCallBack(val showLoadSirMsg: Boolean = false) : Callback() {
    override fun onCreateView(): Int {
        return R.layout.loadsir_goods_mall_off_shelf
    }

    override fun onAttach(context: Context?, view: View?) {
        view?.run {
            (context as? Activity)?.let {
                ImmersionBar.setTitleBar(it, findViewById<View>(R.id.toolbar))
                findViewById<View>(R.id.toolbar).setOnClickListener { _ ->
                    it.finish()
                }
                // The message view is filled only if the flag is on, the activity implements
                // LoadSirView and its message is non-empty; otherwise the layout's own text stays.
                if (showLoadSirMsg) {
                    if (it is LoadSirView) {
                        val loadSirMsg = it.getLoadSirMsg()
                        if (!loadSirMsg.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.tv_load_sir_msg).setText(it.getLoadSirMsg())
                        }
                    }
                }
            }
        }
    }
}
