package text

import java.nio.charset.Charset

/** The character set a journal's lines are read and written in. */
class EncodingConfig(@JvmField val charset: Charset)
