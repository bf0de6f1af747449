/*
 * Settings row that lets the user pick the match ordering from the SortByTypes constants. On
 * construction it labels itself, shows the current type and installs a click listener. A click
 * builds a single-choice list dialog with one row per constant, preselected at the current
 * constant's ordinal, and shows it through the host activity's dialog manager. Picking a row maps
 * its index back to a constant, updates the shown text, hands the choice to SortByTypes and
 * reports it to analytics. The view must sit in an activity that is both a
 * SettingsActivityAbstract and an AppCompatActivity, or the casts throw ClassCastException.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.analytics.Analytics
import eu.ralravik.RalraVik_cz.data.event.sort.SortByTypes
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

import androidx.appcompat.app.AppCompatActivity

import java.util.Collections

class EventSortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : SpinnerView(context, attrs, defStyle) {

    /**
     * Declared above init so it is already set when setUpSelected reads it at the end of
     * construction, because property initializers and init blocks run in source order.
     */
    private var selectedValue: SortByTypes = SortByTypes.getSelected()
    private val dialogManager = (context as SettingsActivityAbstract).dialogManager

    init {


        findViewById<AppCompatTextView>(R.id.spinnerLabel).text =
                Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_MATCHES_BY")

        setOnClickListener {


            val dialogFragment =
                    ListViewDialogFragmentFactoryImpl().createForActivity(
                            PositionHolderGroupOnlyImpl(selectedValue.ordinal),
                            0,
                            Translate.get("TRANS_SETTINGS_LIVESCORE_ORDER_MATCHES_BY"),
                            R.color.black,
                            sortByTimes,
                            true,
                            object : ListViewDialogFragment.ListViewDialogStateListener<Void> {

                                // Cancelling leaves both the stored and the displayed selection
                                // unchanged.
                                override fun onCancelListViewDialog(position: Int) {

                                }

                                override fun onListViewDialogItemSelected(selectionIndex: PositionHolder,
                                                                          selectedItem: DialogItem<Void>, position: Int) {
                                    (this@EventSortView.findViewById<View>(R.id.spinnerSelected) as AppCompatTextView)
                                            .text = selectedItem.title
                                    // Row indexes equal ordinals because sortByTimes lists
                                    // values() in declaration order; for example, picking row 1
                                    // selects the second declared constant.
                                    selectedValue = SortByTypes.values()[selectionIndex.groupPosition]
                                    // Hands the choice over as its getSortBy() value rather than
                                    // as the constant itself.
                                    SortByTypes.setSelected(selectedValue.getSortBy())
                                    Analytics.getInstance()
                                            .setPropertySettingsOrderBy(selectedValue.getAnalyticsPropertySortBy())
                                }

                                override fun onItemChosen(obj: Any) {

                                }
                            }

                    )
            // Shown under a fixed tag through the host activity's fragment manager.
            dialogManager.showDialog(
                    (context as AppCompatActivity).supportFragmentManager, dialogFragment,
                    "list_view_dialog_tag"
            )
        }
        setUpSelected()
    }

    /**
     * A getter with no backing field is rebuilt on every read, which is why the click listener in
     * init can use it although it is declared below.
     */
    private val sortByTimes: List<DialogItem<Void>>
        get() {
            val items: MutableList<DialogItem<Void>> = ArrayList()
            for (value in SortByTypes.values()) {
                items.add(DialogItemImpl<Void>(value.label, Collections.emptyList(), null))
            }
            return items
        }

    private fun setUpSelected() {
        val selectedTextView = findViewById<View>(R.id.spinnerSelected) as AppCompatTextView
        selectedTextView.text = selectedValue.label
    }
}
