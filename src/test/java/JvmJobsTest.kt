/*
 * Plain JVM tests of the jobs that need no Android: rethrowing, filter chaining, comma joining,
 * case conversion, small integer mappings, list functions, and clamping and equality of text field
 * values. Suffix acts as a caller's filter and Name as a list element.
 */
import app.errors.ExceptionRethrower
import app.functional.CombinedFilter
import app.functional.Filter
import app.functional.JoinWithComma
import app.model.Item
import app.text.StringUtils
import elements.Element
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import text.InputAction
import text.ListFunction
import text.TextFieldValue
import textmodel.TextRange
import textmodel.TextSource

// a caller's filter: appends its suffix and accepts as told
data class Suffix(val suffix: String, val accepts: Boolean = true) : Filter {
    /**
     * Acceptance ignores the item and returns the flag given at construction.
     */
    override fun accept(item: Item) = accepts

    /**
     * The tests only pass Strings, so casting the appended String back to R holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> transform(argument: R): R = "$argument$suffix" as R
}

class Name(private val name: String) : Element {
    /**
     * JoinWithComma shows each element through this toString.
     */
    override fun toString() = name
}

class JvmJobsTest {
    @Test
    fun rethrowsTheVeryException() {
        val exception = IllegalStateException("x")
        // The thrown exception must be the same instance, not a wrapper or a copy.
        assertSame(exception, assertThrows(IllegalStateException::class.java) { ExceptionRethrower(exception) })
    }

    @Test
    fun combinedFilterChainsInOrder() {
        val a = Suffix("a")
        val b = Suffix("b", accepts = false)
        val item = object : Item {}
        // accept is true only when both filters accept. transform applies the first filter and
        // then the second: "x" becomes "xa", then "xab". Equality and hashCode depend on order.
        assertTrue(CombinedFilter(a, a).accept(item))
        assertFalse(CombinedFilter(a, b).accept(item))
        assertFalse(CombinedFilter(b, a).accept(item))
        assertEquals("xab", CombinedFilter(a, b).transform("x"))
        assertEquals(CombinedFilter(a, b), CombinedFilter(a, b))
        assertEquals(CombinedFilter(a, b).hashCode(), CombinedFilter(a, b).hashCode())
        assertNotEquals(CombinedFilter(a, b), CombinedFilter(b, a))
        assertNotEquals(CombinedFilter(a, b).hashCode(), CombinedFilter(b, a).hashCode())
        assertEquals("[ab]", CombinedFilter(a, b).toString())
    }

    @Test
    fun joinsElementsWithCommas() {
        // Folding from an empty string still yields no leading separator.
        assertEquals("a, b, c", listOf("a", "b", "c").map(::Name).fold("", JoinWithComma))
    }

    @Test
    fun convertsCaseByMode() {
        // Modes 1, 2 and 3 give upper, lower and title case. Mode 4 returns the text unchanged,
        // and null input returns null.
        assertEquals("HELLO WORLD!", StringUtils.convertCase(1, "hELLO world!"))
        assertEquals("hello world!", StringUtils.convertCase(2, "hELLO world!"))
        assertEquals("Hello World!", StringUtils.convertCase(3, "hELLO world!"))
        assertEquals("", StringUtils.convertCase(3, ""))
        assertEquals("hELLO", StringUtils.convertCase(4, "hELLO"))
        assertNull(StringUtils.convertCase(1, null))
    }

    @Test
    fun mapsSmallIntegers() {
        // Indices 0 to 8 map to 1 to 9, and 9 is rejected. isLaterStage is false for 2 and true
        // for 3, and throws for 5.
        assertEquals(1, StringUtils.valueFromIndex(0))
        assertEquals(9, StringUtils.valueFromIndex(8))
        assertThrows(IllegalArgumentException::class.java) { StringUtils.valueFromIndex(9) }
        assertFalse(StringUtils.isLaterStage(2))
        assertTrue(StringUtils.isLaterStage(3))
        assertThrows(NullPointerException::class.java) { StringUtils.isLaterStage(5) }
    }

    @Test
    fun listFunctionsCheckTheirArgument() {
        // LIST_FN accepts a List and returns Unit. THROWING_FN throws for an InputAction as well
        // as for a list.
        assertEquals(Unit, ListFunction.LIST_FN(listOf(1)))
        assertThrows(ClassCastException::class.java) { ListFunction.LIST_FN("x") }
        assertThrows(NullPointerException::class.java) { ListFunction.THROWING_FN(object : InputAction {}) }
        assertThrows(ClassCastException::class.java) { ListFunction.THROWING_FN(listOf(1)) }
    }

    @Test
    fun textFieldValueClampsItsRanges() {
        val hello = TextSource("hello")
        // "hello" has length 5, so selection (2, 12) clamps to (2, 5) and composition (-1, 3)
        // clamps to (0, 3). A selection already in range stays as it is, and a null composition
        // stays null.
        val clamped = TextFieldValue(hello, TextRange.pack(2, 12), TextRange(TextRange.pack(-1, 3)))
        assertEquals(TextRange.pack(2, 5), clamped.selection)
        assertEquals(TextRange(TextRange.pack(0, 3)), clamped.composition)
        assertEquals(TextRange.pack(1, 3), TextFieldValue(hello, TextRange.pack(1, 3), null).selection)
        assertNull(TextFieldValue(hello, 0, null).composition)
        assertEquals(
            "TextFieldValue(text='hello', selection=TextRange(2, 5), composition=TextRange(0, 3))",
            clamped.toString()
        )
    }

    @Test
    fun textFieldValuesCompareByTextAndRanges() {
        // TextRange(3) packs start 0 and end 3. Values are equal when text, selection and
        // composition match; changing the selection end from 2 to 3 breaks equality.
        val value = TextFieldValue(TextSource("hello"), TextRange.pack(1, 2), TextRange(3))
        val same = TextFieldValue(TextSource("hello"), TextRange.pack(1, 2), TextRange(3))
        assertEquals(value, same)
        assertEquals(value.hashCode(), same.hashCode())
        assertNotEquals(value, TextFieldValue(TextSource("hello"), TextRange.pack(1, 3), TextRange(3)))
    }
}
