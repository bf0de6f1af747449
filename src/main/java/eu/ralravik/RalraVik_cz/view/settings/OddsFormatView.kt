/*
 * Settings row for choosing how odds are displayed, backed by the stored ODDS_FORMAT identifier.
 * At construction it resolves that identifier against the sorted format list. It then either hides
 * itself when no formats exist, or labels itself, shows the current format's title and installs a
 * click listener. A click opens a single-choice list dialog whose rows mirror sortedOddsFormats,
 * so a picked row index maps straight back into that list. The choice is written to settings as
 * its ident, and then App.loadOddsFormat() is called. Settings and the dialog manager come from
 * the host activity, which must be a SettingsActivityAbstract and an AppCompatActivity.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.ralravik.RalraVik_cz.App
import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.OddsFormater
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.RalraVik_cz.utils.settings.Settings
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList
import java.util.Collections

class OddsFormatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SpinnerView(context, attrs, defStyle) {

    private val sortedOddsFormats = OddsFormater.Format.getSortedFormats()
    private val settings: Settings = (context as SettingsActivityAbstract).settings
    private val dialogManager: DialogManager = (context as SettingsActivityAbstract).dialogManager
    /**
     * Null whenever getByIdent returns null for the stored identifier; the shown title is then
     * null too.
     */
    private var selectedFormat: OddsFormater.Format?

    init {
        // Assigned here rather than at declaration; settings is declared above, so it is already
        // initialized.
        selectedFormat = OddsFormater.Format.getByIdent(settings.getString(Settings.Keys.ODDS_FORMAT))

        setupDialog()
    }

    private fun setupDialog() {
        // With no formats there is nothing to choose, so the view is hidden and no click listener
        // is installed.
        if (sortedOddsFormats.isEmpty()) {
            visibility = View.GONE
            return
        }

        findViewById<AppCompatTextView>(R.id.spinnerLabel).text = Translate.get("TRANS_PORTABLE_SETTINGS_ODDS_FORMAT")
        (findViewById<View>(R.id.spinnerSelected) as AppCompatTextView).text = selectedFormat?.title

        setOnClickListener {
            val factory = ListViewDialogFragmentFactoryImpl()
            // indexOf returns -1 when selectedFormat is null or not in the list, and that -1 is
            // then passed as the preselected row.
            val holder = PositionHolderGroupOnlyImpl(sortedOddsFormats.indexOf(selectedFormat))
            val dialogFragment =
                    factory.createForActivity(
                            holder,
                            0,
                            Translate.get("TRANS_PORTABLE_SETTINGS_SELECT_ODDS_FORMAT"),
                            R.color.black,
                            sortedFormatsDialogList,
                            true,
                            object : ListViewDialogFragment.ListViewDialogStateListener<Void> {

                                override fun onCancelListViewDialog(position: Int) {

                                }

                                override fun onListViewDialogItemSelected(selectionIndex: PositionHolder, selectedItem: DialogItem<Void>, position: Int) {
                                    // Dialog rows follow sortedOddsFormats order, so the group
                                    // position indexes it directly; for example, row 2 is the
                                    // third sorted format.
                                    selectedFormat = sortedOddsFormats[selectionIndex.groupPosition]
                                    (this@OddsFormatView.findViewById<View>(R.id.spinnerSelected) as AppCompatTextView)
                                            .text = selectedItem.title
                                    // Stores the ident, the same value getByIdent resolves at
                                    // construction, so the choice is picked up again when the view
                                    // is recreated.
                                    settings.setString(Settings.Keys.ODDS_FORMAT, selectedFormat?.ident)
                                    // Runs only after the new ident has been written to settings.
                                    App.loadOddsFormat()
                                }

                                override fun onItemChosen(obj: Any) {

                                }
                            }

                    )
            dialogManager.showDialog(
                    (context as AppCompatActivity).supportFragmentManager, dialogFragment,
                    "list_view_dialog_tag"
            )
        }
    }

    /**
     * Computed on each read, giving one title per format in sortedOddsFormats order.
     */
    private val sortedFormatsDialogList: List<DialogItem<Void>>
        get() {
            val items = ArrayList<DialogItem<Void>>()
            for (value in sortedOddsFormats) {
                items.add(DialogItemImpl(value.title, Collections.emptyList(), null))
            }
            return items
        }
}
