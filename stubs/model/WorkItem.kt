// One unit of background work waiting to be scheduled, known by its id.
package model

class WorkItem(@JvmField val id: String)
