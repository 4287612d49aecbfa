/*
 * Keeps the list of avatar animations, indexed by expression name, and plays one into an
 * ImageView. On first use the list is filled from a JSON copy in the store. It is then replaced by
 * network fetches from refreshSet, the init block, getFileId or the view model, each going through
 * updateAnimList, which also preloads the files. playAnimOn resolves an entry's file id through
 * the index and decodes the local file with ImageDecoder when it can, otherwise loading through
 * Glide. For the user's own animations it sets playing and posts an AvatarAnimEvent.
 */
package com.sylabex.party.dialog.animation

import android.graphics.ImageDecoder
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.text.TextUtils
import app.eventbus.EventBus
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.network.RequestHelper
import com.sylabex.ofo.util.JsonUtils
import com.sylabex.ofo.util.LogUtils
import com.sylabex.party.PartyModel as PartyManager
import com.sylabex.party.util.DataPreLoader
import kotlinx.coroutines.GlobalScope

object AvatarAnimHelper {

    private val store = PartyManager.getInstance().mmkv

    val service by lazy {
        RequestHelper.api.create(AvatarAnimService::class.java)
    }

    @JvmStatic
    fun refreshSet() {
        // Unlike the other refreshes, this one also writes the fetched data to the store, so the
        // init block can read it on a later start.
        RequestHelper.request(GlobalScope, {
            val result = service.getAvatarExpressions()
            // cache the fetched set as JSON
            store.putString("avatar_anim_set", JsonUtils.toJson2(result.data))
            result
        }, {
            updateAnimList(it ?: emptyList())
        }, null)
    }

    /**
     * Entries are only added or overwritten, never removed, so a name missing from a newer list
     * keeps its old entry.
     */
    private val animsByName = linkedMapOf<String, AvatarAnim>()

    var animList = ArrayList<AvatarAnim>()

    var playing = false

    init {
        val json = store.getString("avatar_anim_set", "")
        // With nothing cached, the list stays empty until some other fetch runs. A parse failure
        // is printed and also skips the network refresh below.
        if (json != null && json.isNotEmpty()) {
            try {
                updateAnimList(JsonUtils.parseList(AvatarAnim::class.java, json).toMutableList())
                RequestHelper.request(GlobalScope, {
                    service.getAvatarExpressions()
                }, {
                    updateAnimList(it ?: emptyList())
                }, null)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    fun updateAnimList(list: List<AvatarAnim>) {
        animList = ArrayList(list)
        // Entries without expression_name stay in animList but get no index entry and no preload.
        list.forEach {
            val name = it.expression_name ?: return@forEach
            animsByName[name] = it
            DataPreLoader.instance.preload(it.fileid, it.md5)
        }
    }

    fun getFileId(bean: AvatarAnim): String? {
        // The lookup uses the bean's name, not its own fileid. If the index has no id for that
        // name, a refresh starts in the background and null or empty is returned at once. For
        // example, a name seen before the list loads gives null now and an id on a later call.
        val info = animsByName[bean.expression_name]
        val fileid = info?.fileid
        if (fileid.isNullOrEmpty()) {
            RequestHelper.request(GlobalScope, {
                service.getAvatarExpressions()
            }, {
                updateAnimList(it ?: emptyList())
            }, null)
        }
        return fileid
    }

    /**
     * Plays the listed animation [id] on the user's own seat: with [send] it goes out as the room's
     * avatar-anim message (every member, the user included, plays it from that message).
     */
    @JvmStatic
    fun play(id: Int, send: Boolean) {
        // Returns silently if the id is not in animList or there is no current session; with send
        // false nothing else happens.
        val anim = animList.firstOrNull { it.id == id } ?: return
        val session = PartyManager.getInstance().currentSession ?: return
        if (send) {
            com.sylabex.party.manager.PartyMessageSender.sendAvatarAnim(session.chatManager.findSelfMicIndex(), anim)
        }
    }

    fun playAnimOn(
        imageView: ImageView,
        animBean: AvatarAnim,
        repeatCount: Int,
        userId: String,
        animationCallback: Animatable2.AnimationCallback?
    ) {
        if (LoginModel.isSelf(userId)) {
            playing = true
            EventBus.getDefault().post(AvatarAnimEvent(animBean, true))
        }
        val fileid = getFileId(animBean)
        val file = DataPreLoader.instance.getLocalFile(fileid)
        // Native decoding needs both platform support and a preloaded local file. A missing id
        // gives a null file and takes the Glide path.
        if (DataPreLoader.isAnimatedDecodeSupported() && file != null) {
            val source = ImageDecoder.createSource(file)
            val drawable = try {
                ImageDecoder.decodeDrawable(source)
            } catch (ex: Exception) {
                val message = "decodeDrawable error: ${ex.message}"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, "AvatarAnimHelper", message)
                }
                // On a decode failure the view keeps its old image and animationCallback never
                // fires.
                return
            }
            imageView.setImageDrawable(drawable)
            if (drawable is AnimatedImageDrawable) {
                // The wrapper forwards only onAnimationEnd to animationCallback.
                drawable.repeatCount = repeatCount
                drawable.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) {
                        super.onAnimationEnd(drawable)
                        animationCallback?.onAnimationEnd(drawable)
                    }
                })
                drawable.start()
            } else {
                val message = "drawable is not ${AnimatedImageDrawable::class.java.simpleName}"
                if (!TextUtils.isEmpty(message)) {
                    LogUtils.log(3, 2, "AvatarAnimHelper", message)
                }
            }
        } else {
            Glide.with(imageView).clear(imageView)
            // When no local file exists, the image is fetched remotely by file id, and the memory
            // cache is skipped. Only Animatable2 results are started and given the callback.
            Glide.with(imageView).load(
                file
                        ?: "https://api.example/api/sns/v1/app/simage/${fileid}"
            )
                .skipMemoryCache(true)
                .into(object : CustomViewTarget<ImageView, Drawable>(imageView) {
                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        imageView.setImageDrawable(resource)
                        if (resource is Animatable2) {
                            if (animationCallback != null) {
                                resource.registerAnimationCallback(animationCallback)
                            }
                            resource.start()
                        }
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                    }

                    override fun onResourceCleared(placeholder: Drawable?) {
                    }
                })
        }
    }
}
