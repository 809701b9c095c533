/*
 * Hosts the app's navigation graph in one activity, sets up Paper storage on creation and decides
 * on back presses whether to close the whole task. Its companion holds process-wide state: two
 * nullable Parcelable slots and ten objects created once, when the companion is first used. Any
 * code can reach them as etotore.aMods5qascv and so on.
 */
package sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv

import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.Navigation
import io.paperdb.Paper
import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package17Mods5qascv.Class10Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class1Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class2Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class3Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class4Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class5Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class6Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class7Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class8Mods5qascv
import sos.krfgv.vsejr.package17Mods5qascv.Class9Mods5qascv

class etotore : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_mods5qascv)
        // Paper must be initialised before anything calls SelectedDB, which reads and
        // writes through Paper.book().
        Paper.init(this)
        val navController = Navigation.findNavController(this,R.id.nav_host_mods5qascv)
    }

    override fun onBackPressed() {
        val navController = Navigation.findNavController(this,R.id.nav_host_mods5qascv)
        // Going back from either top-level fragment closes the whole app
        if (navController.currentDestination!!.label.toString() !="FirstFragment"){
            if (navController.currentDestination!!.label.toString()=="SecondFragment"){
                finishAffinity()
            }
        }else{
            finishAffinity()
        }
        Log.d("Fragments",navController.currentDestination!!.label.toString())
        // This still runs after finishAffinity, so the default back handling also executes on the
        // finishing activity.
        super.onBackPressed()
    }
    companion object{
        /**
         * These start as null and, because they live in the companion, they persist across
         * activity instances for the lifetime of the process.
         */
        var stateMod : Parcelable? = null

        var stateSelected : Parcelable? = null

        val aMods5qascv = Class1Mods5qascv()

        val bMods5qascv = Class2Mods5qascv()

        val cMods5qascv = Class3Mods5qascv()

        val dMods5qascv = Class4Mods5qascv()

        val eMods5qascv = Class5Mods5qascv()

        val fMods5qascv = Class6Mods5qascv()

        val gMods5qascv = Class7Mods5qascv()

        val hMods5qascv = Class8Mods5qascv()

        val jMods5qascv = Class9Mods5qascv()

        val kMods5qascv = Class10Mods5qascv()
    }
}
