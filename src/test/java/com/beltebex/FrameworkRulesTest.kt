/*
 * Plain JVM tests for the decimal arithmetic and formatting extensions. They check that the
 * BigDecimal-based operations avoid binary floating-point error, and they cover the default scale
 * and rounding and the parsing of string operands. They also check the zero fallback for
 * unparsable input, and date formatting under a pinned default time zone.
 */
package com.beltebex

import com.beltebex.common.extension.dateFormat
import com.beltebex.common.extension.divBigDecimal
import com.beltebex.common.extension.doubleFormat
import com.beltebex.common.extension.doubleFormatFn
import com.beltebex.common.extension.format
import com.beltebex.common.extension.minusBigDecimal
import com.beltebex.common.extension.modBigDecimal
import com.beltebex.common.extension.plusBigDecimal
import com.beltebex.common.extension.thousands
import com.beltebex.common.extension.thousandsFormat
import com.beltebex.common.extension.timesBigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.RoundingMode
import java.util.TimeZone

/** Plain-JVM rules of the framework layer: exact decimal maths and number/date formatting. */
class FrameworkRulesTest {

    @Test
    fun decimalArithmeticIsExact() {
        // In plain double arithmetic 0.1 * 3 is 0.30000000000000004; the delta of 0.0 demands
        // exactly the double 0.3.
        assertEquals(0.3, 0.1.timesBigDecimal(3), 0.0)
        assertEquals(0.3, 0.1.plusBigDecimal(0.2), 0.0)
        assertEquals(0.1, 0.3.minusBigDecimal(0.2), 0.0)
        // The remainder takes the sign of the dividend: -7.5 mod 2 is -1.5, not 0.5.
        assertEquals(-1.5, (-7.5).modBigDecimal(2), 0.0)
        assertEquals(2.4f.toDouble(), 1.2f.timesBigDecimal(2).toDouble(), 1e-6)
    }

    @Test
    fun decimalScaleAndRounding() {
        // By default the extra digits are dropped rather than rounded, so 1.239 at two places
        // gives 1.23; HALF_UP gives 1.24.
        assertEquals(1.23, 1.239.timesBigDecimal(1, 2), 0.0)
        assertEquals(1.24, 1.239.timesBigDecimal(1, 2, RoundingMode.HALF_UP), 0.0)
        // Division defaults to four decimal places: 1 / 3 gives 0.3333.
        assertEquals(0.3333, 1.0.divBigDecimal(3), 0.0)
        assertEquals(0.33, 1.0.divBigDecimal(3, 2), 0.0)
    }

    @Test
    fun decimalStringOperands() {
        assertEquals(5.0, 2.0.timesBigDecimal(" 2.5 "), 0.0)
        // an unparsable operand counts as zero
        assertEquals(0.0, 2.0.timesBigDecimal("abc"), 0.0)
        assertEquals(2.0, 2.0.plusBigDecimal("x"), 0.0)
    }

    @Test(expected = ArithmeticException::class)
    fun divisionByUnparsableStringThrows() {
        // The unparsable divisor becomes zero, and division by zero raises ArithmeticException
        // instead of falling back.
        1.0.divBigDecimal("abc")
    }

    @Test
    fun numberFormats() {
        assertEquals("3.14", 3.14159.format())
        // Trailing zeros are dropped, so 3.0 prints as 3, and the default keeps at most two
        // places.
        assertEquals("3", 3.0.format())
        assertEquals("3.142", 3.14159.format(3, roundingMode = RoundingMode.HALF_UP))
        assertEquals("1,234,567.89", 1234567.891.thousands())
        // A negative value keeps its sign and moves away from -1.23: -1.239 gives -1.24, unlike
        // the truncating multiply above.
        assertEquals("-1.24", (-1.239).thousands())
        assertEquals("12,345", 12345.thousands())
    }

    @Test
    fun stringFormatsFallBackToZero() {
        assertEquals("9.99", "9.999".doubleFormat())
        assertEquals("0", "not a number".doubleFormat())
        assertEquals("9.9", "9.9".doubleFormatFn())
        assertEquals("1,000.5", "1000.5".thousandsFormat())
        // An empty string falls back to zero, like an unparsable one.
        assertEquals("0", "".thousandsFormat())
    }

    @Test
    fun dateFormats() {
        val zone = TimeZone.getDefault()
        // The instant is midnight in GMT+8, so the zone is pinned for the assertions and restored
        // in finally so that other tests see their own default.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"))
        try {
            assertEquals("2021年01月01日", 1609430400000L.dateFormat())
            assertEquals("2021-01-01 00:00", 1609430400000L.dateFormat("yyyy-MM-dd HH:mm"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
