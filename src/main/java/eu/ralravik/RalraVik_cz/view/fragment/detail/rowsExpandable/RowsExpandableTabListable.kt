/*
 * Supplies a detail-tab row showing a heading and a nested list of rows that the user can expand
 * or collapse by tapping. fillView unpacks the inflater, the recycled view and the parent from the
 * tab settings and hands them to fillExpandableView. That method reuses the recycled view when its
 * tag already holds a RowsExpandableHolder, and otherwise inflates a new layout and tags it. Every
 * fill then rebinds the text, the adapter and the click handler, so a reused view shows this
 * model's data.
 */
package eu.ralravik.RalraVik_cz.view.fragment.detail.rowsExpandable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.view.ViewFiller
import eu.ralravik.RalraVik_cz.view.fragment.detail.TabFragment
import eu.ralravik.RalraVik_cz.view.recyclerView.RecyclerViewAdapter

class RowsExpandableTabListable(
    private val model: RowsExpandableModel,
    private val viewType: TabFragment.TabListableInterface.ViewType
) : TabFragment.TabListableInterface {

    override fun getViewType(): TabFragment.TabListableInterface.ViewType {
        return viewType
    }

    override fun fillView(settings: TabFragment.DetailTabSettings): View {
        val inflater = settings.inflater()
        val convertView = settings.convertView()
        val parent = settings.parent()

        return fillExpandableView(inflater, convertView, parent)
    }

    private fun fillExpandableView(inflate: LayoutInflater, convertView: View?, parent: ViewGroup): View {
        val view: View
        val viewHolder: RowsExpandableHolder

        // A recycled view carrying any other tag is not reused, and a fresh layout is inflated
        // instead.
        if (convertView != null && convertView.tag is RowsExpandableHolder) {
            view = convertView
            viewHolder = convertView.tag as RowsExpandableHolder
        } else {
            view = inflate.inflate(R.layout.row_data_list_expand, parent, false)
            viewHolder = RowsExpandableHolder(view)
            view.tag = viewHolder
        }

        viewHolder.textExpand.text = model.textExpand
        // A new adapter and layout manager are created on every fill, so rows from a previously
        // bound model never carry over.
        val adapter = RecyclerViewAdapter()
        adapter.setModelList(model.rows)
        viewHolder.listViewExpand.adapter = adapter
        viewHolder.listViewExpand.layoutManager = LinearLayoutManager(inflate.context)
        // With nested scrolling off, the inner list does not pass its scrolls on to an enclosing
        // scrolling parent.
        viewHolder.listViewExpand.isNestedScrollingEnabled = false
        // toggles the expanded rows
        viewHolder.viewForClick.setOnClickListener {
            viewHolder.listViewExpand.visibility =
                if (viewHolder.listViewExpand.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        return view
    }

    override fun viewModel(): ViewFiller.ViewModel<*>? {
        return null
    }
}
