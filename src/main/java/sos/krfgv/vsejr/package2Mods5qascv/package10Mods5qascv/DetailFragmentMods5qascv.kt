/*
 * Shows one mod on the detail screen. It reads the index passed as "position" and looks that mod
 * up in a newly parsed copy of the full list. It then sets the title and description and places
 * ImageFragmentMods5qascv for the same index in the picture frame.
 */
package sos.krfgv.vsejr.package2Mods5qascv.package10Mods5qascv

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import sos.krfgv.vsejr.R
import sos.krfgv.vsejr.package3Mods5qascv.package11Mods5qascv.ImageFragmentMods5qascv
import sos.krfgv.vsejr.package6Mods5qascv.package14Mods5qascv.GetPosition

/**
 * Shows the mod at the "position" argument, an index in the list parsed from vnesnosy.json: its
 * title, description and, through ImageFragmentMods5qascv, its picture.
 */
class DetailFragmentMods5qascv : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false means the view is not attached here; the fragment host adds it.
        return inflater.inflate(R.layout.fragment_detail_mods5qascv, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws when no arguments were set, and a missing "position" key reads
        // as 0, the first mod.
        val position = requireArguments().getInt("position")
        // An index outside the parsed list makes this lookup throw.
        val mod = GetPosition.getMods(requireContext())[position]
        view.findViewById<TextView>(R.id.txtTitleDetail_mods5qascv).text = mod.title_defMods5qascv
        view.findViewById<TextView>(R.id.txtDescDetail_mods5qascv).text = mod.desc_defMods5qascv
        // Using the child manager nests the image fragment in this one, and replace swaps out any
        // fragment already in the frame when the view is created again.
        childFragmentManager.beginTransaction()
            .replace(R.id.frameImage_mods5qascv, ImageFragmentMods5qascv(position, 0))
            .commit()
    }
}
