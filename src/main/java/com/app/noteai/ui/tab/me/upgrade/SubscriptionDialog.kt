/*
 * Presents a bottom sheet for choosing a subscription plan or starting a trial. initViews fills
 * free-tier limits from PriceParser, sets up the plan list and asks UpgradePresenter to load
 * products. The presenter answers through the UpgradeView methods: showProducts preselects annual
 * plans, and onProductChanged closes the dialog, runs the PurchaseCallback and logs analytics and
 * Adjust events. isTrial, read in initViews and setupTermsLinks, hides the list, swaps the title
 * and button texts and adds a clickable terms notice. Before each row binds, the adapter hands its
 * holder the monthly plan so annual rows can show a struck-out twelve-month comparison price.
 */
package com.app.noteai.ui.tab.me.upgrade

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ItemBinderAdapter
import app.binding.PlanItemBinding
import app.binding.SubscriptionDialogBinding
import app.click.ActionClickListener
import app.common.CommonUtils
import app.common.ToastUtils
import app.legal.LegalLinkListener
import app.ui.loading.BaseBottomSheetDialog
import app.ui.loading.LoadingDialog
import utils.AppUtils as AppContext
import billing2.PriceParser
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.android.common.ui.ui.widgets.recycler.FixedLinearLayoutManager
import com.votars.transcribe.R
import ui.viewholder.BaseViewHolder
import spans.SpanUtils
import java.util.Locale

@SuppressLint("NonConstantResourceId", "SetTextI18n")
class SubscriptionDialog(context: Context) : BaseBottomSheetDialog(context), UpgradePresenter.UpgradeView {

    /**
     * Invoked from onProductChanged just before the dialog is dismissed.
     */
    fun interface PurchaseCallback {
        fun onSubscribed()
    }

    companion object {
        const val DEFAULT_INT = 0
        /**
         * Null or empty periods are never annual; otherwise the period, lowercased in the default
         * locale, must contain "annual", so "Annual_Plan" matches and "monthly" does not.
         */
        fun isAnnualPlan(plan: PlanOption): Boolean {
            return !TextUtils.isEmpty(plan.period) && plan.period!!.lowercase(Locale.getDefault())
                .contains("annual")
        }
    }

    /**
     * Found on first access by looking up root_view, so first use must come after the dialog's
     * layout exists.
     */
    val binding by lazy { SubscriptionDialogBinding.bind(findViewById(R.id.root_view)) }
    val adapter = PlanAdapter()
    /**
     * Created by the first showLoading and reused afterwards.
     */
    var loadingDialog: LoadingDialog? = null
    val presenter = UpgradePresenter()
    var callback: PurchaseCallback? = null

    var isTrial = false

    /**
     * Called by the presenter with the resulting product; the loader is hidden first, then the
     * callback runs and the dialog closes before any event is logged.
     */
    override fun onProductChanged(product: PlanOption) {
        dismissLoading()
        // Clearing the dismiss listener keeps any caller-set listener from firing for this
        // programmatic close.
        setOnDismissListener(null)
        callback?.onSubscribed()
        dismiss()
        // Trial logs only "trial_success"; otherwise "subscribe_success" carries plan "personal"
        // plus the product's period and currency. Each branch yields the Adjust event tracked
        // below.
        val event = if (isTrial) {
            AnalyticsTracker.getInstance().logEvent("trial_success")
            val adjustEvent = AdjustEvent("YOUR_TRIAL_EVENT_TOKEN")
            adjustEvent
        } else {
            val bundle = Bundle()
            bundle.putString("plan", "personal")
            bundle.putString("period", product.period)
            bundle.putString("currency", product.currency)
            AnalyticsTracker.getInstance()
                .logEvent(bundle, "subscribe_success")
            val adjustEvent = AdjustEvent("YOUR_SUBSCRIBE_EVENT_TOKEN")
            adjustEvent
        }
        Adjust.trackEvent(event)
    }

    /**
     * Builds the trial notice from the terms label, the privacy label, the annual price and the
     * year unit, then makes both labels clickable. It runs from initViews, before products load,
     * and again from showProducts, so the first pass shows the fixed fallback price and the second
     * shows the loaded annual price, if one exists.
     */
    private fun setupTermsLinks() {
        if (!isTrial) {
            return
        }

        var termsOfService = context.getString(R.string.terms_of_service)
        var privacyPolicy = context.getString(R.string.privacy_policy)
        val annualPlan = this.findPlan("annual")
        var price = if (annualPlan != null) annualPlan.price else "\$95.99"
        // 创建 SpannableString
        var sourceString = context.getString(
            R.string.app_start_trial_warning,
            termsOfService,
            privacyPolicy,
            price,
            context.getString(R.string.year)
        )

        val ss = SpannableString(sourceString)
        SpanUtils.setClickSpan(ss, termsOfService, LegalLinkListener(2))
        SpanUtils.setClickSpan(ss, privacyPolicy, PrivacyLinkListener())

        // 设置这个 TextView 的内容
        binding.planTipsTv.text = ss
        // Without LinkMovementMethod the TextView does not pass taps on to the click spans.
        binding.planTipsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.planTipsTv.highlightColor = Color.TRANSPARENT // 去除点击时的背景色
    }


    /**
     * A plan is selected exactly when it is annual, so two annual products would both start
     * selected and a list with no annual product starts with none selected. The subscribe button
     * is enabled only for a non-empty list, and the trial notice is rebuilt now that prices exist.
     */
    override fun showProducts(list: ArrayList<PlanOption>) {
        list.forEach {
            it.selected = isAnnualPlan(it)
        }
        adapter.setItems(list)
        binding.subscribeButton.isEnabled = CommonUtils.isNotNullOrEmpty(list)
        setupTermsLinks()
    }

    override fun getLayoutId() = R.layout.subscriptions_dialog_layout

    override fun initViews() {
        val context = context
        // The four limit rows show monthly minutes, per-recording length, transcription count and
        // AI summaries from the free-tier limits.
        val limit = PriceParser.subscriptionLimit
        binding.totalMinutesLimitTv.text = getContext().resources.getString(
            R.string.recording_minutes,
            limit.minutesLimitPerMonth
        )
        binding.anAudioMinutesLimitTv.text = getContext().resources.getString(
            R.string.single_recording_minutes,
            limit.audioDurationLimit
        )
        binding.filesLimitTv.text = getContext().resources.getString(
            R.string.transcribe_times,
            limit.transcribeFileLimit
        )
        binding.aiLimitTv.text =
            getContext().resources.getString(R.string.ai_summary_free, limit.aiSummaryLimit)

        // One view type maps every row to subscription_item_layout and PlanViewHolder.
        adapter.registerItem(DEFAULT_INT, R.layout.subscription_item_layout, PlanViewHolder::class.java)
        binding.recyclerView.layoutManager = FixedLinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        adapter.setItemClickListener { _, plan ->
            // The tapped plan becomes the only selected one.
            adapter.items.forEach { it.selected = it === plan }
            // Rebinding all rows clears the old row's selected state and marks the tapped one.
            adapter.notifyDataSetChanged()
        }
        binding.subscribeButton.setOnClickListener(ActionClickListener(this, 18))
        // Trial mode hides the list and its heading, but products still load and showProducts
        // still preselects the annual plan.
        if (isTrial) {
            binding.titleTv.setText(R.string.three_day_trail_title)
            binding.subscribeButton.setText(R.string.three_day_trail_btn)
            binding.choosePlanTv.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            setupTermsLinks()
        }
        // attach hands this dialog to the presenter as its view before loadProducts starts.
        presenter.attach(context, this)
        presenter.loadProducts(false)
        if (isTrial) {
            AnalyticsTracker.getInstance().logEvent("trial_modal_show")
        }
    }

    /**
     * 根据订阅周期找到对应的计划选项
     *
     * @param plan 订阅周期标识，包含"month"或"annual"
     * @return 匹配的计划选项，如果未找到则返回null
     */
    fun findPlan(plan: String): PlanOption? {
        // 遍历所有计划项，查找匹配的周期
        for (item in adapter.items) {
            // Returns the first item whose lowercased period contains plan, so "month" also
            // matches "monthly". Periods must be non-null here, because !! throws on null.
            if (item.period!!.lowercase(Locale.getDefault()).contains(plan)) {
                return item
            }
        }
        return null
    }


    /**
     * Hides the loader and shows a generic failure toast; the dialog itself stays open.
     */
    override fun showError() {
        dismissLoading()
        ToastUtils.showErrorToast(context, R.string.failed)
    }

    override fun onLoadStart() = showLoading()

    override fun onLoadEnd() = dismissLoading()

    override fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        CommonUtils.showDialog(loadingDialog)
    }

    fun dismissLoading() {
        CommonUtils.dismissDialog(loadingDialog)
    }

    /**
     * Before each bind the holder gets the current monthly plan, found by scanning all items, so
     * annual rows can compare against it.
     */
    inner class PlanAdapter : ItemBinderAdapter<PlanOption, PlanViewHolder>() {
        override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
            (holder as PlanViewHolder).monthlyPlan = findPlan("month")
            super.onBindViewHolder(holder, position)
        }
    }

    class PlanViewHolder(itemView: View) : BaseViewHolder<PlanOption>(itemView) {
        /**
         * Set by PlanAdapter on every bind; null when the list has no monthly plan.
         */
        var monthlyPlan: PlanOption? = null
        val binding = PlanItemBinding.bind(itemView)

        override fun bind(position: Int, plan: PlanOption) {
            val plan = plan as PlanOption
            binding.root.isSelected = plan.selected
            // The title is the string resource named by the period. With no app context, no such
            // resource (getIdentifier gives 0 and getString throws, caught below) or an empty
            // string, the raw period is shown.
            var planTitle: String? = try {
                val appContext = AppContext.getContext()
                if (appContext != null) {
                    appContext.getString(
                        appContext.resources.getIdentifier(
                            plan.period,
                            "string",
                            appContext.packageName
                        )
                    )
                } else {
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }

            if (TextUtils.isEmpty(planTitle)) {
                planTitle = plan.period
            }

            binding.titleTv.text = planTitle
            // 处理价格显示
            val totalPriceTextView = binding.totalPriceTv
            val priceOfIntervalTextView = binding.priceOfIntervalTv
            val price = plan.price

            if (price != null) {

                // Annual plans show the parsed total divided by 12, with two decimals, after the
                // currency unit. If PriceParser reads "$95.99" as "$" and 95.99, the line is
                // "$8.00" plus the month unit. Other plans show the price string unchanged.
                val monthText = getContext().resources.getString(R.string.unit_month)
                // 设置周期价格（如每月价格）
                val priceOfInterval = StringBuilder().let { sb ->
                    val intervalText = if (isAnnualPlan(plan)) {
                        sb.append(PriceParser.extractCurrencyUnit(price))

                        val intervalPrice =
                            PriceParser.parsePrice(price) / 12
                        // String.format uses the default locale, so the decimal separator follows
                        // it.
                        String.format("%.2f", intervalPrice)
                    } else price
                    sb.append(intervalText).append(monthText).toString()
                }

                priceOfIntervalTextView.text = priceOfInterval
                priceOfIntervalTextView.visibility = View.VISIBLE

                // 使用模板获取总价文本前缀
                val totalPriceTemplate = getContext().getResources()
                    .getString(R.string.subs_total_price_format, price)

                // 检查是否为年度计划，需要特殊处理（折扣）
                if (isAnnualPlan(plan)) {
                    // The comparison price is twelve times the monthly plan's price, with that
                    // plan's currency unit; a monthly 9.99 gives 119.88, appended after the
                    // total-price text.
                    val monthlyPrice = monthlyPlan?.price
                    if (monthlyPrice != null && !TextUtils.isEmpty(monthlyPrice)) {

                        val calcTotalPrice: Float =
                            12 * (PriceParser.parsePrice(monthlyPrice))
                        val formattedTotalPrice =
                            String.format("%.2f", calcTotalPrice)
                        val calcTotalPriceCurrencyUnit =
                            PriceParser.extractCurrencyUnit(monthlyPrice) + formattedTotalPrice
                        val fullText =
                            String.format("%s %s", totalPriceTemplate, calcTotalPriceCurrencyUnit)

                        // 创建可设置样式的Spannable对象
                        val spannableString = SpannableString(fullText)

                        // 查找要删除线的文本位置并应用样式
                        val startIndex = fullText.indexOf(calcTotalPriceCurrencyUnit)
                        // The comparison part is shrunk to 80% and struck through, while the text
                        // before it, which holds the real total, is bold.
                        if (startIndex >= 0) {
                            val endIndex = startIndex + calcTotalPriceCurrencyUnit.length

                            // 设置按比例缩小文本的Span（对比例如0.8即缩小到80%）
                            val sizeSpan =
                                RelativeSizeSpan(0.8f)
                            spannableString.setSpan(
                                sizeSpan,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // 设置删除线Span
                            val strikethroughSpan: StrikethroughSpan = StrikethroughSpan()
                            spannableString.setSpan(
                                strikethroughSpan,
                                startIndex,
                                endIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )

                            // 设置非删除线部分文本为粗体
                            val boldSpan: StyleSpan = StyleSpan(Typeface.BOLD)
                            // 前半部分应用粗体（到删除线开始处）
                            spannableString.setSpan(
                                boldSpan,
                                0,
                                startIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        // 设置到TextView
                        totalPriceTextView.text = spannableString
                    } else {
                        // 若没有月度计划参考，直接设置格式化总价
                        totalPriceTextView.text = totalPriceTemplate
                        // Without a monthly plan, the whole total is bold through the typeface
                        // instead of a span.
                        totalPriceTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                } else {
                    // 非年度计划，直接设置格式化总价
                    totalPriceTextView.text = totalPriceTemplate
                    totalPriceTextView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                }
            } else {
                // 无价格情况处理
                priceOfIntervalTextView.text = ""
                // With no price, the per-month line is hidden and the total is cleared.
                priceOfIntervalTextView.visibility = View.GONE
                totalPriceTextView.text = ""
            }

            // The discount badge shows only for a positive discountPercent; zero or below hides
            // it.
            val discountTextView = binding.discountTv
            // 处理折扣显示
            if (plan.discountPercent > 0) {
                // 使用模板获取折扣文本
                val discountText = getContext().getResources()
                    .getString(R.string.subs_discount_format, plan.discountPercent)
                discountTextView.text = discountText
                discountTextView.visibility =
                    View.VISIBLE
            } else {
                discountTextView.visibility = View.GONE
            }
        }
    }
}
