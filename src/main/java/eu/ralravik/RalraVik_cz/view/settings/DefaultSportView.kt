/*
 * A settings row that lets the user pick a primary sport from a list dialog and stores the choice.
 * When attached to a window, it registers callbacks with the activity's shared sport-list wrapper.
 * Once the list loads, setUp shows the stored sport's name and installs a click handler that
 * builds the dialog. Choosing an entry writes the sport id to Settings, updates the label and
 * reports the id to Analytics. Detaching calls remove on the callbacks. The context must be a
 * SettingsActivityAbstract, and an AppCompatActivity for the dialog, or the casts throw.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.analytics.Analytics
import eu.ralravik.RalraVik_cz.data.SportListEntity
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.ListViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.settings.Settings
import eu.ralravik.sharedlib.data.dialog.DialogItem
import eu.ralravik.sharedlib.data.dialog.DialogItemImpl
import eu.ralravik.sharedlib.data.dialog.PositionHolder
import eu.ralravik.sharedlib.data.dialog.PositionHolderGroupOnlyImpl

class DefaultSportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : SpinnerView(context, attrs, defStyleAttr) {

    /**
     * Cast at construction, so inflating this view under any other context type throws
     * ClassCastException.
     */
    internal val dialogManager = (context as SettingsActivityAbstract).dialogManager

    /**
     * when sport list entity returns information about network error
     */
    var networkErrorCallback: ((error: Boolean)->Unit)? = null

    /**
     * Only load completion and network-error reports are acted on, and refresh and restart are
     * ignored.
     */
    private val sportListEntityCallbacks: SportListEntity.SharedUpdaterCallbacks =
        object : SportListEntity.SharedUpdaterCallbacks {
            override fun onLoadFinished(entity: SportListEntity) {
                // setUp runs again on each load, replacing the click listener with one bound to
                // the newest entity.
                setUp(entity)
            }

            override fun onRefresh() {}

            override fun onRestart() {}

            override fun onNetworkError(error: Boolean) {
                networkErrorCallback?.invoke(error)
            }
        }

    init {
        findViewById<AppCompatTextView>(R.id.spinnerLabel).text =
            Translate.get("TRANS_PORTABLE_SETTINGS_PRIMARY_SPORT")
    }

    private fun setUp(sportListEntity: SportListEntity) {
        val spinnerSelectedText = findViewById<AppCompatTextView>(R.id.spinnerSelected)
        // The label shows the sport matching the stored DEFAULT_SPORT id.
        val selectedSport = sportListEntity.getSport(Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT))
        spinnerSelectedText.text = selectedSport.menuName

        setOnClickListener {
            // Items and the preselected index are recomputed on each click, so the dialog reflects
            // the currently stored choice.
            val (items, selectedIndex) = getMenuItemsAndSelectedIndex(sportListEntity)
            // The dialog opens with the stored sport's group position selected.
            val dialogFragment = ListViewDialogFragmentFactoryImpl().createForActivity(
                PositionHolderGroupOnlyImpl(selectedIndex), 0,
                Translate.get("TRANS_PORTABLE_SETTINGS_SELECT_SPORT"),
                R.color.black,
                items,
                true, object : ListViewDialogFragment.ListViewDialogStateListener<Nothing?> {
                    override fun onListViewDialogItemSelected(
                        selectionIndex: PositionHolder,
                        selectedItem: DialogItem<Nothing?>,
                        itemIndex: Int
                    ) {
                        // The group position indexes the same sorted list used to build the items,
                        // so both must keep an identical order.
                        val sport =
                            sportListEntity.sortedSportsForSettingsMenu[selectionIndex.groupPosition]
                        val spinnerSelectedText =
                            findViewById<AppCompatTextView>(R.id.spinnerSelected)
                        spinnerSelectedText.text = sport.menuName
                        Settings.INSTANCE.setInt(Settings.Keys.DEFAULT_SPORT, sport.id)
                        Analytics.getInstance().setPropertySettingsSportDefault(sport.id)
                    }

                    override fun onCancelListViewDialog(itemIndex: Int) {}

                    override fun onItemChosen(selectedItem: Any) {}
                })
            // Shown through the activity's dialog manager under a fixed tag.
            dialogManager.showDialog(
                (context as AppCompatActivity).supportFragmentManager,
                dialogFragment,
                "list_view_dialog_tag"
            )
        }
    }

    /**
     * Builds one childless dialog item per sport in menu order and returns them with the stored
     * sport's index. For example, sorted ids 5, 2, 9 with stored id 2 give index 1. When the
     * stored id is absent, the index stays 0 and the first sport is preselected.
     */
    internal fun getMenuItemsAndSelectedIndex(sportListEntity: SportListEntity): Pair<List<DialogItem<Nothing?>>, Int> {
        val defaultSportId = Settings.INSTANCE.getInt(Settings.Keys.DEFAULT_SPORT)
        val sports = sportListEntity.sortedSportsForSettingsMenu
        var defaultSportIndex = 0
        val dialogItems = ArrayList<DialogItem<Nothing?>>(sports.size)
        sports.forEachIndexed { index, sport ->
            dialogItems.add(
                DialogItemImpl(
                    sport.menuName,
                    emptyList<Nothing?>(),
                    null
                )
            )
            if (sport.id == defaultSportId) defaultSportIndex = index
        }
        return Pair(dialogItems, defaultSportIndex)
    }

    /**
     * Registration happens on attach instead of in init, pairing with the removal on detach so
     * that a detached view stops receiving loads.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (context as SettingsActivityAbstract).sportListEntityWrapper
            .updateSharedInstanceCallback(sportListEntityCallbacks)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        sportListEntityCallbacks.remove()
    }
}
