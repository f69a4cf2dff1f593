/*
 * Backs an expandable list with the JunkType and file objects it is given, so every tick is
 * written straight into those models rather than into adapter state. Group rows show a type's
 * icon, name and stored size; child rows show each file's name and current length. Rows are
 * recycled, so both kinds of row set a fresh checkbox listener on every bind, then refresh the
 * whole list and report the change.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.booster.dailylist.android.speed.R
import model.JunkType
import util.SizeUtils

/**
 * The scan result list: one group per junk type, one child per file found. Ticking a type ticks
 * all its files; every change runs [onSelectionChanged].
 */
class JunkListAdapter(
    private val groups: List<JunkType>,
    private val onSelectionChanged: () -> Unit,
) : BaseExpandableListAdapter() {

    override fun getGroupCount() = groups.size

    override fun getChildrenCount(groupPosition: Int) = groups[groupPosition].files.size

    override fun getGroup(groupPosition: Int) = groups[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int) = groups[groupPosition].files[childPosition]

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    /**
     * Child ids repeat across groups; because hasStableIds is false, the list does not rely on
     * them.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun hasStableIds() = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_junk_group, parent, false)
        val type = groups[groupPosition]
        view.findViewById<ImageView>(R.id.junk_icon)!!.setImageResource(type.iconRes)
        view.findViewById<TextView>(R.id.junk_name)!!.setText(type.nameRes)
        view.findViewById<TextView>(R.id.junk_size)!!.text = SizeUtils.formatSize(type.size, 2)
        val check = view.findViewById<CheckBox>(R.id.junk_check)!!
        check.isChecked = type.selected
        // A group tick overwrites every file in the type, so any earlier mix of file ticks is
        // lost.
        check.setOnClickListener {
            type.selected = check.isChecked
            type.files.forEach { it.selected = type.selected }
            notifyDataSetChanged()
            onSelectionChanged()
        }
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val view = convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_junk_child, parent, false)
        val type = groups[groupPosition]
        val junkFile = type.files[childPosition]
        view.findViewById<TextView>(R.id.junk_name)!!.text = junkFile.file.name
        // File.length() gives 0 for a file that no longer exists, so such a row shows a zero size.
        view.findViewById<TextView>(R.id.junk_size)!!.text = SizeUtils.formatSize(junkFile.file.length(), 2)
        val check = view.findViewById<CheckBox>(R.id.junk_check)!!
        check.isChecked = junkFile.selected
        check.setOnClickListener {
            junkFile.selected = check.isChecked
            // The type stays ticked while any of its files is ticked: unticking two of three files
            // keeps it ticked, and unticking the third clears it.
            type.selected = type.files.any { it.selected }
            // Redraws the group row as well, so its checkbox follows the new state of the type.
            notifyDataSetChanged()
            onSelectionChanged()
        }
        return view
    }
}
