/*
 * Loads a list of mods from the bundled asset vnesnosy.json with Gson and finds a mod's index by
 * its title. Each call to getPositionFromTitle or getMods re-reads and re-parses the whole asset,
 * because nothing is cached.
 */
package sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.io.InputStream
import java.nio.charset.Charset
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv

object GetPosition {
    fun getPositionFromTitle(title: String, context: Context):Int{
        val mods = getMods(context)
        var i = 0
        // This is a linear scan where the first match wins. A title that matches nothing also
        // gives 0, the same result as a match on the first item.
        for ( item in mods ){
            if (item.title_defMods5qascv == title){
                return i
            }
            i += 1
        }
        return 0
    }

    fun loadJSONFromAsset(context: Context): String? {
        val json = try {
            val isStream: InputStream = context.assets.open("vnesnosy.json")
            // The buffer is sized from available() and filled by a single read(), so the whole
            // asset is expected to arrive in that one call.
            val size = isStream.available()
            val buffer = ByteArray(size)
            isStream.read(buffer)
            isStream.close()
            String(buffer, Charset.defaultCharset())
        } catch (ex: IOException) {
            ex.printStackTrace()
            // If the asset can't be read, the method returns null instead of throwing.
            return null
        }
        Log.d("JsonDebug","json get")
        return json
    }

    fun getMods(context: Context): MutableList<ModMods5qascv>{
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ModMods5qascv objects rather than plain maps.
        val modListType = object : TypeToken<List<ModMods5qascv>>() {}.type
        return gson.fromJson<List<ModMods5qascv>>(loadJSONFromAsset(context), modListType).toMutableList()
    }
}
