package compat

/** androidx.core.provider.FontsContractCompat.FontInfo under the name these callers import. */
typealias FontFileInfo = androidx.core.provider.FontsContractCompat.FontInfo
