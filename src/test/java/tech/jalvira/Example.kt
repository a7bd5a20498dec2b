/*
 * Runs the Kotlin compiler in-process with an IR-generation extension that hands every value
 * parameter of each file's top-level functions to a callback, together with that file's entry. The
 * callback runs during compilation, before compile returns its result. main uses this as a
 * command-line tool. For each parameter it prints a read of that parameter with its type, then
 * runs GettersCollector over it and prints each collected getter indented. A failed compile prints
 * the compiler messages to stderr and exits with status 1.
 */
@file:OptIn(ExperimentalCompilerApi::class)

package tech.jalvira

import com.tschuchort.compiletesting.KotlinCompilation
import com.tschuchort.compiletesting.SourceFile
import java.io.File
import java.io.OutputStream
import kotlin.system.exitProcess
import org.jetbrains.kotlin.backend.common.extensions.IrGenerationExtension
import org.jetbrains.kotlin.backend.common.extensions.IrPluginContext
import org.jetbrains.kotlin.compiler.plugin.CompilerPluginRegistrar
import org.jetbrains.kotlin.compiler.plugin.ExperimentalCompilerApi
import org.jetbrains.kotlin.config.CompilerConfiguration
import org.jetbrains.kotlin.ir.IrFileEntry
import org.jetbrains.kotlin.ir.declarations.IrModuleFragment
import org.jetbrains.kotlin.ir.declarations.IrSimpleFunction
import org.jetbrains.kotlin.ir.declarations.IrValueParameter
import org.jetbrains.kotlin.ir.expressions.impl.IrGetValueImpl
import org.jetbrains.kotlin.ir.util.dumpKotlinLike

import tech.jalvira.resolving.SingleValueMapping
import tech.jalvira.resolving.classes.GettersCollector

/**
 * Compiles the sources in-process, handing each top-level function's parameter and its file to onParameter.
 */
fun compile(vararg sources: SourceFile, onParameter: (IrValueParameter, IrFileEntry) -> Unit) = KotlinCompilation().apply {
    this.sources = sources.toList()
    inheritClassPath = true
    verbose = false
    // Compiler output is not echoed while compiling. On failure, main prints result.messages
    // instead.
    messageOutputStream = OutputStream.nullOutputStream()
    compilerPluginRegistrars = listOf(object : CompilerPluginRegistrar() {
        // The registrar declares support for the K2 frontend.
        override val supportsK2 = true
        override fun ExtensionStorage.registerExtensions(configuration: CompilerConfiguration) =
            IrGenerationExtension.registerExtension(object : IrGenerationExtension {
                override fun generate(moduleFragment: IrModuleFragment, pluginContext: IrPluginContext) {
                    for (file in moduleFragment.files) {
                        // Only top-level simple functions are taken, so member functions,
                        // constructors and properties are skipped. valueParameters leaves out
                        // receivers.
                        val functions = file.declarations.filterIsInstance<IrSimpleFunction>()
                        functions.flatMap { it.valueParameters }.forEach { onParameter(it, file.fileEntry) }
                    }
                }
            })
    })
}.compile()

/**
 * Prints each top-level function's parameter in the given Kotlin files, then its getters.
 */
fun main(args: Array<String>) {
    val sources = args.map { SourceFile.fromPath(File(it)) }.toTypedArray()
    val result = compile(*sources) { parameter, fileEntry ->
        val read = IrGetValueImpl(parameter.startOffset, parameter.endOffset, parameter.symbol)
        val mapping = SingleValueMapping(parameter.type, read)
        println("${mapping.value.dumpKotlinLike()}: ${mapping.type.dumpKotlinLike()}")
        // The parameter is both the element visited and the data passed along. The test expects
        // every getter's holder to be this parameter.
        for (getter in parameter.accept(GettersCollector(fileEntry), parameter)) {
            println("  ${getter.name}: ${getter.type.dumpKotlinLike()} = ${getter.dumpKotlinLike()}")
        }
    }
    // Output for each parameter has already been printed by this point, even when the exit code
    // shows failure.
    if (result.exitCode != KotlinCompilation.ExitCode.OK) {
        System.err.println(result.messages)
        exitProcess(1)
    }
}
