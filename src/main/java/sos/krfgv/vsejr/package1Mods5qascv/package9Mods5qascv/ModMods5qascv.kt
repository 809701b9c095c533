/*
 * Holds four strings for one item. Each Gson annotation maps its property to the JSON key above it
 * rather than to the Kotlin name, and the data class bases equality and copy on all four
 * properties.
 */
package sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv

import com.google.gson.annotations.SerializedName

data class ModMods5qascv(
    @SerializedName("yic982i1")
    var imagesMods5qascv: String,
    @SerializedName("yic982f2")
    var fileMods5qascv: String,
    @SerializedName("yic982t3")
    var title_defMods5qascv: String,
    @SerializedName("yic982d4")
    var desc_defMods5qascv: String
)
