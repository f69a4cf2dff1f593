package binder

import android.content.Context
import android.os.Binder

/** The binder Safe3Service hands to every client; it holds the application context. */
class Safe3Binder(val context: Context) : Binder()
