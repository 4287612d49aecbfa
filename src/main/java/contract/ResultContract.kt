package contract

/** androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult under the name these callers import. */
typealias ResultContract = androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
