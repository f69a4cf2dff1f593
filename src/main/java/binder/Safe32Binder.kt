package binder

import android.content.Context
import android.os.Binder

/** The binder Safe32Service hands to every client; it holds the application context. */
class Safe32Binder(val context: Context) : Binder()
