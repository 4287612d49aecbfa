/*
 * Route paths and the method-channel id used by the Flutter screens.
 */
package com.sylabex.multiple.flutter

object FlutterCons {
    /**
     * Flutter需要使用到的常用跳转路由
     */
    enum class Route(val route: String) {
        HOME("/home"),//首页
        GENERATE_AVATAR("/generate-avatar"),//创角页
        LIKE_PAGE("/party/like-details"),//喜欢
        V_CLUB_PAGE("/party/v-club"),//VIP
    }

    /**
     * FlutterHelper passes MAIN's id when it creates the first engine.
     */
    enum class Channel(val channelId: String) {
        MAIN("com.daldetec.ofo.MethodChannel")
    }
}
