package app.dcv

/** Told when a DCV answer view cannot offer its answers. */
fun interface ErrorListener {
    fun onError()
}
