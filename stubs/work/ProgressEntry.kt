// The progress one background work item last reported: the work's id and its progress data.
package work

class ProgressEntry(@JvmField val workSpecId: String, @JvmField val progress: Map<String, Any?>)
