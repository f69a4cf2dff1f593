/*
 * Carries a notification's layout, icon, texts, target page, click source and stat value through
 * Java serialization. Every field except content goes through defaultWriteObject. content is then
 * written as one extra object, the marshalled bytes of a Parcel, and readObject must read the
 * fields and that object in the same order.
 */
package notification

import android.os.Parcel
import android.text.TextUtils
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * What one notification shows and where its click leads. Serializable so the retry broadcast can
 * carry it; [content] may hold spans (highlights), which are not Serializable themselves, so it is
 * written through a Parcel and keeps its spans.
 */
class NotificationInfo(
    /** Layout of the notification's RemoteViews. */
    val customLayout: Int,
    val iconResId: Int,
    val title: String?,
    content: CharSequence,
    /** Text of the action button. */
    val actionContent: String,
    /** Page the click opens ("TO_BOOST", "TO_CLEAN", ...), LoadingActivity's "extra_to". */
    val actionIntent: String,
    /** Source of the click ("FROM_NOTIFICATION_*"); one per notification type. */
    val from: String,
    /** Value of the click event's "daily" parameter. */
    val dailyStatValue: String?,
    /** The notification was shown because the user unlocked the device. */
    val fromUnlock: Boolean = false
) : Serializable {

    /**
     * Between defaultReadObject and the assignment in readObject, this field is still null even
     * though its type is not nullable.
     */
    @Transient
    var content: CharSequence = content
        private set

    private fun writeObject(out: ObjectOutputStream) {
        out.defaultWriteObject()
        val parcel = Parcel.obtain()
        try {
            TextUtils.writeToParcel(content, parcel, 0)
            out.writeObject(parcel.marshall())
        } finally {
            parcel.recycle()
        }
    }

    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        val bytes = input.readObject() as ByteArray
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // CHAR_SEQUENCE_CREATOR gives null when a null sequence was written; the elvis
            // operator replaces that with an empty string so content stays non-null.
            content = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) ?: ""
        } finally {
            parcel.recycle()
        }
    }

    companion object {
        /**
         * A fixed serialVersionUID keeps a stream written by one build readable by another, as
         * long as the fields stay compatible.
         */
        private const val serialVersionUID = 1L
    }
}
