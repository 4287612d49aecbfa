/*
 * Wraps one cover file id as a PartyAction. Equality and the hash use only fileId, so two
 * instances with the same id compare equal and hash alike.
 */
package com.sylabex.party

class CoverInfo(val fileId: String) : PartyAction() {

    override fun toString(): String {
        return "COVER(fileId=$fileId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CoverInfo) {
            return false
        }
        if (fileId != other.fileId) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return fileId.hashCode()
    }
}
