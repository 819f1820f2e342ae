/*
 * Declares an adapter that holds a ResultInvoker and implements both Emitter and Listener.
 */
package app.fragments

import app.main.ResultInvoker
import callbacks.Emitter
import callbacks.Listener

class CallbackAdapter(private val callback: ResultInvoker) : Emitter, Listener
