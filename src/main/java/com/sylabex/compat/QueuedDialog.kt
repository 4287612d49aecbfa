package com.sylabex.compat

/** A DialogQueueManager queue entry (ItemSpec) under the name the party room filters it by. */
typealias QueuedDialog = ItemSpec
