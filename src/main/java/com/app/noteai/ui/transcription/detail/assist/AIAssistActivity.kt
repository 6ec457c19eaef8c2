/*
 * Runs a chat about one document, read from the intent extra KEY_DOCUMENT, through
 * ChatAssistPresenter. initWidgets wires the views, attaches the presenter, loads the first
 * history page and fetches suggested questions. The presenter answers through the ChatView
 * callbacks, which prepend older pages, toggle the loading state and mark the last message as sent
 * or failed. Pull to refresh asks for the next older page. sendMessage, used when a suggestion is
 * tapped, appends the question and sends it. Chat text is rendered as Markdown with table support,
 * and the status bar is drawn transparent over the layout.
 */
package com.app.noteai.ui.transcription.detail.assist

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import adapter.OnItemClickListener
import app.adapter.ItemBinderAdapter
import app.binding.FeedListBinding
import app.click.ActionClickListener
import app.click.ActionClickListener2
import app.click.ClickDispatcher
import app.model.ChatHolder
import chat.ChatAdapter
import chat.ChatHistoryCallback
import chat.ChatViewHolder
import chat.InputTextWatcher
import chat.QuestionItem
import chat.RecyclerTouchListener
import com.android.common.ui.ui.activity.BaseAppCompatActivity
import com.android.m.retrofit.BaseApi
import com.android.svga.widgets.AwesomeImageView
import com.app.noteai.ui.tab.file.domains.Document
import com.app.noteai.ui.transcription.detail.assist.domains.Chat
import com.votars.transcribe.R
import app.common.CommonUtils
import de.greenrobot.event.EventBus
import io.noties.markwon.Markwon
import io.noties.markwon.core.CorePlugin
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.ext.tables.TableTheme
import observer.CallbackObserver
import user.UserSession
import ui.statusbar.StatusBarUtils
import utils.AppUtils
import json.JsonUtils

/**
 * Chat với tài liệu
 */
class AIAssistActivity : BaseAppCompatActivity(), ChatAssistPresenter.ChatView {
    companion object {
        /**
         * Insertion index used by setItems, so each loaded page of history goes ahead of the chats
         * already shown.
         */
        const val DEFAULT_LIMIT_INDEX = 0
        const val DEFAULT_CODE = 0

        /**
         * Colours the text with a horizontal three-stop gradient from x = 0 to the measured width
         * of the current text. The stops are evenly spaced because positions is null, and CLAMP
         * extends the end colours past either edge. The width is fixed at call time, so this must
         * run after the text is set.
         */
        private fun applyGradient(textView: TextView) {
            val startColor: Int = Color.parseColor("#3150A1")
            val midColor: Int = Color.parseColor("#6688FF")
            val endColor: Int = Color.parseColor("#F396FF")

            val paint = textView.paint
            val width = paint.measureText(textView.text.toString())

            val textShader: Shader = LinearGradient(
                0f, 0f, width, 0f,
                intArrayOf(startColor, midColor, endColor),
                null,
                Shader.TileMode.CLAMP
            )

            paint.shader = textShader
        }
    }

    var document: Document? = null
    /**
     * Builds the binding by hand from the view with id root_view, looking up each child in turn.
     * missingId holds the id being looked up, so the first child that is not found is named in the
     * thrown NullPointerException. The root must be a LinearLayout, or the cast fails.
     */
    private val mBinding: FeedListBinding by AppUtils.lazyOf {
        val view = findViewById<View>(R.id.root_view)
        var missingId = R.id.et_input
        val etInput = ViewBindings.findChildViewById<EditText>(view, R.id.et_input)
        if (etInput != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = R.id.iv_delete_history
                val ivDeleteHistory = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete_history)
                if (ivDeleteHistory != null) {
                    missingId = R.id.iv_send
                    val ivSend = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_send)
                    if (ivSend != null) {
                        missingId = R.id.iv_send_loading
                        val ivSendLoading = ViewBindings.findChildViewById<AwesomeImageView>(view, R.id.iv_send_loading)
                        if (ivSendLoading != null) {
                            missingId = R.id.new_guide_container
                            val newGuideContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.new_guide_container)
                            if (newGuideContainer != null) {
                                missingId = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler_view)
                                if (recyclerView != null) {
                                    val rootLayout = view as LinearLayout
                                    missingId = R.id.rv_questions
                                    val rvQuestions = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_questions)
                                    if (rvQuestions != null) {
                                        missingId = R.id.swipe_refresh_layout
                                        val swipeRefreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                                        if (swipeRefreshLayout != null) {
                                            missingId = R.id.title_container
                                            val titleContainer = ViewBindings.findChildViewById<LinearLayout>(view, R.id.title_container)
                                            if (titleContainer != null) {
                                                missingId = R.id.tv_guide_welcome
                                                val tvGuideWelcome = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_welcome)
                                                if (tvGuideWelcome != null) {
                                                    missingId = R.id.tv_guide_welcome_desc
                                                    val tvGuideWelcomeDesc = ViewBindings.findChildViewById<TextView>(view, R.id.tv_guide_welcome_desc)
                                                    if (tvGuideWelcomeDesc != null) {
                                                        return@lazyOf FeedListBinding(
                                                            rootLayout, etInput, ivBack, ivDeleteHistory, ivSend,
                                                            ivSendLoading, newGuideContainer, recyclerView, rvQuestions,
                                                            swipeRefreshLayout, titleContainer, tvGuideWelcome,
                                                            tvGuideWelcomeDesc
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The property getter already compiles to getBinding(), so the function below is renamed
     * requireBinding on the JVM to avoid a signature clash. Both return the same lazy binding.
     */
    val binding get() = mBinding
    @JvmName("requireBinding")
    fun getBinding() = mBinding
    /**
     * Assigned in initWidgets; every callback that touches it relies on initWidgets having run
     * first.
     */
    lateinit var mChatAdapter: ChatAdapter
    val presenter = ChatAssistPresenter()
    /**
     * Holds the suggested questions shown in gridList; tapping one sends its text through
     * sendMessage.
     */
    private val questionAdapter =
        ItemBinderAdapter<String, QuestionItem>()

    /**
     * This EventBus registration is balanced by unregister in onDestroy. A missing document falls
     * back to id 0L in every request below.
     */
    override fun initWidgets() { EventBus.getDefault().register(this)
        mBinding.closeButton.setOnClickListener(ClickDispatcher(this,27))
        document = intent.getParcelableExtra("KEY_DOCUMENT")

        mBinding.tvGuideWelcome.text = getString(R.string.ai_chat_welcome,UserSession.instance.getUser().name )
        applyGradient(mBinding.tvGuideWelcome)
        mBinding.tvGuideWelcomeDesc.text = getString(R.string.ai_chat_welcome_desc)
        applyGradient(mBinding.tvGuideWelcomeDesc)

        mBinding.gridList.layoutManager = (LinearLayoutManager(this))

        questionAdapter.registerItem(0, R.layout.item_ai_question_layout, QuestionItem::class.java)
        mBinding.gridList.adapter = questionAdapter
        questionAdapter.itemClickListener = OnItemClickListener { _, question -> sendMessage(question) }

        val builder = Markwon.builder(this)
        builder.usePlugin(CorePlugin.create())
        // Converts dp to whole pixels with rounding. At density 2.75, cell padding is 4 × 2.75 +
        // 0.5 = 11.5, truncated to 11 px, and the border is 1 × 2.75 + 0.5 = 3.25, giving 3 px.
        val factor = resources.displayMetrics.density
        val spConfig = TableTheme.Builder().apply {
            tableCellPadding((4 * factor + 0.5f).toInt())
            tableBorderWidth((1 * factor + 0.5f).toInt())
        }.let {
            it.build()
        }
        builder.usePlugin(TablePlugin.create(spConfig))
        val spanText = builder.build()
        mChatAdapter = ChatAdapter(spanText)
        mChatAdapter.registerItem(0, R.layout.item_ai_prompt_layout, ChatViewHolder::class.java)
        mBinding.list.layoutManager = LinearLayoutManager(this)
        mBinding.list.adapter = mChatAdapter

        // History pages hold up to 100 chats, so the next page is itemCount / 100 + 1 in integer
        // division. With 200 chats shown it requests page 3, and with 150 it requests page 2.
        // Messages sent from this screen also count toward itemCount.
        mBinding.refreshLayout.setOnRefreshListener(
            { presenter.loadPage(mChatAdapter.itemCount / 100 + 1, document?.id ?: 0L) },
        )
        mBinding.list.setOnTouchListener(RecyclerTouchListener(this,1))
        mBinding.shareButton.isEnabled = false
        mBinding.etInput.addTextChangedListener(InputTextWatcher(this))

        mBinding.shareButton.setOnClickListener(ActionClickListener2(this,29))
        mBinding.etInput.setOnTouchListener(RecyclerTouchListener(this,0))
        mBinding.moreButton.setOnClickListener(ActionClickListener(this,28))
        // The spinner is shown before the first load and cleared in setItems.
        mBinding.refreshLayout.isRefreshing = true
        // Attach comes before the first load so the presenter's responses reach this view.
        presenter.attach(this, this)
        presenter.loadPage(1,document?.id?:0L)


        // Suggested questions are requested with an empty JSON object as the body. The list is
        // shown only when the call returns no error and a non-null list; an empty list then falls
        // back to three built-in questions in showSuggestions.
        val keywordRequest = BaseApi.createRequestBody(
            JsonUtils.parse("{}"))
        val api = presenter.apiHolder.restfulApi
        val fileId = document?.id?:0L

        api.fetchQuestions(fileId, keywordRequest)
            .enqueue(
                CallbackObserver<List<String>>(
                    { error, questions ->
                        if (error == null && questions != null) presenter.view.showSuggestions(questions)
                    }, ChatHistoryCallback()
                )
            )
    }

    /**
     * Receives one page of older history and inserts it ahead of the current items, notifying only
     * the inserted range.
     */
    override fun setItems(items: MutableList<Chat>) {
        val adapter = mChatAdapter
        val chats = items
        if(CommonUtils.isNotNullOrEmpty(chats)){
            adapter.items.addAll(DEFAULT_LIMIT_INDEX, chats)
            adapter.notifyItemRangeInserted(DEFAULT_LIMIT_INDEX,chats.size)
        }
        // Equal counts mean the list held nothing before this page, so only the first load scrolls
        // to the newest message. With an empty first page, both counts are 0 and scrollToBottom
        // returns at once.
        if(adapter.itemCount == chats.size){
            //just first init view
            scrollToBottom()
        }

        // A page shorter than 100 is treated as the last one, so pull to refresh is switched off.
        // Nothing in this class switches it back on.
        if(chats.size < 100){
            mBinding.refreshLayout.isEnabled = false
        }

        mBinding.refreshLayout.isRefreshing = false

        // The empty view and moreButton swap depending on whether any chat is shown after the
        // insert.
        if(mChatAdapter.items.isNullOrEmpty()){
            mBinding.emptyView.visibility = View.VISIBLE
            mBinding.moreButton.visibility = View.GONE
        }else{
            mBinding.emptyView.visibility = View.GONE
            mBinding.moreButton.visibility = View.VISIBLE
        }
    }
    /**
     * Makes the status bar transparent with the content laid out beneath it. It then adds or
     * reuses a transparent placeholder view of status-bar height and pushes the toolbar down by
     * the same height.
     */
    override fun setStatusBar() {
        val toolbar = mBinding.toolbar
        val statusBarViewId =StatusBarUtils.statusBarViewId
        val color = Color.TRANSPARENT
        window.statusBarColor = color
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)


        //添加一个假的状态栏，并设置颜色
        val decorViewGroup = findViewById<ViewGroup>(android.R.id.content)
        // The placeholder is found by StatusBarUtils.statusBarViewId inside android.R.id.content,
        // so repeated calls reuse one view instead of adding another.
        var fakeStatusBarView = decorViewGroup.findViewById<View>(StatusBarUtils.statusBarViewId)
        if (fakeStatusBarView != null) {
            if (fakeStatusBarView.visibility == View.GONE) {
                fakeStatusBarView.visibility = View.VISIBLE
            }
            fakeStatusBarView.setBackgroundColor(Color.argb(0, 0, 0, 0))
        } else {
            // 添加假状态栏
            fakeStatusBarView = View(this).apply {
                // The height is the platform dimen status_bar_height, resolved by name at run
                // time.
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))
                )
                setBackgroundColor(Color.argb(0, 0, 0, 0))
                id = statusBarViewId
            }
            decorViewGroup.addView(fakeStatusBarView)
        }


        if (toolbar != null) {
            // Tag -123 marks a view whose top margin has already been offset
            val tag = toolbar.getTag(-123)
            // The tag under key -123 is set to true after the first offset, so calling this method
            // again does not add the status-bar height twice.
            if (tag == null || !(tag as Boolean)) {
                val params = toolbar.layoutParams as ViewGroup.MarginLayoutParams
                val leftMargin = params.leftMargin
                val topMargin = params.topMargin
                val statusHeight = resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"))

                params.setMargins(leftMargin, topMargin + statusHeight, params.rightMargin, params.bottomMargin)

                toolbar.setTag(-123, true)
            }
        }


        // 小米支持设置状态栏文字颜色
        val windowClass: Class<*> = window.javaClass
        // Two vendor-specific window flags for dark status-bar icons are looked up by reflection.
        // On devices without those classes or fields, the exception is swallowed and nothing
        // changes.
        try {
            val layoutParamsClass = Class.forName("android.view.MiuiWindowManager\$LayoutParams")
            val field = layoutParamsClass.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE")
            val darkModeFlag = field.getInt(layoutParamsClass)
            val extraFlagField =windowClass.getMethod("setExtraFlags", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            extraFlagField.invoke(window, darkModeFlag, darkModeFlag) // 设置状态栏暗色模式
        } catch (e: Exception) {
        }

        //魅族支持设置状态栏文字颜色
        try {
            val lp = window.attributes
            val darkFlag = WindowManager.LayoutParams::class.java
                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON")
            val meizuFlags = WindowManager.LayoutParams::class.java
                .getDeclaredField("meizuFlags")
            darkFlag.setAccessible(true)
            meizuFlags.setAccessible(true)
            val bit = darkFlag.getInt(null)
            var value = meizuFlags.getInt(lp)
            value = value or bit
            meizuFlags.setInt(lp, value)
            window.attributes = lp
        } catch (e: Exception) {
        }

        // Replaces the flags set at the top of the method. The final value keeps the fullscreen
        // layout and asks for dark status-bar icons, but drops LAYOUT_STABLE.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
    /**
     * The question is sent to the presenter before it is shown, then appended as the last row.
     * onChatReceived and onChatFailed later update that last row.
     */
    fun sendMessage(it: String){
        val chat = Chat(it, 55)
        presenter.sendQuestion(document?.id ?: 0L,chat)
        val adaptItems = mChatAdapter.items
        val startIndex = adaptItems.size
        adaptItems.add(chat)
        mChatAdapter.notifyItemRangeInserted(startIndex,1)
    }
    /**
     * Jumps to the last item after 100 ms and smooth-scrolls there again after 1000 ms. Each
     * runnable reads itemCount when it runs, so items added in between are included.
     */
    fun scrollToBottom(){
        if(mChatAdapter.items.isNullOrEmpty()){
            return
        }
        mBinding.list.postDelayed({ mBinding.list.scrollToPosition(mChatAdapter.itemCount - 1) }, 100L)
        mBinding.list.postDelayed({ mBinding.list.smoothScrollToPosition(mChatAdapter.itemCount - 1) }, 1000L)
    }
    override fun getContentLayout(): Int {
        return R.layout.activity_ai_assist_layout
    }

    /**
     * Loading state: the input is disabled and avatar is shown in place of shareButton until
     * onLoadEnd reverses each change.
     */
    override fun onLoadStart() {
        mBinding.shareButton.visibility = View.GONE
        mBinding.avatar.visibility = View.VISIBLE
        mBinding.etInput.isEnabled = false
    }
    override fun onLoadEnd(){
        mBinding.shareButton.visibility = View.VISIBLE
        mBinding.avatar.visibility = View.GONE
        mBinding.etInput.isEnabled = true
    }


    override fun showSuggestions(q: List<String>) {
        if(q.isEmpty()){
            questionAdapter.submit(listOf(
                getString(
                    R.string.ai_chat_q_1), getString(
                    R.string.ai_chat_q_2), getString(
                    R.string.ai_chat_q_3)))
        }else{
            questionAdapter.submit(q)
        }
    }

    /**
     * Assumes the reply belongs to the last row, which is rebound. If that row's holder is
     * currently laid out, the failure icon follows the chat's isSendSuccess flag. An off-screen
     * row has no holder, so only the rebind happens.
     */
    override fun onChatReceived(chat: Chat) {
        mChatAdapter.notifyItemChanged(mChatAdapter.itemCount - 1)
        if(mBinding.list.findViewHolderForAdapterPosition(mChatAdapter.itemCount -1)is ChatViewHolder){
            val holder = mBinding.list.findViewHolderForAdapterPosition(mChatAdapter.itemCount -1) as ChatViewHolder
            if(holder.chat?.isSendSuccess == true){
                holder.binding.ivSendFailed.visibility = View.GONE
            }else{
                holder.binding.ivSendFailed.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Marks the last row as failed when its holder exists. It then scrolls down and swaps the
     * empty view for moreButton, since a message now sits in the list.
     */
    override fun onChatFailed(chat: Chat) {
        if(mBinding.list.findViewHolderForAdapterPosition(mChatAdapter.itemCount -1)is ChatViewHolder){
            val holder = mBinding.list.findViewHolderForAdapterPosition(mChatAdapter.itemCount -1) as ChatViewHolder
            holder.showFailed()
        }
        scrollToBottom()
        mBinding.emptyView.visibility = View.GONE
        mBinding.moreButton.visibility = View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detach()
        // Paired with EventBus.getDefault().register(this) in initWidgets.
        EventBus.getDefault().unregister(this)
    }

    /**
     * A ChatHolder posted on the default bus sends its chat to the presenter for the current
     * document, without adding a row to the list.
     */
    fun onEventMainThread(event: ChatHolder){
        presenter.sendQuestion(document?.id ?: 0L,event.chat)
    }

}
