/*
 * Lists every mod parsed from the vnesnosy.json asset in a vertical RecyclerView through
 * HomeAdapter, and a tap on the favorites text navigates to the second fragment. onViewCreated
 * parses the mods, stores the RecyclerView and calls setAdapterEn, which attaches the adapter and
 * layout manager and then restores the scroll state kept in etotore.stateMod. onPause writes that
 * state back, so the list reopens at its last position after the view is rebuilt, for example
 * after returning from the second fragment.
 */
package sos.krfgv.vsejr.package4Mods5qascv.package12Mods5qascv

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.io.IOException
import java.nio.charset.Charset

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package5Mods5qascv.package13Mods5qascv.HomeAdapter
import sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv.etotore

class FirstFragmentMods5qascv : Fragment() {
    lateinit var recyclerView:RecyclerView
    var viewCreated =false
    /**
     * Returns the full asset text, decoded with the platform default charset, or null after
     * printing the stack trace if opening or reading throws IOException.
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
        Log.d("VladDe","json get")
        return jsonString
    }

    /**
     * Gson needs the TypeToken's type to produce ModMods5qascv elements inside the generic List;
     * the parsed list is returned as a mutable list for the adapter.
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

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_mod_mods5qascv, container, false)
    }

    /**
     * recyclerView is lateinit, so it must be assigned before setAdapterEn
     * reads it and before onPause runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mods = getMods()
        requireView().findViewById<TextView>(R.id.txtFavorites_mods5qascv).setOnClickListener {
            findNavController().navigate(R.id.action_firstFragment_to_secondFragment)
        }
        // Set before the list is built; this flag is only assigned in this class and never reset.
        viewCreated = true
        recyclerView = requireView().findViewById(R.id.recyclerView_mods5qascv)
        setAdapterEn(mods)
    }

    fun setAdapterEn(modsList: MutableList<ModMods5qascv>)
    {
        val context = requireContext()
        var adapter = HomeAdapter(context, modsList, findNavController())
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring its saved state until the
        // adapter has at least one item.
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = mLayoutManager
        // The layout manager must be attached before this call, since the restore is applied to
        // the manager that recyclerView holds.
        recyclerView.layoutManager!!.onRestoreInstanceState(etotore.stateMod)
    }

    override fun onPause() {
        // Saving into the shared etotore object lets the position survive this fragment's view
        // being destroyed and recreated.
        etotore.stateMod = recyclerView.layoutManager!!.onSaveInstanceState()
        super.onPause()
    }
}
