package tech.jalvira.resolving.classes

import org.jetbrains.kotlin.ir.declarations.IrFunction
import org.jetbrains.kotlin.ir.declarations.IrValueParameter
import org.jetbrains.kotlin.ir.types.IrType
import org.jetbrains.kotlin.name.Name

import tech.jalvira.util.getterName

/**
 * A getter backed by a plain parameterless function.
 */
data class JalviraFunctionGetter(
    override val function: IrFunction,
    override val holder: IrValueParameter
) : JalviraGetter {
    // Turns a getter function name like "getFoo" into the accessor name "<get-foo>" of a property "foo".
    override val name: Name =
        function.name.asString()
            .removePrefix("get")
            .replaceFirstChar { it.lowercaseChar() }
            .let(::getterName)
    override val type: IrType = function.returnType
    /**
     * Yields just the function name, e.g. "getFoo", with no call syntax.
     */
    override fun dumpKotlinLike(): String {
        return function.name.asString()
    }
}
