/*
 * Pairs an IR type with an IR expression as a mapping.
 */
package tech.jalvira.resolving

import org.jetbrains.kotlin.ir.expressions.IrExpression
import org.jetbrains.kotlin.ir.types.IrType

data class SingleValueMapping(
    val type: IrType,
    val value: IrExpression
) : Mapping
