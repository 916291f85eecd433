package com.renranex.roar.ui.activity

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lianlwl.erpang.R
import com.renranex.roar.entity.BaseListResult
import com.renranex.roar.result.CustomNickNameResult
import com.renranex.roar.result.RelationUserItem
import com.renranex.roar.ui.adapter.RelationListAdapter
import com.renranex.roar.ui.dialog.NickDialog
import com.renranex.roar.ui.viewmodule.MyIntimacyDescViewModule

/**
 * The intimacy page (亲密度) between the user and another user: its title names the other user, and
 * goSndGift (MyIntimacyGiftClickListener) takes the user to the other user's
 * room to send a gift. Below, the user's own intimacy relations (RelationListAdapter); a row's
 * level and nickname ask for their custom settings, and a nickname given is saved and shown.
 *
 * Opened by IntimacyHelper.enterMyIntimacyPage with the extras EXTRA_USER_ID (the other user's id)
 * and EXTRA_NICKNAME (their nickname, may be missing).
 */
class MyIntimacyActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_USER_ID = "userId"
        const val EXTRA_NICKNAME = "nickname"
    }

    private lateinit var viewModel: MyIntimacyDescViewModule

    /**
     * Id of the room the other user is in, from their page; 0 when they are in none or it has not
     * arrived.
     */
    val roomId: Int
        get() = viewModel.roomid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_intimacy)
        val userId = intent.getIntExtra(EXTRA_USER_ID, 0)
        val nickname = intent.getStringExtra(EXTRA_NICKNAME)
        findViewById<TextView>(R.id.intimacyTitleTv).text =
            "我与" + (if (nickname.isNullOrEmpty()) userId.toString() else nickname) + "的亲密度"
        findViewById<android.view.View>(R.id.goSndGift).setOnClickListener(MyIntimacyGiftClickListener(this))
        viewModel = ViewModelProvider(this).get(MyIntimacyDescViewModule::class.java)
        viewModel.loadRoom(userId)
        val adapter = RelationListAdapter()
        adapter.intimacyInterface = object : RelationListAdapter.IntimacyListener {
            override fun checkIntimacyLevel(userId: Int, page: Int) = viewModel.getCustomIntimacyInfo(userId, page)

            override fun checkIntimacyLevelNickName(userId: Int) = viewModel.getCustomNicknameInfo(userId)
        }
        val list = findViewById<RecyclerView>(R.id.relationList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val showRelations = Observer<BaseListResult<RelationUserItem>> { adapter.setNewData(it.items.orEmpty().toMutableList()) }
        viewModel.mUserPageMutableLiveData.observe(this, showRelations)
        // A saved setting reloads the relations (refreshIntimacy), which show it.
        viewModel.mIntimacyMutableLiveData.observe(this, showRelations)
        viewModel.customNicknameLiveData.observe(this, Observer { editNickname(it) })
        viewModel.loadUserPage()
    }

    /**
     * Offers the name given to a relation for change, and saves a new one.
     */
    private fun editNickname(current: CustomNickNameResult) {
        val dialog = NickDialog(this)
        dialog.setNick(current.nickname.orEmpty())
        dialog.setOnDismissListener { if (dialog.isConfirmed) viewModel.settingCustomNickname(current.userId, dialog.nick) }
        dialog.show()
    }
}
