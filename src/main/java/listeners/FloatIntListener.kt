package listeners

/** A photo viewer callback that shares a float and an int with its creator (through Ref holders). */
interface FloatIntListener
