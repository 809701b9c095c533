/*
 * Defines a class whose only members are read-only Int properties, each set to zero. It has no
 * methods or constructor parameters, so every instance holds the same values, and nothing here
 * reads them.
 */
package sos.krfgv.vsejr.package17Mods5qascv

class Class9Mods5qascv {

    val aaMods5qascv = 0
    val abMods5qascv = 0
    val acMods5qascv = 0
    val adMods5qascv = 0
    val aeMods5qascv = 0
    val aiMods5qascv = 0
    val apMods5qascv = 0
    val aqMods5qascv = 0
    val azMods5qascv = 0
    val atMods5qascv = 0
    val aMods5qascv = 0
    val auMods5qascv = 0

    /**
     * Like the group above, these are val, so their zero values cannot be reassigned after
     * construction.
     */
    val bMods5qascv = 0
    val cMods5qascv = 0
    val yMods5qascv = 0
    val dMods5qascv = 0
    val daMods5qascv = 0

    val eMods5qascv = 0
    val efMods5qascv = 0
    val fMods5qascv = 0
    val gMods5qascv = 0
    val hMods5qascv = 0
    val iMods5qascv = 0
    val jMods5qascv = 0
    val kMods5qascv = 0
    val lMods5qascv = 0
    val mMods5qascv = 0
    val nMods5qascv = 0
    val oMods5qascv = 0
    val pMods5qascv = 0
    val qMods5qascv = 0
    val rMods5qascv = 0
    val sMods5qascv = 0
    val tMods5qascv = 0
    val uMods5qascv = 0
    val wMods5qascv = 0
}
