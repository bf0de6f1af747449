/*
 * Lets the user choose a notification sound. selectSound asks a loader from RingtoneLoaderFactory
 * for the available ringtones and records the one that matches the stored setting. It then reports
 * that loading has ended and opens a list dialog through DialogManager. Highlighting a row plays
 * that ringtone; picking a row stops it, hands its name to the callback and stores its name and
 * URI in Settings; cancelling stops playback. recycleLoader releases the loader once the caller is
 * done with it.
 */
package eu.ralravik.RalraVik_cz.view.settings

import android.content.Context

import androidx.fragment.app.FragmentManager

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.Translate
import eu.ralravik.RalraVik_cz.dialog.sound.RecyclerViewDialogFragment
import eu.ralravik.RalraVik_cz.dialog.sound.RecyclerViewDialogFragmentFactoryImpl
import eu.ralravik.RalraVik_cz.utils.RingtoneLoaderFactory
import eu.ralravik.RalraVik_cz.utils.dialogs.DialogManager
import eu.ralravik.RalraVik_cz.utils.settings.Settings

class RingtoneModel(
        private val context: Context,
        private val dialogManager: DialogManager,
        private val supportFragmentManager: FragmentManager) {

    /**
     * Starts as the stored choice and then follows whichever row the dialog last highlighted or
     * picked, so stop() reaches the ringtone that is currently playing.
     */
    private var selectedRingtone: RingtoneLoaderFactory.Ringtone? = null
    private var allRingtones: List<RingtoneLoaderFactory.Ringtone>? = null
    private var ringtoneLoader: RingtoneLoaderFactory.RingtoneLoader? = null

    var selectedCallback: ((String) -> Unit)? = null

    /**
     * loadFinishedCallback runs on success and on error, before any dialog opens, so the caller
     * can end a loading state. On error no dialog is shown, and the selection callback stays
     * stored but is not called.
     */
    fun selectSound(selectedCallback: (String) -> Unit, loadFinishedCallback: () -> Unit) {
        this.selectedCallback = selectedCallback
        ringtoneLoader = RingtoneLoaderFactory.getInstance(context)
        ringtoneLoader?.load(object : RingtoneLoaderFactory.RingtoneLoaderListener {
            override fun onFinished(allRingtones: List<RingtoneLoaderFactory.Ringtone>) {
                this@RingtoneModel.allRingtones = allRingtones
                selectedRingtone = getSelectedRingtone(allRingtones)
                loadFinishedCallback.invoke()
                showDialog()
            }

            override fun onError() {
                loadFinishedCallback.invoke()
            }
        })
    }

    /**
     * With a stored name, this returns the first ringtone of that name, or null when none matches.
     * Without a stored name, it falls back to the ringtone flagged isDefault, and Kotlin's first
     * throws NoSuchElementException when no ringtone is flagged.
     */
    fun getSelectedRingtone(allRingtones: List<RingtoneLoaderFactory.Ringtone>?): RingtoneLoaderFactory.Ringtone? {
        val selected = getSelectedRingtoneName()
        return if (selected != null) {
            allRingtones?.firstOrNull { it.name == selected }
        } else allRingtones?.first { it.isDefault }
    }

    private fun showDialog() {
        var selectedPosition = 0
        allRingtones?.let {
            // indexOfFirst gives -1 when no ringtone shares the selected URI, and that -1 is then
            // passed on as the dialog's initial position.
            selectedPosition = it.indexOfFirst { r -> r.uri == selectedRingtone?.uri }
        }

        allRingtones?.apply {
            dialogManager.showDialog(
                    supportFragmentManager,
                    RecyclerViewDialogFragmentFactoryImpl().createForActivity(
                            selectedPosition, 0, Translate.get("TRANS_SETTINGS_NOTIFICATION_SOUND"), R.color.black,
                            this.toTypedArray(),
                            object: RecyclerViewDialogFragment.RecyclerViewDialogStateListener{
                                // Highlighting only previews the sound; nothing is stored until
                                // onItemPicked.
                                override fun onItemSelected(selectedItem: Any) {
                                    selectedRingtone = selectedItem as RingtoneLoaderFactory.Ringtone
                                    selectedRingtone?.play()
                                }

                                override fun onItemPicked(position: Int, selectedItem: Any) {
                                    selectedRingtone = selectedItem as RingtoneLoaderFactory.Ringtone
                                    selectedRingtone?.stop()
                                    // The callback receives an empty string when the picked
                                    // ringtone has no name, while Settings is given the null name
                                    // as it is.
                                    selectedCallback?.invoke(selectedRingtone?.name ?: "")
                                    Settings.INSTANCE.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME, selectedRingtone?.name)
                                    Settings.INSTANCE.setString(Settings.Keys.PUSH_NOTIFICATION_SOUND_URI, selectedRingtone?.uri?.toString())
                                }

                                override fun onCancel() {
                                    selectedRingtone?.stop()
                                }

                    }),
                    "recycler_view_dialog_tag"
            )
        }
    }

    /**
     * This stored name decides which ringtone getSelectedRingtone treats as current.
     */
    fun getSelectedRingtoneName(): String? = Settings.INSTANCE.getString(Settings.Keys.PUSH_NOTIFICATION_SOUND_NAME)

    /**
     * A later selectSound obtains a loader again through getInstance.
     */
    fun recycleLoader() {
        ringtoneLoader?.recycle()
    }
}
