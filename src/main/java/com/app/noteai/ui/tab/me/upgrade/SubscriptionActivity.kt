/*
 * Shows the current workspace's plan on one screen. initWidgets wires the back button and title,
 * then reads the workspace from WorkspaceStore and paints a badge whose text, color and background
 * come from resource names built from the plan category. Paid workspaces take one of three
 * branches: cancelled at period end, paid outside Google Play, or a full view with price, renewal
 * date and a cancel action. Free workspaces get a subscribe button instead. The first two paid
 * branches return early, so none of the full-view setup runs for them.
 */
package com.app.noteai.ui.tab.me.upgrade

import android.view.View
import app.binding.SubscriptionBinding
import app.click.ActionClickListener
import app.click.ActionClickListener2
import app.click.ClickDispatcher
import app.common.CommonUtils
import app.ui.workspace.WorkspaceStore
import billing2.PriceParser
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.votars.transcribe.R
import ui.statusbar.StatusBarUtils
import app.util.DateFormats

class SubscriptionActivity : BaseAppCompatActivity() {

    companion object {
        const val DEFAULT_INT = 0
    }

    val binding by lazy {
        SubscriptionBinding.bind(findViewById(R.id.root_view))
    }

    override fun getContentLayout(): Int {
        return R.layout.activity_subscription_layout
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtils.setStatusBarStyle(this)
    }

    override fun initWidgets() {
        binding.titleLayout.ivBack.setOnClickListener(ClickDispatcher(this, 20))
        binding.titleLayout.tvTitle.text = getString(R.string.subscribe_plan)

        // Without a current workspace only the title bar is set up.
        val workspace = WorkspaceStore.getCurrentWorkspace() ?: return
        // A free workspace uses "free", giving names such as "color_wsp_free_text_color" and
        // "bg_wsp_free"; a missing subscription or plan yields null, which the string templates
        // render as "null".
        val planCategory = if (workspace.hasActiveSubscription()) {
            workspace.getSubscription()?.getSubsPlan()?.getCategory()
        } else {
            "free"
        }
        binding.tvCurPlan.text = CommonUtils.getStringByName(planCategory)
        binding.tvCurPlan.setTextColor(CommonUtils.getColorByName("color_wsp_${planCategory}_text_color"))
        binding.curPlanContainer.background = CommonUtils.getDrawableByName("bg_wsp_${planCategory}")
        binding.ivPlan.setColorFilter(CommonUtils.getColorByName("color_wsp_${planCategory}_text_color"))
        if (workspace.hasActiveSubscription()) {
            binding.ivPlan.visibility = View.VISIBLE

            //已取消订阅
            if (workspace.getSubscription()?.isCancelAtPeriodEnd() == true) {
                binding.tvSubscribeOtherPlatform.visibility = View.VISIBLE
                binding.tvSubscribeOtherPlatform.text = getString(
                    R.string.canceled_sub_tips, DateFormats.formatDate(
                        workspace.getSubscription()?.getCurrentPeriodEndTime()
                    )
                )
                // This check comes before the Google Play one, so a cancelled subscription shows
                // its end date whatever platform paid for it.
                return
            }
            //不是用google支付，提示用其他平台取消订阅
            if (!workspace.isPaidViaGooglePlay()) {
                binding.tvSubscribeOtherPlatform.visibility = View.VISIBLE
                binding.tvSubscribeOtherPlatform.text =
                    getString(R.string.subscription_not_this_platform)
                return
            }
            //设置已订阅布局数据
            binding.contentContainer.background =
                CommonUtils.getDrawableByName("bg_wsp_${planCategory}")
            binding.curPlanContainer.background = null
            binding.subscribedContainer.visibility = View.VISIBLE
            // The price is taken from the first cached PlanOption whose period equals the
            // subscription's price id; other entry types are skipped, and no match gives an empty
            // string.
            binding.tvPrice.text = PriceParser.instance.products.filterIsInstance<PlanOption>().firstOrNull {
                it.period == workspace.getSubscription()?.getPriceId()
            }?.price ?: ""

            binding.tvPayTime.text = "${getString(R.string.at)} ${
                DateFormats.formatDate(workspace.getSubscription()?.getCurrentPeriodEndTime())
            }"

            // Cancel uses ActionClickListener with code 19, while the free branch's button uses
            // ActionClickListener2 with the same code.
            binding.tvCancel.setOnClickListener(ActionClickListener(this, 19))

        } else {
            binding.ivPlan.visibility = View.GONE
            binding.goSubsContainer.visibility = View.VISIBLE
            binding.tvGoSubscribe.setOnClickListener(ActionClickListener2(this, 19))
        }
    }
}
