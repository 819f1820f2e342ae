/*
 * Keeps a set of longs as two 64-bit masks over a 128-value window starting at base, plus a sorted
 * array for values below that window, and each change returns a new instance. plus sets a mask bit
 * or inserts into the array; for a value at least 128 above base, it first slides the window up
 * and spills the bits it leaves behind into the array. minus and contains look in the same three
 * regions. The set-wise minus and union repeat single-value calls unless both sets share base and
 * extras.
 */
package app.misc

import androidx.collection.MutableLongList

// Immutable set of longs: two 64-bit windows starting at base (lowBits, then highBits)
// plus a sorted array of the values that lie below base.
class ImmutableBitSet(val highBits: Long, val lowBits: Long, val base: Long, val extras: LongArray?) : Iterable<Long> {
    companion object {
        /**
         * minus and union compare against EMPTY by reference, so only this instance takes their
         * early returns; an empty set made any other way goes through the general path.
         */
        val EMPTY = ImmutableBitSet(0, 0, 0, null)
    }

    /**
     * Values come out ascending while extras is sorted and below base, which plus keeps; each mask
     * is scanned from bit 0 upward.
     */
    override operator fun iterator(): Iterator<Long> = sequence {
        extras?.let { values ->
            for (element in values) {
                yield(element)
            }
        }
        if (lowBits != 0L) {
            for (index in 0 until 64) {
                if (lowBits and (1L shl index) != 0L) {
                    yield(base + index)
                }
            }
        }
        if (highBits != 0L) {
            for (index in 0 until 64) {
                if (highBits and (1L shl index) != 0L) {
                    // Bit 0 of highBits stands for base + 64, so the two masks together cover base
                    // through base + 127.
                    yield(base + index + 64)
                }
            }
        }
    }.iterator()

    operator fun plus(value: Long): ImmutableBitSet {
        val offset = value - base
        if (offset in 0..63) {
            val bitVal = 1L shl offset.toInt()
            // An already set bit skips the return and falls through to return this, so adding a
            // present value allocates nothing.
            if (lowBits and bitVal == 0L) {
                return ImmutableBitSet(highBits, lowBits or bitVal, base, extras)
            }
        } else if (offset in 64..127) {
            val bitVal = 1L shl (offset - 64).toInt()
            if (highBits and bitVal == 0L) {
                return ImmutableBitSet(highBits or bitVal, lowBits, base, extras)
            }
        } else if (offset >= 128) {
            // contains returns false for any offset of 128 or more, so this branch always rebuilds
            // the window before storing value.
            if (value !in this) {
                // Rounds value + 1 down to a multiple of 64: for value 200 this is 201 / 64 * 64 =
                // 192, leaving 200 at offset 8 of the new low mask.
                var newBase = (value + 1) / 64 * 64

                // Keep the new base in range when rounding up overflows
                if (newBase < 0) {
                    // With value = Long.MAX_VALUE, value + 1 wraps to Long.MIN_VALUE; this base
                    // puts the window's last bit exactly on Long.MAX_VALUE.
                    newBase = Long.MAX_VALUE - 128 + 1
                }

                // Move the bits that fall below the new base into extras
                var newExtras: MutableLongList? = null

                var b = base
                var high = highBits
                var low = lowBits

                // Each pass spills low into extras, then either jumps to newBase when high is
                // empty or shifts high into low; for base 0, value 200 and both masks set, pass
                // one spills 0..63, pass two spills 64..127 and jumps to 192.
                while (b < newBase) {
                    if (low != 0L) {
                        if (newExtras == null) {
                            // Spilled values are appended after the old extras and are all at
                            // least the old base, so the array stays sorted.
                            newExtras = if (extras != null) MutableLongList(extras.size).also { it += extras } else MutableLongList()
                        }
                        for (i in 0 until 64) {
                            if (low and (1L shl i) != 0L) {
                                newExtras += b + i
                            }
                        }
                    }

                    if (high == 0L) {
                        b = newBase
                        low = 0L
                        break
                    }

                    b += 64
                    low = high
                    high = 0L
                }

                val collected = newExtras
                return ImmutableBitSet(
                    high,
                    low,
                    b,
                    if (collected != null && collected.isNotEmpty()) LongArray(collected.size) { collected[it] } else extras
                ).plus(value)
            }
        } else {
            if (extras == null) {
                return ImmutableBitSet(this.highBits, this.lowBits, this.base, longArrayOf(value))
            }

            // binarySearch needs extras sorted ascending; a non-negative index means value is
            // already present and the method ends with return this.
            val index = extras.binarySearch(value)
            if (index < 0) {
                val at = -(index + 1) // There's a +1 because it returns (-(insertion index) - 1)
                // For extras [2, 5] and value 3, binarySearch gives -2, at is 1, and the two
                // copies plus the store build [2, 3, 5].
                val new = LongArray(extras.size + 1)
                extras.copyInto(new, 0, 0, at)
                extras.copyInto(new, at + 1, at, extras.size)
                new[at] = value
                return ImmutableBitSet(this.highBits, this.lowBits, this.base, new)
            }
        }

        return this
    }

    /**
     * Values absent from the set, including any 128 or more above base, leave it unchanged and
     * return this.
     */
    operator fun minus(value: Long): ImmutableBitSet {
        val offset = value - base
        if (offset in 0..63) {
            val bitVal = 1L shl offset.toInt()
            if (lowBits and bitVal != 0L) {
                return ImmutableBitSet(highBits, lowBits and bitVal.inv(), base, extras)
            }
        } else if (offset in 64..127) {
            val bitVal = 1L shl (offset - 64).toInt()
            if (highBits and bitVal != 0L) {
                return ImmutableBitSet(highBits and bitVal.inv(), lowBits, base, extras)
            }
        } else if (offset < 0) {
            if (extras != null) {
                val index = extras.binarySearch(value)
                if (index >= 0) {
                    // Removing the only entry leaves extras null, as in EMPTY, rather than an
                    // empty array.
                    val new = if (extras.size - 1 != 0) LongArray(extras.size - 1) else null
                    if (index > 0) {
                        extras.copyInto(new!!, 0, 0, index)
                    }
                    // Removing 3 from [2, 3, 5] copies [2] before index 1, then [5] into slot 1,
                    // giving [2, 5]; with a single entry new is null and both copies are skipped.
                    if (index < new?.size ?: 0) {
                        extras.copyInto(new!!, index, index + 1, extras.size)
                    }
                    return ImmutableBitSet(this.highBits, this.lowBits, this.base, new)
                }
            }
        }

        return this
    }

    operator fun minus(other: ImmutableBitSet): ImmutableBitSet {
        if (other == EMPTY) {
            return this
        }

        if (this == EMPTY) {
            return EMPTY
        }

        val otherBase = other.base
        val otherExtras = other.extras
        val otherLows = other.lowBits
        val otherHighs = other.highBits

        // Optimisation / Fast path for equivalent bit sets - just perform one
        // simple operation on low and high bits and we're done
        if (otherBase == base && otherExtras == extras) {
            // LongArray == compares references, so this path needs one shared extras array or both
            // null; every shared extra is then removed, hence null extras.
            return ImmutableBitSet(highBits and otherHighs.inv(), lowBits and otherLows.inv(), base, null)
        }

        var result: ImmutableBitSet = this

        otherExtras?.forEach {
            result -= it
        }

        if (otherLows != 0L) {
            for (i in 0 until 64) {
                if (otherLows and (1L shl i) != 0L) {
                    result -= (otherBase + i)
                }
            }
        }

        if (otherHighs != 0L) {
            for (i in 0 until 64) {
                if (otherHighs and (1L shl i) != 0L) {
                    result -= (otherBase + 64 + i)
                }
            }
        }

        return result
    }

    operator fun contains(value: Long): Boolean {
        val offset = value - base
        return if (offset in 0..63) {
            lowBits and (1L shl offset.toInt()) != 0L
        } else if (offset in 64..127) {
            highBits and (1L shl (offset - 64).toInt()) != 0L
        } else if (offset <= 0) {
            // The elvis binds before >=, so a null extras array counts as not found; offset 0
            // never reaches here because the first branch takes it.
            extras?.binarySearch(value) ?: -1 >= 0
        } else {
            false
        }
    }

    infix fun union(other: ImmutableBitSet): ImmutableBitSet {
        if (other == EMPTY) {
            return this
        }

        if (this == EMPTY) {
            return other
        }

        val otherBase = other.base
        val otherExtras = other.extras
        val otherLows = other.lowBits
        val otherHighs = other.highBits

        // Optimisation / Fast path for equivalent bit sets - just perform one
        // simple operation on low and high bits and we're done
        if (otherBase == base && otherExtras == extras) {
            // Sets with the same base and the same extras array merge by OR-ing their masks and
            // keep the shared array.
            return ImmutableBitSet(highBits or otherHighs, lowBits or otherLows, base, extras)
        }

        // Without extras of its own, this contributes only mask bits, which are added one by one
        // onto other; otherwise other's values are added into this.
        if (extras == null) {
            var result = other
            extras?.forEach {
                result += it
            }

            if (lowBits != 0L) {
                for (i in 0 until 64) {
                    if (lowBits and (1L shl i) != 0L) {
                        result += (base + i)
                    }
                }
            }

            if (highBits != 0L) {
                for (i in 0 until 64) {
                    if (highBits and (1L shl i) != 0L) {
                        result += (base + 64 + i)
                    }
                }
            }

            return result
        }

        var result: ImmutableBitSet = this

        otherExtras?.forEach {
            result += it
        }

        if (otherLows != 0L) {
            for (i in 0 until 64) {
                if (otherLows and (1L shl i) != 0L) {
                    result += (otherBase + i)
                }
            }
        }

        if (otherHighs != 0L) {
            for (i in 0 until 64) {
                if (otherHighs and (1L shl i) != 0L) {
                    result += (otherBase + 64 + i)
                }
            }
        }

        return result
    }

    /**
     * super.toString() gives Any's default class name and hash code, followed by the elements in
     * iteration order.
     */
    override fun toString() = super.toString() + " [${joinToString(", ")}]"
}
