package com.sylabex.party.findmyone

import H8.f_2
import H8.t_2
import com.sylabex.ofo.network.IResult

/**
 * Every call suspends and wraps its payload in IResult; a successful result may still carry no
 * data, which the request helper then hands on as null.
 */
interface InteractCardApi {

    /**
     * 获取当前状态
     */
    @f_2("api/sns/v1/ofo/interact_card/get_now_state")
    suspend fun getNowState(@t_2("target_real_user_id") target_real_user_id: String) : IResult<NowStateInfo>


    /**
     * 设置表单是否显示
     * @param is_show 是否展示名片
     */
    @f_2("api/sns/v1/ofo/interact_card/set_is_show")
    suspend fun setIsShow(@t_2("is_show") is_show: Boolean) : IResult<Any>


    /**
     * 获取推荐列表
     * @param page_num 当前页
     * @param page_size 分页个数
     */
    @f_2("api/sns/v1/ofo/interact_card/recommend_list")
    suspend fun getRecommendList(@t_2("page_num") page_num: Int, @t_2("page_size") page_size: Int) : IResult<List<RecommendInfo>>


    /**
     * 获取用户表单
     */
    @f_2("api/sns/v1/ofo/interact_card/get_card")
    suspend fun getCard() : IResult<SelfCardInfo>


    /**
     * 打招呼
     * @param target_real_user_id 用户id
     */
    @f_2("api/sns/v1/ofo/interact_card/say_hi")
    suspend fun sayHi(@t_2("target_real_user_id") target_real_user_id: String) : IResult<Any>


}
