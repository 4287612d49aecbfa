/*
 * Tests AgeUtils.getAge against a clock moved through the shared TimeUtils.timeOffset, which each
 * test sets and resetClock puts back.
 */
package com.sylabex.ofo.util

import app.thread.TimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** Sign-up and the profile take the user's age from the birthday against the backend's clock. */
class AgeUtilsTest {

    @After
    fun resetClock() {
        // The offset is static, so it goes back to 0 for the tests that follow.
        TimeUtils.timeOffset = 0L
    }

    private fun today(date: String) {
        // The offset is the given day's midnight plus 12 h minus now, so now plus the offset falls
        // at noon of that day.
        TimeUtils.timeOffset = AgeUtils.dateFormat.parse(date)!!.time + 12 * 3600_000L - System.currentTimeMillis()
    }

    @Test
    fun ageCountsFullYearsOnTheBackendsDay() {
        today("2020-06-14")
        // One day before the birthday the count of full years is still 19; on the birthday it is
        // 20.
        assertEquals(19, AgeUtils.getAge("2000-06-15"))
        today("2020-06-15")
        assertEquals(20, AgeUtils.getAge("2000-06-15"))
        assertEquals(0, AgeUtils.getAge("2021-01-01"))
        assertEquals(0, AgeUtils.getAge("not a date"))
        assertEquals(0, AgeUtils.getAge(null))
    }
}
