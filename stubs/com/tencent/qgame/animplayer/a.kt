// Stand-in name: the app's Kotlin code names VAP's AnimConfig as com.tencent.qgame.animplayer.a.
package com.tencent.qgame.animplayer

typealias a = AnimConfig
