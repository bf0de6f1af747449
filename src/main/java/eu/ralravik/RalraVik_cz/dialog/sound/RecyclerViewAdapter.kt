/*
 * Shows an array of items as rows, with the row at index `selection` highlighted by bold text, a
 * selected background and a visible confirm button. Tapping a row reports the item through
 * `listener.onItemSelected`, moves `selection` there and rebinds all rows. Tapping the confirm
 * button reports `onItemPicked` with that row's position and item. Row text is each item's
 * `toString()`.
 */
package eu.ralravik.RalraVik_cz.dialog.sound

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.view.TypefaceProvider

/**
 * `selection` alone decides which row is highlighted. A value outside `0 until data.size`
 * highlights none.
 */
class RecyclerViewAdapter(
    val data: Array<Any>,
    val listener: RecyclerViewDialogFragment.RecyclerViewDialogStateListener,
    var selection: Int,
    val typefaceProvider: TypefaceProvider
) : RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder>() {

    private val layoutId = R.layout.recycler_view_dialog_item_layout

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false) as ConstraintLayout)
    }

    /**
     * Each bind sets the typeface, button visibility and background whichever branch runs, because
     * a recycled holder still shows the look of its previous row.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemName.text = data[position].toString()
        if (selection == position) {
            setUpHighlightedWithConfirmButton(holder, data[position], position)
        } else {
            setUpRegularWithoutConfirmButton(holder)
        }
        // Example: with `selection` 2, tapping row 5 reports item 5, sets `selection` to 5, and
        // the full rebind turns row 2 back to regular and gives row 5 the button.
        holder.container.setOnClickListener {
            listener.onItemSelected(data[position])
            selection = position
            notifyDataSetChanged()
        }
    }

    private fun setUpRegularWithoutConfirmButton(holder: ViewHolder) {
        holder.itemName.typeface = typefaceProvider.regular
        holder.confirmButton.visibility = View.GONE
        holder.container.background = ContextCompat.getDrawable(holder.container.context, R.drawable.sport_list_bg_sport_selector)
    }

    private fun setUpHighlightedWithConfirmButton(holder: ViewHolder, item: Any, position: Int) {
        holder.itemName.typeface = typefaceProvider.bold
        holder.confirmButton.visibility = View.VISIBLE
        // The listener is replaced on every highlighted bind, so it always carries this row's
        // position and item.
        holder.confirmButton.setOnClickListener { listener.onItemPicked(position, item) }
        holder.container.background = ContextCompat.getDrawable(holder.container.context, R.color.dialog_item_selected_bg)
    }

    override fun getItemCount() = data.size

    /**
     * The `!!` lookups throw at holder creation if the inflated layout lacks either view.
     */
    class ViewHolder(val container: ConstraintLayout) : RecyclerView.ViewHolder(container) {
        val itemName: TextView = container.findViewById<TextView>(R.id.tvItemName)!!
        val confirmButton: Button = container.findViewById<Button>(R.id.btnConfirm)!!
    }
}
