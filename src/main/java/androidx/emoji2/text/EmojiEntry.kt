package androidx.emoji2.text

import androidx.emoji2.text.flatbuffer.b_2
import com.google.firebase.messaging.s_2

/**
 * One emoji of the metadata repository [repo] (its metadata list sits in repo.payload): c() is the
 * emoji's metadata table, b() the number of its code points, codepoint(i) one of them. The field c
 * caches whether the platform can draw it (0 unknown, 1 no, 2 yes).
 */
class EmojiEntry(@JvmField val repo: s_2, @JvmField val index: Int) {
    @JvmField
    var c: Int = 0

    fun c(): androidx.emoji2.text.flatbuffer.c_2 = (repo.payload as b_2).item(index)

    /** The code points' count (field 16 of the metadata table). */
    fun b(): Int = c().vectorLength(16)

    fun codepoint(i: Int): Int {
        val table = c()
        return table.b.getInt(table.vectorStart(16) + i * 4)
    }
}
