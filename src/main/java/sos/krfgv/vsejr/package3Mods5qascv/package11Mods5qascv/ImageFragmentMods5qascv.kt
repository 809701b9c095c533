/*
 * Shows one mod's image: once the view exists, it parses the mod list from the vnesnosy.json
 * asset, takes the entry at positionList and hands its image path under the assets' vleit folder
 * to Glide, which loads it into the ImageView. The JSON is read and parsed again each time
 * onViewCreated runs.
 */
package sos.krfgv.vsejr.package3Mods5qascv.package11Mods5qascv

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.Charset

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv

/**
 * positionList indexes the list parsed from vnesnosy.json. It must be within that list's
 * bounds, or onViewCreated throws.
 */
class ImageFragmentMods5qascv (var positionList:Int, var position:Int) :
    Fragment(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_image_mods5qascv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val listMods = getMods()
        val imgView = view.findViewById<ImageView>(R.id.imgModFragment_mods5qascv)
        val imageUri =
            "file:///android_asset/vleit/" + listMods[positionList].imagesMods5qascv
        Glide.with(requireContext()).load(Uri.parse(imageUri)).into(imgView)
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Reads the whole asset into a buffer sized by available(), fills it with a single read and
     * decodes it with the platform default charset; any IOException is printed and null is
     * returned.
     */
    fun loadJSONFromAsset(context: Context): String? {
        var jsonString: String
        try {
            val inputStream = context.assets.open("vnesnosy.json")
            val size = inputStream.available()
            val bytes = ByteArray(size)
            inputStream.read(bytes)
            inputStream.close()
            jsonString = String(bytes, Charset.defaultCharset())
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        }
        Log.d("VladDe", "json get")
        return jsonString
    }

    /**
     * The anonymous TypeToken subclass keeps the generic List element type at runtime, so Gson
     * builds ModMods5qascv objects rather than maps; the parsed list is then turned into a mutable
     * list.
     */
    fun getMods(): MutableList<ModMods5qascv> {
        val gson = Gson()
        val modListType = object : TypeToken<List<ModMods5qascv>>() {}.type
        val mods = gson.fromJson<List<ModMods5qascv>>(
            loadJSONFromAsset(requireContext()),
            modListType
        )
        return mods.toMutableList()
    }
}
