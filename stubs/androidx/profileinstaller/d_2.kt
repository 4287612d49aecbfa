// Alias: profileinstaller's DiagnosticsCallback (told each install diagnostic and the final result
// code) under the name the code implements and calls.
package androidx.profileinstaller

typealias d_2 = ProfileInstaller.DiagnosticsCallback
