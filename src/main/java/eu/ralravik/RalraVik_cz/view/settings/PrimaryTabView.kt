/*
 * Settings row for choosing which TabTypes tab is primary, persisted under PRIMARY_TAB as the
 * constant's name. At construction it reads the stored name, falling back to MATCHES when none is
 * stored, and shows its tabString. A click opens a single-choice list dialog built from
 * TabTypes.getValues(). A picked row is mapped back through getValues(), shown, saved by name and
 * reported through the host activity's analytics wrapper. The host activity must be a
 * SettingsActivityAbstract and an AppCompatActivity for the casts to succeed.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.TabTypes
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.RalraVik_cz.utils.settings.Settings
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

class PrimaryTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : SpinnerView(context, attrs, defStyle) {

    private val dialogManager: DialogManager = (context as SettingsActivityAbstract).dialogManager
    private val settings: Settings = (context as SettingsActivityAbstract).settings
    /**
     * valueOf needs an exact constant name and throws IllegalArgumentException otherwise; a null
     * setting falls back to MATCHES. Declared before init so setUpSelected can read it.
     */
    private var selectedValue: TabTypes = TabTypes.valueOf(settings.getString(Settings.Keys.PRIMARY_TAB) ?: TabTypes.MATCHES.name)

    init {
        findViewById<AppCompatTextView>(R.id.spinnerLabel).text = Translate.get("TRANS_PORTABLE_SETTINGS_PRIMARY_TAB")

        setOnClickListener {
            // A new dialog fragment and item list are built on every click.
            val dialogFragment =
                    ListViewDialogFragmentFactoryImpl().createForActivity(
                            PositionHolderGroupOnlyImpl(selectedValue.ordinal),
                            0,
                            Translate.get("TRANS_PORTABLE_SETTINGS_PRIMARY_TAB"),
                            R.color.black,
                            tabs,
                            true,
                            object: ListViewDialogFragment.ListViewDialogStateListener<Void> {

                                override fun onCancelListViewDialog(position: Int) {

                                }

                                override fun onListViewDialogItemSelected(selectionIndex: PositionHolder, selectedItem: DialogItem<Void>, position: Int) {
                                    (this@PrimaryTabView.findViewById<View>(R.id.spinnerSelected) as AppCompatTextView).text =
                                            selectedItem.title
                                    // tabs builds its rows from getValues() too, so the row index
                                    // and this lookup share one order; changing the order of only
                                    // one of them would select a different tab than the one
                                    // tapped.
                                    selectedValue = TabTypes.getValues()[selectionIndex.groupPosition]
                                    // Saving the name keeps the value readable by the valueOf call
                                    // at construction.
                                    settings.setString(Settings.Keys.PRIMARY_TAB, selectedValue.name)
                                    (context as SettingsActivityAbstract).analyticsWrapper
                                            .setPropertySettingsPrimaryTab(selectedValue.getAnalyticsMainTabId())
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

        setUpSelected()
    }

    /**
     * A getter with no backing field is rebuilt on each access, so the click listener can use it
     * although it is declared after init.
     */
    private val tabs: List<DialogItem<Void>>
        get() {
            val items = ArrayList<DialogItem<Void>>()
            for (value in TabTypes.getValues()) {
                items.add(DialogItemImpl(value.tabString, emptyList(), null))
            }
            return items
        }

    private fun setUpSelected() {
        // Shows the same tabString text that the dialog rows use.
        findViewById<AppCompatTextView>(R.id.spinnerSelected).text = selectedValue.tabString
    }
}
