/*
 * Presents a list of DialogItem groups, each with child DialogItems, as a two-level expandable
 * list in a dialog. Group rows show the title and an up or down arrow that follows the expansion
 * state. Child rows show the title and are drawn bold with a highlight colour when both indexes
 * match the stored PositionHolder. Both row kinds reuse inflated views through a ViewHolder kept
 * in the view tag. setSelection only swaps the stored position and does not notify the list, so
 * the caller must trigger a redraw for the highlight to move.
 */
package eu.ralravik.RalraVik_cz.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.Common
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.logger.Kocka
import eu.ralravik.RalraVik_cz.view.TypefaceProvider
import eu.ralravik.javalib.log.Level
import eu.ralravik.javalib.log.LogCallback
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.PositionHolder

class ExpandableListViewAdapter<T>(
    private val inflater: LayoutInflater,
    private val groupList: List<DialogItem<T>>,
    private var selection: PositionHolder,
    private val typeface: TypefaceProvider
) : BaseExpandableListAdapter(), DialogListViewAdapter {

    override fun getGroup(groupPosition: Int) = groupList[groupPosition]

    override fun getGroupCount() = groupList.size

    override fun getChild(groupPosition: Int, childPosition: Int) =
        groupList[groupPosition].children[childPosition]

    override fun getChildrenCount(groupPosition: Int) = groupList[groupPosition].children.size

    /**
     * IDs are plain positions, so the same ID can point to different items after the list changes;
     * hasStableIds therefore returns false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int) = childPosition.toLong()

    override fun getGroupId(groupPosition: Int) = groupPosition.toLong()

    override fun hasStableIds() = false

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var mConvertView = convertView
        val holder: ViewHolder

        if (convertView == null) {
            mConvertView = inflater.inflate(R.layout.listview_dialog_item_expandable_layout, parent, false)
            holder = ViewHolder()
            holder.label = mConvertView.findViewById(R.id.item_label)
            holder.container = mConvertView.findViewById(R.id.item_container)
            holder.arrow = mConvertView.findViewById(R.id.item_arrow)
            mConvertView.tag = holder
        } else {
            // The tag is cast without a check, and the arrow field is only set for group rows, so
            // this relies on the list recycling group and child rows separately.
            holder = convertView.tag as ViewHolder
        }

        val item = getGroup(groupPosition) as DialogItem<*>

        holder.arrow.setImageResource(if (isExpanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)

        holder.label.text = item.title

        return mConvertView
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup
    ): View? {
        var mConvertView = convertView
        try {
            val holder: ViewHolder

            if (convertView == null) {
                mConvertView = inflater.inflate(R.layout.listview_dialog_item_layout, parent, false)
                holder = ViewHolder()
                holder.label = mConvertView!!.findViewById(R.id.item_label)
                holder.container = mConvertView.findViewById(R.id.item_container)
                // Common.dimensionToPx turns 8 into a left padding for child containers, indenting
                // them under their group; this is done only once, when the row is inflated.
                val padding8 = Common.dimensionToPx(8)
                holder.container.setPadding(padding8, 0, 0, 0)
                mConvertView.tag = holder
            } else {
                holder = convertView.tag as ViewHolder
            }

            // Both indexes must match: with a selection of group 1, child 2, only that row is
            // highlighted, and child 2 of any other group stays plain.
            if (groupPosition == selection.groupPosition && childPosition == selection.childPosition) {
                holder.label.typeface = typeface.bold
                holder.container.setBackgroundColor(
                    ContextCompat.getColor(
                        App.context,
                        R.color.fcl_dialog_selected_item
                    )
                )
            } else {
                // A recycled row may still carry the highlight from its earlier position, so the
                // typeface and background are reset here.
                holder.label.typeface = typeface.regular
                holder.container.background = ContextCompat.getDrawable(
                    App.context,
                    R.drawable.listview_selector
                )
            }

            val item = getChild(groupPosition, childPosition) as DialogItem<*>

            holder.label.text = item.title
        } catch (e: Throwable) {
            Kocka.logToCrashlytics(Level.ERROR, LogCallback { logManager -> logManager.logException(e.message, e) })
        }

        return mConvertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int) = true

    override fun setSelection(selection: PositionHolder) {
        this.selection = selection
    }

    /**
     * The arrow field stays uninitialized in child rows, so reading it from a child holder throws.
     */
    class ViewHolder {
        lateinit var label: TextView
        lateinit var container: View
        lateinit var arrow: ImageView
    }
}
