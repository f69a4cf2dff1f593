/*
 * Describes an ad group: its name, priority, cache size and ordered ad ids. Equality and hashing
 * use only groupName, so two groups with the same name but different settings share one map key.
 */
package ad

class AdGroup(val groupName: String, val priority: Int, val cacheSize:Int,  val ids: List<AdId>) {

    override fun toString(): String {
        return "AdGroup(groupName=" + this.groupName + ", priority=" + this.priority + ", cacheSize=" + this.cacheSize + ", ids=" + this.ids + ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || other.javaClass != AdGroup::class.java) {
            return false
        }
        return if (this.groupName != (other as AdGroup).groupName) {
            false
        } else true
    }

    override fun hashCode(): Int {
        return groupName.hashCode()
    }
}
