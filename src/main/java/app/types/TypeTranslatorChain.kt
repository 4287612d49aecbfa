/*
 * Holds an ordered list that is either translators or protobuf types and picks an engine from it.
 * The TypeTable constructor copies the table's types and rebuilds each type at or after
 * firstNullable as nullable. createEngine and isSingleTranslator read the first entry as a
 * Translator, while getType reads entries as ProtoBuf.Type, so which accessors work depends on
 * what the list was built from.
 */
package app.types

import chain.TranslatorChain
import engine.BannerData
import engine.ConstantEngine
import engine.Engine
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException
import translator.Translator
import translator.isConstant

class TypeTranslatorChain : TranslatorChain {
    /**
     * Stays null after the kind-only constructor; every accessor except getTranslators
     * dereferences it with !! and throws NullPointerException then.
     */
    @JvmField
    var translators: List<Any?>? = null

    /**
     * kind is not stored.
     */
    constructor(translators: List<Any?>, kind: Int) {
        this.translators = translators
    }

    constructor(
        typeTable: ProtoBuf.TypeTable,
    ) {
        val typeList = typeTable.getTypeList()
        // With firstNullable 2 and four types, entries 2 and 3 become nullable copies and entries
        // 0 and 1 are kept as they are.
        this.translators = if (typeTable.hasFirstNullable()) {
            val firstNullable: Int = typeTable.getFirstNullable()
            val mutableList = typeTable.getTypeList()
            mutableList.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    // Marks the type as nullable
                    val builder = type.toBuilder()
                    builder.setNullable(true)
                    val nullableType = builder.buildPartial()
                    // buildPartial skips the required-field check, so it is done here and
                    // UninitializedMessageException is thrown for an incomplete type.
                    if (!nullableType.isInitialized()) {
                        throw UninitializedMessageException(nullableType)
                    }
                    nullableType
                } else {
                    type
                }
            }
        } else {
            typeList
        }
    }

    constructor() {
        this.translators = mutableListOf()
    }

    constructor(kind: Int)

    override fun createEngine(): Engine {
        val translators = this.translators!!
        // An empty list throws IndexOutOfBoundsException, and a first entry that is not a
        // Translator throws ClassCastException.
        val translator = translators[0]
        return if ((translator as Translator).isConstant()) {
            ConstantEngine(translators, 1)
        } else {
            BannerData(translators)
        }
    }

    override fun getTranslators(): List<Any?>? {
        return translators
    }

    override fun isSingleTranslator(): Boolean {
        val translator = translators!!
        // True only for exactly one entry that is a constant translator.
        return translator.size == 1 && (translator[0] as Translator).isConstant()
    }

    fun getType(index: Int): ProtoBuf.Type {
        // Throws ClassCastException when the entry is not a ProtoBuf.Type.
        return translators!![index] as ProtoBuf.Type
    }
}
