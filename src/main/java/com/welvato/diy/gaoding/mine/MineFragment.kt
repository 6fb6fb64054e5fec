/*
 * Builds the "mine" tab: it shows the signed-in user's name, avatar, VIP badge and period, and an
 * unread-message badge, and sends taps to other screens. The user comes from App.loginSmsBean,
 * which a PosterPresenter request refreshes; request codes 1 (user status), 2 (message count) and
 * 3 (read all) are sent in onRequestData and answered in onSuccess. EventBus events trigger
 * refetches or redraws. initAction registers for events and onDestroy unregisters. obtainData must
 * create posterPresenter before any request reaches onRequestData.
 */
package com.welvato.diy.gaoding.mine

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.google.gson.Gson
import com.welvato.diy.R
import com.welvato.diy.collection.ui.CollectionActivity
import com.welvato.diy.message.bean.MessageInfo
import com.welvato.diy.message.ui.MineMessageActivity
import com.welvato.diy.model.bean.LoginSmsBean
import com.welvato.diy.model.bean.MessageEvent
import com.welvato.diy.model.bean.RequestResultBean
import com.welvato.diy.presenter.PosterPresenter
import com.welvato.diy.utils.SPUtils
import com.welvato.diy.view.App
import com.welvato.diy.view.BaseFragment
import com.welvato.diy.view.activity.HelpCenterActivity
import com.welvato.diy.view.activity.LoginActivity
import com.welvato.diy.view.activity.SetActivity
import com.welvato.diy.view.activityzhangu.UpdateMemberActivity
import com.welvato.diy.view.activityzhangu.WorkActivity

import kotlinx.android.synthetic.main.new_mine_fragment_layout.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MineFragment : BaseFragment(), View.OnClickListener {

    lateinit var posterPresenter: PosterPresenter
    var loginSmsBean: LoginSmsBean? = null
    /**
     * Null until initAction loads it. Only the works and collection buttons play it when tapped.
     */
    var animation: Animation? = null


    override fun initEvent() {
    }

    override fun initAction() {
        animation = AnimationUtils.loadAnimation(context, R.anim.click_anim);

        // EventBus holds the subscriber until it is unregistered, so this is paired with the
        // unregister call in onDestroy.
        EventBus.getDefault().register(this)



    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread so it can touch views. "success" and "login_success" refetch only
     * when a user is present. Any name not matched here redraws the user from App.loginSmsBean.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageEvent(messageEvent: MessageEvent) {
        when(messageEvent.name){
            "success","login_success"->{
                App.loginSmsBean?.let {
                    // Code 1 refreshes the user and code 2 refreshes the message count. Their
                    // results arrive in onSuccess.
                    requestTask(1,"noDialog")
                    requestTask(2,"refresh")
                }

            }
            "update_message"->{
                val hashMap: HashMap<String, String> = messageEvent.hashMap
                // A non-"0" count only changes the text and does not make the badge visible. Only
                // a code 2 result does that.
                val messageCount: String? = hashMap.get("messageCount")
                mine_message_text!!.text = messageCount;
                if (messageCount == "0") {
                    mine_message_text!!.visibility = View.GONE
                    EventBus.getDefault().post(MessageEvent("dismiss_message_hint",null))
                }
            }
            "loginOut"->{
                // Besides hiding the badge, the user is redrawn. After logout App.loginSmsBean is
                // presumably null, which gives the logged-out look.
                mine_message_text!!.visibility = View.GONE
                setUser()
            }
            else->{
                setUser()
            }
        }
    }

    override fun obtainData() {
        posterPresenter = PosterPresenter(this)
    }


    /**
     * Copies the shared user into the field and redraws the header. With no user it shows the
     * "未登录" placeholder, the default icon, no VIP badge and an empty period.
     */
    fun setUser() {
        this.loginSmsBean = App.loginSmsBean
        if (loginStatus) {
            this.loginStatus = false
        } else {
            loginStatus = false
        }

        if (loginSmsBean == null) {
            imageView_header_flag_vip_welvato.visibility = View.GONE
            textView_username_welvato.text = "未登录"
            imageView_header_mine_welvato.setImageResource(R.mipmap.icon_default)
            svip_period.text = ""
        } else {
            textView_username_welvato.text = loginSmsBean!!.nickname
            // A null avatar leaves whatever image is already shown.
            if (loginSmsBean!!.avatar != null) {

                imageView_header_mine_welvato.setImageURI(Uri.parse(loginSmsBean!!.avatar))
            }
            // The badge and the period both depend on vip. For example, vip 0 hides the badge and
            // clears the period, and any other value shows both.
            imageView_header_flag_vip_welvato.visibility = if (App.loginSmsBean.vip != 0) View.VISIBLE else View.GONE
            if (App.loginSmsBean.vip == 0) {
                svip_period.text = ""
            } else {
                svip_period.text = App.loginSmsBean.svip_period
            }
        }
    }


    /**
     * Every control except settings goes through onClick, which first checks for a user. Settings
     * opens SetActivity even when no one is signed in.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //作品
        mine_works_btn!!.setOnClickListener(this)
        //收藏
        mine_collection_btn!!.setOnClickListener(this)
        //开通会员
        relativeLayout_vip_manager_welvato!!.setOnClickListener(this)
        //帮助
        relativeLayout_help_center_welvato!!.setOnClickListener(this)
        //消息
        relativeLayout_mine_message_welvato!!.setOnClickListener(this)
        //VIP图标
        imageView_header_flag_vip_welvato!!.setOnClickListener(this)
        //头像
        imageView_header_mine_welvato!!.setOnClickListener(this)
        //用户名
        textView_username_welvato!!.setOnClickListener(this)


        //set
        relativeLayout_set_welvato!!.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(activity,SetActivity::class.java))
            }

        })
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.new_mine_fragment_layout, null)
    }


    /**
     * Each branch dereferences App.loginSmsBean without a null check. That is why the callers in
     * this class send requests only when a user exists. The vararg params are not used.
     */
    override fun onRequestData(reqCode: Int, vararg params: String?) {
        when (reqCode) {

            1 -> {
                posterPresenter!!.getUserIndexStatus(reqCode, 4, App.loginSmsBean.appkey, App.loginSmsBean.accesstoken, App.loginSmsBean.userid)
            }
            2 -> {
                posterPresenter.getMineMessage(App.loginSmsBean.userid, reqCode, 4)
            }
            3->{
                posterPresenter.readAllMessage(App.loginSmsBean.userid, reqCode, 4)
            }
        }

    }

    var loginStatus = false

    /**
     * Assumes every result is a RequestResultBean. Any other type makes the cast throw.
     */
    override fun onSuccess(reqCode: Int, list: Any?, type: Int) {
        super.onSuccess(reqCode, list, type)
        val resultBean = list as RequestResultBean<*>
        when (reqCode) {
            1 -> {
                // The JSON round trip converts whatever object Gson produced for data into a typed
                // LoginSmsBean. The bean is then shared app-wide, saved under "userBean" and
                // redrawn.
                val loginSmsBean = Gson().fromJson(Gson().toJson(resultBean.data), LoginSmsBean::class.java)
                App.loginSmsBean = loginSmsBean
                SPUtils.saveObj2SP(context, loginSmsBean, "userBean")
                setUser()
            }
            2 -> {
                val messageInfo = resultBean.data as MessageInfo
                // For example, a count of "3" shows the badge reading 3 and posts
                // show_message_hint. A count of "0" hides the badge and posts dismiss_message_hint
                // so other screens can follow.
                if (messageInfo.messageCount == "0") {
                    mine_message_text.visibility = View.GONE
                    EventBus.getDefault().post(MessageEvent("dismiss_message_hint",null))
                } else {
                    mine_message_text.visibility = View.VISIBLE
                    mine_message_text!!.text = messageInfo.messageCount
                    EventBus.getDefault().post(MessageEvent("show_message_hint",null))
                }
            }
            3 -> {
                val messageInfo = resultBean.data as MessageInfo
                // Only a zero count changes anything here. A nonzero result leaves the badge as it
                // was.
                if (messageInfo.messageCount == "0") {
                    mine_message_text.visibility = View.GONE
                    EventBus.getDefault().post(MessageEvent("dismiss_message_hint",null))
                }
            }
        }
    }

    override fun onClick(v: View) {

        // With no user, a tap on any control routes to LoginActivity with flag "other", whichever
        // view was tapped.
        if (App.loginSmsBean == null) {
            val intent = Intent()
            intent.setClass(activity, LoginActivity::class.java)
            intent.putExtra("flag", "other")
            startActivity(intent)
        } else {
            // The VIP icon, avatar and username are wired to this listener but have no branch, so
            // tapping them does nothing while signed in.
            when (v.id) {
                R.id.mine_works_btn -> {
                    //作品
                    mine_works_btn.startAnimation(animation)
                    startActivity(Intent(activity, WorkActivity::class.java))
                }

                R.id.mine_collection_btn -> {
                    //收藏
                    mine_collection_btn.startAnimation(animation)
                    startActivity(Intent(activity, CollectionActivity::class.java))

                }
                R.id.relativeLayout_vip_manager_welvato -> {
                    //开通会员
                    startActivity(Intent(activity, UpdateMemberActivity::class.java))
                }

                R.id.relativeLayout_help_center_welvato -> {
                    //帮助
                    startActivity(Intent(activity, HelpCenterActivity::class.java))
                }
                R.id.relativeLayout_mine_message_welvato -> {
                    //消息
                    startActivity(Intent(activity, MineMessageActivity::class.java))

                }
            }
        }

    }

    /**
     * Public refresh entry point. With a user it refetches status and messages. Without one it
     * only hides the message badge and leaves the header unchanged.
     */
    fun updateUserIndex(){
        App.loginSmsBean?.let {
            requestTask(1,"refresh")
            requestTask(2,"refresh")
        }
            ?:let {
                mine_message_text.visibility = View.GONE
            }
    }
}
