package sos.krfgv.vsejr.package4Mods5qascv.package12Mods5qascv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.util.LinkedList

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package1Mods5qascv.package9Mods5qascv.ModMods5qascv
import sos.krfgv.vsejr.package5Mods5qascv.package13Mods5qascv.FavoritesAdapter
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.SelectedDB
import sos.krfgv.vsejr.package7Mods5qascv.package15Mods5qascv.etotore

/**
 * Shows the mods held in SelectedDB.getMods(). Tapping the mods text navigates
 * back to the first fragment.
 */
class SecondFragmentMods5qascv:Fragment() {
    lateinit var recyclerView:RecyclerView
    var viewCreated = false
    var modsList: MutableList<ModMods5qascv> = LinkedList()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_selected_mods5qascv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is read on every view creation, so it reflects whatever SelectedDB
        // holds each time this fragment is shown.
        modsList = SelectedDB.getMods()
        requireView().findViewById<TextView>(R.id.txtMods_mods5qascv).setOnClickListener {
            findNavController().navigate(R.id.action_secondFragment_to_firstFragment)
        }
        recyclerView = requireView().findViewById(R.id.recyclerView_selected_mods5qascv)
        setAdapterEn(modsList)
        viewCreated = true
        super.onViewCreated(view, savedInstanceState)
    }

    fun setAdapterEn(modsList: MutableList<ModMods5qascv>)
    {
        val context = requireContext()
        var adapter = FavoritesAdapter(context, modsList, findNavController())
        adapter.stateRestorationPolicy =
            RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        val mLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = mLayoutManager
        // Uses stateSelected, which is separate from the first fragment's state, so each
        // list keeps its own scroll position.
        recyclerView.layoutManager!!.onRestoreInstanceState(etotore.stateSelected)
    }

    override fun onPause() {
        // This needs onViewCreated to have run first, because recyclerView is lateinit.
        etotore.stateSelected = recyclerView.layoutManager!!.onSaveInstanceState()
        super.onPause()
    }
}
