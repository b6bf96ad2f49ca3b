import app.functional.CombinedFilter
import app.functional.JoinWithComma
import app.text.StringUtils
import text.TextFieldValue
import textmodel.TextRange
import textmodel.TextSource

// Calls a few of the jobs that run on the plain JVM and prints what they return.
fun main() {
    println(StringUtils.convertCase(3, "hELLO world!"))
    println(StringUtils.valueFromIndex(4))
    println(listOf("red", "green", "blue").map(::Name).fold("", JoinWithComma))
    println(CombinedFilter(Suffix("-first"), Suffix("-second")).transform("value"))
    println(TextFieldValue(TextSource("hello"), TextRange.pack(2, 12), null))
}
