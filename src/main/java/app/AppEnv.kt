package app

import android.content.Context
import com.blankj.utilcode.util.Utils

/** The app's environment: its application context, and which backend this build talks to. */
object AppEnv {
    /** The API base URL this build was made for (ApplicationModule.BASE_URL). */
    private const val API_BASE_URL = "https://prod.service.example/"

    @JvmStatic
    fun context(): Context = Utils.getApp()

    /**
     * Whether this is a mirror build, one whose API is served from the mirror site; such a build
     * rewrites the H5 page URLs of its config to the mirror host. Decided from the base URL, as
     * EnvironmentUtils decides the test and formal environments.
     */
    @JvmStatic
    fun isMirrorBuild(): Boolean = API_BASE_URL.contains("mirror-site")
}
