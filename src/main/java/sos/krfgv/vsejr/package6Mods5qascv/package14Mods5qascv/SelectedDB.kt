/*
 * Keeps a persisted list of mods in Paper's default book under the single key "mod". Adding and
 * removing each read the whole list, change it and write it all back, so Paper.init must already
 * have run.
 */
package sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv

import io.paperdb.Paper
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv

class SelectedDB {
    companion object{
        fun addItem(mod: ModMods5qascv){
            val mods = getMods()
            // There is no duplicate check, so adding an equal mod twice stores it twice.
            mods.add(mod)
            saveMods(mods)
        }

        fun removeItem(mod: ModMods5qascv){
            val mods = getMods()
            // Only the first element equal to mod is removed, with equality decided by
            // ModMods5qascv's equals.
            mods.remove(mod)
            saveMods(mods)
        }

        fun saveMods(mods: List<ModMods5qascv>){
            Paper.book().write("mod", mods)
        }

        fun getMods(): MutableList<ModMods5qascv>{
            // When nothing has been saved yet, this returns an empty list.
            return Paper.book().read("mod", mutableListOf())
        }

        fun checkMod(mod: ModMods5qascv):Boolean{
            val listMods = getMods()

            if (listMods.contains(mod)){
                return true
            }


            return false
        }
    }

}
