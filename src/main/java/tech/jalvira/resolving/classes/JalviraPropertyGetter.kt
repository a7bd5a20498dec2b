/*
 * Wraps a property's getter accessor, exposing the accessor's name and return type and rendering
 * it through its symbol.
 */
package tech.jalvira.resolving.classes

import org.jetbrains.kotlin.ir.declarations.IrSimpleFunction
import org.jetbrains.kotlin.ir.declarations.IrValueParameter
import org.jetbrains.kotlin.ir.types.IrType
import org.jetbrains.kotlin.name.Name

import tech.jalvira.util.dumpKotlinLike

data class JalviraPropertyGetter(
    override val function: IrSimpleFunction,
    override val holder: IrValueParameter
) : JalviraGetter {
    /**
     * The accessor name is kept as is, not derived from a "get" prefix.
     */
    override val name: Name = function.name
    override val type: IrType = function.returnType
    override fun dumpKotlinLike(): String {
        return function.symbol.dumpKotlinLike()
    }
}
