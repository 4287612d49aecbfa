package logstore

/**
 * Settings of the log file writer: where it buffers and stores files, the size and age limits
 * and the key and IV the stored lines are encrypted with. [version] is the file format version.
 */
class LogStoreConfig(@JvmField val version: Int) {
    @JvmField var cachePath: String? = null
    @JvmField var logPath: String? = null
    @JvmField var maxFileSize: Long = 0
    @JvmField var storageLimit: Long = 0
    @JvmField var keepDuration: Long = 0
    @JvmField var encryptKey: ByteArray? = null
    @JvmField var encryptIv: ByteArray? = null
}
