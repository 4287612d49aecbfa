package adapters

/** The click listener an adapter keeps for its rows; the adapter casts it back to its real type. */
interface OnItemClickListener

/** Hears a slider's two thumb positions (a range slider reports both, a single slider the first). */
interface PositionChangeListener {
    fun onPositionChanged(first: Float, second: Float)
}

/** A slider listener that also follows the drag; the drag calls go through [PositionChangeListener]. */
interface PositionDragListener

/** The callback an adapter hands its user-selection results to. */
interface AdapterCallback
