/*
 * mmkv is lateinit, so it must be assigned before any read; an earlier read throws
 * UninitializedPropertyAccessException.
 */
package state

import com.tencent.mmkv.MMKV

/**
 * Process-wide state: the app's MMKV store and the flags the screens read before navigating.
 */
object AppState {
    lateinit var mmkv: MMKV

    /** True while no activity of the app is started (and before the first one starts). */
    @JvmField
    var isBackground = true

    /** True from process start until the first LoadingActivity is gone. */
    @JvmField
    var isColdStart = true
}
