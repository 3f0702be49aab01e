/*
 * Runs the app's five-tab main screen: it links a tab bar to five fragments, passes calls between
 * them, and turns chat SDK message events into notifications and fragment refreshes. onCreate
 * builds the fragments and tabs, caches the signed-in user's display data, creates the message
 * listener and sets the notification provider. onResume attaches that listener and onDestroy
 * detaches it, so registerMessageListener must run before the first onResume. Fragments call back
 * through backShopHome1 with index codes, and the activity calls into them through the four
 * ShopCallBack fields. A back press goes first to the fragment registered through
 * setSelectedFragment, then to the fragment back stack, then to a double-press exit check.
 */
package com.dravomex.ipet.ui.activity

import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.app.Fragment
import android.util.Log
import android.view.View
import android.widget.Toast

import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.UIData
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.StringUtils
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMCmdMessageBody
import com.hyphenate.chat.EMMessage
import com.hyphenate.chat.EMTextMessageBody
import com.hyphenate.easeui.EaseUI
import com.hyphenate.easeui.model.EaseNotifier
import com.hyphenate.easeui.utils.EaseCommonUtils
import com.hyphenate.easeui.utils.EaseUserUtils
import com.hyphenate.push.EMPushConfig
import com.hyphenate.push.EMPushHelper
import com.hyphenate.push.EMPushType
import com.hyphenate.push.PushListener
import com.hyphenate.util.EMLog
import com.dravomex.ipet.R
import com.dravomex.ipet.base.App
import com.dravomex.ipet.base.BaActivity
import com.dravomex.ipet.base.BackHandleFragment
import com.dravomex.ipet.base.BackHandledInterface
import com.dravomex.ipet.base.I
import com.dravomex.ipet.bean.TabEntity
import com.dravomex.ipet.bean.VersionBean
import com.dravomex.ipet.cache.UserCacheManager
import com.dravomex.ipet.helper.XGHelper
import com.dravomex.ipet.huanxin.HMSPushHelper
import com.dravomex.ipet.interfaces.ShopCallBack
import com.dravomex.ipet.interfaces.ShopTabCallBack
import com.dravomex.ipet.net.IShopModel
import com.dravomex.ipet.net.OnCompleteListener
import com.dravomex.ipet.net.UserModel
import com.dravomex.ipet.net.utils.ResultUtils
import com.dravomex.ipet.ui.fragment.FenleiFragment
import com.dravomex.ipet.ui.fragment.GouwucheFragment
import com.dravomex.ipet.ui.fragment.MyFragment
import com.dravomex.ipet.ui.fragment.ShopFragment
import com.dravomex.ipet.ui.fragment.TimeLineFragment
import com.dravomex.ipet.utils.NotificationUtils
import com.dravomex.ipet.utils.UIUtils

import kotlinx.android.synthetic.main.activity_main.*

import java.net.URLDecoder

class MainActivity : BaActivity(), BackHandledInterface, ShopTabCallBack {

    /**
     * Fragment that gets the first chance at each back press. It is set through
     * setSelectedFragment and may be null, in which case onBackPressed skips it.
     */
    private var mBackHandleFragment: BackHandleFragment? = null
    /**
     * Wall-clock time in milliseconds of the last back press that showed the exit prompt. It
     * starts at 0, so the first press never exits, because the current time minus 0 is far above
     * 2000.
     */
    private var firstTime: Long = 0
    /**
     * Created once in registerMessageListener during onCreate. The same object is added in
     * onResume and removed in onDestroy, so the removal matches what was added.
     */
    private var messageListener: EMMessageListener? = null
    private var shopCallBack: ShopTabCallBack? = null
    /**
     * These four fields hold the shop, category, cart and mine fragments set in init. The tab 1
     * fragment has no such field, so it gets neither reselect resets nor ad2Shop refreshes.
     */
    private var homeCallBack: ShopCallBack? = null
    private var categoryCallBack: ShopCallBack? = null
    private var cartCallBack: ShopCallBack? = null
    private var mineCallBack: ShopCallBack? = null
    private var shopModel: IShopModel? = null

    private val TAG = "MainActivity"
    /**
     * Request code for the message PendingIntent, taken from uptime when the activity is built and
     * cut to Int.
     */
    private val requestCode = SystemClock.uptimeMillis().toInt()

    private val model = UserModel()


    /**
     * Tab titles. Index i here matches index i in both icon arrays and in mFragments, and init
     * loops over this array's size, so all four lists must keep five entries in the same order.
     */
    private val mTitles = arrayOf("首页", "置换", "分类", "购物车", "我的")

    private val mIconUnselectIds = intArrayOf(
            R.drawable.shop0,
            R.drawable.tehui_n,
            R.drawable.xinfenlei_n,
            R.drawable.gouwuche_n,
            R.drawable.my0)
    private val mIconSelectIds = intArrayOf(
            R.drawable.icon_market_fill,
            R.drawable.tehui_p,
            R.drawable.fenlei_p,
            R.drawable.gouwuche_p,
            R.drawable.icon_mine_fill)
    /**
     * Filled in init with one TabEntity per title, then handed to the tab bar together with
     * mFragments.
     */
    private val mTabEntities = ArrayList<CustomTabEntity>()
    private val mFragments = ArrayList<Fragment>()

    /**
     * Index codes: 101 resets the cart, 102 switches to tab 0 and resets the shop, 103 switches to
     * the cart tab, and I.SHOW_TAB (1111) or I.HIDE_TAB (1110) shows or hides the tab bar. Any other
     * value does nothing.
     */
    override fun backShopHome1(index: Int) {
        // Codes 101 and 102 do nothing until init has set the matching fragment field.
        if (cartCallBack != null && index == 101) {
            cartCallBack!!.backShopHome()
        }



        if (homeCallBack != null && index == 102) {
            // Tab 0 holds the ShopFragment stored in homeCallBack, so the tab switch and the reset
            // act on the same fragment.
            tab_main.currentTab = 0
            homeCallBack!!.backShopHome()
        }

        if (index == 103) {
            // Position 3 in mFragments is the GouwucheFragment, so code 103 opens the cart.
            tab_main.currentTab = 3
        }

        if (index == I.SHOW_TAB) {
            // GONE, unlike INVISIBLE, also frees the space the bar takes up in the layout.
            tab_main.visibility = View.VISIBLE
        } else if (index == I.HIDE_TAB) {
            tab_main.visibility = View.GONE
        }

    }

    override fun setSelectedFragment(selectedFragment: BackHandleFragment?) {
        // Fragments call this to take over back-press handling. Passing null hands back presses to
        // the activity's own logic again.
        this.mBackHandleFragment = selectedFragment

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init needs the layout set first, because it reaches tab_main through the synthetic view
        // accessor.
        setContentView(R.layout.activity_main)
        init()
        HMSPushHelper.getInstance().getHMSToken(this)
        // Must run before onResume, which passes messageListener to the chat manager.
        registerMessageListener()
        hxNotify()
        XGHelper.getInstance().init(this)

    }

    /**
     * Sets how chat notifications read and which screen they open, and installs push error
     * listeners.
     */
    private fun hxNotify() {
        EaseUI.getInstance().notifier.setNotificationInfoProvider(object : EaseNotifier.EaseNotificationInfoProvider {
            override fun getTitle(message: EMMessage): String? {
                //修改标题,这里使用默认
                return null
            }

            override fun getDisplayedText(message: EMMessage): String {
                // Digest text of the message. For text messages, any bracketed token of two or
                // three characters is replaced with a fixed placeholder. For example, "hi [ok]"
                // has its "[ok]" replaced, but "[a]" is left as it is.
                var ticker = EaseCommonUtils.getMessageDigest(message, this@MainActivity)
                if (message.type == EMMessage.Type.TXT) {
                    ticker = ticker.replace("\\[.{2,3}\\]".toRegex(), "[表情]")
                }
                // The prefix is the sender's initialLetter when user info exists, or the raw
                // sender id otherwise. getUserInfo is called once to test and again to read.
                return if (EaseUserUtils.getUserInfo(message.from) != null)
                    EaseUserUtils.getUserInfo(message.from).initialLetter + ": " + ticker
                else
                    message.from + ": " + ticker
            }

            override fun getLatestText(message: EMMessage, fromUsersNum: Int, messageNum: Int): String? {
                return null // return null to use default value

            }


            override fun getSmallIcon(message: EMMessage): Int {
                return 0
            }


            override fun getLaunchIntent(message: EMMessage): Intent {
                val intent = Intent(this@MainActivity, ChatActivity::class.java)
                // Only one-to-one chats pass the sender as chatPhone. Other chat types open
                // ChatActivity with no extra.
                if (message.chatType == EMMessage.ChatType.Chat)
                    intent.putExtra("chatPhone", message.from)
                return intent
            }
        })
        EMPushHelper.getInstance().setPushListener(object : PushListener() {
            override fun onError(pushType: EMPushType, errorCode: Long) {
            }

            override fun isSupportPush(pushType: EMPushType, pushConfig: EMPushConfig?): Boolean {
                return super.isSupportPush(pushType, pushConfig)
            }
        })

        // Logs push errors with the push type and code. isSupportPush keeps the base class answer.
        EMPushHelper.getInstance().setPushListener(object : PushListener() {

            override fun onError(pushType: EMPushType?, errorCode: Long) {
                Log.e(TAG, "EMPushType:$pushType" + "errorCode:" + errorCode)
            }

            override fun isSupportPush(pushType: EMPushType?, pushConfig: EMPushConfig?): Boolean {
                return super.isSupportPush(pushType, pushConfig)
            }
        })


    }

    private fun init() {

        // Each fragment gets this activity as its ShopTabCallBack. The fields below hold the
        // fragments as ShopCallBack, which declares the backShopHome and ad2Shop calls made later.
        val shopFragment = ShopFragment(this)
        val fenleiFragment = FenleiFragment(this)
        val timeLineFragment = TimeLineFragment(this)
        val gouwucheFragment = GouwucheFragment(this)
        val myFragment = MyFragment(this)
        homeCallBack = shopFragment
        categoryCallBack = fenleiFragment
        cartCallBack = gouwucheFragment
        mineCallBack = myFragment

        // The order of these adds sets the tab positions: 0 shop, 1 timeline, 2 category, 3 cart,
        // 4 mine. backShopHome1 and onTabReselect depend on these positions.
        mFragments.add(shopFragment)
        mFragments.add(timeLineFragment)
        mFragments.add(fenleiFragment)
        mFragments.add(gouwucheFragment)
        mFragments.add(myFragment)

        // Pairs title i with selected icon i and unselected icon i. An icon array shorter than
        // mTitles would throw an index error here.
        for (i in 0 until mTitles.size) {
            mTabEntities.add(TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]))
        }

        // The tab bar receives the entities, this activity, the container R.id.main_view and the
        // fragments to show in it.
        tab_main.setTabData(mTabEntities, this, R.id.main_view, mFragments)

        tab_main.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                shopCallBack = object : ShopTabCallBack {
                    override fun backShopHome1(index: Int) {
                        onTabSelect(position)
                    }
                }
            }

            override fun onTabReselect(position: Int) {
                // Reselecting a tab resets that tab's fragment through backShopHome.
                if (position == 0) {
                    // Tab 0 acts on reselect only when UIUtils.isClickAllowed() returns true. Tabs 2
                    // to 4 act on every reselect, and tab 1 has no reselect action.
                    if (homeCallBack != null && UIUtils.isClickAllowed()) {
                        homeCallBack!!.backShopHome()
                    }
                } else if (position == 2) {
                    if (categoryCallBack != null) {
                        categoryCallBack!!.backShopHome()
                    }
                } else if (position == 3) {
                    if (cartCallBack != null) {
                        cartCallBack!!.backShopHome()
                    }
                } else if (position == 4) {
                    if (mineCallBack != null) {
                        mineCallBack!!.backShopHome()
                    }
                }

            }
        })


        // Any exception while reading the user is printed and swallowed, so startup continues and
        // the user cache is simply not written.
        try {
            val userBean = App.getUserBean()
            val phone = userBean.phone
            val name: String
            // The store name is used when it is non-empty. For example, a store_name of "" falls
            // back to name, and the image choice below follows the same rule.
            name = if (StringUtils.isEmpty(userBean.store_name)) {
                userBean.name
            } else {
                userBean.store_name
            }
            val headImg: String
            headImg = if (StringUtils.isEmpty(userBean.store_image)) {
                userBean.headimg
            } else {
                userBean.store_image
            }
            // Caches the chosen name and avatar under the user's phone.
            UserCacheManager.save(phone, name, headImg)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onBackPressed() {
        // A fragment that returns true has handled the press, and nothing else runs.
        if (mBackHandleFragment != null && mBackHandleFragment!!.onBackPressed()) {
            // Fragment 处理了这次返回操作
            return
        }
        // With an empty back stack, two presses within 2000 ms exit. For example, presses at
        // t=5000 and t=6500 differ by 1500 and exit. Presses at t=5000 and t=7200 differ by 2200,
        // so the second press shows the prompt again and restarts the window.
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (System.currentTimeMillis() - firstTime < 2000) {
                this.clearActivity()
            } else {
                Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstTime = System.currentTimeMillis()
            }

        } else {
            // Otherwise one back-stack entry is popped instead of exiting.
            supportFragmentManager.popBackStack()
        }
    }

    protected fun registerMessageListener() {
        // Built once here. Its pending intent opens MsgActivity with SINGLE_TOP, so a MsgActivity
        // already at the top is reused rather than stacked.
        val notificationUtils = NotificationUtils(this)
        val intent = Intent(this@MainActivity, MsgActivity::class.java).putExtra("msg", "msg")
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pIntent = PendingIntent.getActivity(this, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT)
        messageListener = object : EMMessageListener {
            override fun onMessageReceived(messages: List<EMMessage>) {
                // One notify request goes to the server per received batch, not per message, and
                // both of its results are ignored.
                model.sendMsgNotify(this@MainActivity, App.getUserBean().phone, object : OnCompleteListener<String> {
                    override fun onError(error: String) {

                    }

                    override fun onSuccess(result: String) {

                    }
                })
                for (message in messages) {
                    Log.e(TAG, "onMessageReceived id : " + message.userName)
                    // Only incoming messages are cached and shown as system notifications. Sent
                    // ones go straight to the EaseUI notify step.
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        // 保存
                        UserCacheManager.save(message)
                        // The title is the URL-decoded userName extension attribute, decoded as
                        // UTF-8, and the body is the sender id. A missing attribute gives the text
                        // "null", since Kotlin's toString on null returns that.
                        notificationUtils.sendNotification(URLDecoder.decode(message.ext()["userName"].toString(), "utf-8"), message.from.toString(), pIntent)
                    }

                    EaseUI.getInstance().notifier.notify(message)
                    EaseUI.getInstance().notifier.vibrateAndPlayTone(message)

                    // Runs once per message, so a batch of three messages calls ad2Shop("") on
                    // each fragment three times.
                    if (homeCallBack != null) {
                        homeCallBack!!.ad2Shop("")
                    }
                    if (categoryCallBack != null) {
                        categoryCallBack!!.ad2Shop("")
                    }
                    if (cartCallBack != null) {
                        cartCallBack!!.ad2Shop("")
                    }
                    if (mineCallBack != null) {
                        mineCallBack!!.ad2Shop("")
                    }
                }

            }

            override fun onCmdMessageReceived(messages: List<EMMessage>) {
                for (message in messages) {
                    EMLog.d(TAG, "receive command message")
                    // The body is cast to a command body, and the action read from it is only
                    // logged.
                    val cmdMsgBody = message.body as EMCmdMessageBody
                    val action = cmdMsgBody.action()//获取自定义action
                    EMLog.d(TAG, String.format("Command：action:%s,message:%s", action, message.toString()))
                }
            }

            override fun onMessageRead(messages: List<EMMessage>) {
                Log.e(TAG, "onMessageRead: ")
            }

            override fun onMessageDelivered(message: List<EMMessage>) {
                Log.e(TAG, "onMessageDelivered: ")

            }

            // For each recalled message, saves a local, already-read text message from the same
            // sender in the same chat, flagged with message_recall, so the conversation keeps a
            // notice of the recall.
            override fun onMessageRecalled(list: List<EMMessage>) {
                Log.e(TAG, "onMessageRecalled: ")
                for (msg in list) {
                    val msgNotification = EMMessage.createReceiveMessage(EMMessage.Type.TXT)
                    val txtBody = EMTextMessageBody(String.format("%s撤回了一条消息", msg.from))
                    msgNotification.addBody(txtBody)
                    msgNotification.from = msg.from
                    msgNotification.to = msg.to
                    msgNotification.setUnread(false)
                    // Both times copy the original's send time, so the notice carries the recalled
                    // message's time rather than the current time.
                    msgNotification.msgTime = msg.msgTime
                    msgNotification.localTime = msg.msgTime
                    msgNotification.chatType = msg.chatType
                    msgNotification.setAttribute("message_recall", true)
                    // SUCCESS status marks the notice as a finished message rather than a pending
                    // send.
                    msgNotification.status = EMMessage.Status.SUCCESS
                    EMClient.getInstance().chatManager().saveMessage(msgNotification)
                }
            }

            override fun onMessageChanged(message: EMMessage, change: Any) {
                EMLog.d(TAG, "change:")
                EMLog.d(TAG, "change:$change")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The App flag selects the left-push animations once and is then cleared, so later resumes
        // use the right-push pair until the flag is set again.
        if (App.isIsOverridePendingTransition()) {
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out)
            App.setIsOverridePendingTransition(false)
        } else {
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out)

        }
        // EaseUI records this activity as current, and popActivity in onDestroy removes it.
        EaseUI.getInstance().pushActivity(this)
        // Added on every resume but removed only in onDestroy. The chat manager gets the same
        // listener object each time.
        EMClient.getInstance().chatManager().addMessageListener(messageListener)
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
        EaseUI.getInstance().popActivity(this)
        super.onDestroy()
    }


    /**
     * 默认带ui
     */
    private fun upDate() {
        // Queries the version endpoint. When the reported version differs from the installed
        // version name, it returns UIData so the checker shows its update dialog; null means no
        // dialog.
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://backend.example/index/version?type=0")
                .request(object : RequestVersionListener {
                    override fun onRequestVersionSuccess(result: String?): UIData? {
                        var data: UIData? = null
                        try {
                            val versionResult = ResultUtils.getResultFromJson(result, VersionBean::class.java)
                            // An error of 0 means success. Any other error, a null parse result or
                            // an exception leaves data null.
                            if (versionResult != null && versionResult.error == 0) {
                                val versionBean = versionResult.data as VersionBean
                                val appVersionName = AppUtils.getAppVersionName()
                                Log.e(TAG, "onRequestVersionSuccess: $appVersionName")
                                // This is a string comparison, not an ordering, so any difference
                                // counts. For example, a server "1.2.0" against an installed
                                // "1.3.0" still fills in the dialog data.
                                if (versionBean.version != appVersionName) {
                                    data = UIData.create()
                                    data.setTitle("发现新版本")
                                    Log.e(TAG, "onRequestVersionSuccess: " + versionBean.url)
                                    data.setDownloadUrl(versionBean.url)
                                    data.setContent(versionBean.content)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "" + e)
                        }

                        return data
                    }

                    // Request failures are ignored, so no dialog appears.
                    override fun onRequestVersionFailure(message: String) {

                    }
                })
                .setForceUpdateListener { }
                .setForceRedownload(true)
                .executeMission(this@MainActivity)
    }

    /**
     * 默认带ui
     */
    private fun upDate1() {
        // Uses the same request and dialog rules as upDate, but sets no force-update listener.
        AllenVersionChecker
                .getInstance()
                .requestVersion()
                .setRequestUrl("http://backend.example/index/version?type=0")
                .request(object : RequestVersionListener {
                    override fun onRequestVersionSuccess(result: String?): UIData? {
                        var data: UIData? = null
                        try {
                            val versionResult = ResultUtils.getResultFromJson(result, VersionBean::class.java)
                            if (versionResult != null && versionResult.error == 0) {
                                val versionBean = versionResult.data as VersionBean
                                val appVersionName = AppUtils.getAppVersionName()
                                Log.e(TAG, "onRequestVersionSuccess: $appVersionName")
                                if (versionBean.version != appVersionName) {
                                    data = UIData.create()
                                    data.setTitle("发现新版本")
                                    Log.e(TAG, "onRequestVersionSuccess: " + versionBean.url)
                                    data.setDownloadUrl(versionBean.url)
                                    data.setContent(versionBean.content)
                                }
                            }
                        } catch (e: Exception) {
                            Log.e(TAG, "" + e)
                        }

                        return data
                    }

                    override fun onRequestVersionFailure(message: String) {

                    }
                })
                .setForceRedownload(true)
                .executeMission(this@MainActivity)
    }


}
