/*
 * Plain JUnit tests, without Robolectric, for pure mappings. They cover the source codes
 * SourceCodes.sourceMapper gives launch sources, the EnumMapper conversions between codes, names
 * and keys together with the exceptions each throws, the StyleAttrs code maps, and
 * FlatBufferTable's field offsets over a buffer built with FlatBufferBuilder.
 */
package leftovers

import app.ads.SourceCodes
import app.event.mapping.EnumMapper
import app.styles.StyleAttrs
import com.google.flatbuffers.FlatBufferBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import x0.FlatBufferTable

class MappingTest {
    @Test
    fun sourceCodesGroupSourcesAndKnowNotificationAndPermanentOnes() {
        // Permanent sources give "6", the guide, main, exit and result sources give "5" to "2",
        // notification sources give "1", and anything else, including lower case and null, gives
        // "unknown".
        val codes = listOf("FROM_PERMANENT_BOOST", "FROM_PERMANENT_CLEAN", "FROM_PERMANENT_CPU", "FROM_PERMANENT_BATTERY").map { it to "6" } +
            listOf("FROM_APP_GUIDE" to "5", "FROM_MAIN_CLICK" to "4", "FROM_EXIT" to "3", "FROM_RESULT_PAGE" to "2") +
            listOf("FEATURE", "BATTERY", "PACKAGE", "CHARGE", "MEDIA", "STORAGE").map { "FROM_NOTIFICATION_$it" to "1" } +
            listOf("FROM_PHONE_BOOST" to "unknown", "from_main_click" to "unknown", null to "unknown")
        for ((source, code) in codes) {
            // The source is the assertion message, so a failure names the entry that failed.
            assertEquals(source, code, SourceCodes.sourceMapper.toSourceCode(source))
            // Only codes "1" and "6" count as known, so sources mapped to "2" to "5" are still not
            // known sources.
            assertEquals(source, code == "1" || code == "6", SourceCodes.sourceMapper.isKnownSource(source))
        }
    }

    @Test
    fun enumMapperMapsNamesAndKeysBothWays() {
        for (code in 1..2) {
            // Codes 1 and 2 survive the round trip through the upper-case name, and the lower-case
            // name is the upper one lowercased.
            assertEquals(code, EnumMapper.parseLoginTargetApp(EnumMapper.toAppUpperName(code)))
            assertEquals(EnumMapper.toAppUpperName(code).lowercase(), EnumMapper.toAppLowerName(code))
        }
        assertEquals(listOf("integrity_detect", "app_event_pred"), (1..2).map(EnumMapper::toFeatureKey))
        assertEquals(listOf("MTML_INTEGRITY_DETECT", "MTML_APP_EVENT_PRED"), (1..2).map(EnumMapper::toMtmlFeatureKey))
        assertEquals(listOf(1, 2), listOf("MANUAL", "INFERENCE").map(EnumMapper::parseMappingMethod))
    }

    @Test
    fun enumMapperRejectsUnsetOutOfRangeAndUnknownNames() {
        // Code 3 and code 0 both fail with NullPointerException for the names.
        assertThrows(NullPointerException::class.java) { EnumMapper.toAppLowerName(3) }
        assertThrows(NullPointerException::class.java) { EnumMapper.toAppUpperName(0) }
        for (key in listOf<(Int) -> String>(EnumMapper::toFeatureKey, EnumMapper::toMtmlFeatureKey)) {
            assertThrows(NullPointerException::class.java) { key(0) }
            // For the key functions, 0 fails with NullPointerException but 3 fails with
            // NoWhenBranchMatchedException.
            assertThrows(NoWhenBranchMatchedException::class.java) { key(3) }
        }
        val e = assertThrows(IllegalArgumentException::class.java) { EnumMapper.parseLoginTargetApp("facebook") }
        // The message shows that parsing goes through LoginTargetApp's enum lookup, which is
        // case-sensitive, so "facebook" is rejected.
        assertEquals("No enum constant com.facebook.login.LoginTargetApp.facebook", e.message)
        assertThrows(IllegalArgumentException::class.java) { EnumMapper.parseMappingMethod("manual") }
        // null fails with a NullPointerException, not an IllegalArgumentException.
        assertThrows(NullPointerException::class.java) { EnumMapper.parseMappingMethod(null) }
    }

    @Test
    fun styleCodesMapDomainsAndBackAndRejectTheUnknownCode() {
        // mapCode sends 0 to 4 onto 2 to 6, while 5 and -1 both fall to 0.
        assertEquals(listOf(2, 3, 4, 5, 6, 0, 0), listOf(0, 1, 2, 3, 4, 5, -1).map(StyleAttrs::mapCode))
        assertEquals(listOf(0, 1, 2, 3, 4), (0..4).map { StyleAttrs.enumValueToNumber(StyleAttrs.mapCode(it)) })
        // enumValueToNumber inverts mapCode for codes 0 to 4, but 1 is never a mapCode result and
        // is rejected.
        assertThrows(IllegalArgumentException::class.java) { StyleAttrs.enumValueToNumber(1) }
    }

    @Test
    fun tableBindingReadsFieldOffsetsOfAFlatBuffersTable() {
        val builder = FlatBufferBuilder(64)
        // A table of three field slots: slot 0 gets an int, slot 2 gets a short, and slot 1 is
        // never written.
        builder.startTable(3)
        builder.addInt(0, 7, 0)
        builder.addShort(2, 5, 0)
        builder.finish(builder.endTable())
        val buf = builder.dataBuffer()
        // The buffer starts with an offset to the root table, relative to that position.
        val tablePos = buf.position() + buf.getInt(buf.position())
        val table = FlatBufferTable()
        table.reset(tablePos, buf)
        // The vtable entry for slot i sits at 4 + 2i: slot 0 is at 4, slot 2 is at 8.
        assertEquals(7, buf.getInt(tablePos + table.offset(4)))
        assertEquals(5.toShort(), buf.getShort(tablePos + table.offset(8)))
        // offset returns 0 for slot 1 (at 6), which was never written, and for 10, which lies past
        // this three-slot vtable.
        assertEquals(0, table.offset(6))
        assertEquals(0, table.offset(10))
        table.reset(tablePos, null)
        // After a reset with a null buffer, the test expects a, c and d all to read 0.
        assertEquals(listOf(0, 0, 0), listOf(table.a, table.c, table.d))
    }
}
