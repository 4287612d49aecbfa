package com.sylabex.party.findmyone

import retrofit2.http.GET
import retrofit2.http.Query
import com.sylabex.ofo.network.IResult

/**
 * Every call suspends and wraps its payload in IResult; a successful result may still carry no
 * data, which the request helper then hands on as null.
 */
interface InteractCardApi {

    /**
     * 获取当前状态
     */
    @GET("api/sns/v1/ofo/interact_card/get_now_state")
    suspend fun getNowState(@Query("target_real_user_id") target_real_user_id: String) : IResult<NowStateInfo>


    /**
     * 设置表单是否显示
     * @param is_show 是否展示名片
     */
    @GET("api/sns/v1/ofo/interact_card/set_is_show")
    suspend fun setIsShow(@Query("is_show") is_show: Boolean) : IResult<Any>


    /**
     * 获取推荐列表
     * @param page_num 当前页
     * @param page_size 分页个数
     */
    @GET("api/sns/v1/ofo/interact_card/recommend_list")
    suspend fun getRecommendList(@Query("page_num") page_num: Int, @Query("page_size") page_size: Int) : IResult<List<RecommendInfo>>


    /**
     * 获取用户表单
     */
    @GET("api/sns/v1/ofo/interact_card/get_card")
    suspend fun getCard() : IResult<SelfCardInfo>


    /**
     * 打招呼
     * @param target_real_user_id 用户id
     */
    @GET("api/sns/v1/ofo/interact_card/say_hi")
    suspend fun sayHi(@Query("target_real_user_id") target_real_user_id: String) : IResult<Any>


}
