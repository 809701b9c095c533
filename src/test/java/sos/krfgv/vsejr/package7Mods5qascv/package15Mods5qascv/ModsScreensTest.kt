/*
 * Robolectric tests of ploxeme's timed start screen and of the two lists etotore hosts. They cover
 * the dots and the handoff to etotore, the start destination, back handling, selection toggles
 * backed by the Paper store, removal from favorites, and the title lookup in GetPosition. Each
 * test starts from an empty store and cleared etotore state, and seeds favorites through
 * SelectedDB before start when needed. Rows are read through ModRow from the list's laid-out
 * children, so only visible rows are checked, never the full adapter.
 */
package sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package4Mods5qascv.package12Mods5qascv.FirstFragmentMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.GetPosition
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB
import sos.krfgv.vsejr.package8Mods5qascv.package16Mods5qascv.ploxeme
import sos.krfgv.vsejr.waitFor

/** The screens behind the subscription check, run from ploxeme and etotore as the app joins them. */
@RunWith(RobolectricTestRunner::class)
class ModsScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val mods = GetPosition.getMods(app)

    @Before
    fun emptyFavourites() {
        Paper.init(app)
        Paper.book().destroy()
        etotore.stateMod = null
        // Both class-level fields are cleared, so nothing set by an earlier test is seen at start.
        etotore.stateSelected = null
    }

    /**
     * Tests seed favorites before calling this, so the lists bind with the seeded store.
     */
    private fun start(): etotore {
        val activity = Robolectric.buildActivity(etotore::class.java).setup().get()
        waitFor { true }
        return activity
    }

    private fun etotore.nav(): NavController = Navigation.findNavController(this, R.id.nav_host_mods5qascv)

    private fun etotore.click(id: Int) {
        findViewById<TextView>(id).performClick()
        waitFor { true }
    }

    private fun etotore.rows(id: Int): List<ModRow> {
        val list = findViewById<RecyclerView>(id)
        // Only children laid out at this moment are returned, so the count can be smaller than the
        // adapter's item count.
        return (0 until list.childCount).map { ModRow(list.getChildAt(it)) }
    }

    private class ModRow(val view: View) {
        val title get() = view.findViewById<TextView>(R.id.txtTitle_mods5qascv).text.toString()
        val description get() = view.findViewById<TextView>(R.id.txtDesc_mods5qascv).text.toString()
        val picture get() = view.findViewById<ImageView>(R.id.img_mods5qascv).drawable
        val icon: ImageView get() = view.findViewById(R.id.imgAdd_mods5qascv)
    }

    /**
     * This compares the resource the icon's bitmap was decoded from, read through Robolectric's
     * shadow. The cast fails if the icon does not hold a BitmapDrawable.
     */
    private fun iconIs(icon: ImageView, drawable: Int) =
        shadowOf((icon.drawable as BitmapDrawable).bitmap).createdFromResId == drawable

    @Test
    fun startScreenChangesItsDotsThenOpensTheMainActivity() {
        val began = System.currentTimeMillis()
        val activity = Robolectric.buildActivity(ploxeme::class.java).setup().get()
        val dots = activity.findViewById<TextView>(R.id.txt_dots_mods5qascv)
        val seen = mutableSetOf<String>()
        // The dots text is sampled on each pass until a started activity has been recorded.
        waitFor(10) {
            seen.add(dots.text.toString())
            shadowOf(activity).peekNextStartedActivity() != null
        }
        // At least 2500 ms must pass before the handoff, and all three dot states must have been
        // seen along the way.
        assertTrue(System.currentTimeMillis() - began >= 2500)
        assertTrue(seen.containsAll(listOf(".  ", ".. ", "...")))
        assertEquals(etotore::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun mainActivityOpensOnTheModsList() {
        val activity = start()
        assertEquals(R.id.firstFragment, activity.nav().currentDestination!!.id)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_mods5qascv)!!
        assertTrue(host.childFragmentManager.primaryNavigationFragment is FirstFragmentMods5qascv)
    }

    @Test
    fun backOnEitherListClosesTheApp() {
        val onMods = start()
        onMods.onBackPressed()
        assertTrue(onMods.isFinishing)

        val onFavourites = start()
        onFavourites.click(R.id.txtFavorites_mods5qascv)
        onFavourites.onBackPressed()
        // Back on either list finishes the activity rather than moving to the other list.
        assertTrue(onFavourites.isFinishing)
    }

    @Test
    fun modsListShowsEveryModAndKeepsItsScrollPlace() {
        SelectedDB.addItem(mods[1])
        val activity = start()
        // The adapter holds 3 mods, but only the first two rows are waited for and checked as
        // visible.
        waitFor { activity.rows(R.id.recyclerView_mods5qascv).size >= 2 }
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView_mods5qascv)
        assertEquals(3, list.adapter!!.itemCount)
        val rows = activity.rows(R.id.recyclerView_mods5qascv)
        assertEquals(listOf("Blue Blocks", "Green Hills"), rows.map { it.title })
        assertEquals("A set of blue building blocks.", rows[0].description)
        assertTrue(rows.all { it.picture != null })
        assertTrue(iconIs(rows[0].icon, R.drawable.ic_add_mods5qascv))
        // mods[1] was stored before start, so its row binds with the selected icon, while row 0
        // keeps the icon it was inflated with.
        assertTrue(iconIs(rows[1].icon, R.drawable.ic_add_selected_mods5qascv))

        // The list is scrolled 150 pixels, switched to favorites and back, and must show the same
        // offset after the round trip.
        list.scrollBy(0, 150)
        waitFor { true }
        val place = list.computeVerticalScrollOffset()
        assertTrue(place > 0)
        activity.click(R.id.txtFavorites_mods5qascv)
        activity.click(R.id.txtMods_mods5qascv)
        assertEquals(place, activity.findViewById<RecyclerView>(R.id.recyclerView_mods5qascv).computeVerticalScrollOffset())
    }

    @Test
    fun addIconTogglesAModInFavourites() {
        val activity = start()
        val row = activity.rows(R.id.recyclerView_mods5qascv)[0]
        row.icon.performClick()
        // After one tap, the store under "mod" holds exactly mods[0]. A second tap removes it and
        // resets the icon.
        assertEquals(listOf(mods[0]), Paper.book().read<List<ModMods5qascv>>("mod"))
        assertTrue(iconIs(row.icon, R.drawable.ic_add_selected_mods5qascv))
        row.icon.performClick()
        assertFalse(SelectedDB.checkMod(mods[0]))
        assertTrue(iconIs(row.icon, R.drawable.ic_add_mods5qascv))
    }

    @Test
    fun favouritesTextOpensTheFavouritesList() {
        val activity = start()
        activity.click(R.id.txtFavorites_mods5qascv)
        assertEquals(R.id.secondFragment, activity.nav().currentDestination!!.id)
    }

    @Test
    fun favouritesListShowsTheKeptModsAndLeadsBackToTheMods() {
        // The store's order becomes the favorites row order: index 2, then index 0.
        SelectedDB.saveMods(mutableListOf(mods[2], mods[0]))
        val activity = start()
        activity.click(R.id.txtFavorites_mods5qascv)
        assertEquals(listOf("Purple Pets", "Blue Blocks"), activity.rows(R.id.recyclerView_selected_mods5qascv).map { it.title })
        activity.click(R.id.txtMods_mods5qascv)
        assertEquals(R.id.firstFragment, activity.nav().currentDestination!!.id)
    }

    @Test
    fun favouritesIconRemovesTheModAndItsRow() {
        SelectedDB.saveMods(mutableListOf(mods[0], mods[1]))
        val activity = start()
        activity.click(R.id.txtFavorites_mods5qascv)
        // Removing row 0 leaves mods[1] in the store and one row. The rows are read after waitFor
        // because removeItem refreshes the whole list.
        activity.rows(R.id.recyclerView_selected_mods5qascv)[0].icon.performClick()
        waitFor { true }
        assertEquals(listOf(mods[1]), SelectedDB.getMods())
        assertEquals(listOf("Green Hills"), activity.rows(R.id.recyclerView_selected_mods5qascv).map { it.title })
    }

    @Test
    fun positionOfATitleIsItsIndexInTheFullListOrZero() {
        assertEquals(2, GetPosition.getPositionFromTitle("Purple Pets", app))
        // An unknown title gives 0, the same result as a match on the first mod.
        assertEquals(0, GetPosition.getPositionFromTitle("No such mod", app))
    }
}
