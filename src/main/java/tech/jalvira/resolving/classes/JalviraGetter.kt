/*
 * Common view of a getter: its name, return type, backing function and holder parameter.
 */
package tech.jalvira.resolving.classes

import org.jetbrains.kotlin.ir.declarations.IrFunction
import org.jetbrains.kotlin.ir.declarations.IrValueParameter
import org.jetbrains.kotlin.ir.types.IrType
import org.jetbrains.kotlin.name.Name

sealed interface JalviraGetter {
    val name: Name
    val type: IrType
    val function: IrFunction
    /**
     * Set by GettersCollector to its visitor data.
     */
    val holder: IrValueParameter
    fun dumpKotlinLike(): String
}
