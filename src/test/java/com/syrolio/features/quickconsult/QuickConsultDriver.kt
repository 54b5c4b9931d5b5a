package com.syrolio.features.quickconsult

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.syrolio.R
import com.syrolio.activities.MainActivity
import com.syrolio.features.quickconsult.pathways.ui.QuickConsultPathwaySectionFragment
import com.syrolio.features.quickconsult.shared.ui.QuickConsultActivity
import com.syrolio.stub.backend.State
import com.syrolio.support.AppDriver

/** Quick consult as a person reaches it: signed in, Home's quick consult card, then its screens. */
class QuickConsultDriver(val d: AppDriver) {

    lateinit var main: MainActivity
    lateinit var qc: QuickConsultActivity

    /** Launches the app signed in and taps Home's quick consult card. */
    fun open(email: String = State.PATIENT_EMAIL): QuickConsultActivity {
        d.signedIn(d.backend.state.accounts[email]!!)
        main = d.follow(d.launch()) as MainActivity
        main.findViewById<View>(R.id.home_card_quick_consult).performClick()
        qc = d.follow(main) as QuickConsultActivity
        return qc
    }

    val host get() = qc.supportFragmentManager.findFragmentById(R.id.nav_quick_consult_host_fragment) as NavHostFragment
    val destination get() = host.navController.currentDestination!!.id
    val screen: Fragment get() = host.childFragmentManager.fragments.last()

    fun click(id: Int, root: View = qc.window.decorView) {
        root.findViewById<View>(id).performClick()
        d.idle()
    }

    /** Taps the nth row of a list on the current screen. */
    fun tapRow(listId: Int, index: Int, root: View = qc.window.decorView) {
        val list = root.findViewById<androidx.recyclerview.widget.RecyclerView>(listId)
        d.await("row $index of the list") { list.childCount > index }
        list.getChildAt(index).performClick()
        d.idle()
    }

    /** The section page of the pathway pager (1-based). */
    fun section(page: Int): QuickConsultPathwaySectionFragment =
        screen.childFragmentManager.fragments.filterIsInstance<QuickConsultPathwaySectionFragment>()
            .first { it.requireArguments().getInt("currentSectionPage") == page }

    fun question(page: Int, id: String): Fragment = section(page).childFragmentManager.findFragmentByTag("question_$id")!!

    fun choose(page: Int, id: String, index: Int) = tapRow(R.id.answers_recycler_view, index, question(page, id).requireView())

    /** Types into the first (or [nth]) text field of a question, or of a view. */
    fun type(view: View, text: String, idOrZero: Int = 0, nth: Int = 0) {
        val fields = views(view).filterIsInstance<android.widget.EditText>().filter { idOrZero == 0 || it.id == idOrZero }
        fields[nth].setText(text)
    }

    fun continueSection(page: Int) {
        views(section(page).requireView()).filterIsInstance<com.syrolio.customcontrols.DcaBlueButton>().last().performClick()
        d.idle()
    }

    fun views(root: View): List<View> {
        val out = mutableListOf<View>()
        fun walk(v: View) {
            out += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts() = d.texts(qc)
}
