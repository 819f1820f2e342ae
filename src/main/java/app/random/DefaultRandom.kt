/*
 * A kotlin.random.Random that forwards draws to the shared Random.Default and serializes as
 * RandomSerializationProxy rather than its own state.
 */
package app.random

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable
import kotlin.random.Random
import kotlin.random.Random.Default

internal class DefaultRandom : Random(), Serializable {
    /**
     * Rejects direct deserialization, because streams must carry the proxy that writeReplace
     * writes.
     */
    private fun readObject(input: ObjectInputStream): Unit = throw InvalidObjectException("Deserialization is supported via proxy only")

    /**
     * Java serialization writes this object in place of the instance.
     */
    private fun writeReplace(): Any = RandomSerializationProxy

    override fun nextBits(bitCount: Int): Int {
        return Default.nextBits(bitCount)
    }

    override fun nextInt(): Int {
        return Default.nextInt()
    }

    override fun nextInt(until: Int): Int {
        return Default.nextInt(until)
    }

    override fun nextInt(from: Int, until: Int): Int {
        return Default.nextInt(from, until)
    }

    override fun nextLong(): Long {
        return Default.nextLong()
    }

    override fun nextLong(from: Long, until: Long): Long {
        throw NullPointerException()
    }
}
