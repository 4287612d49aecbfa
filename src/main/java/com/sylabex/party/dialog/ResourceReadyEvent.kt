package com.sylabex.party.dialog

import java.io.File

/** A preloaded resource finished downloading: its local file and the file id it was asked by. */
class ResourceReadyEvent(val file: File?, val fileId: String?)
