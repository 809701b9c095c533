/*
 * Robolectric tests of the detail screen, reached the way users reach it. Each test empties the
 * Paper store, clears etotore.stateMod and starts etotore. It then taps a row in the mods list or
 * the favorites list, presses back, or navigates directly. It checks the destination, the shown
 * texts and the nested image fragment. The expected titles come from the bundled asset, where
 * index 1 is "Green Hills" and index 2 is "Purple Pets".
 */
package sos.krfgv.vsejr.package2Mods5qascv.package10Mods5qascv

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package3Mods5qascv.package11Mods5qascv.ImageFragmentMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.GetPosition
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB
import sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv.etotore
import sos.krfgv.vsejr.waitFor

/** The detail screen, reached through etotore's navigation host as the lists reach it. */
@RunWith(RobolectricTestRunner::class)
class DetailScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is parsed from the same asset the lists read, so mods[i] equals the mod at index i by
     * the mod type's equals.
     */
    private val mods = GetPosition.getMods(app)
    private lateinit var activity: etotore
    /**
     * As a getter, this finds the controller of the activity current at each use, not one captured
     * before setup.
     */
    private val nav: NavController get() = Navigation.findNavController(activity, R.id.nav_host_mods5qascv)

    @Before
    fun start() {
        Paper.init(app)
        Paper.book().destroy()
        // stateMod is set on the class rather than on an instance, so it is reset before each
        // activity is built.
        etotore.stateMod = null
        activity = Robolectric.buildActivity(etotore::class.java).setup().get()
        waitFor { true }
    }

    private fun tapRow(list: Int, row: Int) {
        // The row is a child index among the views laid out now, not an adapter position. The two
        // agree here because the list has not been scrolled.
        activity.findViewById<RecyclerView>(list).getChildAt(row).performClick()
        waitFor { true }
    }

    private fun shown(id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun tappingAModsRowOpensItsDetail() {
        tapRow(R.id.recyclerView_mods5qascv, 1)
        assertEquals(R.id.detailFragment, nav.currentDestination!!.id)
        assertEquals("Green Hills", shown(R.id.txtTitleDetail_mods5qascv))
    }

    @Test
    fun tappingAFavouriteOpensItsDetailFoundByTitle() {
        // The favorite is stored before the favorites list opens. Its single row at position 0
        // must still open the detail for index 2, found by title.
        SelectedDB.addItem(mods[2])
        activity.findViewById<TextView>(R.id.txtFavorites_mods5qascv).performClick()
        waitFor { true }
        tapRow(R.id.recyclerView_selected_mods5qascv, 0)
        assertEquals(R.id.detailFragment, nav.currentDestination!!.id)
        assertEquals("Purple Pets", shown(R.id.txtTitleDetail_mods5qascv))
    }

    @Test
    fun detailShowsTheModAtItsPositionWithItsPicture() {
        nav.navigate(R.id.action_firstFragment_to_detailFragment, bundleOf("position" to 2))
        waitFor { true }
        assertEquals("Purple Pets", shown(R.id.txtTitleDetail_mods5qascv))
        assertEquals("Friendly pets that follow you.", shown(R.id.txtDescDetail_mods5qascv))
        val detail = activity.supportFragmentManager.findFragmentById(R.id.nav_host_mods5qascv)!!
            .childFragmentManager.primaryNavigationFragment!!
        val image = detail.childFragmentManager.findFragmentById(R.id.frameImage_mods5qascv) as ImageFragmentMods5qascv
        assertEquals(2, image.positionList)
        // The picture is checked through waitFor with a condition rather than asserted once.
        waitFor { activity.findViewById<ImageView>(R.id.imgModFragment_mods5qascv).drawable != null }
    }

    @Test
    fun backOnTheDetailReturnsToTheListItCameFrom() {
        tapRow(R.id.recyclerView_mods5qascv, 0)
        activity.onBackPressed()
        waitFor { true }
        // Back from a detail returns to the list it was opened from. The second half repeats this
        // for favorites and checks that the activity keeps running.
        assertEquals(R.id.firstFragment, nav.currentDestination!!.id)

        SelectedDB.addItem(mods[0])
        activity.findViewById<TextView>(R.id.txtFavorites_mods5qascv).performClick()
        waitFor { true }
        tapRow(R.id.recyclerView_selected_mods5qascv, 0)
        activity.onBackPressed()
        waitFor { true }
        assertEquals(R.id.secondFragment, nav.currentDestination!!.id)
        assertFalse(activity.isFinishing)
    }
}
