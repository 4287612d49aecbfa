package contract

/** The system photo picker's several-images contract (androidx.activity) under the name TakePicDialog uses. */
typealias PickMultipleImagesContract = androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
