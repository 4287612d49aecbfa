package contract

/** androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult under the name these callers import. */
typealias StartForResultContract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
