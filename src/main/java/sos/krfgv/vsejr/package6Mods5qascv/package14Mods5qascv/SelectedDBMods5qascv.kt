/*
 * Keeps a chosen set of ModMods5qascv items in Paper storage under the single key "mod". Add,
 * remove and check each read the whole stored list first, and add and remove write the full list
 * back. Paper.init must have run before any of these calls. Matching in remove and contains goes
 * by ModMods5qascv's equals.
 */
package sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv

import io.paperdb.Paper
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv

class SelectedDBMods5qascv {
    companion object{
        fun addItemMods5qascv(modMods5qascv: ModMods5qascv){
            val mods = getModsMods5qascv()
            // No check is made for an equal item already stored, so adding the same mod twice
            // stores it twice.
            mods.add(modMods5qascv)
            saveModsMods5qascv(mods)
        }

        fun removeItemMods5qascv(modMods5qascv: ModMods5qascv){
            val mods = getModsMods5qascv()
            mods.remove(modMods5qascv)
            saveModsMods5qascv(mods)
        }

        fun saveModsMods5qascv(modMods5qascvs: List<ModMods5qascv>){
            Paper.book().write("mod", modMods5qascvs)
        }

        fun getModsMods5qascv(): MutableList<ModMods5qascv>{
            return Paper.book().read("mod", mutableListOf())
        }

        fun checkModMods5qascv(modMods5qascv: ModMods5qascv):Boolean{
            val listMods = getModsMods5qascv()

            if (listMods.contains(modMods5qascv)){
                return true
            }


            return false
        }
    }

}
