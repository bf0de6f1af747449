/*
 * Shows a full-screen dialog listing a serialized array taken from its arguments, with a coloured
 * title bar, a close button and the selected row scrolled to the centre. Results go to a
 * `RecyclerViewDialogStateListener`, chosen in this order: one already assigned, then the target
 * fragment, then the hosting activity. The adapter talks to an inner listener that keeps the
 * fragment's `selection` in step and marks a pick before dismissing. `onPause` uses `picked` and
 * `closeAfterChoose` to decide what, if anything, is still reported. Arguments must be set before
 * `onCreate`, which reads them with `!!`.
 */
package eu.ralravik.RalraVik_cz.dialog.sound

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import eu.ralravik.RalraVik_cz.R
import eu.ralravik.RalraVik_cz.view.TypefaceProvider

class RecyclerViewDialogFragment : DialogFragment() {

    companion object {
        const val MAIN_DATA_KEY = "main_data"
        const val SELECTION_KEY = "selection"
        const val SELECTION_OFFSET_KEY = "selection_offset"
        const val HEADER_TITLE = "header_title"
        const val HEADER_COLOR = "header_color"
        const val REQUEST_CODE = "request_code"
        const val CLOSE_AFTER_CHOOSE_KEY = "close_after_choose"
        const val DEFAULT_REQUEST_CODE = -1
    }

    interface RecyclerViewDialogStateListener {
        fun onCancel()
        fun onItemSelected(selectedItem: Any)
        fun onItemPicked(position: Int, item: Any)
    }

    var stateListener: RecyclerViewDialogStateListener? = null
    private var recyclerView: RecyclerView? = null
    private var requestCode: Int? = null
    private var listViewMainData: Array<Any>? = null
    private var selection: Int = 0
    /**
     * `onCreate` overwrites this. `getInt` returns 0 for a missing key, so the 7 never survives.
     */
    private var selectionOffset = 7
    private var headerTitle: String? = null
    private var headerColor: Int? = null
    private var typefaceProvider: TypefaceProvider? = null
    private var closeAfterChoose = true
    /**
     * Only the inner `onItemPicked` sets this. It tells `onPause` that a result was already
     * reported.
     */
    private var picked = false

    /**
     * The typeface provider is created before the early return, so `getAdapter`'s `!!` holds even
     * when `stateListener` was assigned from outside. A context that is not an Activity, with no
     * target fragment, leaves the listener null, and every report then goes nowhere through `?.`.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        typefaceProvider = TypefaceProvider(context)
        if (stateListener != null) {
            return
        }
        targetFragment?.let {
            try {
                stateListener = it as RecyclerViewDialogStateListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$it must implement ListViewDialogStateListener")
            }
            return
        }
        if (context is Activity) {
            try {
                stateListener = context as RecyclerViewDialogStateListener
            } catch (e: ClassCastException) {
                throw ClassCastException("$context must implement ListViewDialogStateListener")
            }
        }
    }

    override fun onDetach() {
        super.onDetach()
        stateListener = null
    }

    /**
     * A missing or non-array `MAIN_DATA_KEY` fails at the cast. A missing `HEADER_COLOR` becomes 0
     * and is later resolved as a colour resource.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments!!.run {
            selection = getInt(SELECTION_KEY)
            selectionOffset = getInt(SELECTION_OFFSET_KEY)
            headerTitle = getString(HEADER_TITLE)
            headerColor = getInt(HEADER_COLOR)
            listViewMainData = getSerializable(MAIN_DATA_KEY) as Array<Any>
            requestCode = getInt(REQUEST_CODE, DEFAULT_REQUEST_CODE)
            closeAfterChoose = getBoolean(CLOSE_AFTER_CHOOSE_KEY, true)
        }
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.recycler_view_dialog_layout,container, false)
        // Building the adapter here needs `listViewMainData` from `onCreate` and
        // `typefaceProvider` from `onAttach`.
        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@RecyclerViewDialogFragment.context)
            adapter = this@RecyclerViewDialogFragment.getAdapter()
            addItemDecoration(DividerItemDecoration(this@RecyclerViewDialogFragment.context, DividerItemDecoration.VERTICAL))
        }
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        val btnClose = view.findViewById<View>(R.id.btnClose)
        tvTitle.text = headerTitle
        // The rounded drawables are set before colouring because `setTitleBarColor` casts the
        // background to `GradientDrawable`.
        tvTitle.setBackgroundResource(R.drawable.transparent_background_with_top_radius_left)
        btnClose.setBackgroundResource(R.drawable.transparent_background_with_top_radius_right)
        setTitleBarColor(headerColor!!, tvTitle)
        setTitleBarColor(headerColor!!, btnClose)
        btnClose.setOnClickListener {
            stateListener?.onCancel()
            dismiss()
        }
        return view
    }

    /**
     * `headerColor` is a colour resource id, resolved through `ContextCompat.getColor`. A
     * background of any other drawable type throws `ClassCastException`.
     */
    private fun setTitleBarColor(headerColor: Int, toColor: View) {
        (toColor.background as GradientDrawable).apply {
            setColor(ContextCompat.getColor(context!!, headerColor))
        }
    }

    override fun onStart() {
        super.onStart()
        // With no dialog, sizing and the initial scroll are both skipped.
        val dialog = getDialog() ?: return
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        val (width, height) = ViewGroup.LayoutParams.MATCH_PARENT to ViewGroup.LayoutParams.MATCH_PARENT
        dialog.window?.apply {
            val params = this.attributes
            params?.width = width
            params?.height = height
            this.attributes = params
        }
        dialog.window?.setWindowAnimations(R.style.dialog_only_enter_animation)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Scroll so that the selected row sits in the vertical middle of the list
        recyclerView?.post {
            val parent = recyclerView?.measuredHeight as Int
            val child = recyclerView?.resources?.getDimension(R.dimen.calendar_row_height) as Float
            val offset =  (parent / 2) - (child / 2)
            (recyclerView?.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selection, offset.toInt())
        }
    }

    /**
     * Any pause closes the dialog, including pauses caused by dismiss() after a pick, which report
     * nothing more. Otherwise, with closeAfterChoose, that counts as a cancel, else the fragment's
     * own `selection` is reported as picked. Selections in the adapter update that field.
     */
    override fun onPause() {
        super.onPause()
        if (!picked) {
            // This also runs on pauses the user did not ask for, such as leaving the app, and each
            // one ends the dialog with a report.
            if (closeAfterChoose) stateListener?.onCancel() else stateListener?.onItemPicked(selection, listViewMainData!![selection])
        }
        dismiss()
    }

    private fun getAdapter() =
        RecyclerViewAdapter(
            listViewMainData!!,
            object : RecyclerViewDialogStateListener {
                override fun onCancel() = dismiss()
                override fun onItemSelected(selectedItem: Any) {
                    // `indexOf` uses `equals` and returns the first match. For `[a, b, a]`,
                    // tapping the third row sets this `selection` to 0, while the adapter holds 2.
                    // A result of −1 leaves `selection` unchanged.
                    listViewMainData!!.indexOf(selectedItem).takeIf { it >= 0 }?.let { selection = it }
                    stateListener?.onItemSelected(selectedItem)
                }
                override fun onItemPicked(position: Int, selectedItem: Any) {
                    // The flag is set before `dismiss`, so the following `onPause` adds neither a
                    // cancel nor a second pick.
                    picked = true
                    stateListener?.onItemPicked(position, selectedItem)
                    dismiss()
                }
            },
            selection,
            typefaceProvider!!
        )
}
