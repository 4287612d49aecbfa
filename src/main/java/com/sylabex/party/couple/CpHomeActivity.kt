package com.sylabex.party.couple

import android.animation.ArgbEvaluator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ActivityCpHomeBinding
import com.sylabex.compat.DensityUtils
import com.sylabex.ofo.business.login.entity.UserInfo
import com.sylabex.ofo.network.RequestHelper

/**
 * The couple's home: the toolbar names the pair (the menu opens the lover popup when the user has
 * a lover), and the CP levels are listed under it, the pair's level and those below it lit.
 * Extras: "userInfo" (the user whose couple this is) and "source".
 */
class CpHomeActivity : Hilt_CpHomeActivity<ActivityCpHomeBinding>() {

    /** One CP level of the list: its number, icons and name. */
    data class LevelItem(val level: Int, val selectedIcon: Int, val unselectedIcon: Int, val levelName: String)

    lateinit var userInfo: UserInfo
    var source: String = ""

    /** The toolbar's colours follow the scroll through this evaluator (see ScrollChangeHandler). */
    val argbEvaluator = ArgbEvaluator()

    /** The side of a level icon: a quarter of the screen less the margins. */
    val imageSize: Float by lazy { (DensityUtils.screenWidth() - DensityUtils.dp(40)) / 4f }

    override fun createBinding(inflater: LayoutInflater): ActivityCpHomeBinding = ActivityCpHomeBinding.inflate(inflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = intent.getSerializableExtra("userInfo") as? UserInfo
        if (user == null) {
            finish()
            return
        }
        userInfo = user
        source = intent.getStringExtra("source") ?: ""

        binding.ivBack.setOnClickListener(CpHomeClickListener(binding.ivBack, this, 1))
        val lover = user.lover_info?.married_user_info
        binding.genderY.text = if (lover != null) "${user.nickname} & ${lover.nickname}" else user.nickname
        if (lover == null) {
            binding.ivMenu.visibility = View.GONE
            return
        }
        binding.ivMenu.setOnClickListener(CpHomeClickListener(binding.ivMenu, this, 0))
        RequestHelper.request(
            lifecycleScope,
            { RequestHelper.api.create(CpApi::class.java).getPairInfo(lover.user_id) },
            { info -> info?.let { showLevels(it.curLevel) } },
            NetErrorToastHandler
        )
    }

    private fun showLevels(level: Int) {
        val items = CpUpgradeCongratsDialog.cpLevels.map { (number, res) ->
            LevelItem(number, res.bgRes, res.bgRes, res.title)
        }
        val list = RecyclerView(this)
        list.id = View.generateViewId()
        list.layoutManager = GridLayoutManager(this, 4)
        val adapter = CpLevelAdapter(this, level)
        list.adapter = adapter
        adapter.setList(items)
        val params = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topToBottom = binding.toolbar.id
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        binding.root.addView(list, params)
    }
}
