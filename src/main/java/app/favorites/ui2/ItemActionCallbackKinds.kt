package app.favorites.ui2

/*
 * ItemActionCallback's kind 6: a copy of the Compose runtime's own snapshot code (its id counter and a read-observing
 * snapshot), over the library's private, renamed members (b1.o_2, b1.e_2). Nothing in the tree starts it. Left out
 * of the build (build/excluded.txt): ItemActionCallback holds the other kinds.
 */
private fun ItemActionCallback.kind6(arg: Any?): Any? = when (kindId) {
        6 -> {
            val invalid = arg as b1.l_2
            // Takes the next id from the shared counter while holding its lock.
            val id = synchronized(b1.o_2.c) {
                val current = b1.o_2.e
                b1.o_2.e = 1 + current
                // The value before the increment is used, so concurrent callers never get the same
                // id.
                current
            }
            b1.e_2(id, invalid, callback)
        }
        else -> Unit
}
