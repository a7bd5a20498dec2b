/*
 * Collects getters from a value parameter's class: visiting the parameter walks the class
 * properties and simple functions, each of which yields zero or one JalviraGetter tied to the
 * visitor data parameter.
 */
package tech.jalvira.resolving.classes

import org.jetbrains.kotlin.ir.IrFileEntry
import org.jetbrains.kotlin.ir.declarations.IrFunction
import org.jetbrains.kotlin.ir.declarations.IrProperty
import org.jetbrains.kotlin.ir.declarations.IrSimpleFunction
import org.jetbrains.kotlin.ir.declarations.IrValueParameter
import org.jetbrains.kotlin.ir.types.getClass
import org.jetbrains.kotlin.ir.util.properties

import tech.jalvira.BaseVisitor

class GettersCollector(file: IrFileEntry) : BaseVisitor<List<JalviraGetter>, IrValueParameter>(file) {
    override fun visitValueParameter(declaration: IrValueParameter, data: IrValueParameter): List<JalviraGetter> {
        // The !! throws when the parameter type resolves to no class, such as a type parameter.
        val clazz = declaration.type.getClass()!!
        val properties = clazz.properties.flatMap { it.accept(this, data) }.toList()
        val methods = clazz.declarations
            .filterIsInstance<IrSimpleFunction>()
            .flatMap { it.accept(this, data) }
        // Property getters come before method getters in the result.
        return properties + methods
    }

    override fun visitFunction(declaration: IrFunction, data: IrValueParameter): List<JalviraGetter> {
        // Any no-argument function whose name starts with "get" counts, so both "getName()" and
        // "getter()" match, while "getName(x)" does not.
        return if (declaration.name.asString().startsWith("get") && declaration.valueParameters.isEmpty()) {
            listOf(JalviraFunctionGetter(declaration, data))
        } else {
            emptyList()
        }
    }

    override fun visitProperty(declaration: IrProperty, data: IrValueParameter): List<JalviraGetter> {
        return if (declaration.getter != null) {
            listOf(JalviraPropertyGetter(declaration.getter!!, data))
        } else {
            emptyList()
        }
    }
}
