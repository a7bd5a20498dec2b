@file:OptIn(ExperimentalCompilerApi::class)

package tech.jalvira.resolving.classes

import com.tschuchort.compiletesting.SourceFile
import org.jetbrains.kotlin.compiler.plugin.ExperimentalCompilerApi
import org.jetbrains.kotlin.ir.types.getClass
import org.jetbrains.kotlin.ir.util.dumpKotlinLike
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

import tech.jalvira.compile

class GettersCollectorTest {
    /**
     * The callback assigns inside the synchronous compile. With one parameter, that parameter's
     * getters are returned. With none, the list stays empty.
     */
    private fun collect(source: String): List<JalviraGetter> {
        var getters = emptyList<JalviraGetter>()
        compile(SourceFile.kotlin("Sample.kt", source)) { parameter, file ->
            getters = parameter.accept(GettersCollector(file), parameter)
        }
        return getters
    }

    @Test
    fun kotlinClassGivesPropertyGettersThenParameterlessGetFunctions() {
        val getters = collect(
            "class Person(val name: String, var age: Int) {\n" +
                "fun getNick() = name; fun getWith(x: Int) = x; fun other() = 1 }\n" +
                "fun greet(person: Person) {}"
        )
        // Expected order: property getters in declaration order, then getNick under a
        // property-style name. getWith takes an argument and other lacks the prefix, so neither
        // appears.
        assertEquals(listOf("<get-name>", "<get-age>", "<get-nick>"), getters.map { it.name.asString() })
        assertEquals(listOf("String", "Int", "String"), getters.map { it.type.dumpKotlinLike() })
        assertTrue(getters.all { it.holder.name.asString() == "person" })
        assertTrue(getters[0].dumpKotlinLike().contains("fun <get-name>(): String"))
        // A getter made from a function is expected to dump as just the function's name, unlike a
        // property getter's full declaration.
        assertEquals("getNick", getters[2].dumpKotlinLike())
    }

    @Test
    fun javaFieldsGiveNothingAndGetMethodsGiveFunctionGetters() {
        val getters = collect("fun draw(point: java.awt.Point) {}")
        // Compared as a set so the order of Java members does not matter. Only get-methods count,
        // and the public fields x and y add nothing.
        assertEquals(setOf("<get-x>", "<get-y>", "<get-location>"), getters.map { it.name.asString() }.toSet())
        assertTrue(getters.all { it is JalviraFunctionGetter })
    }

    @Test
    fun elementWithoutRuleFailsWithItsFileAndLine() {
        var message: String? = null
        compile(SourceFile.kotlin("Sample.kt", "fun greet(person: Person) {}\nclass Person")) { parameter, file ->
            message = runCatching { parameter.type.getClass()!!.accept(GettersCollector(file), parameter) }
                .exceptionOrNull()?.message
        }
        assertTrue(message, message!!.contains("Sample.kt:2"))
    }
}
