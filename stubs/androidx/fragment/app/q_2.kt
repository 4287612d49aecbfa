// Alias: androidx.fragment's DialogFragment under the name the code checks and passes.
package androidx.fragment.app

typealias q_2 = DialogFragment
