package tech.jalvira.util

import org.jetbrains.kotlin.ir.symbols.IrSymbol
import org.jetbrains.kotlin.ir.util.dumpKotlinLike
import org.jetbrains.kotlin.name.Name

/**
 * The name the compiler gives the getter of a property, e.g. "<get-foo>" for "foo".
 */
fun getterName(propertyName: String): Name = Name.special("<get-$propertyName>")

/**
 * The compiler's Kotlin-like dump of the symbol's owner.
 */
fun IrSymbol.dumpKotlinLike(): String = owner.dumpKotlinLike()
