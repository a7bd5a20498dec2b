/*
 * Gives IR visitors a fallback: any element kind a subclass leaves unhandled reaches visitElement,
 * which fails naming that kind and its file:line.
 */
package tech.jalvira

import org.jetbrains.kotlin.ir.IrElement
import org.jetbrains.kotlin.ir.IrFileEntry
import org.jetbrains.kotlin.ir.visitors.IrElementVisitor

/**
 * Base of the IR visitors; an element without a rule of its own fails with its place in file.
 */
abstract class BaseVisitor<R, D>(private val file: IrFileEntry) : IrElementVisitor<R, D> {
    override fun visitElement(element: IrElement, data: D): R {
        val line = file.getLineNumber(element.startOffset) + 1
        error("No rule for ${element::class.simpleName} at ${file.name}:$line")
    }
}
